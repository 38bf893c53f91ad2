package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForPrivacyThenSplashThenMain() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        click(privacy.getButton(DialogInterface.BUTTON_POSITIVE));

        // Ads are on: the splash stand-in fills the container first, then the main page opens.
        ViewGroup splash = welcome.findViewById(R.id.splash_container);
        assertTrue(splash.getChildCount() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        MainActivity main = next(MainActivity.class);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());

        // A second launch skips the dialog.
        ShadowAlertDialog.reset();
        launch(WelcomeActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
