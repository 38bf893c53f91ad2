package cn.ixvatra.idphoto.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Requests to WeChat's open API during a WeChat sign-in.
 */
public class NetworkUtil {

    /**
     * Fetches url and sends its text to handler as message msgTag, under the key "result" of the
     * message's data. Nothing is sent when the request fails. The text is the reply's bytes, one
     * to a character (ISO-8859-1): WXEntryActivity decodes the nickname from it as UTF-8.
     */
    public static void sendWxAPI(Handler handler, String url, int msgTag) {
        HttpUtil.get(url, new HashMap<>(), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                Message message = handler.obtainMessage(msgTag);
                Bundle data = new Bundle();
                data.putString("result", new String(result.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
                message.setData(data);
                handler.sendMessage(message);
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
