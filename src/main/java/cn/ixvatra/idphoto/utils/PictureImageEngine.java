/*
 * Gives the picture-selector library one shared way to draw images: every load method goes through
 * loadImage, which picks the loader by the url's prefix.
 */
package cn.ixvatra.idphoto.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * How the gallery shows pictures: web pictures through the app's ImageLoader, pictures on the
 * device from their path or content uri.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * The engine holds no state, so one instance serves every gallery.
     */
    private static final PictureImageEngine INSTANCE = new PictureImageEngine();

    public static PictureImageEngine get() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // "https" also starts with "http"; url must not be null.
        if (url.startsWith("http")) {
            ImageLoader.get().loadImage(imageView, url);
        } else {
            // A plain file path parses to a uri with no scheme, which ImageView reads as a file
            // path; content uris go through the content resolver.
            imageView.setImageURI(Uri.parse(url));
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
