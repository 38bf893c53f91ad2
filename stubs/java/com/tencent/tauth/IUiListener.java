/**
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth), which is not served from Maven: the
 * answer of a sign-in or user-info request.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** response is an org.json.JSONObject. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
