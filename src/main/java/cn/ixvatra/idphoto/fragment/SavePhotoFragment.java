/*
 * Shows a generated ID photo for saving, with its size details, the background colours it comes
 * in, and a price with three ways to pay: normal payment, free time, or integral points. The size,
 * photo results and chosen colour are read from static DataLink fields, and membership, points and
 * free time from UserConstant. Toggling the checkboxes rewrites orderState and orderPayPrice, and
 * the pay button passes both to PhotoPresenter.createOrder. Presenter callbacks are posted to a
 * Handler that opens the cashier, runs the free-time or points payment through OrderPresenter, or
 * reports an error.
 */
package cn.ixvatra.idphoto.fragment;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.PriceConstant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.enums.PhotoColorEnum;
import cn.ixvatra.idphoto.presenter.OrderPresenter;
import cn.ixvatra.idphoto.presenter.PhotoPresenter;
import cn.ixvatra.idphoto.presenter.view.IOrderView;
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存电子照片
 */
@Page(anim = CoreAnim.none)
public class SavePhotoFragment extends BaseFragment implements IPhotoView, IOrderView {
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.useFreight)
    SmoothCheckBox useFreight;
    @BindView(R.id.useFreightDescription)
    LinearLayout useFreightDescription;
    @BindView(R.id.vipDescription)
    LinearLayout vipDescription;
    @BindView(R.id.vipPreferentialPrice)
    FrameLayout vipPreferentialPrice;
    @BindView(R.id.preferentialPrice)
    TextView tvPreferentialPrice;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.oldPrice1)
    TextView oldPrice1;
    @BindView(R.id.useIntegral)
    SmoothCheckBox useIntegral;
    @BindView(R.id.useIntegralDescription)
    LinearLayout useIntegralDescription;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.payOrder)
    Button payOrder;
    @BindView(R.id.colorBlue)
    CardView colorBlue;
    @BindView(R.id.colorWhitee)
    CardView colorWhitee;
    @BindView(R.id.colorRed)
    CardView colorRed;
    @BindView(R.id.colorTint)
    CardView colorTint;
    @BindView(R.id.colorGrey)
    CardView colorGrey;
    @BindView(R.id.colorGradient)
    CardView colorGradient;
    @BindView(R.id.colorDark_blue)
    CardView colorDark_blue;
    @BindView(R.id.sizeName)
    TextView sizeName;
    @BindView(R.id.resolvingPower)
    TextView resolvingPower;
    @BindView(R.id.sizePxiel)
    TextView sizePxiel;
    @BindView(R.id.sizePrint)
    TextView sizePrint;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.isSelectAllColor)
    FrameLayout isSelectAllColor;
    @BindView(R.id.selectAllColorState)
    SmoothCheckBox selectAllColorState;
    @BindView(R.id.useIntegralNum)
    TextView useIntegralNum;
    @BindView(R.id.freightTimeCard)
    CardView freightTimeCard;
    /**
     * Holds a money amount as a string, or a points count when orderState is 3; it is parsed into
     * a BigDecimal when the order is paid, so it must stay numeric.
     */
    private String orderPayPrice = ""; //订单支付钱数

    /**
     * Points an order costs: 60 for one colour and 100 for all colours, reset by initPrice.
     */
    private Integer payIntegral = 0; //使用积分数量

    /**
     * Payment mode sent with the order: 1 is set when neither discount box is ticked, 2 by the
     * free-time box and 3 by the points box.
     */
    private Integer orderState = 1;  //订单状态

    /**
     * Either DataLink.selectColor or the literal "all" while the all-colours box is ticked; it
     * drives loadColor and keys the order's image map.
     */
    private String color;   //原照片颜色

    private PhotoSize size; //需要生成的证件照规格

    //弹窗
    MiniLoadingDialog mLoadingDialogCreateOrder, mLoadingDialogPayOrder;


    /**
     * Both presenters get this fragment as their view and report back only through the success and
     * failed overloads below.
     */
    PhotoPresenter photoPresenter;

    OrderPresenter orderPresenter;

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // Both dialogs and both presenters are created before any click or callback can reach
        // them.
        mLoadingDialogCreateOrder = WidgetUtils.getMiniLoadingDialog(getContext(), "订单创建中");
        mLoadingDialogPayOrder = WidgetUtils.getMiniLoadingDialog(getContext(), "支付中");
        photoPresenter = new PhotoPresenter(this);
        orderPresenter = new OrderPresenter(this);

        // initView unticks the all-colours box, so pricing starts with the single-colour rates via
        // initPrice(false).
        initView();
        initPrice(false);
    }

    /**
     * 初始化价格
     */
    private void initPrice(boolean isPanchromatic) {
        String normalPrice;   //原价格
        String preferentialPrice;   //优惠价格
        // Each of the three branches picks all-colour or single-colour rates from the same flag.
        if (isPanchromatic) {
            normalPrice = PriceConstant.panchromaticNormalPrice;
        } else {
            normalPrice = PriceConstant.monochromeNormalPrice;
        }

        if (isPanchromatic) {
            preferentialPrice = PriceConstant.panchromaticVipPrice;
        } else {
            preferentialPrice = PriceConstant.monochromeVipPrice;
        }

        if (isPanchromatic) {
            payIntegral = 100;
        } else {
            payIntegral = 60;
        }

        boolean isVip = UserConstant.checkVip();

        // VIP users see the VIP price with a struck-through normal price; everyone else pays the
        // normal price and sees no discount line.
        if (isVip) {   //如果是会员就显示会员价格
            //设置默认显示
            payPrice.setText("￥" + preferentialPrice);
            oldPrice1.setText("￥" + normalPrice);
            tvPrice.setText("￥" + preferentialPrice);
            orderPayPrice = preferentialPrice;
            // The free-time card appears only while the user has free time left, and it starts
            // unticked each time prices are recomputed.
            if (UserConstant.freightTime > 0) {
                freightTimeCard.setVisibility(View.VISIBLE);
                useFreight.setChecked(false);
            } else {
                freightTimeCard.setVisibility(View.GONE);
            }

            // The struck-through old price is hidden only when both discount boxes are ticked.
            if (useFreight.isChecked() && useIntegral.isChecked()) {
                oldPrice.setVisibility(View.GONE);
            } else {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.setText("￥" + normalPrice);
                oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //设置删除线
            }

            vipDescription.setVisibility(!useFreight.isChecked() && !useIntegral.isChecked() ? View.VISIBLE : View.GONE);
            useFreightDescription.setVisibility(useFreight.isChecked() ? View.VISIBLE : View.GONE);
            useIntegralDescription.setVisibility(useIntegral.isChecked() ? View.VISIBLE : View.GONE);


            //计算优惠
            BigDecimal normalPriceNo = new BigDecimal(normalPrice);
            BigDecimal preferentialPriceNo = new BigDecimal(preferentialPrice);
            String preferentialPriceResult = normalPriceNo.subtract(preferentialPriceNo).toString();

            tvPreferentialPrice.setText("￥" + preferentialPriceResult);
        } else {    //如果不是的话,不显示优惠价格
            oldPrice.setVisibility(View.GONE);
            tvPrice.setText("￥" + normalPrice);
            payPrice.setText("￥" + normalPrice);
            orderPayPrice = normalPrice;
        }

        // The comparison is strict: a user with exactly 60 points cannot choose the 60-point
        // option, while 61 points is enough.
        boolean isUseIntegral = UserConstant.integral > payIntegral;
        useIntegral.setEnabled(isUseIntegral);
        useIntegralNum.setText(payIntegral + "");
    }

    /**
     * 初始化页面
     */
    private void initView() {
        selectAllColorState.setChecked(false);

        //初始化规格
        size = DataLink.checkSize;
        if (size != null) {
            sizeName.setText(size.getName());
            sizePrint.setText(size.getPrintWidth() + "x" + size.getPrintHeight() + size.getPrintUnit());
            sizePxiel.setText(size.getPixelWidth() + "x" + size.getPixelHeight() + size.getPixelUnit());
            resolvingPower.setText(size.getResolvingPower());
        }

        //初始化颜色
        color = DataLink.selectColor;


        //如果只有证件照的话
        if (DataLink.makeClothesRes == null) {
            isSelectAllColor.setVisibility(View.VISIBLE);
            String img = DataLink.makePhotoRes.getImg().get(color);
            if (!StringUtils.isEmpty(img)) {
                loadImg(img);
            }
        } else {
            isSelectAllColor.setVisibility(View.GONE);
            loadImg(DataLink.makeClothesRes.getImg());
        }

        // Colour cards are filtered by the size's own colour list.
        loadColor(size.getColorList());

        //初始化积分情况
        integral.setText(UserConstant.integral + "");
    }

    /**
     * 设置颜色
     *
     * @param colorList
     */
    private void loadColor(List<String> colorList) {
        //判断有哪些颜色
        colorBlue.setVisibility((PhotoColorEnum.blue.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.blue.getKey()) ? View.VISIBLE : View.GONE);
        colorWhitee.setVisibility((PhotoColorEnum.white.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.white.getKey()) ? View.VISIBLE : View.GONE);
        colorRed.setVisibility((PhotoColorEnum.red.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.red.getKey()) ? View.VISIBLE : View.GONE);
        colorTint.setVisibility((PhotoColorEnum.tint.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.tint.getKey()) ? View.VISIBLE : View.GONE);
        colorGrey.setVisibility((PhotoColorEnum.grey.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.grey.getKey()) ? View.VISIBLE : View.GONE);
        colorGradient.setVisibility((PhotoColorEnum.gradient.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.gradient.getKey()) ? View.VISIBLE : View.GONE);
        colorDark_blue.setVisibility((PhotoColorEnum.dark_blue.getKey().equals(color) || "all".equals(color)) && colorList.contains(PhotoColorEnum.dark_blue.getKey()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.payOrder, R.id.useIntegral, R.id.useFreight, R.id.selectAllColorState})
    public void onViewClicked(View view) {
        // The SmoothCheckBox states are flipped here by hand on each click, and then the effects
        // are applied.
        switch (view.getId()) {
            case R.id.selectAllColorState:  //选择全部颜色
                selectAllColorState.setChecked(!selectAllColorState.isChecked());
                if (selectAllColorState.isChecked()) {
                    // The order is then placed for every colour, so the price switches to the
                    // all-colour rate.
                    color = "all";
                } else {
                    color = DataLink.selectColor;
                }

                // The price is recomputed only when neither discount box is ticked, because either
                // discount has already set the shown amount to zero.
                if (!useFreight.isChecked() && !useIntegral.isChecked()) {
                    initPrice(selectAllColorState.isChecked());
                }

                loadColor(size.getColorList());

                break;
            case R.id.useFreight:   //使用免费时长
                useFreight.setChecked(!useFreight.isChecked());
                // Free time and points exclude each other: ticking one unticks the other and sets
                // the amount to "0".
                if (useFreight.isChecked()) {//展示订单金额
                    oldPrice.setVisibility(View.GONE);
                    useIntegral.setChecked(false);
                    tvPrice.setText("￥0.0");
                    payPrice.setText("￥0.0");
                    orderState = 2;

                    orderPayPrice = "0";

                    vipDescription.setVisibility(View.GONE);
                    useIntegralDescription.setVisibility(View.GONE);
                    useFreightDescription.setVisibility(View.VISIBLE);
                } else { //展示原来金额
                    orderState = 1;
                    // Unticking goes back to mode 1 and recomputes the price for the current
                    // all-colours setting.
                    initPrice(selectAllColorState.isChecked());
                }
                break;
            case R.id.useIntegral:  //使用积分功能
                useIntegral.setChecked(!useIntegral.isChecked());
                if (useIntegral.isChecked()) {  //展示订单金额
                    oldPrice.setVisibility(View.GONE);
                    useFreight.setChecked(false);
                    tvPrice.setText("￥0.0");
                    payPrice.setText("￥0.0");

                    orderState = 3;

                    // In points mode the amount sent is the points count, for example "60" for one
                    // colour, not a money value.
                    orderPayPrice = payIntegral.toString();
                    vipDescription.setVisibility(View.GONE);
                    useFreightDescription.setVisibility(View.GONE);
                    useIntegralDescription.setVisibility(View.VISIBLE);
                } else {    //展示原来的金额
                    orderState = 1;
                    initPrice(selectAllColorState.isChecked());
                }

                break;
            case R.id.payOrder: //支付订单
                mLoadingDialogCreateOrder.show();

                Long picId = 0L;
                Map<String, String> img = new HashMap<>();

                // Whether clothes were chosen decides the source of the picture id and images. The
                // clothes case builds a one-entry map keyed by the current colour.
                if (StringUtils.isEmpty(DataLink.selectClothes)) {
                    picId = DataLink.makePhotoRes.getPicId();
                    img = DataLink.makePhotoRes.getImg();
                } else {
                    picId = DataLink.makeClothesRes.getPicId();
                    img.put(color, DataLink.makeClothesRes.getImg());
                }
                BigDecimal priceBD = new BigDecimal(orderPayPrice);
                // clothesKey stays empty when there is no clothes result.
                String clothesKey = "";
                if (DataLink.makeClothesRes != null) {
                    clothesKey = DataLink.makeClothesRes.getClothesKey();
                }

                // The button stays disabled to block repeat orders until the handler re-enables it
                // after a normal order is created, after payment succeeds, or after any failure.
                payOrder.setEnabled(false);
                photoPresenter.createOrder(orderState, color, clothesKey, picId, DataLink.makePhotoRes.getBeforeImg(), img, DataLink.checkSize.getSizeId(), priceBD);
                break;

        }
    }

    /**
     * Callbacks are turned into messages so that their view updates run on the looper of the
     * thread that built this fragment. msg.what carries the presenter's type code: 3 means the
     * order was created, 6 means it was paid, and 100 means it failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:  //创建订单
                    mLoadingDialogCreateOrder.dismiss();
                    DataLink.isLowOrderDetailPage = true;
                    DataLink.isSizeOrder = true;

                    // DataLink.currentOrder is read as the created order, and its type picks the
                    // next step.
                    Integer orderType = DataLink.currentOrder.getOrderType();
                    if (orderType == 1) {   //如果是普通订单的话就调用支付流程
                        payOrder.setEnabled(true);
                        ActivityUtils.startActivity(CashierActivity.class);
                    } else if (orderType == 2 || orderType == 3) { //免费时长或积分订单
                        mLoadingDialogPayOrder.show();
                        orderPresenter.useFreightOrIntegral();
                    }

                    break;
                case 6:    //支付成功
                    payOrder.setEnabled(true);
                    mLoadingDialogPayOrder.dismiss();
                    ActivityUtils.startActivity(PayDoneActivity.class);
                    break;
                case 100:
                    // Both dialogs are dismissed because the failure may come from either creating
                    // or paying the order.
                    mLoadingDialogCreateOrder.dismiss();
                    mLoadingDialogPayOrder.dismiss();
                    payOrder.setEnabled(true);
                    ToastUtil.error((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void success(int type, Object obj) {
        // The result object is dropped; only the type code is passed on as message what.
        Message message = new Message();
        message.what = type;
        handler.sendMessage(message);
    }

    @Override
    public void failed(int type, String error) {
        // Every failure is mapped to code 100, with the error text in msg.obj for the toast.
        Message message = new Message();
        message.what = 100;
        message.obj = error;
        handler.sendMessage(message);
    }

    @Override
    public void success(int type) {
        // Same forwarding as the two-argument overload, for callbacks that carry no result object.
        Message message = new Message();
        message.what = type;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String error) {
        // Same mapping to code 100 as the two-argument failure callback.
        Message message = new Message();
        message.what = 100;
        message.obj = error;
        handler.sendMessage(message);
    }

    /**
     * 加载照片
     * @param img
     */
    public void loadImg(String img) {
        // The same image address is loaded into all eight preview views.
        ImageLoader.get().loadImage(img1, img);
        ImageLoader.get().loadImage(img2, img);
        ImageLoader.get().loadImage(img3, img);
        ImageLoader.get().loadImage(img4, img);
        ImageLoader.get().loadImage(img5, img);
        ImageLoader.get().loadImage(img6, img);
        ImageLoader.get().loadImage(img7, img);
        ImageLoader.get().loadImage(img8, img);
    }

    @Override
    protected TitleBar initTitle() {
        // Uses the base title bar, then sets its text and the primary colour as background.
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("电子照保存");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment, whose views the @BindView fields bind to.
        return R.layout.fragment_save_photo;
    }
}
