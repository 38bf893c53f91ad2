package cn.ixvatra.idphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not one of the tests: run it with -Dtest=StartApp). Launches
 * WelcomeActivity as Android does, accepts the privacy dialog, lets the splash stand-in end, prints
 * the visible texts of each screen, saves the main screen as target/start.png, then launches again
 * to show that the dialog is not asked twice.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        print("WelcomeActivity, first launch: privacy dialog", privacy.getWindow().getDecorView());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        print("WelcomeActivity after agreeing (splash stand-in)", welcome.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        MainActivity main = next(MainActivity.class);
        idle();
        print("MainActivity, Home tab", main.getWindow().getDecorView());
        File png = new File("target/start.png");
        save(main, png);
        System.out.println("Saved " + png.getAbsolutePath());

        ShadowAlertDialog.reset();
        launch(WelcomeActivity.class);
        System.out.println("Second launch: privacy dialog shown again? " + (ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Skips what is hidden or off the screen, such as the pager's other tab.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
