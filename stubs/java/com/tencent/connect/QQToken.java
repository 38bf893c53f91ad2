/**
 * Stand-in for the QQ SDK's QQToken (com.tencent.connect), which is not served from Maven: the
 * open id and access token of one QQ session.
 */
package com.tencent.connect;

import android.text.TextUtils;

public class QQToken {

    private String mOpenId;
    private String mAccessToken;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** expiresIn (seconds) is not tracked: a local session does not expire. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
    }

    /** True when both the access token and the open id are set. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId);
    }
}
