/*
 * Receives WeChat payment results and routes the user by outcome. Both onCreate and onNewIntent
 * pass the current intent to the shared SDK instance, which calls onResp. For a pay response,
 * success sets two shared DataLink values and opens the payment-done screen, while a cancel or any
 * other error shows a toast and backs out of this activity. The activity also serves as the view
 * of a PayPresenter, whose success opens the main screen and whose failure backs out and shows the
 * message.
 */
package cn.ixvatra.idphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.presenter.PayPresenter;
import cn.ixvatra.idphoto.presenter.view.IPayView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xuexiang.xutil.app.ActivityUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, IPayView {

    private static String TAG = "MicroMsg.WXPayEntryActivity";
    PayPresenter payPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The presenter gets this activity as its view, so its success and failed callbacks
            // land in the methods below.
            payPresenter = new PayPresenter(this);
            //解析intent并把相应事件通过IWXAPIEventHandler接口的回调方式通知给第三方应用
            Constant.wx_api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new intent; it is then dispatched the same
        // way as the first one.
        setIntent(intent);
        Constant.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish, errCode=" + baseResp.errCode);
            // errCode picks the outcome: ERR_OK, user cancel, or any other failure code.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    DataLink.isLowOrderDetailPage = true;
                    DataLink.mainLoadLayout = 2;
                    ActivityUtils.startActivity(PayDoneActivity.class);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.error("取消支付");
                    // Activity's default back handling finishes this activity, returning to the
                    // screen below it.
                    super.onBackPressed();
                    break;
                default:
                    super.onBackPressed();
                    ToastUtil.error("支付失败");
                    break;
            }
        }
    }

    @Override
    public void success(String msg) {
        ActivityUtils.startActivity(MainActivity.class);
    }

    @Override
    public void failed(int type, String msg) {
        // A looper is prepared so the toast can be created on this thread. Calling quitSafely
        // before loop lets loop deliver the already-queued messages and then return.
        Looper.prepare();
        this.onBackPressed();
        ToastUtil.error(msg);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
