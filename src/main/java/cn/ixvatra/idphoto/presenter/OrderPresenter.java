/*
 * Sends the signed-in user's order requests to the server and reports each outcome to an
 * IOrderView. Every method takes the header map from Constant.getHeader, adds the token,
 * serializes a small body to JSON, posts it and reads the reply's code field. Code 0 calls success
 * with a tag for the operation: 1 list, 2 cancel, 3 delete, 4 query, 5 VIP order, 6 discount
 * payment. Any other code forwards the server's msg, and parse or transport errors give a fixed
 * message. queryOrder, createVipOrder and useFreightOrIntegral share DataLink.currentOrder, and
 * useFreightOrIntegral reads its oid from there.
 */
package cn.ixvatra.idphoto.presenter;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.presenter.view.IOrderView;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xutil.net.JsonUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPresenter {
    /**
     * View that receives every callback; it is assigned only in the constructor.
     */
    private IOrderView iv;
    public OrderPresenter(IOrderView iv) {
        this.iv = iv;
    }

    /**
     * 加载我的订单
     */
    public void orderList(int current){
        // The token is added to the map that Constant.getHeader returns, so each request carries
        // the login token along with the common headers.
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        // The body holds only current, e.g. current = 2 is sent as {"current":2}.
        body.put("current", current);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.orderList_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt throws when code is absent or not numeric; that lands in the catch
                    // below and reports the fixed failure text instead of the server's message.
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONArray data = json.getJSONArray("data");

                        // The TypeToken keeps the element type List<Order> at runtime so Gson
                        // builds Order objects, and the org.json array is turned back into text
                        // with toString because Gson parses strings.
                        List<Order> orders = new Gson()
                                .fromJson(data.toString(), new TypeToken<List<Order>>() {}.getType());
                        iv.success(1, orders);
                    } else {
                        // If the error reply has no msg field, getString throws and the catch
                        // replaces it with the fixed text.
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("订单加载失败");
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures ignore the error detail and show the same text as a parse
                // failure.
                iv.failed("订单加载失败");
            }
        });
    }

    /**
     * 取消我的订单
     */
    public void cancelOrder(String orderNo, Integer positon) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        // Only the order number is sent; positon never reaches the server and is handed back
        // unchanged through success(2, positon), tying the reply to the item that was acted on.
        body.put("orderNo", orderNo);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.cancelOrder_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        iv.success(2, positon);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("订单取消失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("订单取消失败");
            }
        });
    }

    /**
     * 删除我的订单
     */
    public void delOrder(String orderNo, Integer positon) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        // Same request shape as cancelOrder but posted to the delete endpoint; success uses tag 3
        // and again echoes positon.
        body.put("orderNo", orderNo);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.delOrder_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        iv.success(3, positon);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("订单删除失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("订单删除失败");
            }
        });
    }

    /**
     * 支付回查订单是否成功
     */
    public void queryOrder(String orderNo) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        body.put("orderNo", orderNo);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.queryOrder_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONObject data = json.getJSONObject("data");
                        // The server's order replaces DataLink.currentOrder before the view is
                        // notified, so the success handler can read the fresh order; the success
                        // payload itself is null.
                        DataLink.currentOrder = JsonUtil.fromJson(data.toString(), Order.class);
                        iv.success(4, null);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("支付失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("支付失败");
            }
        });
    }

    /**
     * 创建会员卷付费订单
     */
    public void createVipOrder(int orderType, int vipType, BigDecimal price) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        // orderType, vipType and price are sent exactly as passed; no check is made on them here.
        body.put("orderType", orderType);
        body.put("vipType", vipType);
        body.put("price", price);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.createVipOrder_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONObject data = json.getJSONObject("data");
                        // As with queryOrder, the created order becomes the shared current order
                        // that useFreightOrIntegral reads next.
                        DataLink.currentOrder = JsonUtil.fromJson(data.toString(), Order.class);
                        iv.success(5, null);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("开通失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("开通失败");
            }
        });
    }

    /**
     * 优惠技支付
     */
    public void useFreightOrIntegral() {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        // Reads oid from the shared current order, so createVipOrder, queryOrder or
        // PhotoPresenter.createOrder must have stored one; if DataLink.currentOrder is null this
        // throws here, before any request is sent and with no view callback.
        body.put("oid", DataLink.currentOrder.getOid());
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.useFreightOrIntegral_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONObject data = json.getJSONObject("data");
                        // The order returned by this call overwrites the current one, so later
                        // reads of DataLink.currentOrder see the server's state after it.
                        DataLink.currentOrder = JsonUtil.fromJson(data.toString(), Order.class);
                        iv.success(6, null);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("开通失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("开通失败");
            }
        });
    }

}
