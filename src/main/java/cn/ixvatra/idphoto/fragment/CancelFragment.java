/*
 * Lets a user delete their own account. The user must first tick the check box, which enables the
 * cancel button. That button opens a confirm dialog, and confirming it shows a spinner and asks
 * UserPresenter to cancel the user. The presenter answers through success or failed, and each of
 * these only posts a message to handler. handleMessage then closes the spinner, shows a toast and,
 * on success, clears the login and pops back. initViews resets cancelState, the box and the button
 * to false, and the click handler keeps the three in step from then on.
 */
package cn.ixvatra.idphoto.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

@Page(anim = CoreAnim.none)
public class CancelFragment extends BaseFragment implements IUserView {

    @BindView(R.id.cancelState)
    SmoothCheckBox cancelStateBox;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;

    UserPresenter userPresenter;
    MiniLoadingDialog mLoadingDialogCancel;

    /**
     * Holds whether the agreement box is ticked. Each click on the box flips it, and the box and
     * button are then both set from it.
     */
    boolean cancelState = false;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("注销账号");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel;
    }

    @Override
    protected void initViews() {
        // The presenter gets this fragment as its IUserView, so its success and failed calls
        // arrive in the methods below.
        userPresenter = new UserPresenter(this);
        mLoadingDialogCancel = WidgetUtils.getMiniLoadingDialog(getContext(), "注销中");

        // Reset each time the views are built, so a fresh view always starts with the button
        // disabled even if the field was left true.
        cancelState = false;
        cancelBtn.setEnabled(false);
        cancelStateBox.setChecked(false);
    }

    /**
     * 按钮点击事件对应的方法
     *
     * @param view
     */
    @OnClick({R.id.cancelBtn, R.id.cancelState})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                showConfirmDialog();
                break;

            case R.id.cancelState:
                // Flipped here rather than read back from the box. A first click goes false to
                // true, enabling the button and colouring it btn_f9. A second click goes true to
                // false, disabling it and colouring it gray_8a.
                cancelState = !cancelState;
                cancelStateBox.setChecked(cancelState);
                cancelBtn.setEnabled(cancelState);
                cancelBtn.setBackgroundColor(getResources().getColor(cancelState ? R.color.btn_f9 : R.color.gray_8a));
                break;
        }
    }

    // 注销确认
    private void showConfirmDialog() {
        // The dialog cannot be dismissed by tapping outside, so it closes only through its
        // buttons. Only the positive button sends the request, and the spinner is shown first so
        // that either reply can dismiss it.
        new MaterialDialog.Builder(getContext()).content("注销后无法恢复数据，是否继续")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    mLoadingDialogCancel.show();
                    userPresenter.cancelUser();
                })
                .negativeText("取消")
                .cancelable(false)
                .show();
    }

    @Override
    public void success(Object retData) {
        // Does no UI work here; what=1 hands the success to handler.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String error_msg) {
        // what=100 carries the error text in obj for the toast.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = error_msg;
        handler.sendMessage(msg);
    }

    /**
     * Every message dismisses the spinner before the switch, so both outcomes close it. A code
     * other than 1 or 100 only dismisses it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialogCancel.dismiss();
            switch (msg.what) {
                case 100:
                    ToastUtil.error((String) msg.obj);
                    break;

                case 1:
                    // The stored token and membership are cleared before the success toast and
                    // before popping back.
                    TokenUtils.handleLogoutSuccess();
                    ToastUtil.success("注销成功");
                    popToBack();
                    break;
            }
        }
    };

}
