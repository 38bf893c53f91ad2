/**
 * Stand-in for the QQ SDK's UserInfo (com.tencent.connect), which is not served from Maven: answers
 * the profile of the one local QQ identity, on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /** onComplete(JSONObject with ret, nickname, figureurl_qq) for a valid session, else onError. */
    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (mToken == null || !mToken.isSessionValid()) {
                listener.onError(new UiError(-1, "invalid session", "access token or open id missing"));
                return;
            }
            try {
                JSONObject info = new JSONObject();
                info.put("ret", 0);
                info.put("nickname", "QQ用户");
                info.put("figureurl_qq", "");
                listener.onComplete(info);
            } catch (JSONException e) {
                listener.onError(new UiError(-2, "json error", e.getMessage()));
            }
        });
    }
}
