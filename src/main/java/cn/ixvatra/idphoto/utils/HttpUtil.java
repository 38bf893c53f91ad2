/*
 * Sends GET and POST requests with HttpURLConnection, each on a new thread, and hands a 200
 * reply's body to the callback as UTF-8 text. getHttpBitmap uses the same connection setup but
 * runs on the caller's thread. Both paths go through open(), so a change of timeout reaches every
 * request.
 */
package cn.ixvatra.idphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP requests to the server. Each request runs on a new thread of its own, which has no Looper,
 * and the callback is called on that thread.
 */
public class HttpUtil {

    /**
     * Milliseconds, applied separately to connecting and to each read, so a slow reply can take
     * longer in total.
     */
    private static final int TIMEOUT = 15000;

    public interface OnRequestCallBack {
        void onSuccess(String result);

        void onError(String error);
    }

    public static void post(String url, Map<String, String> header, String json, OnRequestCallBack callBack) {
        request("POST", url, header, json, callBack);
    }

    public static void get(String url, Map<String, String> header, OnRequestCallBack callBack) {
        request("GET", url, header, null, callBack);
    }

    /**
     * header must not be null, since its entries are iterated.
     */
    private static void request(String method, String url, Map<String, String> header, String body, OnRequestCallBack callBack) {
        new Thread(() -> {
            String result;
            try {
                HttpURLConnection connection = open(url);
                connection.setRequestMethod(method);
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    // A missing token is left out rather than sent empty.
                    if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Only POST passes a body; setDoOutput must come before getOutputStream, which
                // opens the connection.
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // Any code but 200 is an error, 201 or 204 included, reported as for example "HTTP
                // 404".
                if (code != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    callBack.onError("HTTP " + code);
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    result = new String(readAll(in), StandardCharsets.UTF_8);
                }
                connection.disconnect();
            } catch (IOException e) {
                // getMessage can be null, which String.valueOf turns into the text "null".
                callBack.onError(String.valueOf(e.getMessage()));
                return;
            }
            // result is assigned only on the 200 path, so reaching here means a body was read.
            callBack.onSuccess(result);
        }).start();
    }

    /**
     * Downloads a picture on the calling thread; null when it cannot be had.
     */
    public static Bitmap getHttpBitmap(String url) {
        try {
            HttpURLConnection connection = open(url);
            try (InputStream in = connection.getInputStream()) {
                // For a non-2xx reply getInputStream throws and the method returns null;
                // decodeStream also gives null for bytes that are not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 at its end.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
