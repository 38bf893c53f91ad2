/*
 * Exercises the points features through the app's own pages against the test server's store: the
 * daily sign-in and its seven-day strip, a rewarded video and the pause before the next one, the
 * watch-interval check on its own, and the paged points history. Replies come back asynchronously,
 * so each step polls with waitFor before asserting. Some tests change state that outlives a single
 * page, such as the store's clock, Constant.adState and the stored last-watch time. The clock
 * change is undone in a finally block.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatra.idphoto.activity.IntegralActivity;
import cn.ixvatra.idphoto.activity.IntegralsActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.core.WatchTimeUtil;
import cn.ixvatra.idphoto.presenter.SignPresenter;
import cn.ixvatra.idphoto.presenter.view.ISignView;
import cn.ixvatra.idphoto.utils.MMKVUtils;

import idphotoserver.Store;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Points, signing in daily, the rewarded video, and the points history.
 */
public class PointsTest extends AppTestCase {

    /**
     * Reads the message of the latest AlertDialog that Robolectric recorded, so call it only after
     * an action has shown a dialog.
     */
    private static String tip() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void signingInOnceADayFillsTheSevenDayStrip() throws Exception {
        // Signs in first, because the sign-in and points calls need a token, as ServerRulesTest
        // shows for integrals.
        signIn();
        IntegralActivity page = launch(IntegralActivity.class);
        // A streak of 0 days means the server's sign data has arrived; the strip then shows 10
        // points for day one and 50 for day seven.
        waitFor("sign data", () -> "0天".equals(text(page, R.id.lxSignDay)));
        assertEquals("+10", text(page, R.id.dayOneNum));
        assertEquals("+50", text(page, R.id.daySevenNum));

        // Once the server accepts the sign-in, the button is disabled, the streak becomes 1 and
        // the balance goes from 0 to 10, the day-one reward, with a dialog reporting it.
        click(page, R.id.sign);
        waitFor("signed", () -> !page.findViewById(R.id.sign).isEnabled());
        assertEquals("1天", text(page, R.id.lxSignDay));
        assertEquals("10", text(page, R.id.integral));
        assertEquals("获得10积分", tip());

        // The server takes one sign-in a day.
        CompletableFuture<String> again = new CompletableFuture<>();
        // Signs again straight through the presenter, because the page's button is now disabled,
        // so the server's own once-a-day rule is what gets tested. Either callback completes the
        // future, so an unexpected success shows as a mismatch instead of a timeout.
        new SignPresenter(new ISignView() {
            @Override
            public void success(int code, Object data) {
                again.complete("signed again");
            }

            @Override
            public void failed(String msg) {
                again.complete(msg);
            }
        }).sign();
        assertEquals("今日已签到", again.get(10, TimeUnit.SECONDS));

        Store store = server.store();
        // Moves the store's clock one day ahead, so the server sees a new day: the streak of 1 is
        // kept and signing in is allowed again, giving 2.
        store.clock = Clock.offset(store.clock, Duration.ofDays(1));
        try {
            IntegralActivity tomorrow = launch(IntegralActivity.class);
            waitFor("next day", () -> "1天".equals(text(tomorrow, R.id.lxSignDay)));
            assertTrue(tomorrow.findViewById(R.id.sign).isEnabled());
            click(tomorrow, R.id.sign);
            waitFor("second day", () -> "2天".equals(text(tomorrow, R.id.lxSignDay)));
        } finally {
            // Sets the clock to the system clock, not to the one saved before the shift, so later
            // tests that use the same store see real time.
            store.clock = Clock.systemDefaultZone();
        }
    }

    @Test
    public void aWatchedVideoEarnsPointsAndAnotherTooSoonIsHeldBack() {
        signIn();
        IntegralActivity page = launch(IntegralActivity.class);
        assertTrue(visible(page, R.id.adLayout));
        // Idling the main looper for 3 seconds runs delayed work up to that point, which covers
        // the 2000 ms AdNetwork.SHOW_TIME after which the reward callback fires. The balance goes
        // from 0 to 20, both on the page and in the store.
        click(page, R.id.watchAd);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor("reward", () -> "20".equals(text(page, R.id.integral)));
        assertEquals("获得20积分", tip());
        assertEquals(20, user().integral);

        // A second watch right away falls inside WatchTimeUtil's interval, so only a toast appears
        // and no reward is paid.
        click(page, R.id.watchAd);
        waitForToast("休息一下再观看!");

        // With ads switched off, a freshly launched page hides the whole ad section.
        Constant.adState = false;
        assertFalse(visible(launch(IntegralActivity.class), R.id.adLayout));
    }

    @Test
    public void videosMayStartOnlyAfterTheWatchInterval() {
        // The first call passes and records the time, so the call just after it fails. A stored
        // time of now minus the interval plus 1000 leaves 1 second to wait and fails. Exactly the
        // interval ago passes, so the boundary counts as elapsed.
        assertTrue(WatchTimeUtil.checkWatchVideoTime());
        assertFalse(WatchTimeUtil.checkWatchVideoTime());
        MMKVUtils.put("lastWatchVideoTime", System.currentTimeMillis() - WatchTimeUtil.WATCH_INTERVAL + 1000);
        assertFalse(WatchTimeUtil.checkWatchVideoTime());
        MMKVUtils.put("lastWatchVideoTime", System.currentTimeMillis() - WatchTimeUtil.WATCH_INTERVAL);
        assertTrue(WatchTimeUtil.checkWatchVideoTime());
    }

    @Test
    public void historyShowsGainsAndSpendingPageByPage() {
        signIn();
        IntegralsActivity empty = launch(IntegralsActivity.class);
        // A fresh account has no records, so the page shows the nointegral view instead of a list.
        waitFor("nointegral", () -> visible(empty, R.id.nointegral));

        Store.User user = user();
        // Adds records while holding the store's monitor, as the other tests do when they edit the
        // store, because the server answers from another thread.
        synchronized (server.store()) {
            for (int i = 0; i < 3; i++) {
                addRecord(user, 1, 20, "观看视频奖励", i);
            }
            // The spend is timestamped 3 minutes ahead, later than the three gains at 0, 1 and 2
            // minutes, so it heads the newest-first list. The first page holds three of the four
            // records.
            addRecord(user, 0, 60, "积分抵扣", 3);
        }
        IntegralsActivity page = launch(IntegralsActivity.class);
        RecyclerView list = page.findViewById(R.id.integralList);
        waitFor("first page", () -> count(page, R.id.integralList) == 3);
        // Row 0 is the spend, type 0, shown with a minus sign in text_f9; row 1 is a gain, type 1,
        // shown with a plus sign in login_text.
        TextView spent = row(list, 0).findViewById(R.id.integral);
        assertEquals("-60", spent.getText().toString());
        assertEquals(ContextCompat.getColor(page, R.color.text_f9), spent.getCurrentTextColor());
        TextView gained = row(list, 1).findViewById(R.id.integral);
        assertEquals("+20", gained.getText().toString());
        assertEquals(ContextCompat.getColor(page, R.color.login_text), gained.getCurrentTextColor());

        // Dragging the refresh layout up by 600 px loads the next page, which brings in the fourth
        // record.
        pull(page.findViewById(R.id.refreshLayout), -600);
        waitFor("second page", () -> count(page, R.id.integralList) == 4);
    }

    /**
     * Builds a record and appends it to the user's log; the minute offset from now decides where
     * the record sorts.
     */
    private static void addRecord(Store.User user, int type, int integral, String description, int minute) {
        Store.IntegralRecord record = new Store.IntegralRecord();
        record.type = type;
        record.integral = integral;
        record.description = description;
        record.createTime = LocalDateTime.now().plusMinutes(minute);
        user.integralLog.add(record);
    }
}
