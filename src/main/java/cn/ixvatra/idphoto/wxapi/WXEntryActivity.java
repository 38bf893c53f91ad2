/*
 * Handles the WeChat SDK callback for sign-in and turns it into an app login. onCreate hands the
 * launching intent to the shared SDK instance, which calls onResp. An auth response's code is sent
 * to the WeChat token endpoint, and the reply reaches the static handler as message 1. Step 1
 * parses openid and access token and requests the user profile as message 4. Step 4 posts the
 * profile to the app's login endpoint, and its callback caches the token and user details and
 * marks the login as done. Step 4 finishes the activity after sending that request, after an empty
 * unionid, or when its parsing throws.
 */
package cn.ixvatra.idphoto.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.utils.DateUtil;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.NetworkUtil;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Static so the static nested MyHandler can pass it to the profile request; each onCreate
     * replaces it with one bound to the newest activity.
     */
    private static MyHandler handler;


    /**
     * Returns the first charset in the list whose encode-then-decode round trip gives back the
     * same string, or an empty string if none does. Order matters: ISO-8859-1 is tried first, so a
     * string made only of characters up to U+00FF stops there. A Chinese string fails that round
     * trip, because unmappable characters become '?', and moves on to GB2312. Exceptions,
     * including those from a null str, are swallowed and the next charset is tried.
     */
    public static String getcode(String str) {
        String charset = "";
        String[] charsets = {"ISO-8859-1", "GB2312", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < charsets.length; i++) {
            try {
                if (str.equals(new String(str.getBytes(charsets[i]), charsets[i]))) {
                    charset = charsets[i];
                    break;
                }
            } catch (Exception e) {
            }
        }
        return charset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent so the token request started from onResp has a handler to
        // report to.
        handler = new MyHandler(this);

        try {
            // The SDK parses the intent and calls onResp or onReq on this activity; a failure is
            // only printed, and the activity then stays open.
            Constant.wx_api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Only sign-in responses are handled, and other response types are ignored; the code from
        // the response goes into the token exchange URL.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) baseResp).code;
            String uri = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
            // Case 1 of the handler reads the reply under what 1, with the body under the bundle
            // key "result".
            NetworkUtil.sendWxAPI(handler, uri, 1);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    private static class MyHandler extends Handler {

        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // what picks the step: 1 for the token reply, 4 for the profile reply; other values
            // are ignored.
            int code = msg.what;
            Bundle bundle = msg.getData();
            switch (code) {
                case 1:
                    try {
                        JSONObject jToken = new JSONObject(bundle.getString("result"));
                        String openId = jToken.getString("openid");
                        String token = jToken.getString("access_token");
                        // These values are unused, but getString throws when a key is missing, so
                        // a reply lacking them goes to the catch below.
                        jToken.getString("refresh_token");
                        jToken.getString("scope");
                        String uri = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", token, openId);
                        // The static handler field receives the profile reply. The break sits
                        // inside the try, so it is reached only when parsing succeeded.
                        NetworkUtil.sendWxAPI(handler, uri, 4);
                        break;
                    } catch (final JSONException e) {

                        // After logging, control falls through into case 4, which parses the same
                        // bundle as if it were a profile.
                        Log.e(TAG, e.getMessage());
                    }
                case 4:
                    try {
                        JSONObject wxUser = new JSONObject(bundle.getString("result"));
                        // getString throws when unionid is absent, and the outer catch handles
                        // that; only a present but empty value reaches this error branch.
                        if (StringUtils.isEmpty(wxUser.getString("unionid"))) {
                            ToastUtil.error("微信登录失败, 网络异常!");
                            wxEntryActivityWeakReference.get().finish();
                        } else {
                            // The nickname is encoded in the first charset that round-trips it,
                            // and those bytes are read back as UTF-8. For an ASCII name getcode
                            // gives ISO-8859-1, whose bytes match UTF-8, so the name is unchanged.
                            // An empty charset name from getcode makes getBytes throw, which ends
                            // in the outer catch.
                            String nicknameCharset = getcode(wxUser.getString("nickname"));
                            String name = new String(wxUser.getString("nickname").getBytes(nicknameCharset), "utf-8");

                            Map<String, String> param = new HashMap<>();
                            param.put("loginType", "wechat");
                            param.put("nickName", name);
                            param.put("avatarUrl", wxUser.getString("headimgurl"));
                            param.put("openId", wxUser.getString("openid"));
                            param.put("unionId", wxUser.getString("unionid"));
                            // The reply is handled in the callback; the activity itself is
                            // finished right after the request is issued, without waiting for it.
                            HttpUtil.post(Constant.wechatLogin_url, Constant.getHeader(), JsonUtil.toJson(param),
                                    new HttpUtil.OnRequestCallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            try {
                                                JSONObject resJson = new JSONObject(result);
                                                Integer code = resJson.getInt("code");
                                                // Any nonzero code counts as a failure, and the
                                                // server's msg is appended to the toast.
                                                if (code != 0) {
                                                    // Looper.prepare gives the calling thread a looper
                                                    // so the toast can be created there. Calling
                                                    // quitSafely before loop lets loop deliver the
                                                    // messages already queued, such as the toast's, and
                                                    // then return.
                                                    Looper.prepare();
                                                    ToastUtil.error("微信登录失败," + resJson.getString("msg"));
                                                    Looper.myLooper().quitSafely();
                                                    Looper.loop();
                                                } else {
                                                    JSONObject data = resJson.getJSONObject("data");
                                                    //缓存 token
                                                    TokenUtils.setToken(data.getString("token"));
                                                    //缓存 用户信息
                                                    JSONObject userInfo = data.getJSONObject("user");
                                                    if (userInfo != null) {
                                                        UserConstant.setName(userInfo.getString("nickName"));
                                                        UserConstant.setAvatar(userInfo.getString("avatarUrl"));
                                                        UserConstant.setFreightTime(userInfo.getInt("freightTime"));
                                                        UserConstant.setIntegral(userInfo.getInt("integral"));
                                                        Integer isVip = userInfo.getInt("isVip");
                                                        // VIP state is updated only when isVip is 1 and a
                                                        // vip object is present. A positive getTwoSec result
                                                        // for the end time against now stores the period
                                                        // with status 1, otherwise status 0 is stored. With
                                                        // isVip not 1, the cached VIP state is left as it
                                                        // was.
                                                        if (isVip == 1 && !data.isNull("vip")) {
                                                            JSONObject vip = data.getJSONObject("vip");
                                                            String vipStartTime = vip.getString("vipStartTime");
                                                            String vipEndTime = vip.getString("vipEndTime");
                                                            if (DateUtil.getTwoSec(DateUtil.strToDate(vipEndTime), DateUtil.getNow()) > 0) {
                                                                UserConstant.setVip(vipStartTime, vipEndTime, 1);
                                                            } else {
                                                                UserConstant.setVip(0);
                                                            }
                                                        }
                                                    }
                                                    // Success is judged by whether a token is now
                                                    // cached. If so, the login fragment is popped and
                                                    // the shared login flag is set.
                                                    if (TokenUtils.hasToken()) {
                                                        DataLink.loginFragment.popToBack();
                                                        DataLink.loginSuccess = true;
                                                    } else {
                                                        Looper.prepare();
                                                        ToastUtil.error("微信登录失败，网络异常");
                                                        Looper.myLooper().quitSafely();
                                                        Looper.loop();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any parse error in the login reply, including a
                                                // missing key, ends here with the generic failure
                                                // toast.
                                                Looper.prepare();
                                                ToastUtil.error("微信登录失败, 网络异常!");
                                                Looper.myLooper().quitSafely();
                                                Looper.loop();
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            Looper.prepare();
                                            ToastUtil.error("微信登录失败, 网络异常!");
                                            Looper.myLooper().quitSafely();
                                            Looper.loop();
                                        }
                                    });
                            wxEntryActivityWeakReference.get().finish();
                        }
                    } catch (Exception e) {
                        // Any JSON or encoding failure in step 4 is logged and the activity is
                        // finished. This includes a token reply that fell through from case 1.
                        Log.e(TAG, e.getMessage());
                        WXEntryActivity activity = wxEntryActivityWeakReference.get();
                        activity.finish();
                    }
                    break;
                default:
            }
        }
    }
}
