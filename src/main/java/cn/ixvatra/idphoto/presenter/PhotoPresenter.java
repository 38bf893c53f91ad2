/*
 * Drives the photo flow: making an ID photo from a Base64 image, changing its clothes and color,
 * then creating an order for the result. Each step posts a JSON body with the token header and
 * reports to an IPhotoView with a step tag: 1 make, 2 clothes, 3 order. Results go into DataLink
 * (makePhotoRes, makeClothesRes, currentOrder) before success is called, so the view reads them
 * from there rather than from the callback. The first two steps treat reply code 1001 by clearing
 * the token and reporting the literal message "1001".
 */
package cn.ixvatra.idphoto.presenter;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.entity.PhotoClothesRes;
import cn.ixvatra.idphoto.entity.PhotoMakeRes;
import cn.ixvatra.idphoto.presenter.view.IPhotoView;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xutil.net.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhotoPresenter {
    private IPhotoView iv;


    public PhotoPresenter(IPhotoView iv) {
        this.iv = iv;
    }

    /**
     * 制作证件照
     */
    public void makePhoto(Integer sizeId, String base64) {
        Map<String, String> header = Constant.getHeader();
        String token = TokenUtils.getToken();
        header.put("token", token);
        Map<String, Object> body = new HashMap<>();
        body.put("sizeId", sizeId);
        // The whole Base64 image goes into the JSON body, so request size grows with the image.
        body.put("base64", base64);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.makePhoto_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        // The full reply, not only a data field, is mapped onto PhotoMakeRes, so
                        // that class is filled from the top-level reply fields.
                        DataLink.makePhotoRes = JsonUtil.fromJson(json.toString(), PhotoMakeRes.class);
                        iv.success(1);
                    } else {
                        if (1001 == code){
                            // The token is cleared before the view is notified, so it is already
                            // gone when the view handles the "1001" message.
                            TokenUtils.clearToken();
                            iv.failed(1, "1001");
                        } else {
                            iv.failed(1, json.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    iv.failed(1, "制作失败");
                }
            }

            @Override
            public void onError(String error) {
                // Transport errors use different wording from the parse-failure text above.
                iv.failed(1, "相片制作失败");
            }
        });
    }

    /**
     * 证件照换装
     */
    public void clothes(Long picId, String color, String clothesKey) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        body.put("picId", picId);
        body.put("color", color);
        // The body key here is clothes, while createOrder sends the same value under clothesKey.
        body.put("clothes", clothesKey);
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.makeClothes_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        // Like makePhoto, the whole reply is mapped, here onto PhotoClothesRes.
                        DataLink.makeClothesRes = JsonUtil.fromJson(json.toString(), PhotoClothesRes.class);
                        iv.success(2);
                    } else {
                        if (1001 == code){
                            TokenUtils.clearToken();
                            iv.failed(2, "1001");
                        } else if (200 == code){
                            iv.failed(2, json.getString("msg"));
                        } else {
                            iv.failed(2, json.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    iv.failed(2, "证件照换装失败, 请重试");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed(2, "证件照换装失败, 请重试");
            }
        });
    }

    /**
     * 创建照片制作订单
     */
    public void createOrder(int type, String color, String clothesKey, Long picId, String beforeImg, Map<String, String> afterImg, Integer sizeId, BigDecimal price) {
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> body = new HashMap<>();
        body.put("orderType", type);
        body.put("picId", picId);
        body.put("color", color);
        body.put("beforeImg", beforeImg);
        // afterImg is nested as a JSON object built from the map's entries.
        body.put("afterImg", afterImg);
        body.put("clothesKey", clothesKey);
        body.put("price", price);
        // sizes is a one-element list holding this sizeId with num fixed at 1, e.g. sizeId 7 gives
        // [{"sizeId":7,"num":1}].
        Map<String, Object> size = new HashMap<>();
        List<Map<String, Object>> sizes = new ArrayList<>();
        size.put("sizeId", sizeId);
        size.put("num", 1);
        sizes.add(size);
        body.put("sizes", sizes);

        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.createOrder_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONObject data = json.getJSONObject("data");
                        // The new order becomes DataLink.currentOrder, from which
                        // OrderPresenter.useFreightOrIntegral reads its oid.
                        DataLink.currentOrder = JsonUtil.fromJson(data.toString(), Order.class);
                        iv.success(3);
                    } else {
                        // Unlike the first two steps, code 1001 gets no special handling here: the
                        // token is kept and msg is shown.
                        iv.failed(3, json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed(3, "订单创建失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed(3, "订单创建失败");
            }
        });
    }
}
