package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MkPictureActivity;
import cn.ixvatra.idphoto.activity.SizeDetailActivity;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.utils.TokenUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import idphotoserver.IdPhotoServer;
import idphotoserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the server stand-in, started once on a free port; each
 * test starts with an empty server and the app's state as on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {

    protected static IdPhotoServer server;

    @Before
    public void resetAppAndServer() throws Exception {
        if (server == null) {
            server = IdPhotoServer.start(0);
            // The setting that points the app at the server; read when Constant is first used.
            System.setProperty("idphoto.server", server.baseUrl());
        }
        Store store = server.store();
        synchronized (store) {
            store.users.clear();
            store.tokens.clear();
            store.orders.clear();
            store.pictures.clear();
            store.feedback.clear();
        }
        for (Field field : DataLink.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                Class<?> type = field.getType();
                field.set(null, type == boolean.class ? false : type == int.class ? 0 : null);
            }
        }
        DataLink.mainLoadLayout = 1;
        Constant.adState = true;
        UserConstant.init();
        // Library state that a fresh start has, and that one test could leave to the next: the
        // gallery ignores an opening within 800 ms of the last one, on a clock that Robolectric
        // starts again for each test, and ButterKnife ignores clicks until the main looper has run
        // after the last one, whose pending work Robolectric drops between tests.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.set(null, 0L);
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    /**
     * Builds, starts and resumes the activity that intent names.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The next activity the app starts, launched.
     */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return launch(intent);
    }

    /**
     * The next intent the app starts an activity with, waiting for the network if need be.
     */
    protected static Intent nextIntent() {
        waitFor("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper, moving its clock on, until condition holds; the network answers on
     * threads of its own meanwhile.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no thread of the app's is left in a message loop: each request's thread ends
     * once its callback is done.
     */
    protected static void assertNoThreadWaitsInALoop() {
        waitFor("the app's threads to leave their message loops",
                () -> Thread.getAllStackTraces().values().stream().noneMatch(AppTestCase::loopsForTheApp));
    }

    private static boolean loopsForTheApp(StackTraceElement[] stack) {
        return Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().contains("loop"))
                && Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith("cn.ixvatra.idphoto."));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and lets the click's work run.
     */
    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void clickDialogButton(int which) {
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Signs in with QQ through the login page, as a user does.
     */
    protected static void signIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.isAgree);
        click(login, R.id.qqLogin);
        waitFor("sign-in", () -> TokenUtils.hasToken() && login.isFinishing());
    }

    /**
     * The server's record of the QQ stand-in's user.
     */
    protected static Store.User user() {
        return server.store().userByOpenId("qq-local-user");
    }

    /**
     * The size with that id as the server lists it.
     */
    protected static PhotoSize size(int sizeId) {
        return new Gson().fromJson(server.store().size(sizeId), PhotoSize.class);
    }

    /**
     * The list's row at position, after laying the list out.
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(exactly(1080), exactly(4000));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Drags a finger dy pixels over the layout: down to refresh, up (negative) to load more. The
     * main looper has not run yet when this returns.
     */
    protected static void pull(SmartRefreshLayout layout, int dy) {
        layout.measure(exactly(1080), exactly(1800));
        layout.layout(0, 0, 1080, 1800);
        long time = SystemClock.uptimeMillis();
        float y = 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 500, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 500, y + dy, 0));
    }

    /**
     * Types word into the field and presses the keyboard's search key.
     */
    protected static void search(Activity activity, int fieldId, String word) {
        EditText field = activity.findViewById(fieldId);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * A JPEG photo of a face-coloured block on the device, as the gallery or camera gives it.
     */
    protected static File photo(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(230, 180, 150));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Whether the image view shows a picture whose top (or bottom) left corner has the colour rgb,
     * give or take JPEG.
     */
    protected static boolean shows(ImageView view, int rgb, boolean bottom) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(2, bottom ? bitmap.getHeight() - 3 : 2);
        return Math.abs(Color.red(pixel) - Color.red(rgb)) < 12
                && Math.abs(Color.green(pixel) - Color.green(rgb)) < 12
                && Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 12;
    }

    protected static boolean shows(ImageView view, int rgb) {
        return shows(view, rgb, false);
    }

    /**
     * Signs in, opens the detail page of the size and imports a photo through the gallery; the
     * edit page that opens then.
     */
    protected static MkPictureActivity makePhoto(int sizeId) throws IOException {
        signIn();
        DataLink.checkSize = size(sizeId);
        SizeDetailActivity detail = launch(SizeDetailActivity.class);
        click(detail, R.id.goImport);
        answerGallery(detail, photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg")));
        return next(MkPictureActivity.class);
    }

    /**
     * Answers the gallery that the page opened the way the gallery does, with these photos.
     */
    protected static void answerGallery(Activity page, File... photos) {
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), nextIntent().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File photo : photos) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getAbsolutePath());
            picked.add(media);
        }
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
