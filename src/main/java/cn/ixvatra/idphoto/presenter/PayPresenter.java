/*
 * Requests payment data for an order from two payment endpoints, Alipay and WeChat Pay, and hands
 * the result to an IPayView. Both methods post the oid with the token header and, on code 0, pass
 * the reply's data string straight to success without parsing it. Every failure, whether a server
 * error code, a parse error or a transport error, is reported with the same code 1001, so only the
 * message text tells them apart.
 */
package cn.ixvatra.idphoto.presenter;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.presenter.view.IPayView;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayPresenter {
    private IPayView iv;

    public PayPresenter(IPayView iv) {
        this.iv = iv;
    }

    /**
     * 支付宝支付
     */
    public void alipay(String oid) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        body.put("oid", oid);
        String json = JsonUtil.toJson(body);

        // Only the endpoint differs from wechatpay; the body is {"oid": oid}.
        HttpUtil.post(Constant.alipay_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        String payStr = json.getString("data");
                        iv.success(payStr);
                    } else {
                        // Server-side rejections also use 1001, with the server's msg as the text.
                        iv.failed(1001, json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed(1001, "支付异常");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed(1001, "支付异常");
            }
        });
    }

    /**
     * 微信支付
     */
    public void wechatpay(String oid) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        body.put("oid", oid);
        String json = JsonUtil.toJson(body);

        // Handling matches alipay line for line, so a change to reply parsing has to be made in
        // both methods.
        HttpUtil.post(Constant.wechatpay_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        String payStr = json.getString("data");
                        iv.success(payStr);
                    } else {
                        iv.failed(1001, json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed(1001, "支付异常");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed(1001, "支付异常");
            }
        });
    }
}
