package cn.ixvatra.idphoto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;

import idphotoserver.IdPhotoServer;
import idphotoserver.Store;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
     * The next activity the app started, launched.
     */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return launch(intent);
    }

    protected static Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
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
}
