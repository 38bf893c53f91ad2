/*
 * Shows the personal page: a logged-in header with name, avatar, vip mark and integral taken from
 * UserConstant, or a logged-out header, chosen by TokenUtils.hasToken(). Every onResume redraws it
 * through handler; when DataLink.isLoadUserInfo is set, as PayDoneFragment does after an order
 * reply, it first calls UserPresenter.info(), and on success it clears the flag and redraws. Menu
 * taps open the matching activity, send users without a token to LoginActivity, or open an
 * app-market page for this package.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.IntegralActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MessageActivity;
import cn.ixvatra.idphoto.activity.OrderActivity;
import cn.ixvatra.idphoto.activity.QuestionActivity;
import cn.ixvatra.idphoto.activity.SettingActivity;
import cn.ixvatra.idphoto.activity.VipActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class PersonalFragment extends BaseFragment implements IUserView {
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.integralNum)
    TextView integralNum;
    @BindView(R.id.huiyuanbiaoshi)
    ImageView vipState;
    @BindView(R.id.loginTitle)
    LinearLayout loginTitle;
    @BindView(R.id.noLoginTitle)
    LinearLayout noLoginTitle;
    @BindView(R.id.userImg)
    RadiusImageView userImg;

    UserPresenter userPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarLightMode(getActivity());
        userPresenter = new UserPresenter(this);
        // Drawn here from cached values; onResume draws again right after.
        loadUser();
    }

    private void loadUser(){

        // Only local values are read and no request is made, so this can run on every resume.
        if(TokenUtils.hasToken()){
            loginTitle.setVisibility(View.VISIBLE);
            noLoginTitle.setVisibility(View.GONE);

            userName.setText(UserConstant.userName);

            if(UserConstant.checkVip()){
                vipState.setVisibility(View.VISIBLE);
            }else{
                vipState.setVisibility(View.GONE);
            }
            ImageLoader.get().loadImage(userImg, UserConstant.userAvatar);
            integralNum.setVisibility(View.VISIBLE);
            integralNum.setText(UserConstant.integral+"");
        }else {
            loginTitle.setVisibility(View.GONE);
            noLoginTitle.setVisibility(View.VISIBLE);
            integralNum.setVisibility(View.GONE);
            // The bundled default avatar replaces any avatar loaded earlier.
            userImg.setImageResource(R.drawable.default_tx);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1, sent by success(), clears the flag; what 2 from onResume just redraws.
            // Either way loadUser runs on the handler's thread.
            if(msg.what==1){
                DataLink.isLoadUserInfo=false;
            }
            loadUser();
        }
    };

    @Override
    public void success(Object user) {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * A failure leaves isLoadUserInfo set, so the next onResume asks again.
     */
    @Override
    public void failed(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With the flag set, the redraw waits for the presenter's success reply; with it clear, a
        // message is posted instead of calling loadUser directly.
        if(DataLink.isLoadUserInfo){
            userPresenter.info();
        }else{
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    @OnClick({R.id.userInfo, R.id.setting, R.id.message, R.id.integralCenter, R.id.myOrder, R.id.question, R.id.good,R.id.vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userInfo:
                // With a token, the user-info entry does nothing.
                if (!TokenUtils.hasToken()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case R.id.vip:
                if(!TokenUtils.hasToken()){
                    ActivityUtils.startActivity(LoginActivity.class);
                }else{
                    ActivityUtils.startActivity(VipActivity.class);
                }
                break;
            // Settings is the one entry that opens without a token.
            case R.id.setting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.message:
                if(!TokenUtils.hasToken()){
                    ActivityUtils.startActivity(LoginActivity.class);
                }else{
                    ActivityUtils.startActivity(MessageActivity.class);
                }

                break;
            case R.id.integralCenter:
                if (!TokenUtils.hasToken()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(IntegralActivity.class);
                }
                break;
            case R.id.myOrder:
                if(!TokenUtils.hasToken()){
                    ActivityUtils.startActivity(LoginActivity.class);
                }else{
                    ActivityUtils.startActivity(OrderActivity.class);
                }
                break;
            case R.id.question:
                if(!TokenUtils.hasToken()){
                    ActivityUtils.startActivity(LoginActivity.class);
                }else{
                    ActivityUtils.startActivity(QuestionActivity.class);
                }

                break;
            case R.id.good:
                // Without any app that can open market links, the tap does nothing.
                if (hasAnyMarketInstalled(getContext())) {
                    // The link names this app's own package id.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Probes with a market link for a fixed package: a non-empty list of default-category
     * activities means some installed app handles market URIs, whatever package the link names.
     */
    public static boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }
}
