/*
 * Drives the settings page and the pages it opens: agreements, about, the ads switch, feedback,
 * logout and cancelling the account. Each test checks what the page shows and, where a server call
 * is involved, what ends up in the test server's store or in the token storage. Actions that need
 * an account go to LoginActivity when no one is signed in.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import cn.ixvatra.idphoto.activity.AboutActivity;
import cn.ixvatra.idphoto.activity.CancelActivity;
import cn.ixvatra.idphoto.activity.FeedbackActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.SettingActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import idphotoserver.Store;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, feedback and cancelling the account.
 */
public class SettingsTest extends AppTestCase {

    @Test
    public void settingsShowTheVersionAgreementsAboutAndTheAdsSwitch() {
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("1.0.0", text(settings, R.id.versionText));
        // Signed out, the logout entry is hidden. With ads on, the card for the ads switch is
        // hidden too.
        assertFalse(visible(settings, R.id.logout));
        assertFalse(visible(settings, R.id.closeTsCard));
        click(settings, R.id.agreement);
        // The agreement and privacy entries open their URLs through an intent, which nextIntent
        // reads back.
        assertEquals(Constant.user_agreement_url, nextIntent().getDataString());
        click(settings, R.id.privacy);
        assertEquals(Constant.privacy_policy_url, nextIntent().getDataString());
        click(settings, R.id.about);
        next(AboutActivity.class);

        // Only with ads off does the switch card appear; each toggle shows its own toast, off then
        // on.
        Constant.adState = false;
        SettingActivity adsOff = launch(SettingActivity.class);
        assertTrue(visible(adsOff, R.id.closeTsCard));
        SwitchButton closeTs = adsOff.findViewById(R.id.closeTs);
        click(closeTs);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        click(closeTs);
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsASignInThenReachesTheServer() {
        SettingActivity settings = launch(SettingActivity.class);
        // Signed out, feedback goes to LoginActivity instead of the form.
        click(settings, R.id.feedback);
        next(LoginActivity.class);

        signIn();
        settings = launch(SettingActivity.class);
        click(settings, R.id.feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // An empty title and description are refused with a toast, and the form stays open.
        click(feedback, R.id.submit);
        waitForToast("标题和内容不能为空");
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.feedbackTitle)).setText("导出");
        ((TextView) feedback.findViewById(R.id.feedbackDescription)).setText("希望支持更多尺寸");
        click(feedback, R.id.submit);
        // A successful submission closes the form; the store then holds the description as its
        // first feedback entry.
        waitFor("sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望支持更多尺寸", server.store().feedback.get(0).description);
    }

    @Test
    public void logoutForgetsTheTokenAndCloses() {
        signIn();
        SettingActivity settings = launch(SettingActivity.class);
        assertTrue(visible(settings, R.id.logout));
        // Logout removes the stored token and closes the settings page.
        click(settings, R.id.logout);
        assertFalse(TokenUtils.hasToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheAccountNeedsTheTickThenAsksTheServerAndForgetsTheMembership() {
        signIn();
        Store.User member = user();
        // Makes the account a member on the server, with a period that runs from yesterday to 30
        // days ahead. The second signIn lets the app pick up vipLevel 1.
        synchronized (server.store()) {
            member.isVip = 1;
            member.vipStartTime = LocalDateTime.now().minusDays(1);
            member.vipEndTime = LocalDateTime.now().plusDays(30);
        }
        signIn();
        assertEquals(1, UserConstant.vipLevel);
        CancelActivity cancel = launch(CancelActivity.class);
        // The cancel button follows the tick: disabled, enabled after one click, disabled again
        // after the next.
        assertFalse(cancel.findViewById(R.id.cancelBtn).isEnabled());
        click(cancel, R.id.cancelState);
        assertTrue(cancel.findViewById(R.id.cancelBtn).isEnabled());
        click(cancel, R.id.cancelState);
        assertFalse(cancel.findViewById(R.id.cancelBtn).isEnabled());

        // Ticks again, presses cancel and confirms the dialog; only then does the request go to
        // the server.
        click(cancel, R.id.cancelState);
        click(cancel, R.id.cancelBtn);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("cancelled", cancel::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TokenUtils.hasToken());
        // After cancelling, the token is gone and user() finds no account.
        assertNull(user());

        // The next account to sign in is a plain one, as the server says.
        signIn();
        // The new sign-in gets a plain account, so vipLevel drops to 0 and the main page hides the
        // member badge.
        assertEquals(0, user().isVip);
        assertEquals(0, UserConstant.vipLevel);
        assertFalse(visible(launch(MainActivity.class), R.id.huiyuanbiaoshi));
    }
}
