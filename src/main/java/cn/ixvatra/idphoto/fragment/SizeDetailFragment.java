/*
 * Shows the details of the photo size held in DataLink.checkSize and lets a signed-in user either
 * take a photo or pick one gallery image to turn into an ID photo. initViews fills the labels,
 * reveals one colour card for each colour the size offers, and starts a tips banner. A picked
 * image is decoded, Base64-encoded and stored in DataLink before PhotoPresenter.makePhoto is
 * called. The presenter reports back through success or failed, which post a Message to the
 * handler. There the loading dialog is dismissed: result 1 opens the preview activity when
 * DataLink.makePhotoRes is set, and 100 carries an error text.
 */
package cn.ixvatra.idphoto.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.CameraActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MkPictureActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.enums.PhotoColorEnum;
import cn.ixvatra.idphoto.presenter.PhotoPresenter;
import cn.ixvatra.idphoto.presenter.view.IPhotoView;
import cn.ixvatra.idphoto.utils.ImageBase64;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;
import cn.ixvatra.idphoto.utils.Utils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.transform.ZoomOutSlideTransformer;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.none)
public class SizeDetailFragment extends BaseFragment implements IPhotoView {

    /**
     * Copied from DataLink.checkSize in initViews; initTitle and onActivityResult read
     * DataLink.checkSize directly rather than this field.
     */
    private PhotoSize size;
    @BindView(R.id.topPhotoNum)
    TextView topPhotoNum;
    @BindView(R.id.rightPhotoNum)
    TextView rightPhotoNum;

    private Animation mAnimationRight;
    MiniLoadingDialog mMiniLoadingDialog;
    PhotoPresenter photoPresenter;
    @BindView(R.id.sizeName)
    TextView sizeName;
    @BindView(R.id.sizePrint)
    TextView sizePrint;
    @BindView(R.id.sizePxiel)
    TextView sizePxiel;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.resolvingPower)
    TextView resolvingPower;
    @BindView(R.id.colorblue)
    CardView colorblue;
    @BindView(R.id.colorwhite)
    CardView colorwhite;
    @BindView(R.id.fileSize)
    TextView fileSize;

    /**
     * Request code matched in onRequestPermissionsResult to tell the camera request apart from
     * others.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    @BindView(R.id.banners)
    SimpleImageBanner banners;
    /**
     * urls and titles are paired by index in getBannerList, so titles needs at least as many
     * entries as urls; a shorter titles array throws ArrayIndexOutOfBoundsException.
     */
    public static String[] urls = new String[]{
            "https://assets.example/static/1.jpg",
            "https://assets.example/static/2.png",
            "https://assets.example/static/3.png",
            "https://assets.example/static/4.png"
    };
    public static String[] titles = new String[]{
            "打开后置摄像头，并邀请好友帮助",
            "请使用纯色墙做背景，注意光线均匀",
            "正对镜头，露出双耳",
            "避免背景和衣服同色"
    };
    /**
     * Last gallery selection, handed back to the picker as the current selection and replaced by
     * each successful pick.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    @BindView(R.id.colordark_blue)
    CardView colordark_blue;
    @BindView(R.id.colorgradient)
    CardView colorgradient;
    @BindView(R.id.colortint)
    CardView colortint;
    @BindView(R.id.colorgrey)
    CardView colorgrey;
    @BindView(R.id.colorred)
    CardView colorred;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_size_detail;
    }

    @Override
    protected void initViews() {
        // The banner is set up before the size check, so it appears even when no size is chosen.
        initBanners();
        photoPresenter = new PhotoPresenter(this);
        // Shown while a picked photo is being made; dismissed in the handler, or directly when
        // encoding yields nothing.
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "证件照制作中");
        size = DataLink.checkSize;
        // With no size chosen the labels keep their layout text and no colour card is revealed.
        if (size != null) {
            topPhotoNum.setText(size.getPixelWidth() + "px");
            // The height label is rotated by rotate_right; setFillAfter keeps the rotated end
            // state once the animation finishes instead of snapping back.
            mAnimationRight = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right);
            mAnimationRight.setFillAfter(true);
            rightPhotoNum.setText(size.getPixelHeight() + "px");
            rightPhotoNum.setAnimation(mAnimationRight);

            sizeName.setText(size.getName());
            // Number and unit are joined with no space, e.g. print width 25, height 35 and unit
            // "mm" give "25x35mm".
            sizePrint.setText(size.getPrintWidth() + "x" + size.getPrintHeight() + size.getPrintUnit());
            sizePxiel.setText(size.getPixelWidth() + "x" + size.getPixelHeight() + size.getPixelUnit());
            fileSize.setText(size.getFileSize());
            remark.setText(size.getRemark());
            resolvingPower.setText(size.getResolvingPower());
            this.loadSizeColor(size.getColorList());
        }

    }

    /**
     * Reveals one card for each colour key found in colorList, compared with contains. It never
     * hides cards, so any colour not listed keeps the visibility set in the layout; e.g. a list
     * with only the blue and white keys reveals just those two cards. A null list throws
     * NullPointerException.
     */
    private void loadSizeColor(List<String> colorList) {
        if (colorList.contains(PhotoColorEnum.blue.getKey())) {
            colorblue.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.white.getKey())) {
            colorwhite.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.red.getKey())) {
            colorred.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.tint.getKey())) {
            colortint.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.grey.getKey())) {
            colorgrey.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.gradient.getKey())) {
            colorgradient.setVisibility(View.VISIBLE);
        }
        if (colorList.contains(PhotoColorEnum.dark_blue.getKey())) {
            colordark_blue.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is reported as consumed, and it finishes the host activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK，关闭页面
            this.getActivity().finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.goMake, R.id.goImport})
    public void onViewClicked(View view) {
        // Both buttons first require a token; without one the login activity opens and nothing
        // else happens.
        switch (view.getId()) {
            case R.id.goImport:
                if (!TokenUtils.hasToken()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // The previous selection is passed back in and at most one image can be
                    // picked. onActivityResult handles the same request code.
                    Utils.getPictureSelector(this).selectionMedia(mSelectList)
                            .previewImage(false)
                            .isCamera(false)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.goMake:
                if (!TokenUtils.hasToken()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // Opens the camera at once when permission is already granted. Otherwise the
                    // request goes through the fragment, so its result comes back to this
                    // fragment's onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        // 有权限，直接拍照
                        CameraActivity.open(this);
                    } else {
                        // 无权限，申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                }
                break;

        }
    }

    /**
     * 权限申请结果回调后打开相机页，仅在相机权限获准时
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before reading the first entry.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraActivity.open(this);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 处理相册选图结果，转成Base64后提交制作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and mSelectList
        // keeps its previous contents.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // An empty pick shows an error and leaves without showing the dialog or
                    // calling the presenter.
                    if (mSelectList.size() <= 0) {
                        ToastUtil.error("未选择图片!");
                        break;
                    }
                    // Only the first item is used, which matches maxSelectNum(1) in the picker
                    // request.
                    DataLink.beMakeImg = mSelectList.get(0);
                    Bitmap bitmap = Constant.getimage(DataLink.beMakeImg.getPath());
                    // The dialog is shown before encoding, so each branch below must end with it
                    // dismissed: directly on failure, or later by the handler once the presenter
                    // responds.
                    mMiniLoadingDialog.show();
                    String base64 = ImageBase64.bitmapToBase64(bitmap);
                    if(StringUtils.isEmpty(base64)){
                        mMiniLoadingDialog.dismiss();
                        ToastUtil.error("操作失败，请重试!");
                    }else{
                        DataLink.beMakeImgBase64 = base64;
                        // The size id comes from DataLink.checkSize, the same size this page
                        // displays.
                        photoPresenter.makePhoto(DataLink.checkSize.getSizeId(), base64);
                    }
                    break;
            }
        }
    }

    @Override
    public void success(int what) {
        // Results are passed on as a Message rather than handled here, so the dialog and
        // navigation work runs on the handler's thread.
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public void failed(int code, String msg) {
        Message message = new Message();
        // 100 is the what value the handler treats as an error. Only msg travels in obj; code is
        // not forwarded, so the handler tells errors apart by their text.
        message.what = 100;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText(DataLink.checkSize.getName());
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    /**
     * The handler dismisses the dialog for every message, and any what value other than 1 or 100
     * does nothing more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mMiniLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    // A success with no stored result counts as a failure: it shows an error and
                    // pops back. Otherwise the preview activity opens.
                    if (DataLink.makePhotoRes == null) {
                        ToastUtil.error(getResources().getString(R.string.makePhotoFail));
                        popToBack();
                    } else {
                        //预览页
                        ActivityUtils.startActivity(MkPictureActivity.class);
                    }
                    break;
                case 100:
                    String error = (String) msg.obj;
                    // The error text "1001" is treated as a login requirement and opens the login
                    // activity; any other text is shown as is.
                    if ("1001".equals(error)) {
                        ToastUtil.error("请先登录!");
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        ToastUtil.error(error);
                    }
                    break;
            }
        }
    };

    /**
     * Sets the select animation and page transformer, then startScroll begins automatic paging
     * over the items built by getBannerList.
     */
    private void initBanners() {
        banners.setSelectAnimClass(ZoomInEnter.class)
                .setSource(getBannerList())
                .setTransformerClass(ZoomOutSlideTransformer.class)
                .startScroll();
    }

    /**
     * Builds one BannerItem per URL, taking the title at the same index; the four URLs give four
     * items, and the urls array alone sets the item count.
     */
    public static List<BannerItem> getBannerList() {
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = urls[i];
            item.title = titles[i];
            list.add(item);
        }
        return list;
    }

}
