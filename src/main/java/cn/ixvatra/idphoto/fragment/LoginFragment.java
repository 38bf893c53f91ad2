/*
 * Runs the login page: the agreement checkbox must be ticked before WeChat or QQ login starts, and
 * the agreement and privacy links pass their URLs to Utils.goWeb. QQ login goes through the
 * Tencent SDK. Its result reaches loginListener via onActivityResult, which stores the access
 * token and openid on the shared static mTencent and then calls serverQQlogin. That method fetches
 * the QQ profile, posts it to the app server, and saves the returned token, user fields and VIP
 * state. It finishes in dismiss, which closes the page on success or shows a failure toast. WeChat
 * login only registers the app and sends an authorization request.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.tencent.BaseUiListener;
import cn.ixvatra.idphoto.utils.DateUtil;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;
import cn.ixvatra.idphoto.utils.Utils;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {

    /**
     * QQ登录信息
     */
    private static Tencent mTencent;
    @BindView(R.id.isAgree)
    SmoothCheckBox isAgree;
    /**
     * Shown just before the QQ profile request and dismissed by each callback path written below,
     * either directly or through dismiss.
     */
    MiniLoadingDialog loginDialog;

    /**
     * QQ登录监听
     */

    IUiListener loginListener = new BaseUiListener(this.getContext()) {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            serverQQlogin();
        }
    };

    @Override
    protected void initViews() {
        //初始化QQ
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, getContext());
        loginDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "登录中");
        setStatusBarFullTransparent();
        StatusBarUtils.setStatusBarLightMode(getActivity());
        // Starts unticked on each view setup, so the user has to tick the agreement again whenever
        // the page is built.
        isAgree.setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @OnClick({R.id.wechatLogin, R.id.qqLogin, R.id.agreement, R.id.privacy, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechatLogin://微信登录
                if(isAgree.isChecked()){
                    wechatLogin();
                }else{
                    ToastUtil.info("请先阅读并同意下方协议");
                }
                break;
            case R.id.qqLogin://QQ登录
                if(isAgree.isChecked()){
                    DataLink.loginFragment = this;
                    // Passes loginListener, so the SDK result that arrives through
                    // onActivityResult ends in doComplete.
                    mTencent.login(this.getActivity(), "all", loginListener);
                }else{
                    ToastUtil.info("请先阅读并同意下方协议");
                }
                break;
            case R.id.agreement:
                Utils.goWeb(getContext(), Constant.user_agreement_url);
                break;
            case R.id.privacy:
                Utils.goWeb(getContext(), Constant.privacy_policy_url);
                break;
            case R.id.close:
                popToBack();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ登录回调
        Tencent.handleResultData(data, loginListener);
        if (requestCode == 11101) {
            //QQ登录返回
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setFragmentResult(int resultCode, Intent intent) {
        super.setFragmentResult(resultCode, intent);
    }

    @Override
    protected TitleBar initTitle() {
        // Returning null gives this page no title bar.
        return null;
    }



    /**
     * 微信登录
     */
    public void wechatLogin() {
        // Set to true before any check, so it stays true even when WeChat is missing and the
        // method returns early.
        DataLink.loginSuccess = true;
        //SDK初始化
        Constant.wx_api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        Constant.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        DataLink.loginFragment = this;
        // Without WeChat installed, a toast is shown and the request below is never sent.
        if (!Constant.wx_api.isWXAppInstalled()) {
            ToastUtils.toast("您还未安装微信客户端");
            return;
        }
        //授权登陆请求
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        //透传json 存回调
        req.state = "wechat_sdk_demo_test";
        //调放启动微信
        Constant.wx_api.sendReq(req);
    }

    /**
     * Copies access_token, expires_in and openid into mTencent only when all three are non-empty;
     * a missing key makes getString throw before anything is set, and the empty catch swallows it,
     * leaving mTencent unchanged.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 登录并获取QQ信息
     */
    private void serverQQlogin() {
        // Without a valid session nothing happens here: no dialog, no request and no toast.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new DefaultUiListener() {
                @Override
                public void onError(UiError e) {
                    // A profile error only closes the dialog; no toast appears and the page stays
                    // open.
                    loginDialog.dismiss();
                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        //调用服务器接口
                        JSONObject qqUser = new JSONObject(response.toString());
                        // openId and unionId both carry mTencent's openid, while nickname and
                        // avatar come from the profile response; a missing key throws into the
                        // outer catch, which calls dismiss(true).
                        Map<String, String> param = new HashMap<>();
                        param.put("loginType", "qq");
                        param.put("nickName", qqUser.getString("nickname"));
                        param.put("avatarUrl", qqUser.getString("figureurl_qq"));
                        param.put("openId", mTencent.getOpenId());
                        param.put("unionId", mTencent.getOpenId());
                        HttpUtil.post(Constant.wechatLogin_url, Constant.getHeader(), JsonUtil.toJson(param), new HttpUtil.OnRequestCallBack() {
                            @Override
                            public void onSuccess(String res) {
                                try {
                                    JSONObject resJson = new JSONObject(res);
                                    int code = resJson.getInt("code");
                                    // A non-zero code closes the dialog and shows the server's msg
                                    // but does not call dismiss, so the page stays open.
                                    if (code != 0) {
                                        loginDialog.dismiss();
                                        ToastUtils.toast("QQ登录失败," + resJson.getString("msg"));
                                    } else {
                                        //登录成功，保存信息
                                        JSONObject data = resJson.getJSONObject("data");
                                        //保存TOKEN
                                        TokenUtils.setToken(data.getString("token"));
                                        // User and VIP fields are saved only when data holds a
                                        // non-null user; the token above is saved either way.
                                        if (!data.isNull("user")) {
                                            //保存用户信息
                                            JSONObject userObj = data.getJSONObject("user");
                                            //保存用户基础信息
                                            UserConstant.setName(userObj.getString("nickName"));
                                            UserConstant.setAvatar(userObj.getString("avatarUrl"));
                                            UserConstant.setFreightTime(userObj.getInt("freightTime"));
                                            UserConstant.setIntegral(userObj.getInt("integral"));
                                            // VIP state is written only when isVip is 1 and a vip
                                            // object exists; otherwise the stored VIP state is
                                            // left as it was.
                                            int isVip = userObj.getInt("isVip");
                                            if (isVip == 1) {
                                                if (!data.isNull("vip")) {
                                                    JSONObject vipObj = data.getJSONObject("vip");
                                                    String start = vipObj.getString("vipStartTime");
                                                    String end = vipObj.getString("vipEndTime");
                                                    //是否还在VIP时间内
                                                    long secondsLeft = DateUtil.getTwoSec(DateUtil.strToDate(end), DateUtil.getNow());
                                                    if (secondsLeft > 0) {
                                                        //还在VIP期间
                                                        UserConstant.setVip(start, end, 1);
                                                    } else {
                                                        //VIP过期
                                                        UserConstant.setVip(0);
                                                    }
                                                }
                                            }
                                        }
                                        // The page closes only if a token is held at this point,
                                        // which the setToken call above normally provides.
                                        if(TokenUtils.hasToken()){
                                            dismiss(false);
                                        }else{
                                            dismiss(true);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any parse failure, including a missing key in user or vip,
                                    // ends in the failure toast even though the token may already
                                    // have been saved.
                                    dismiss(true);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                dismiss(true);
                            }

                        });
                    } catch (Exception e) {
                        dismiss(true);
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling the profile request counts as a failure and shows the toast.
                    dismiss(true);
                }
            };
            // Builds the profile request from the token stored by initOpenidAndToken; the dialog
            // is shown before the request so each callback has a dialog to dismiss.
            UserInfo mInfo = new UserInfo(this.getActivity(), mTencent.getQQToken());
            loginDialog.show();
            mInfo.getUserInfo(listener);
        }
    }

    private void dismiss(boolean showErrorToast) {
        // The calling thread must not already have a Looper, or prepare() throws. The looper is
        // told to quit, so loop() runs what was queued on this thread and then returns.
        Looper.prepare();
        loginDialog.dismiss();
        // false closes the page through the activity's back action; true leaves it open and shows
        // the failure toast.
        if (showErrorToast) {
            ToastUtil.error("QQ登录失败");
        }else{
            this.getActivity().onBackPressed();
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    /**
     * Returns the first name in typeArray whose encode-then-decode round trip gives back str
     * unchanged, or an empty string when none does; rejected charsets and a null str land in the
     * catch and move the loop on. For "abc" the first entry, GB2312, already round-trips, so the
     * order of the array decides the result.
     */
    public static String getcode(String str) {
        String[] typeArray = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (String type : typeArray) {
            try {
                // 编码后再解码与原内容一致，即返回该编码
                if (str.equals(new String(str.getBytes(type), type))) {
                    return type;
                }
            } catch (Exception e) {
            }
        }
        return "";
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
