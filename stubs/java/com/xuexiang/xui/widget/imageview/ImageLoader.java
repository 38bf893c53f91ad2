/**
 * Stand-in for XUI's ImageLoader (com.xuexiang.xui), which is not served from Maven: shows a
 * drawable id directly, or downloads an http(s) image on a background thread and sets it on the
 * main thread. Only the latest request for a view may change it; a null, empty or unknown source
 * and a failed download leave the view as it is.
 */
package com.xuexiang.xui.widget.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "ImageLoader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request token per view; a result whose token is no longer there is dropped. */
    private final Map<ImageView, Object> mLatest = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, Object source) {
        if (view == null) {
            return;
        }
        final Object token = new Object();
        synchronized (mLatest) {
            mLatest.put(view, token);
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
        } else if (source instanceof String) {
            String url = (String) source;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                mExecutor.execute(() -> {
                    Bitmap bitmap = download(url);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (isLatest(view, token)) {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        }
    }

    private boolean isLatest(ImageView view, Object token) {
        synchronized (mLatest) {
            return mLatest.get(view) == token;
        }
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
