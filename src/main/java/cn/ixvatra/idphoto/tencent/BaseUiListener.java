/*
 * Simplifies the QQ SDK login listener: a null response shows an error toast, an empty JSON object
 * is ignored, and any other is passed to doComplete, which subclasses override. Error and cancel
 * only close the TencentUtil dialog.
 */
package cn.ixvatra.idphoto.tencent;

import android.content.Context;

import cn.ixvatra.idphoto.utils.TencentUtil;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/***
 * 自定义IUiListener，继承DefaultUiListener，简化QQ登录的返回结果
 */
public class BaseUiListener extends DefaultUiListener {

    private Context context;
    public BaseUiListener(Context context){
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            ToastUtil.error("登录失败");
            return;
        }
        // The cast assumes the SDK passes a JSONObject; any other type throws ClassCastException.
        JSONObject jsonObj = (JSONObject) response;
        if (jsonObj.length() == 0) {
            return;
        }
        this.doComplete(jsonObj);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
        TencentUtil.dismissDialog();
    }

    @Override
    public void onCancel() {
        TencentUtil.dismissDialog();
    }
}
