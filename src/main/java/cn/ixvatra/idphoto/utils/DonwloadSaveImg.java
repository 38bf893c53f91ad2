/*
 * Downloads a list of pictures on one background thread, saves each as a JPEG in an "idphoto"
 * folder under the public Pictures directory, and reports with a single toast on the main thread
 * once every url has been tried.
 */
package cn.ixvatra.idphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 保存证件照到相册: downloads each picture and saves it in the device's Pictures folder.
 */
public class DonwloadSaveImg {

    /**
     * Saves the pictures at urls off the main thread, then closes dialog and tells how it went.
     */
    public static void donwloadImg(Context context, List<String> urls, MiniLoadingDialog dialog) {
        // The worker thread keeps only the application context, which outlives any page the call
        // came from.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            int saved = 0;
            for (String url : urls) {
                // A null url counts as a failure without a request; getHttpBitmap blocks this
                // thread until the download ends.
                Bitmap bitmap = url == null ? null : HttpUtil.getHttpBitmap(url);
                if (bitmap != null && save(appContext, bitmap)) {
                    saved++;
                }
            }
            // An empty list gives 0 == 0 and still reports success; three urls with one failing
            // give 2 != 3 and the error toast.
            boolean allSaved = saved == urls.size();
            // The dialog and the toasts belong to the main thread, so the result is posted to its
            // looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.dismiss();
                if (allSaved) {
                    ToastUtil.success("已保存到相册");
                } else {
                    ToastUtil.error("保存失败");
                }
            });
        }).start();
    }

    private static boolean save(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "idphoto");
        // nanoTime keeps the names of pictures saved in one run apart.
        File file = new File(dir, "idphoto_" + System.nanoTime() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
        // Lets the gallery see the new picture.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
