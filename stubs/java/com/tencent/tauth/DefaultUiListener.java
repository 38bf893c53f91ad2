/**
 * Stand-in for the QQ SDK's DefaultUiListener (com.tencent.tauth), which is not served from
 * Maven: an IUiListener that ignores every answer; override what you need.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }
}
