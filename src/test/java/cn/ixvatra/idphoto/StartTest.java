/*
 * Starts the app from WelcomeActivity: the privacy dialog on first launch, the splash and then
 * MainActivity, and no dialog once the user has agreed. With ads off, agreeing opens the main page
 * at once and refusing closes the app.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.WelcomeActivity;
import cn.ixvatra.idphoto.base.Constant;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, from the launcher activity.
 */
public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForPrivacyThenSplashThenMainAndSecondLaunchSkipsTheDialog() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Ads are on: the splash stand-in fills the container, then the main page opens.
        ViewGroup splash = welcome.findViewById(R.id.splash_container);
        // Right after agreeing, the splash container has content and no activity has started yet.
        assertTrue(splash.getChildCount() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Idling for 3 seconds passes the 2000 ms AdNetwork.SHOW_TIME, after which the welcome
        // page finishes and MainActivity opens with two pager pages.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        MainActivity main = next(MainActivity.class);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Clears the recorded dialogs, so a null result proves that the second launch showed none.
        ShadowAlertDialog.reset();
        launch(WelcomeActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withAdsOffAgreeingOpensMainAtOnceAndRefusingClosesTheApp() {
        // With ads off, refusing closes the welcome page, and agreeing starts MainActivity without
        // any idle wait.
        Constant.adState = false;
        WelcomeActivity refused = launch(WelcomeActivity.class);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());

        launch(WelcomeActivity.class);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        next(MainActivity.class);
    }
}
