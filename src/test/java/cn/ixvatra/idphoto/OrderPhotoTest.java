/*
 * Follows a made photo to the save page, the cashier and the pay result page, checking prices, the
 * order records the server keeps and the exported files. savePage builds the shared starting
 * point: makePhoto(1) followed by the save button. Payments are made at the server by editing its
 * order under the store's lock, and the pay result page, which asks the server again and again, is
 * watched through its state text.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.MkPictureActivity;
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.activity.SavePhotoActivity;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.entity.PhotoMakeRes;

import com.google.gson.Gson;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import idphotoserver.ImageMaker;
import idphotoserver.Store;

import java.io.File;
import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Saving and ordering a photo, the cashier, and the pay result.
 */
public class OrderPhotoTest extends AppTestCase {

    /**
     * Makes a photo of 一寸 and opens the save page for it, in its first colour (blue).
     */
    private static SavePhotoActivity savePage() throws Exception {
        MkPictureActivity edit = makePhoto(1);
        click(edit, R.id.saveElePhoto);
        return next(SavePhotoActivity.class);
    }

    @Test
    public void aNormalOrderGoesToTheCashierAndStaysUnpaid() throws Exception {
        SavePhotoActivity save = savePage();
        // Every preview slot must show the blue background of the photo's first colour.
        int blue = ImageMaker.COLORS.get("blue").getRGB();
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8}) {
            // id is a fresh variable in each pass, so each lambda captures its own slot.
            waitFor("preview", () -> shows(save.findViewById(id), blue));
        }
        // A single-colour 一寸 photo costs 9.9 with no membership, free time or points.
        assertEquals("￥9.9", text(save, R.id.price));
        click(save, R.id.payOrder);
        CashierActivity cashier = next(CashierActivity.class);
        assertEquals("单色证件照", text(cashier, R.id.goodsName));
        assertEquals("9.9", text(cashier, R.id.payPrice));

        // With the default payment choice, pressing pay ends in the cancelled-payment toast;
        // choosing WeChat then ends in the not-installed toast, and neither changes the order.
        click(cashier, R.id.payOrder);
        waitForToast("取消支付");
        click(cashier, R.id.wepayLayout);
        click(cashier, R.id.payOrder);
        waitForToast("您还未安装微信客户端");
        Store.Order order = server.store().order(DataLink.currentOrder.getOrderNo());
        assertEquals(1, order.status);
        assertEquals(1, order.orderType);
        assertEquals(new BigDecimal("9.9"), order.price);
    }

    @Test
    public void pointsPayTheOrderAtOnceAndThePayResultShowsHow() throws Exception {
        MkPictureActivity edit = makePhoto(1);
        // Points are set on both sides: the server's user record and the app's UserConstant copy.
        user().integral = 100;
        UserConstant.setIntegral(100);
        click(edit, R.id.saveElePhoto);
        SavePhotoActivity save = next(SavePhotoActivity.class);
        click(save, R.id.useIntegral);
        assertEquals("￥0.0", text(save, R.id.payPrice));
        click(save, R.id.payOrder);
        PayDoneActivity done = next(PayDoneActivity.class);
        waitFor("paid", () -> "支付成功".equals(text(done, R.id.payState)));
        assertEquals("积分抵扣", text(done, R.id.payType));
        // The order cost 60 points: 100 before, 40 after.
        assertEquals(40, user().integral);
        // payType 4 is the one the page shows as a points deduction.
        assertEquals(4, (int) server.store().order(DataLink.currentOrder.getOrderNo()).payType);
    }

    @Test
    public void pricesFollowMembershipColoursAndBalance() {
        DataLink.checkSize = size(1);
        DataLink.selectColor = "blue";
        // A hand-made PhotoMakeRes with two colours and empty images is enough for the prices and
        // colour rows, so no photo is made at the server here.
        DataLink.makePhotoRes = new Gson().fromJson("{picId:1, img:{blue:'', white:''}}", PhotoMakeRes.class);

        SavePhotoActivity save = launch(SavePhotoActivity.class);
        assertEquals("￥9.9", text(save, R.id.price));
        assertFalse(visible(save, R.id.oldPrice));
        assertFalse(visible(save, R.id.freightTimeCard));
        assertFalse(save.findViewById(R.id.useIntegral).isEnabled());
        assertFalse(visible(save, R.id.colorWhitee));
        // Selecting all colours raises the price to 19.9 and shows the white row.
        click(save, R.id.selectAllColorState);
        assertEquals("￥19.9", text(save, R.id.price));
        assertTrue(visible(save, R.id.colorWhitee));

        // A member with free time and 61 points: member price, free time offered, points usable.
        UserConstant.setVip("2026-01-01 00:00:00", "2099-01-01 00:00:00", 1);
        UserConstant.setFreightTime(2);
        UserConstant.setIntegral(61);
        save = launch(SavePhotoActivity.class);
        // The member price is 7.9: the 9.9 old price less the 2.0 discount shown.
        assertEquals("￥7.9", text(save, R.id.price));
        assertEquals("￥9.9", text(save, R.id.oldPrice));
        assertEquals("￥2.0", text(save, R.id.preferentialPrice));
        assertTrue(visible(save, R.id.freightTimeCard));
        assertTrue(save.findViewById(R.id.useIntegral).isEnabled());
        // Using a free time brings the price to zero and shows its description.
        click(save, R.id.useFreight);
        assertEquals("￥0.0", text(save, R.id.price));
        assertTrue(visible(save, R.id.useFreightDescription));

        // Points must be more than the cost.
        UserConstant.setIntegral(60);
        assertFalse(((SmoothCheckBox) launch(SavePhotoActivity.class).findViewById(R.id.useIntegral)).isEnabled());
    }

    @Test
    public void payResultWaitsForThePaymentThenExportsAndGoesToMine() throws Exception {
        SavePhotoActivity save = savePage();
        click(save, R.id.payOrder);
        next(CashierActivity.class);
        // The page is launched directly; the order it waits for is the one just created at the
        // cashier, which DataLink.currentOrder names.
        PayDoneActivity done = launch(PayDoneActivity.class);
        waitFor("waiting", () -> "支付确认中".equals(text(done, R.id.payState)));
        // Export stays hidden until the payment is confirmed.
        assertFalse(visible(done, R.id.export));

        // One query fails while the server has lost the order for a moment; the page asks again.
        Store.Order order = server.store().order(DataLink.currentOrder.getOrderNo());
        synchronized (server.store()) {
            // While the order is gone, a query gets the not-found toast; the page must keep asking
            // rather than stop.
            server.store().orders.remove(order.orderNo);
        }
        waitForToast("订单不存在");
        // Billing answers unpaid here; the test pays the order at the server.
        synchronized (server.store()) {
            server.store().orders.put(order.orderNo, order);
            // Status 2 with payType 1 is what the page reports as a successful Alipay payment.
            order.status = 2;
            order.payType = 1;
        }
        waitFor("paid", () -> "支付成功".equals(text(done, R.id.payState)));
        assertEquals("支付宝支付", text(done, R.id.payType));
        assertTrue(DataLink.isLoadUserInfo);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(done, R.id.export);
        waitForToast("已保存到相册");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "idphoto");
        // A single-colour order exports one file into Pictures/idphoto.
        assertEquals(1, saved.listFiles().length);

        click(done, R.id.goMain);
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = launch(intent);
        // Going to the main page opens MainActivity on page 1, the Mine tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void leavingThePayResultEndsItsQueries() throws Exception {
        SavePhotoActivity save = savePage();
        click(save, R.id.payOrder);
        next(CashierActivity.class);
        ActivityController<PayDoneActivity> done = Robolectric.buildActivity(PayDoneActivity.class).setup();
        waitFor("waiting", () -> "支付确认中".equals(text(done.get(), R.id.payState)));
        // Pausing, stopping and destroying the page must end its repeated queries.
        done.pause().stop().destroy();
        // The 2.5 second wait gives any query scheduled before the page was destroyed time to
        // fire, so one that outlives the page would run inside this test.
        long later = System.currentTimeMillis() + 2500;
        waitFor("queries that were due", () -> System.currentTimeMillis() > later);
    }
}
