/*
 * Shows the user's points balance and a seven-day sign-in streak, and lets the user sign in, start
 * a reward ad, or open the points list. SignPresenter and UserPresenter report back through the
 * success and failed callbacks. Those callbacks only wrap the result in a Message and post it to
 * the handler, so every view update runs inside handleMessage. The handler picks its work by
 * message code: 1 carries the first SignData, 2 the SignData after a sign-in, 10 a point count,
 * and 100 an error text. initViews must run before any click, because it creates the presenters,
 * the ad object and the loading dialog that the click paths use.
 */
package cn.ixvatra.idphoto.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.IntegralsActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.core.WatchTimeUtil;
import cn.ixvatra.idphoto.entity.SignData;
import cn.ixvatra.idphoto.pangle.PangleRewardAd;
import cn.ixvatra.idphoto.presenter.SignPresenter;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.ISignView;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 积分页
 */
@Page(anim = CoreAnim.none)
public class IntegralFragment extends BaseFragment implements ISignView, IUserView {


    /**
     * Visible only when Constant.checkAdState() returns true at initViews time; otherwise it is
     * GONE.
     */
    @BindView(R.id.adLayout)
    LinearLayout adLayout;

    @BindView(R.id.integral)
    TextView integral;


    /**
     * Enabled only while SignData reports that today is not yet signed. When today is signed,
     * loadViews disables it and gives it a gray background.
     */
    @BindView(R.id.sign)
    Button sign;
    @BindView(R.id.dayOne)
    FrameLayout dayOne;
    @BindView(R.id.dayOneNum)
    TextView dayOneNum;
    @BindView(R.id.dayTwo)
    FrameLayout dayTwo;
    @BindView(R.id.dayTwoNum)
    TextView dayTwoNum;
    @BindView(R.id.dayThree)
    FrameLayout dayThree;
    @BindView(R.id.dayThreeNum)
    TextView dayThreeNum;
    @BindView(R.id.dayFour)
    FrameLayout dayFour;
    @BindView(R.id.dayFourNum)
    TextView dayFourNum;
    @BindView(R.id.dayFive)
    FrameLayout dayFive;
    @BindView(R.id.dayFiveNum)
    TextView dayFiveNum;
    @BindView(R.id.daySix)
    FrameLayout daySix;
    @BindView(R.id.daySixNum)
    TextView daySixNum;
    @BindView(R.id.daySeven)
    FrameLayout daySeven;
    @BindView(R.id.daySevenNum)
    TextView daySevenNum;
    /**
     * Shows the raw sign count from SignData followed by a fixed suffix.
     */
    @BindView(R.id.lxSignDay)
    TextView lxSignDay;

    SignPresenter signPresenter;

    PangleRewardAd rewardAd = null;
    MiniLoadingDialog mLoadingDialogSign;


    UserPresenter userPresenter;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("我的积分");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return titleBar;
    }

    @Override
    protected void initViews() {
        // This dialog is shown when sign is clicked and dismissed by handler codes 2 and 100. Code
        // 1 never shows or dismisses it.
        mLoadingDialogSign = WidgetUtils.getMiniLoadingDialog(getContext(), "签到中");

        signPresenter = new SignPresenter(this);
        userPresenter = new UserPresenter(this);
        adLayout.setVisibility(Constant.checkAdState()?View.VISIBLE:View.GONE);
        rewardAd = new PangleRewardAd();
        // Requests the sign data for the first render. The result comes back through success(1,
        // data) or failed.
        signPresenter.data();

    }

    @OnClick({R.id.sign, R.id.watchAd, R.id.integralList})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.sign:
                // The dialog is shown before the request so the user sees progress. The matching
                // dismiss happens in the handler, not here.
                mLoadingDialogSign.show();
                signPresenter.sign();

                break;

            case R.id.watchAd:
                // The ad starts only when WatchTimeUtil allows another viewing; otherwise a short
                // toast is shown. userPresenter is the one whose callbacks route into this
                // fragment.
                if (WatchTimeUtil.checkWatchVideoTime()) {
                    rewardAd.initAd(getActivity(), userPresenter);
                } else {
                    ToastUtil.success("休息一下再观看!");
                }
                break;

            case R.id.integralList:
                ActivityUtils.startActivity(IntegralsActivity.class);
                break;
        }
    }

    private void showIntegralTip(int num) {
        new MaterialDialog.Builder(getContext())
                .iconRes(R.drawable.check)
                .title("提示")
                .content("获得" + num + "积分")
                .positiveText("确定")
                .show();
    }

    /**
     * Redraws the whole card from one SignData. Days one to six show the normal reward and day
     * seven shows the seven-day reward. Day k is highlighted, with the bg_integral background and
     * white text, when the sign count is at least k. Example: a count of 3 highlights days one to
     * three and leaves days four to seven with no background and black text. The balance comes
     * from UserConstant.integral, not from signData.
     */
    private void loadViews(SignData signData) {
        integral.setText("" + UserConstant.integral);
        dayOneNum.setText("+" + signData.getNormalDayGoldNum());
        dayTwoNum.setText("+" + signData.getNormalDayGoldNum());
        dayThreeNum.setText("+" + signData.getNormalDayGoldNum());
        dayFourNum.setText("+" + signData.getNormalDayGoldNum());
        dayFiveNum.setText("+" + signData.getNormalDayGoldNum());
        daySixNum.setText("+" + signData.getNormalDayGoldNum());
        daySevenNum.setText("+" + signData.getSevenDayGoldNum());
        int day = signData.getSignCount();
        Drawable drawable = getResources().getDrawable(R.drawable.bg_integral);
        dayOne.setBackground(day > 0 ? drawable : null);
        dayTwo.setBackground(day > 1 ? drawable : null);
        dayThree.setBackground(day > 2 ? drawable : null);
        dayFour.setBackground(day > 3 ? drawable : null);
        dayFive.setBackground(day > 4 ? drawable : null);
        daySix.setBackground(day > 5 ? drawable : null);
        daySeven.setBackground(day > 6 ? drawable : null);
        int white = getResources().getColor(R.color.white);
        int black = getResources().getColor(R.color.black);
        dayOneNum.setTextColor(day > 0 ? white : black);
        dayTwoNum.setTextColor(day > 1 ? white : black);
        dayThreeNum.setTextColor(day > 2 ? white : black);
        dayFourNum.setTextColor(day > 3 ? white : black);
        dayFiveNum.setTextColor(day > 4 ? white : black);
        daySixNum.setTextColor(day > 5 ? white : black);
        daySevenNum.setTextColor(day > 6 ? white : black);
        sign.setEnabled(!signData.isTodayIsSign());
        sign.setBackgroundResource(signData.isTodayIsSign()?R.drawable.btn_order_normal_gray:R.drawable.btn_selector);
        lxSignDay.setText(day + "天");
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //拿数据
                    DataLink.isLoadUserInfo = false;
                    if (msg.obj == null) {
                        //系统异常
                        ToastUtil.error("系统异常");
                        // Without sign data the page cannot render, so it closes after the error
                        // toast.
                        popToBack();
                        break;
                    }
                    loadViews((SignData) msg.obj);
                    break;

                case 2:
                    mLoadingDialogSign.dismiss();
                    if (msg.obj == null) {
                        ToastUtil.error("签到失败");
                        break;
                    }
                    SignData signData = (SignData) msg.obj;
                    loadViews(signData);
                    // The tip shows the points that SignData reports for this sign-in, not the new
                    // balance.
                    showIntegralTip(signData.getIntegral());
                    break;

                case 10:
                    // Code 10 refreshes the balance from UserConstant.integral before showing the
                    // tip. Here obj must be a non-null Integer, because the cast unboxes it.
                    integral.setText("" + UserConstant.integral);
                    int num = (int) msg.obj;
                    showIntegralTip(num);
                    break;

                case 100:
                    mLoadingDialogSign.dismiss();
                    ToastUtil.error((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 网络请求失败
     */
    @Override
    public void failed(String msg) {
        // Uses code 100, so the loading dialog is dismissed and the text is shown as an error
        // toast.
        Message message = new Message();
        message.what = 100;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * @param type 1：拿到签到数据   2：签到成功
     */
    @Override
    public void success(int type, Object data) {
        // The presenter's type becomes the message code directly. Its values must match the
        // handler cases; any other value is ignored.
        Message message = new Message();
        message.what = type;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 获得积分，data 为积分数
     */
    @Override
    public void success(Object data) {
        // Uses code 10, which the handler reads as a point count to show in the tip.
        Message message = new Message();
        message.what = 10;
        message.obj = data;
        handler.sendMessage(message);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }
}
