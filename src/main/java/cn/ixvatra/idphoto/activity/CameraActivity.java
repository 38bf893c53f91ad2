package cn.ixvatra.idphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.ixvatra.idphoto.base.BaseActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 拍照
 * </pre>
 * Takes one photo with the device's camera app and answers the page that opened it the way the
 * gallery does, so that the photo goes on exactly as an imported one.
 */
public class CameraActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PHOTO_PATH = "photoPath";

    private File photoFile;

    /**
     * Opens the camera for fragment, which receives the photo in onActivityResult under the
     * gallery's request code.
     */
    public static void open(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString(KEY_PHOTO_PATH));
            return;
        }
        photoFile = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // The gallery library's file provider shares the file with the camera app.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".luckProvider", photoFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && photoFile.length() > 0) {
            LocalMedia media = new LocalMedia();
            media.setPath(photoFile.getAbsolutePath());
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
