/*
 * Checkout screen for DataLink.currentOrder. initViews shows the item name and price. The user
 * picks Alipay (payType 1, the default) or WeChat Pay (payType 2), and the pay button asks
 * PayPresenter for a payment string for the order id. The presenter replies through success or
 * failed, which post to handler. For Alipay, the string goes to PayTask on a new thread, and the
 * result returns through mHandler. For WeChat, the string is parsed as JSON into a PayReq.
 * DataLink.isLowOrderDetailPage decides whether back restarts MainActivity or just finishes the
 * activity, and a confirmed Alipay payment sets that flag.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.alipay.PayResult;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.presenter.PayPresenter;
import cn.ixvatra.idphoto.presenter.view.IPayView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

@Page(anim = CoreAnim.none)
public class CashierFragment extends BaseFragment implements IPayView {

    @BindView(R.id.alipayCheck)
    SmoothCheckBox alipayCheck;
    @BindView(R.id.wepayCheck)
    SmoothCheckBox wepayCheck;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.payPrice)
    TextView payPrice;
    /**
     * The message code the Alipay thread uses to send its result to mHandler; it must match the
     * case there.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payType is read when the pay button is pressed and again when the reply arrives, so the
     * reply goes to whichever method is selected at that moment.
     */
    private int payType = 1;

    PayPresenter payPresenter;
    MiniLoadingDialog mLoadingDialogPay;


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("收银台");
        // 从订单详情页来
        if (DataLink.isLowOrderDetailPage) {
            // Only when arriving from order detail: the title's back button clears the flag, sets
            // mainLoadLayout to 2 and starts MainActivity as the only task. Otherwise the listener
            // from super.initTitle is left as it is.
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataLink.mainLoadLayout = 2;
                    DataLink.isLowOrderDetailPage = false;
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityUtils.startActivity(intent);
                }
            });
        }
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    /* 监听返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When arriving from order detail, this follows the same path as the title back button;
        // otherwise it closes the hosting activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DataLink.isLowOrderDetailPage) {
                DataLink.mainLoadLayout = 2;
                DataLink.isLowOrderDetailPage = false;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(intent);
            } else {
                getActivity().finish();
            }
        }
        // Only back is reported as handled; other keys keep their usual action.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cashier;
    }

    @Override
    protected void initViews() {
        // Preselected to match payType's starting value of 1.
        alipayCheck.setChecked(true);
        mLoadingDialogPay = WidgetUtils.getMiniLoadingDialog(getContext(), "支付中");

        payPresenter = new PayPresenter(this);

        // 订单类型 1~3 为证件照订单，其他为VIP
        if (DataLink.currentOrder.getOrderType() > 0 && DataLink.currentOrder.getOrderType() < 4) {
            if ("all".equals(DataLink.currentOrder.getImgColor())) {
                goodsName.setText("全色证件照");
            } else {
                goodsName.setText("单色证件照");
            }
            payPrice.setText(DataLink.currentOrder.getPrice() + "");
        } else {
            goodsName.setText(DataLink.currentVip.getTitle());
            payPrice.setText(DataLink.currentVip.getPrice() + "");
        }
    }

    /**
     * 按钮点击事件对应的方法
     *
     * @param view
     */
    @OnClick({R.id.alipayLayout, R.id.alipayCheck, R.id.wepayLayout, R.id.wepayCheck, R.id.payOrder})
    @SingleClick
    public void onViewClicked(View view) {
        // A row and its check box share a case, so tapping either one sets both boxes and payType
        // together.
        switch (view.getId()) {
            case R.id.alipayLayout:
            case R.id.alipayCheck:
                alipayCheck.setChecked(true);
                wepayCheck.setChecked(false);
                payType = 1;
                break;

            case R.id.wepayLayout:
            case R.id.wepayCheck:
                wepayCheck.setChecked(true);
                alipayCheck.setChecked(false);
                payType = 2;
                break;

            // 支付
            case R.id.payOrder:
                // The spinner is shown before the request, and handler dismisses it on any reply.
                // payType is only ever 1 or 2, so one branch always runs.
                mLoadingDialogPay.show();
                if (payType == 1) {
                    payPresenter.alipay(DataLink.currentOrder.getOid());
                } else if (payType == 2) {
                    payPresenter.wechatpay(DataLink.currentOrder.getOid());
                }
                break;
        }
    }


    @Override
    public void success(String payStr) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = payStr;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(int errCode, String error_msg) {
        Message msg = new Message();
        msg.what = 100;
        msg.obj = error_msg;
        handler.sendMessage(msg);
    }

    /**
     * Dismisses the spinner first, then handles what=1 (the payment string) or what=100 (the error
     * text).
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialogPay.dismiss();
            switch (msg.what) {
                case 100:
                    ToastUtil.error((String) msg.obj);
                    break;

                case 1:
                    final String orderInfo = (String) msg.obj;
                    // A null or empty payment string stops here, before either payment SDK is
                    // called.
                    if (TextUtils.isEmpty(orderInfo)) {
                        ToastUtil.error("支付异常");
                        return;
                    }
                    if (payType == 1) {
                        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread.
                        // The result map comes back to mHandler under SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (payType == 2) {
                        // The API is created and registered in the shared Constant.wx_api field
                        // before the install check. If WeChat is missing, the flow ends with a
                        // toast.
                        Constant.wx_api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                        Constant.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                        // 未安装微信客户端
                        if (!Constant.wx_api.isWXAppInstalled()) {
                            ToastUtils.toast("您还未安装微信客户端");
                            return;
                        }
                        try {
                            // orderInfo must be a JSON object with the keys partnerid, prepayId,
                            // package, nonceStr, timeStamp and sign, spelled exactly so. A missing
                            // key or bad JSON throws, and the catch reports it as a failed
                            // payment.
                            JSONObject json = new JSONObject(orderInfo);
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayId");
                            req.packageValue = json.getString("package");
                            req.nonceStr = json.getString("nonceStr");
                            req.timeStamp = json.getString("timeStamp");
                            req.sign = json.getString("sign");
                            Constant.wx_api.sendReq(req);
                        } catch (Exception e) {
                            ToastUtil.error("支付失败");
                        }
                    }
                    break;
            }
        }
    };

    // 支付宝支付
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Sets the flag that initTitle and onKeyDown check, then opens
                        // PayDoneActivity.
                        DataLink.isLowOrderDetailPage = true;
                        ActivityUtils.startActivity(PayDoneActivity.class);
                        break;
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.info("支付结果确认中");
                        } else {
                            // 其他值视为支付失败或取消
                            ToastUtil.error("取消支付");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
