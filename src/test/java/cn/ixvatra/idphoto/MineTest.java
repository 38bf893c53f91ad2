/*
 * Covers the Mine tab's entries signed out and signed in, the user reload after a paid order, the
 * VIP purchase up to the cashier, the FAQ folds, the message page, the store rating link and the
 * manifest export of the WeChat callback pages. Server-side user and order records are edited
 * under the store's lock or read back after a step, while DataLink and UserConstant carry the
 * app's state between pages. shownText does a recursive search of a view tree for text that is
 * currently shown.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.MessageActivity;
import cn.ixvatra.idphoto.activity.QuestionActivity;
import cn.ixvatra.idphoto.activity.SettingActivity;
import cn.ixvatra.idphoto.activity.VipActivity;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.wxapi.WXEntryActivity;
import cn.ixvatra.idphoto.wxapi.WXPayEntryActivity;

import com.xuexiang.xui.widget.layout.ExpandableLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import idphotoserver.Store;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mine tab and the pages it opens that do not fit elsewhere.
 */
public class MineTest extends AppTestCase {

    @Test
    public void signedOutEntriesThatNeedATokenOpenLogin() {
        MainActivity main = launch(MainActivity.class);
        // While signed out, each listed entry needs a token and opens the login page; settings is
        // the exception and opens straight away.
        for (int id : new int[]{R.id.vip, R.id.message, R.id.integralCenter, R.id.myOrder, R.id.question}) {
            click(main, id);
            next(LoginActivity.class);
        }
        click(main, R.id.setting);
        next(SettingActivity.class);
    }

    @Test
    public void signedInShowsTheUserAndReloadsItAfterAPaidOrder() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        assertEquals("QQ用户", text(main, R.id.userName));
        // The huiyuanbiaoshi badge is GONE for a fresh user.
        assertEquals(View.GONE, main.findViewById(R.id.huiyuanbiaoshi).getVisibility());

        Store.User user = user();
        // The user's fields are changed under the store's lock, since the server's threads may
        // read them at the same time.
        synchronized (server.store()) {
            user.integral = 88;
            user.isVip = 1;
            user.vipStartTime = LocalDateTime.now().minusDays(1);
            user.vipEndTime = LocalDateTime.now().plusDays(30);
        }
        // Setting DataLink.isLoadUserInfo is what makes the new MainActivity fetch the user again;
        // the pay result test checks that a confirmed payment sets it.
        DataLink.isLoadUserInfo = true;
        MainActivity reloaded = launch(MainActivity.class);
        waitFor("reloaded user", () -> "88".equals(text(reloaded, R.id.integralNum)));
        assertTrue(visible(reloaded, R.id.huiyuanbiaoshi));
    }

    @Test
    public void vipStartsMonthlyTheYearCardSwitchesAndPayingOpensTheCashier() {
        signIn();
        VipActivity vip = launch(VipActivity.class);
        // Choosing price2 then price1 checks that switching back to the monthly card takes effect,
        // not just that it is the default.
        click(vip, R.id.price2);
        click(vip, R.id.price1);
        click(vip, R.id.payVip);
        // Paying asks for confirmation in a dialog; only the positive button goes on to the
        // cashier.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        CashierActivity cashier = next(CashierActivity.class);
        assertEquals("VIP月卡", text(cashier, R.id.goodsName));
        assertEquals("18", text(cashier, R.id.payPrice));

        click(vip, R.id.price2);
        click(vip, R.id.payVip);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        cashier = next(CashierActivity.class);
        assertEquals("VIP年卡", text(cashier, R.id.goodsName));
        // The year card order is read back from the server: orderType 4, vipType 2, and status 1
        // as for the other unpaid orders in these tests.
        Store.Order order = server.store().order(DataLink.currentOrder.getOrderNo());
        assertEquals(4, order.orderType);
        assertEquals(2, (int) order.vipType);
        assertEquals(1, order.status);
    }

    @Test
    public void faqAnswersOpenAndCloseWithTheArrow() {
        signIn();
        QuestionActivity faq = launch(QuestionActivity.class);
        int[] questions = {R.id.question1, R.id.question2, R.id.question3, R.id.question4, R.id.question5};
        int[] answers = {R.id.question1Layout, R.id.question2Layout, R.id.question3Layout, R.id.question4Layout, R.id.question5Layout};
        // Each question opens its answer and turns its right arrow to 90 degrees, then closes it
        // and turns the arrow back to 0; the zero delta demands exact angles.
        for (int i = 0; i < questions.length; i++) {
            SuperTextView question = faq.findViewById(questions[i]);
            ExpandableLayout answer = faq.findViewById(answers[i]);
            click(question);
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(90f, question.getRightIconIV().getRotation(), 0f);
            click(question);
            assertEquals(View.GONE, answer.getVisibility());
            assertEquals(0f, question.getRightIconIV().getRotation(), 0f);
        }
    }

    @Test
    public void messagesOpenWithTheirTitle() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.message);
        MessageActivity messages = next(MessageActivity.class);
        // shownText searches the whole decor view, so the title passes wherever it sits in the
        // window, but only while it is shown.
        assertTrue(shownText(messages.getWindow().getDecorView(), "消息中心"));
    }

    @Test
    public void goodOpensTheMarketOnlyWhenOneResolves() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.good);
        // With no market app to resolve the link, the click starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "Market";
        // The resolve info is registered for a market details URI; once something answers that
        // URI, the click opens the market page for the app's own package id.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("market://details?id=android.browser")), market);
        click(main, R.id.good);
        assertEquals("market://details?id=cn.ixvatra.idphoto", nextIntent().getDataString());
    }

    @Test
    public void weChatCallbacksAreDeclaredForWeChat() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<?> callback : new Class<?>[]{WXEntryActivity.class, WXPayEntryActivity.class}) {
            // Both callback pages must be exported in the manifest so that another app can start
            // them.
            assertTrue(packageManager.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), callback), 0).exported);
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the given string and that isShown;
     * contentEquals compares against any CharSequence, including styled text.
     */
    private static boolean shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
