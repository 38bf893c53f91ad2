/*
 * Builds the settings screen. initViews fills the version text and shows the logout button only
 * when a token is stored. It also turns the switch on and shows the switch's card only when
 * Constant.checkAdState() is false. Clicks on the six bound ids open a web page or an activity, or
 * log out and close the screen; the feedback entry opens login instead when no token is stored.
 * Toggling the switch shows a toast naming its new state.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.AboutActivity;
import cn.ixvatra.idphoto.activity.CancelActivity;
import cn.ixvatra.idphoto.activity.FeedbackActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;
import cn.ixvatra.idphoto.utils.Utils;
import cn.ixvatra.idphoto.utils.VersionUtils;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(anim = CoreAnim.none)
public class SettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.closeTs)
    SwitchButton closeTs;
    @BindView(R.id.closeTsCard)
    CardView closeTsCard;
    @BindView(R.id.versionText)
    TextView tvVersion;


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar =super.initTitle();
        titleBar.getCenterText().setText("设置");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return  titleBar;
    }

    @Override
    protected void initViews() {

        tvVersion.setText(VersionUtils.getVersionName(getContext()));
        //已登录时显示退出登录按钮
        logout.setVisibility(TokenUtils.hasToken()?View.VISIBLE:View.GONE);
        // The switch is set on before the listener is attached, so this initial state never
        // reaches onCheckedChanged. Swapping the two lines could fire the toast during setup.
        closeTs.setChecked(true);
        closeTs.setOnCheckedChangeListener(this);
        // The card is visible only when checkAdState() returns false.
        if(Constant.checkAdState()){
            closeTsCard.setVisibility(View.GONE);
        }else{
            closeTsCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.agreement, R.id.privacy, R.id.cancel,R.id.feedback,R.id.about,R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                Utils.goWeb(getContext(), Constant.user_agreement_url);
                break;
            case R.id.privacy:
                Utils.goWeb(getContext(),Constant.privacy_policy_url);
                break;
            case R.id.logout:
                // The stored login is cleared first, then popToBack returns to the previous page.
                TokenUtils.handleLogoutSuccess();
                popToBack();
                break;
            case R.id.cancel:
                ActivityUtils.startActivity(CancelActivity.class);
                break;
            case R.id.feedback:
                // Feedback needs a stored token; without one the user is sent to LoginActivity and
                // must open feedback again afterwards.
                if(TokenUtils.hasToken()){
                    ActivityUtils.startActivity(FeedbackActivity.class);
                }else{
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case  R.id.about:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reading the switch gives the same value as isChecked, because closeTs is the only view
        // this listener is attached to.
        if (closeTs.isChecked()) {
            ToastUtil.success("开启成功");
        } else {
            ToastUtil.success("关闭成功");

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

}
