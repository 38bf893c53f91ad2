package cn.ixvatra.idphoto.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 常量: the server's addresses, the app ids and the ads switch.
 */
public class Constant {

    /**
     * 服务器地址. Every address below is built from it. The setting `idphoto.server` (a system
     * property) points it at a server; without it the app talks to this machine.
     */
    public static final String BASE_URL = System.getProperty("idphoto.server", "http://127.0.0.1:8080/");

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * The WeChat API, made again before every WeChat sign-in or payment.
     */
    public static IWXAPI wx_api;

    /**
     * 广告开关, on as shipped.
     */
    public static boolean adState = true;

    // 用户
    public static final String wechatLogin_url = BASE_URL + "app/user/login";
    public static final String userinfo_url = BASE_URL + "app/user/info";
    public static final String cancelUser_url = BASE_URL + "app/user/cancel";
    public static final String feedback_link = BASE_URL + "app/feedback";
    // 积分与签到
    public static final String integralList_url = BASE_URL + "app/integral/list";
    public static final String increaseIntegral_url = BASE_URL + "app/integral/add";
    public static final String signdata_url = BASE_URL + "app/sign/data";
    public static final String createSign_url = BASE_URL + "app/sign/create";
    // 证件照
    public static final String photoSizeList_link = BASE_URL + "app/size/list";
    public static final String makePhoto_link = BASE_URL + "app/photo/make";
    public static final String makeClothes_link = BASE_URL + "app/photo/clothes";
    // 订单与支付
    public static final String createOrder_link = BASE_URL + "app/order/create";
    public static final String orderList_link = BASE_URL + "app/order/list";
    public static final String cancelOrder_link = BASE_URL + "app/order/cancel";
    public static final String delOrder_link = BASE_URL + "app/order/delete";
    public static final String queryOrder_link = BASE_URL + "app/order/query";
    public static final String createVipOrder_link = BASE_URL + "app/order/vip";
    public static final String useFreightOrIntegral_link = BASE_URL + "app/order/discountPay";
    public static final String alipay_link = BASE_URL + "app/pay/alipay";
    public static final String wechatpay_link = BASE_URL + "app/pay/wechat";
    // 协议
    public static final String user_agreement_url = BASE_URL + "agreement.html";
    public static final String privacy_policy_url = BASE_URL + "privacy.html";

    /**
     * The longer side of a picture handed to the server is at most this many pixels.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * A new map for each request: the presenters add their token to it.
     */
    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json;charset=utf-8");
        return header;
    }

    public static boolean checkAdState() {
        return adState;
    }

    /**
     * 按比例压缩图片: decodes the file at srcPath, halving it until its longer side fits
     * MAX_IMAGE_SIDE. Null when the file is no picture.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_IMAGE_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Whether url answers 200 within timeout milliseconds. Blocks: call it off the main thread.
     */
    public static boolean checkUrl(String url, int timeout) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }
}
