/**
 * Stand-in for the QQ SDK's Tencent entry point (com.tencent.tauth), which is not served from
 * Maven: sign-in always succeeds, on the main thread, as one local identity ("qq-local-user")
 * with a fresh random access token. There is no QQ app to return results through
 * onActivityResult, so the result hand-on methods have nothing to do.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final String LOCAL_OPEN_ID = "qq-local-user";
    private static final String EXPIRES_IN = "7776000";

    private final QQToken mToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers onComplete(JSONObject with access_token, expires_in, openid) on the main thread. */
    public void login(Activity activity, String scope, IUiListener listener) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            try {
                JSONObject answer = new JSONObject();
                answer.put("access_token", token);
                answer.put("expires_in", EXPIRES_IN);
                answer.put("openid", LOCAL_OPEN_ID);
                listener.onComplete(answer);
            } catch (JSONException e) {
                listener.onError(new UiError(-2, "json error", e.getMessage()));
            }
        });
    }

    public void setAccessToken(String token, String expiresIn) {
        mToken.setAccessToken(token, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** Nothing to hand on here; always false. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** Nothing to hand on here; always false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
