/*
 * Shows the generated ID photo for the chosen size and lets the user switch among the background
 * colors that size offers, or put on an outfit picked from three horizontal lists. It then hands
 * the choice to SavePhotoActivity. State moves through the static DataLink fields: checkSize and
 * makePhotoRes are read at start, and makeClothesRes, isLoadAgain and the selection fields are
 * written on results or on save. A color change with no outfit on just loads another URL from
 * makePhotoRes.getImg(). With an outfit on, or when an outfit is picked, PhotoPresenter.clothes is
 * called, and the answer comes back through success, which posts to handler, or through failed.
 * selectColor, selectClothesKey, clothesKeyBefore and selectItem carry the user's choice from the
 * click to the moment the result is handled.
 */
package cn.ixvatra.idphoto.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.SavePhotoActivity;
import cn.ixvatra.idphoto.adapter.ClothesListAdapter;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Clothes;
import cn.ixvatra.idphoto.enums.ClothesPathEnum;
import cn.ixvatra.idphoto.enums.PhotoColorEnum;
import cn.ixvatra.idphoto.presenter.PhotoPresenter;
import cn.ixvatra.idphoto.presenter.view.IPhotoView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class MkPictureFragment extends BaseFragment implements IPhotoView {

    /**
     * The two pixel labels show the dimensions of DataLink.checkSize and are filled once in
     * initViews.
     */
    @BindView(R.id.pixelWidth)
    TextView pixelWidth;
    @BindView(R.id.pixelHeight)
    TextView pixelHeight;
    @BindView(R.id.photoImg)
    ImageView photoImg;
    // 背景颜色选择
    @BindView(R.id.beijing_icon)
    ImageView beijingIcon;
    @BindView(R.id.beijing_title)
    TextView beijingTitle;
    /**
     * changeBgColorLayout and changeClothesLayout act as the two mode tabs; onViewClicked swaps
     * their highlights and shows either the changeBgColor or the changeClothes panel below.
     */
    @BindView(R.id.changeBgColorLayout)
    LinearLayout changeBgColorLayout;
    // 换衣
    @BindView(R.id.fuzhuang_icon)
    ImageView fuzhuangIcon;
    @BindView(R.id.fuzhuang_title)
    TextView fuzhuangTitle;
    @BindView(R.id.changeClothesLayout)
    LinearLayout changeClothesLayout;
    @BindView(R.id.changeBgColor)
    LinearLayout changeBgColor;
    @BindView(R.id.changeClothes)
    LinearLayout changeClothes;
    // 服装分类
    @BindView(R.id.tab_woman)
    TextView tabWoman;
    @BindView(R.id.tab_man)
    TextView tabMan;
    @BindView(R.id.tab_child)
    TextView tabChild;
    /**
     * Only one of these three lists is visible at a time; changeClothes(int) picks it by 1 women,
     * 2 men, 3 children.
     */
    @BindView(R.id.womenWearList)
    RecyclerView womenWearList;
    @BindView(R.id.menWearList)
    RecyclerView menWearList;
    @BindView(R.id.childrenWearList)
    RecyclerView childrenWearList;
    // 颜色选择框
    @BindView(R.id.photo_blue)
    SmoothCheckBox photoBlue;
    /**
     * changeColor keeps at most one of these seven boxes checked, using indexes 1 to 7 in the
     * order they are declared here.
     */
    @BindView(R.id.photo_white)
    SmoothCheckBox photoWhite;
    @BindView(R.id.photo_red)
    SmoothCheckBox photoRed;
    @BindView(R.id.photo_tint)
    SmoothCheckBox photoTint;
    @BindView(R.id.photo_grey)
    SmoothCheckBox photoGrey;
    @BindView(R.id.photo_gradient)
    SmoothCheckBox photoGradient;
    @BindView(R.id.photo_dark_blue)
    SmoothCheckBox photoDarkBlue;

    /**
     * Created in initViews with this fragment as its view, before any click can reach clothes().
     */
    PhotoPresenter photoPresenter;
    /**
     * changeClothesDialog is shown right before each outfit request; success and failed dismiss
     * whichever dialog matches the result.
     */
    MiniLoadingDialog makeDialog, changeClothesDialog;

    ClothesListAdapter womenAdapter, menAdapter, childrenAdapter;

    /**
     * Starts as "blue" to match photoBlue being checked in initViews; changeColor compares against
     * it, so if the size's first color is also blue, initPhoto's changeColor call reloads nothing
     * and initPhoto loads the image itself.
     */
    private String selectColor = "blue";
    /**
     * Empty means no outfit is on; while it is non-empty, color changes go through the presenter
     * and gradient is refused.
     */
    private String selectClothesKey = "";
    /**
     * The outfit key before the last outfit request; a failed request puts it back.
     */
    private String clothesKeyBefore = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_photo;
    }

    @Override
    protected void initViews() {
        // failed() sets this flag before popping back; seeing it here finishes the host activity
        // instead of building the page again.
        if (DataLink.isLoadAgain) {
            DataLink.isLoadAgain = false;
            getActivity().finish();
            return;
        }
        pixelWidth.setText(DataLink.checkSize.getPixelWidth());
        pixelHeight.setText(DataLink.checkSize.getPixelHeight());

        // Both dialogs are built up front so later show and dismiss calls never find them null.
        makeDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "证件照制作中");
        changeClothesDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "换装中");

        photoPresenter = new PhotoPresenter(this);
        changeBgColor.setVisibility(View.VISIBLE);
        changeClothes.setVisibility(View.GONE);

        // Opens on the women list with blue checked, then reveals only the color boxes this size
        // supports.
        changeClothes(1);
        photoBlue.setChecked(true);
        loadSizeColor(DataLink.checkSize.getColorList());

        LinearLayoutManager menManager = new LinearLayoutManager(getActivity());
        menManager.setOrientation(RecyclerView.HORIZONTAL);
        menWearList.setLayoutManager(menManager);
        menAdapter = new ClothesListAdapter(ClothesPathEnum.getClothes(1));
        menWearList.setAdapter(menAdapter);
        // The second argument names the list for "none" handling: 1 women, 2 men, 3 children. It
        // is independent of the number passed to getClothes.
        menAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item, 2));

        LinearLayoutManager womenManager = new LinearLayoutManager(getActivity());
        womenManager.setOrientation(RecyclerView.HORIZONTAL);
        womenWearList.setLayoutManager(womenManager);
        womenAdapter = new ClothesListAdapter(ClothesPathEnum.getClothes(2));
        womenWearList.setAdapter(womenAdapter);
        womenAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item, 1));

        LinearLayoutManager childrenManager = new LinearLayoutManager(getActivity());
        childrenManager.setOrientation(RecyclerView.HORIZONTAL);
        childrenWearList.setLayoutManager(childrenManager);
        childrenAdapter = new ClothesListAdapter(ClothesPathEnum.getClothes(3));
        childrenWearList.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item, 3));

        initPhoto();
    }

    private void initPhoto() {
        // The size's first color is the default; an empty color list makes get(0) throw.
        String defaultColor = DataLink.checkSize.getColorList().get(0);

        // getDefaultType turns the key into the index changeColor expects. Example: a default of
        // "white" with selectColor still "blue" makes changeColor load the white URL, and the
        // lines below load it again.
        changeColor(PhotoColorEnum.getDefaultType(defaultColor), defaultColor);

        String url = DataLink.makePhotoRes.getImg().get(defaultColor);
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.get().loadImage(photoImg, url);
        } else {
            // 加载失败
            ToastUtil.error(getResources().getString(R.string.makePhotoFail));
            // With no image for the default color there is nothing to show, so the page is left.
            this.popToBack();
        }
    }

    /**
     * Only ever makes boxes visible and never hides any; each of the seven keys is tested on its
     * own, and list entries that match none of them are ignored.
     */
    private void loadSizeColor(List<String> colorList) {
        if (colorList.contains(PhotoColorEnum.blue.getKey())) {
            photoBlue.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.white.getKey())) {
            photoWhite.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.red.getKey())) {
            photoRed.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.tint.getKey())) {
            photoTint.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.grey.getKey())) {
            photoGrey.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.gradient.getKey())) {
            photoGradient.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.dark_blue.getKey())) {
            photoDarkBlue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();

        titleBar.getCenterText().setText("证件照编辑");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return titleBar;
    }

    @OnClick({R.id.changeBgColorLayout, R.id.changeClothesLayout, R.id.tab_man, R.id.tab_woman, R.id.tab_child,
            R.id.photo_blue, R.id.photo_white, R.id.photo_red, R.id.photo_tint, R.id.photo_grey, R.id.photo_gradient, R.id.photo_dark_blue, R.id.saveElePhoto})
    public void onViewClicked(View view) {
        // Each handled id maps to one action; the color numbers passed to changeColor follow the
        // box order used inside it.
        switch (view.getId()) {
            // Switching to background mode only changes highlights and panels; the photo and the
            // selections stay as they are.
            case R.id.changeBgColorLayout:
                changeBgColorLayout.setBackgroundResource(R.drawable.make_photo_select);
                changeClothesLayout.setBackgroundResource(R.drawable.make_photo_normal);

                beijingIcon.setImageResource(R.drawable.backgroup_check);
                beijingTitle.setTextColor(getResources().getColor(R.color.text_f9));

                fuzhuangIcon.setImageResource(R.drawable.zhengzhuang_nor);
                fuzhuangTitle.setTextColor(getResources().getColor(R.color.gray_8a));

                changeBgColor.setVisibility(View.VISIBLE);
                changeClothes.setVisibility(View.GONE);
                break;

            case R.id.changeClothesLayout:
                changeBgColorLayout.setBackgroundResource(R.drawable.make_photo_normal);
                changeClothesLayout.setBackgroundResource(R.drawable.make_photo_select);

                beijingIcon.setImageResource(R.drawable.backgroup_nor);
                beijingTitle.setTextColor(getResources().getColor(R.color.gray_8a));

                fuzhuangIcon.setImageResource(R.drawable.zhengzhuang_check);
                fuzhuangTitle.setTextColor(getResources().getColor(R.color.text_f9));

                changeBgColor.setVisibility(View.GONE);
                changeClothes.setVisibility(View.VISIBLE);
                break;

            // The man tab passes 2, which is the number changeClothes(int) uses for menWearList.
            case R.id.tab_man:
                changeClothes(2);
                break;

            case R.id.tab_woman:
                changeClothes(1);
                break;

            case R.id.tab_child:
                changeClothes(3);
                break;

            case R.id.photo_blue:
                changeColor(1, "blue");
                break;

            case R.id.photo_white:
                changeColor(2, "white");
                break;

            case R.id.photo_red:
                changeColor(3, "red");
                break;

            case R.id.photo_tint:
                changeColor(4, "tint");
                break;

            case R.id.photo_grey:
                changeColor(5, "grey");
                break;

            case R.id.photo_gradient:
                // While an outfit is on, gradient is refused and selectColor stays unchanged.
                if (StringUtils.isEmpty(selectClothesKey)) {
                    changeColor(6, "gradient");
                } else {
                    ToastUtil.error("暂不支持渐变色换装！");
                }
                break;

            case R.id.photo_dark_blue:
                changeColor(7, "dark_blue");
                break;

            case R.id.saveElePhoto:
                // The save screen reads the choice from DataLink; clearing makeClothesRes when no
                // outfit is on keeps an earlier outfit result from going along with a plain photo.
                DataLink.orderType = 1;
                DataLink.selectColor = this.selectColor;
                DataLink.selectClothes = this.selectClothesKey;
                if (StringUtils.isEmpty(this.selectClothesKey)) {
                    DataLink.makeClothesRes = null;
                }
                ActivityUtils.startActivity(SavePhotoActivity.class);
                break;
        }
    }

    /**
     * 切换背景颜色
     *
     * @param colorType 颜色序号（1-7）
     * @param colorStr  颜色键
     */
    private void changeColor(int colorType, String colorStr) {
        // Checks exactly the box whose index matches; a colorType outside 1 to 7 leaves all boxes
        // unchecked.
        photoBlue.setChecked(colorType == 1);
        photoWhite.setChecked(colorType == 2);
        photoRed.setChecked(colorType == 3);
        photoTint.setChecked(colorType == 4);
        photoGrey.setChecked(colorType == 5);
        photoGradient.setChecked(colorType == 6);
        photoDarkBlue.setChecked(colorType == 7);

        // Compared before selectColor is overwritten, so picking the color already shown does
        // nothing beyond the checkbox update. Example: "blue" to "white" with no outfit loads
        // img.get("white"), and a missing URL leaves the old image on screen.
        boolean isChange = !selectColor.equals(colorStr);
        selectColor = colorStr;
        if (isChange) {
            if (StringUtils.isEmpty(selectClothesKey)) {
                // 没有更换衣服，则直接切换背景色
                String url = DataLink.makePhotoRes.getImg().get(selectColor);
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.get().loadImage(photoImg, url);
                }
            } else {
                // 更换了衣服，则重新请求换装
                clothesKeyBefore = selectClothesKey;
                // clothesKeyBefore equals the current key here, so a failure keeps the same
                // outfit; selectColor has already moved to the new color and is not put back.
                changeClothesDialog.show();
                photoPresenter.clothes(DataLink.makePhotoRes.getPicId(), this.selectColor, this.selectClothesKey);
            }
        }
    }

    /**
     * The last clicked outfit, including "none"; handler case 2 marks whatever item this holds
     * when the result arrives.
     */
    Clothes selectItem = null;

    /**
     * 更换衣服
     *
     * @param clothes     选中的衣服
     * @param clothesType 列表类型：1 女装，2 男装，3 童装
     */
    private void changeClothes(Clothes clothes, int clothesType) {
        // Stored before any check, even when the request is then refused for gradient.
        this.selectItem = clothes;

        // "none" removes the outfit: the plain photo for the current color is loaded, but only if
        // an outfit was on.
        if ("none".equals(clothes.getKey())) {
            if (!StringUtils.isEmpty(selectClothesKey)) {
                this.selectClothesKey = "";
                String url = DataLink.makePhotoRes.getImg().get(selectColor);
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.get().loadImage(photoImg, url);
                }
            }

            // Only the list that was clicked has its marks reset to "none"; the other two lists
            // keep their marks.
            if (clothesType == 1) {
                for (Clothes item : womenAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                womenAdapter.notifyDataSetChanged();
            }
            if (clothesType == 2) {
                for (Clothes item : menAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                menAdapter.notifyDataSetChanged();
            }
            if (clothesType == 3) {
                for (Clothes item : childrenAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
            }
        } else {
            // Clicking the outfit that is already selected sends no request, and no outfit is put on
            // a gradient background.
            if ("gradient".equals(selectColor)) {
                ToastUtil.error("暂不支持渐变色换装！");
            } else if (!clothes.getKey().equals(selectClothesKey)) {
                // The key is stored before the request returns. Later color changes reuse it, and
                // gradient stays blocked; a failed request puts the earlier key back.
                this.clothesKeyBefore = selectClothesKey;
                // Example: with outfit "a" on, clicking "b" sets clothesKeyBefore to "a" and
                // selectClothesKey to "b"; a failure puts "a" back.
                this.selectClothesKey = clothes.getKey();
                changeClothesDialog.show();
                photoPresenter.clothes(DataLink.makePhotoRes.getPicId(), this.selectColor, this.selectClothesKey);
            }
        }
    }

    @Override
    public void success(int type) {
        // The presenter may call this from any thread; the message carries type 1 for a made photo
        // or 2 for an outfit, and handler does the view work on its own looper.
        Message msg = new Message();
        msg.what = type;
        handler.sendMessage(msg);
    }

    /**
     * Must run on a thread without a Looper: Looper.prepare throws if the thread already has one.
     * The looper is told to quit, so Looper.loop runs what was queued on it and then returns.
     */
    @Override
    public void failed(int type, String msg) {
        Looper.prepare();

        // 请求失败，关闭加载框
        makeDialog.dismiss();
        changeClothesDialog.dismiss();
        // Runs for every failure type, so a failed photo request also restores the outfit key.
        this.selectClothesKey = this.clothesKeyBefore;

        // A message of "1001" is treated as the login-required case and always leaves the page.
        if ("1001".equals(msg)) {
            // 不是登陆状态，则先登陆去
            ToastUtil.error("请先登录!");
            DataLink.isLoadAgain = true;
            this.popToBack();
        } else {
            ToastUtil.error(msg);
            // Other messages leave the page only for type 1, the photo request; an outfit failure
            // just shows the toast and stays.
            if (1 == type) {
                DataLink.isLoadAgain = true;
                this.popToBack();
            }
        }

        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    ///////////////////////////////////////////////////////////////
    /////////////////////////handler///////////////////////////////
    ///////////////////////////////////////////////////////////////
    private Handler handler = new Handler() {
        // The Handler was built with the no-argument constructor, so messages run on the looper of
        // the thread that constructed this fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what value other than 1 or 2 is ignored, and so is a result for a page that is
            // gone.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // 生成证件照成功
                    makeDialog.dismiss();
                    // A type 1 success with no stored result is handled like a failed photo and
                    // leaves the page.
                    if (DataLink.makePhotoRes == null) {
                        ToastUtil.error(getResources().getString(R.string.makePhotoFail));
                        MkPictureFragment.this.popToBack();
                    } else {
                        // Resets to blue; if selectColor was already "blue", changeColor loads
                        // nothing, so the blue URL is loaded explicitly below.
                        changeColor(1, "blue");
                        String url = DataLink.makePhotoRes.getImg().get("blue");
                        if (!StringUtils.isEmpty(url)) {
                            ImageLoader.get().loadImage(photoImg, url);
                        } else {
                            // 加载失败
                            ToastUtil.error(getResources().getString(R.string.makePhotoFail));
                            MkPictureFragment.this.popToBack();
                        }
                    }
                    break;

                case 2:
                    // 更换衣服成功
                    changeClothesDialog.dismiss();
                    // An empty outfit result keeps the previous outfit key, the same as failed()
                    // does.
                    if (DataLink.makeClothesRes == null) {
                        selectClothesKey = clothesKeyBefore;
                        ToastUtil.error(getResources().getString(R.string.makeClohtesFail));
                    } else {
                        String url = DataLink.makeClothesRes.getImg();
                        // With a usable URL, every list marks the item whose key equals
                        // selectItem's, so an outfit that appears in several lists is highlighted
                        // in each before the new image loads.
                        if (!StringUtils.isEmpty(url)) {
                            // 同步各列表的选中状态
                            for (Clothes item : womenAdapter.getData()) {
                                if (item.getKey().equals(selectItem.getKey())) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                            womenAdapter.notifyDataSetChanged();

                            for (Clothes item : menAdapter.getData()) {
                                if (item.getKey().equals(selectItem.getKey())) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                            menAdapter.notifyDataSetChanged();

                            for (Clothes item : childrenAdapter.getData()) {
                                if (item.getKey().equals(selectItem.getKey())) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                            childrenAdapter.notifyDataSetChanged();

                            ImageLoader.get().loadImage(photoImg, url);
                        } else {
                            // 加载失败
                            selectClothesKey = clothesKeyBefore;
                            // No image URL counts as a failed change, so the earlier key is
                            // restored.
                            ToastUtil.error(getResources().getString(R.string.makeClohtesFail));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows the list and highlights the tab for 1 women, 2 men or 3 children; any other value
     * hides all three lists and clears every tab highlight.
     */
    private void changeClothes(int clothesType) {
        womenWearList.setVisibility(clothesType == 1 ? View.VISIBLE : View.GONE);
        menWearList.setVisibility(clothesType == 2 ? View.VISIBLE : View.GONE);
        childrenWearList.setVisibility(clothesType == 3 ? View.VISIBLE : View.GONE);

        tabWoman.setTextColor(clothesType == 1 ? getResources().getColor(R.color.text_f9) : getResources().getColor(R.color.black));
        tabMan.setTextColor(clothesType == 2 ? getResources().getColor(R.color.text_f9) : getResources().getColor(R.color.black));
        tabChild.setTextColor(clothesType == 3 ? getResources().getColor(R.color.text_f9) : getResources().getColor(R.color.black));

        tabWoman.setBackground(clothesType == 1 ? getResources().getDrawable(R.drawable.make_photo_select) : null);
        tabMan.setBackground(clothesType == 2 ? getResources().getDrawable(R.drawable.make_photo_select) : null);
        tabChild.setBackground(clothesType == 3 ? getResources().getDrawable(R.drawable.make_photo_select) : null);
    }
}
