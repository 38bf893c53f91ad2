/*
 * Runs the ID photo editing screen. It shows the made photo held in DataLink, lets the user switch
 * among the background colors the chosen size allows, and lets them put on outfits from three
 * horizontal lists. Color and outfit picks go through changeColor and changeClothes, which either
 * load a ready image URL from DataLink.makePhotoRes or ask PhotoPresenter for an outfit image. The
 * presenter answers through success, which posts a code to the handler that reads the result back
 * from DataLink, or through failed. selectColor, selectClothesKey and clothesKeyBefore hold the
 * current pick and the key to roll back to; the save button hands the pick on through DataLink.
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

/**
 * 证件照制作
 */
@Page(anim = CoreAnim.none)
public class MakePhotoFragment extends BaseFragment implements IPhotoView {
    @BindView(R.id.photoImg)
    ImageView photoImg;
    @BindView(R.id.pixelWidth)
    TextView pixelWidth;
    @BindView(R.id.pixelHeight)
    TextView pixelHeight;
    @BindView(R.id.photo_blue)
    SmoothCheckBox photoBlue;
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
    @BindView(R.id.changeBgColorLayout)
    LinearLayout changeBgColorLayout;
    @BindView(R.id.beijing_icon)
    ImageView beijingIcon;
    @BindView(R.id.beijing_title)
    TextView beijingTitle;
    @BindView(R.id.changeBgColor)
    LinearLayout changeBgColor;
    @BindView(R.id.changeClothesLayout)
    LinearLayout changeClothesLayout;
    @BindView(R.id.fuzhuang_icon)
    ImageView fuzhuangIcon;
    @BindView(R.id.fuzhuang_title)
    TextView fuzhuangTitle;
    @BindView(R.id.changeClothes)
    LinearLayout changeClothes;
    @BindView(R.id.tab_woman)
    TextView tabWoman;
    @BindView(R.id.tab_man)
    TextView tabMan;
    @BindView(R.id.tab_child)
    TextView tabChild;
    @BindView(R.id.womenWearList)
    RecyclerView womenWearList;
    @BindView(R.id.menWearList)
    RecyclerView menWearList;
    @BindView(R.id.childrenWearList)
    RecyclerView childrenWearList;
    /**
     * One adapter per outfit list. Their Clothes items carry the select flag that marks an item as
     * picked, and both changeClothes and the handler rewrite that flag.
     */
    ClothesListAdapter menAdapter;
    ClothesListAdapter womenAdapter;
    ClothesListAdapter childrenAdapter;

    /**
     * Built in initViews; it answers through success and failed on this fragment.
     */
    PhotoPresenter photoPresenter;
    MiniLoadingDialog makeDialog;
    MiniLoadingDialog changeClothesDialog;
    /**
     * Key of the background color in use. It starts as blue to match the box checked in initViews,
     * and changeColor compares against it to decide whether anything must load.
     */
    private String selectColor="blue";
    /**
     * Key of the outfit on the photo, empty for none. It is set before the server answers, so
     * while a request runs it holds the requested outfit, not the one shown.
     */
    private String selectClothesKey="";
    // The outfit key before the last outfit request; a failed request puts it back.
    private String clothesKeyBefore="";
    /**
     * Last outfit item tapped; after an outfit image arrives, the handler marks every item with
     * this key as picked.
     */
    Clothes selectItem=null;
    @Override
    protected void initViews() {
        // If failed set the reload flag, the next page to reach initViews clears the flag and
        // finishes its host activity instead of building views.
        if(DataLink.isLoadAgain){
            DataLink.isLoadAgain=false;
            getActivity().finish();
           return;
        }
        // The pixel sizes come from the size picked earlier, stored in DataLink.checkSize.
        pixelWidth.setText(DataLink.checkSize.getPixelWidth());
        pixelHeight.setText(DataLink.checkSize.getPixelHeight());
        makeDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "证件照制作中");
        changeClothesDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "换装中");
        photoPresenter=new PhotoPresenter(this);
        // The page starts on the background tab, and the outfit panel is prepared with the women's
        // list showing.
        changeBgColor.setVisibility(View.VISIBLE);
        changeClothes.setVisibility(View.GONE);
        changeClothes(1);

        // Blue is checked to match the starting selectColor; loadSizeColor then reveals only the
        // boxes whose keys the chosen size lists.
        photoBlue.setChecked(true);
        loadSizeColor(DataLink.checkSize.getColorList());

        //man
        LinearLayoutManager menWearLayoutManager = new LinearLayoutManager(getActivity());
        menWearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menWearList.setLayoutManager(menWearLayoutManager);
        menAdapter=new ClothesListAdapter(ClothesPathEnum.getClothes(1));
        menWearList.setAdapter(menAdapter);
        // The second argument picks which adapter is reset when "none" is chosen: 1 women, 2 men,
        // 3 children. The getClothes argument is a separate number.
        menAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item,2));

        //women
        LinearLayoutManager womenWearLayoutManager = new LinearLayoutManager(getActivity());
        womenWearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        womenWearList.setLayoutManager(womenWearLayoutManager);
        womenAdapter=new ClothesListAdapter(ClothesPathEnum.getClothes(2));
        womenWearList.setAdapter(womenAdapter);
        womenAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item,1));

        //children
        LinearLayoutManager childrenWearLayoutManager = new LinearLayoutManager(getActivity());
        childrenWearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        childrenWearList.setLayoutManager(childrenWearLayoutManager);
        childrenAdapter=new ClothesListAdapter(ClothesPathEnum.getClothes(3));
        childrenWearList.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener((itemView, item, position) -> changeClothes(item,3));


        // This runs after the presenter and lists exist. If no blue image is present, it shows an
        // error and pops the page.
        initPhoto();
    }

    private void initPhoto(){
        // selectColor already holds blue here, so this call only checks the blue box and loads
        // nothing, because needChange is false. The image is therefore loaded directly below.
        changeColor(1,"blue");
        String resUrl= DataLink.makePhotoRes.getImg().get("blue");
        if(!StringUtils.isEmpty(resUrl)) {
            ImageLoader.get().loadImage(photoImg, resUrl);
        }else{
            ToastUtil.error(getResources().getString(R.string.makePhotoFail));
            popToBack();
        }
    }

    private void loadSizeColor(List<String> list){

        // Boxes are only ever made visible here. A color missing from the list keeps whatever
        // visibility it already had.
        if(list.contains(PhotoColorEnum.blue.getKey())){
            photoBlue.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.white.getKey())){
            photoWhite.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.red.getKey())){
            photoRed.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.tint.getKey())){
            photoTint.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.grey.getKey())){
            photoGrey.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.gradient.getKey())){
            photoGradient.setVisibility(View.VISIBLE);
        }
        if(list.contains(PhotoColorEnum.dark_blue.getKey())){
            photoDarkBlue.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.photo_tint,R.id.photo_grey,R.id.photo_dark_blue,R.id.photo_red,R.id.photo_gradient,R.id.photo_white,R.id.photo_blue,R.id.changeBgColorLayout,R.id.changeClothesLayout,R.id.saveElePhoto,R.id.tab_woman,R.id.tab_man,R.id.tab_child})
    public void onViewClicked(View view) {

        // The two tool tabs swap the selected and normal drawables, icons and text colors between
        // them, then show one panel and hide the other.
        switch (view.getId()){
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
            // Each color box passes its position, 1 to 7, and its key to changeColor.
            case R.id.photo_blue:
                changeColor(1,"blue");
                break;
            case R.id.photo_white:
                changeColor(2,"white");
                break;
            case R.id.photo_red:
                changeColor(3,"red");
                break;
            case R.id.photo_tint:
                changeColor(4,"tint");
                break;
            case R.id.photo_grey:
                changeColor(5,"grey");
                break;
            case R.id.photo_gradient:
                // Gradient is refused while an outfit is on, the same rule that changeClothes
                // applies from the outfit side.
                if(StringUtils.isEmpty(selectClothesKey)) {
                    changeColor(6,"gradient");
                } else{
                    ToastUtil.error("暂不支持渐变色换装！");
                }
                break;
            case R.id.photo_dark_blue:
                changeColor(7,"dark_blue");
                break;
            case R.id.saveElePhoto:
                // The current pick is handed to SavePhotoActivity through DataLink fields, with
                // orderType set to 1.
                DataLink.orderType=1;
                DataLink.selectColor=this.selectColor;
                DataLink.selectClothes=this.selectClothesKey;
                // With no outfit picked, the shared outfit result is cleared, so DataLink keeps no
                // outfit image that does not match the pick.
                if(StringUtils.isEmpty(DataLink.selectClothes)){
                    DataLink.makeClothesRes=null;
                }
                ActivityUtils.startActivity(SavePhotoActivity.class);
                break;
            // The outfit tabs only switch which list is visible; the outfit on the photo stays.
            case R.id.tab_woman:
                changeClothes(1);
                break;
            case R.id.tab_man:
                changeClothes(2);
                break;
            case R.id.tab_child:
                changeClothes(3);
                break;
            default:
                break;
        }
    }

    /**
     * Applies a tapped outfit item. "none" takes the outfit off: the plain image for the current
     * color is reloaded only if an outfit was on, and only the list named by type is re-marked, so
     * the other lists keep their marks. Any other key asks the presenter for that outfit on the
     * current color, unless the background is gradient or that key is already on. Picking the same
     * key again does nothing.
     */
    private void changeClothes(Clothes clothes,int type){
        this.selectItem=clothes;
        if("none".equals(clothes.getKey())){
            if(!StringUtils.isEmpty(selectClothesKey)) {
                selectClothesKey="";
                String resUrl= DataLink.makePhotoRes.getImg().get(selectColor);
                if(!StringUtils.isEmpty(resUrl)) {
                    ImageLoader.get().loadImage(photoImg, resUrl);
                }
            }
            if(type==1) {
                for (Clothes item : womenAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                womenAdapter.notifyDataSetChanged();
            }
            if(type==2) {
                for (Clothes item : menAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                menAdapter.notifyDataSetChanged();
            }
            if(type==3) {
                for (Clothes item : childrenAdapter.getData()) {
                    if ("none".equals(item.getKey())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
            }
        } else if("gradient".equals(selectColor)) {
            // No outfit is put on a gradient background.
            ToastUtil.error("暂不支持渐变色换装！");
        } else if(!clothes.getKey().equals(selectClothesKey)) {
            // The key is recorded before the server answers. A failed request puts the earlier
            // key back, so picking the same item again asks again.
            clothesKeyBefore=selectClothesKey;
            selectClothesKey=clothes.getKey();
            changeClothesDialog.show();
            // The result comes back in DataLink.makeClothesRes, and case 2 of the handler applies
            // it.
            photoPresenter.clothes(DataLink.makePhotoRes.getPicId(),selectColor,selectClothesKey);
        }
    }

    /**
     * colorType must match the checkbox order 1 blue … 7 dark_blue; any other value clears every box.
     * Unlike initPhoto, an empty URL here is ignored silently.
     */
    private void changeColor(int colorType,String colorKey){
        // Exactly one box ends up checked for a colorType from 1 to 7.
        photoBlue.setChecked(colorType==1);
        photoWhite.setChecked(colorType==2);
        photoRed.setChecked(colorType==3);
        photoTint.setChecked(colorType==4);
        photoGrey.setChecked(colorType==5);
        photoGradient.setChecked(colorType==6);
        photoDarkBlue.setChecked(colorType==7);
        // Example: selectColor is "blue" and red is tapped, so changeColor(3,"red") runs and
        // needChange is true. With no outfit, the "red" URL from makePhotoRes loads at once. With
        // outfit "x" on, a request for picId, "red" and "x" is sent instead.
        boolean needChange=false;
        if(!this.selectColor.equals(colorKey)){
            needChange=true;
        }
        this.selectColor=colorKey;

        if(needChange) {
            if (StringUtils.isEmpty(this.selectClothesKey)) {
                String resUrl = DataLink.makePhotoRes.getImg().get(this.selectColor);
                if (!StringUtils.isEmpty(resUrl)) {
                    ImageLoader.get().loadImage(photoImg, resUrl);
                }
            } else {
                // The outfit key itself does not change here, so clothesKeyBefore gets that same
                // key and a failed request leaves it unchanged.
                clothesKeyBefore=this.selectClothesKey;
                changeClothesDialog.show();
                photoPresenter.clothes(DataLink.makePhotoRes.getPicId(), this.selectColor, this.selectClothesKey);
            }
        }
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * fragment, and the view work below runs there whatever thread success was called on. msg.what
     * is the presenter's code: case 1 reads the made photo and case 2 reads the outfit image.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result for a page that is gone is dropped.
            if(getView()==null){
                return;
            }
            switch (msg.what){
                case 1:
                    makeDialog.dismiss();
                    // Case 1: with no made photo, or with no blue image, the page shows an error
                    // and pops.
                    if(DataLink.makePhotoRes==null){
                        ToastUtil.error(getResources().getString(R.string.makePhotoFail));
                        popToBack();
                    }else {
                        // Everything is reset to blue. If selectColor was another color, this call
                        // also loads the blue image, or requests the blue outfit image when an
                        // outfit is on.
                        changeColor(1,"blue");
                        String resUrl= DataLink.makePhotoRes.getImg().get("blue");
                        if(!StringUtils.isEmpty(resUrl)) {
                            ImageLoader.get().loadImage(photoImg, resUrl);
                        }else{
                            ToastUtil.error(getResources().getString(R.string.makePhotoFail));
                            popToBack();
                        }
                    }
                    break;
                case 2:
                    changeClothesDialog.dismiss();
                    // Case 2: no result, or an empty image URL, rolls selectClothesKey back to the
                    // key saved before the request.
                    if(DataLink.makeClothesRes==null){
                        selectClothesKey=clothesKeyBefore;
                        ToastUtil.error(getResources().getString(R.string.makeClohtesFail));
                    }else {
                        String resUrl=DataLink.makeClothesRes.getImg();
                        if(!StringUtils.isEmpty(resUrl)) {

                            // All three lists are re-marked by key, so an item with the tapped key
                            // is marked in whichever list holds it, and every other item is
                            // cleared.
                            for (Clothes item:womenAdapter.getData()){
                                if(item.getKey().equals(selectItem.getKey())){
                                    item.setSelect(true);
                                }else{
                                    item.setSelect(false);
                                }
                            }
                            womenAdapter.notifyDataSetChanged();

                            for (Clothes item:menAdapter.getData()){
                                if(item.getKey().equals(selectItem.getKey())){
                                    item.setSelect(true);
                                }else{
                                    item.setSelect(false);
                                }
                            }
                            menAdapter.notifyDataSetChanged();

                            for (Clothes item:childrenAdapter.getData()){
                                if(item.getKey().equals(selectItem.getKey())){
                                    item.setSelect(true);
                                }else{
                                    item.setSelect(false);
                                }
                            }
                            childrenAdapter.notifyDataSetChanged();

                            ImageLoader.get().loadImage(photoImg, resUrl);
                        }else{
                            selectClothesKey=clothesKeyBefore;
                            ToastUtil.error(getResources().getString(R.string.makeClohtesFail));
                        }
                    }
            }
        }
    };

    @Override
    public void success(int code) {
        // Only the code crosses threads; the handler reads the data itself from DataLink.
        Message message=new Message();
        message.what=code;
        handler.sendMessage(message);
    }

    @Override
    public void failed(int code,String msg) {
        // Gives the calling thread a looper before the dismissals and toasts below. Both loading
        // dialogs are dismissed because either kind of request may be the one failing.
        Looper.prepare();
        makeDialog.dismiss();
        changeClothesDialog.dismiss();
        // Every failure restores the key saved before the last outfit or color request, including
        // a made-photo failure.
        selectClothesKey=clothesKeyBefore;
        // A "1001" message, or any failure with code 1, sets the reload flag and pops the page;
        // other failures only show the message.
        if("1001".equals(msg)){
            ToastUtil.error("请先登录!");
            DataLink.isLoadAgain=true;
            popToBack();
        }else {
            ToastUtil.error(msg);
            if(1==code) {
                DataLink.isLoadAgain = true;
                popToBack();
            }
        }
        // Runs what was queued on this thread's looper, which is told to quit, and then returns.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    /**
     * Switches the outfit tabs: 1 women, 2 men, 3 children. The matching list is shown and its tab
     * gets the highlight color and drawable; the others are hidden, black and have no background.
     * Any other value hides all three lists.
     */
    private void changeClothes(int type){
        womenWearList.setVisibility(type== 1? View.VISIBLE : View.GONE);
        menWearList.setVisibility(type== 2? View.VISIBLE : View.GONE);
        childrenWearList.setVisibility(type== 3? View.VISIBLE : View.GONE);
        tabWoman.setTextColor(type==1?getResources().getColor(R.color.text_f9):getResources().getColor(R.color.black));
        tabMan.setTextColor(type==2?getResources().getColor(R.color.text_f9):getResources().getColor(R.color.black));
        tabChild.setTextColor(type==3?getResources().getColor(R.color.text_f9):getResources().getColor(R.color.black));
        tabWoman.setBackground(type==1?getResources().getDrawable(R.drawable.make_photo_select):null);
        tabMan.setBackground(type==2?getResources().getDrawable(R.drawable.make_photo_select):null);
        tabChild.setBackground(type==3?getResources().getDrawable(R.drawable.make_photo_select):null);
    }

    @Override
    protected TitleBar initTitle() {
        // The title bar gets fixed centre text and the primary color, the same treatment as on the
        // about page.
        TitleBar titleBar=super.initTitle();
        titleBar.getCenterText().setText("证件照编辑");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        // The bound views above are looked up in this layout.
        return R.layout.fragment_make_photo;
    }

}
