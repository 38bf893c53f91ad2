/*
 * Exercises the order list: newest-first paging, the cancel and delete dialogs, paying from the
 * list and exporting a paid order, and the empty states. Orders are created one by one through the
 * app's own PhotoPresenter, and each number comes back through DataLink.currentOrder;
 * signInWithAPhoto must run first to fill the photo field that order uses. pageNumber reads
 * OrderFragment's private page counter by reflection to see which page the list asks for next.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.activity.OrderActivity;
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.PhotoMakeRes;
import cn.ixvatra.idphoto.fragment.OrderFragment;
import cn.ixvatra.idphoto.presenter.PhotoPresenter;
import cn.ixvatra.idphoto.presenter.view.IPhotoView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My orders.
 */
public class OrdersTest extends AppTestCase {

    /**
     * The server's result for the photo made by signInWithAPhoto; order takes its picture id and
     * images from it.
     */
    private PhotoMakeRes photo;

    /**
     * Signs in and makes a photo of 一寸 to order.
     */
    private void signInWithAPhoto() throws Exception {
        makePhoto(1);
        photo = DataLink.makePhotoRes;
    }

    /**
     * Orders the photo through the app's presenter; the order number.
     */
    private String order(int orderType, String color, String price) throws Exception {
        // The presenter answers through callbacks, so a future turns them into a blocking result;
        // a failure surfaces from get as an ExecutionException that wraps the AssertionError
        // carrying the message.
        CompletableFuture<String> created = new CompletableFuture<>();
        new PhotoPresenter(new IPhotoView() {
            @Override
            public void success(int id) {
                created.complete(DataLink.currentOrder.getOrderNo());
            }

            @Override
            public void failed(int code, String msg) {
                created.completeExceptionally(new AssertionError(msg));
            }
        }).createOrder(orderType, color, "", photo.getPicId(), photo.getBeforeImg(), photo.getImg(), 1, new BigDecimal(price));
        // The ten-second limit makes a callback that never comes fail with a TimeoutException
        // instead of hanging the test.
        return created.get(10, TimeUnit.SECONDS);
    }

    /**
     * The page of orders that the list says it shows.
     */
    private static int pageNumber(OrderActivity activity) {
        try {
            Field page = OrderFragment.class.getDeclaredField("page");
            page.setAccessible(true);
            // The fragment is the one added to android.R.id.content, the activity's root view.
            return page.getInt(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View button(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    @Test
    public void ordersComeNewestFirstPageByPageWithTheirStatusButtons() throws Exception {
        signInWithAPhoto();
        order(1, "blue", "9.9");
        order(1, "blue", "9.9");
        order(1, "blue", "9.9");
        // The points order is created last, so it is the newest and heads the list.
        String points = order(3, "all", "100");
        OrderActivity page = launch(OrderActivity.class);
        RecyclerView list = page.findViewById(R.id.orderList);
        // Only three of the four orders show on the first page, so a page holds three here.
        waitFor("first page", () -> count(page, R.id.orderList) == 3);

        assertEquals(points, ((TextView) row(list, 0).findViewById(R.id.orderNo)).getText().toString());
        assertEquals("100积分", ((TextView) row(list, 0).findViewById(R.id.freightOrIntegralDesc)).getText().toString());
        // Order type 3 with colour all shows its price in points and its colour as all colours.
        assertEquals("（全色）", ((TextView) row(list, 0).findViewById(R.id.colorType)).getText().toString());
        assertEquals("一寸", ((TextView) row(list, 1).findViewById(R.id.sizeName)).getText().toString());
        assertEquals("295x413px", ((TextView) row(list, 1).findViewById(R.id.pixel)).getText().toString());
        assertEquals("9.9", ((TextView) row(list, 1).findViewById(R.id.price)).getText().toString());
        // An unpaid order offers cancel and pay but not export.
        assertEquals(View.VISIBLE, button(list, 1, R.id.cancel).getVisibility());
        assertEquals(View.VISIBLE, button(list, 1, R.id.pay).getVisibility());
        assertEquals(View.GONE, button(list, 1, R.id.export).getVisibility());

        // A negative pull drags upward to load the next page; a positive pull, used in the pay
        // test, refreshes instead.
        pull(page.findViewById(R.id.refreshLayout), -600);
        waitFor("second page", () -> count(page, R.id.orderList) == 4);
    }

    @Test
    public void cancelAndDeleteEachAskFirst() throws Exception {
        signInWithAPhoto();
        String first = order(1, "blue", "9.9");
        String second = order(1, "blue", "9.9");
        OrderActivity page = launch(OrderActivity.class);
        RecyclerView list = page.findViewById(R.id.orderList);
        waitFor("orders", () -> count(page, R.id.orderList) == 2);

        // Row 0 is the newer order, second.
        click(button(list, 0, R.id.cancel));
        // Declining the dialog leaves the order at status 1.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, server.store().order(second).status);
        click(button(list, 0, R.id.cancel));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("cancelled", () -> button(list, 0, R.id.orderBeCancel).getVisibility() == View.VISIBLE);
        // Confirming moves it to status 4, shows the cancelled mark and hides pay.
        assertEquals(4, server.store().order(second).status);
        assertEquals(View.GONE, button(list, 0, R.id.pay).getVisibility());

        // Row 1 is the older order, first, which delete removes from the server as well.
        click(button(list, 1, R.id.del));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("deleted", () -> count(page, R.id.orderList) == 1);
        assertNull(server.store().order(first));
    }

    @Test
    public void unpaidOrdersArePaidFromTheListAndPaidOnesExported() throws Exception {
        signInWithAPhoto();
        order(1, "blue", "9.9");
        String points = order(3, "all", "100");
        // 150 points cover the 100-point order, leaving 50.
        user().integral = 150;
        OrderActivity page = launch(OrderActivity.class);
        RecyclerView list = page.findViewById(R.id.orderList);
        waitFor("orders", () -> count(page, R.id.orderList) == 2);

        // The money order opens the cashier, while the points order goes straight to the result
        // page and is paid at once.
        click(button(list, 1, R.id.pay));
        next(CashierActivity.class);
        assertEquals(1, (int) DataLink.currentOrder.getOrderType());

        click(button(list, 0, R.id.pay));
        next(PayDoneActivity.class);
        assertEquals(2, server.store().order(points).status);
        assertEquals(50, user().integral);

        // After a refresh the paid order offers its export: every colour of 一寸.
        pull(page.findViewById(R.id.refreshLayout), 600);
        waitFor("paid row", () -> button(list, 0, R.id.export).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button(list, 0, R.id.export));
        waitForToast("已保存到相册");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "idphoto");
        // An all-colour order exports 7 files, one per colour of 一寸.
        assertEquals(7, saved.listFiles().length);
    }

    @Test
    public void noOrdersShowNoorderAndAnEmptyPageIsAskedForAgain() throws Exception {
        signInWithAPhoto();
        OrderActivity empty = launch(OrderActivity.class);
        waitFor("noorder", () -> visible(empty, R.id.noorder));
        // With no orders, the no-order view shows in place of the list.
        assertFalse(visible(empty, R.id.orderList));

        order(1, "blue", "9.9");
        order(1, "blue", "9.9");
        order(1, "blue", "9.9");
        OrderActivity page = launch(OrderActivity.class);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitFor("first page", () -> count(page, R.id.orderList) == 3);
        pull(refresh, -600);
        // The pull raises the page counter to 2 at once, before the answer arrives.
        assertEquals(2, pageNumber(page));
        // An empty second page puts the counter back to 1, so the next pull asks for page 2 again.
        waitFor("empty second page given back", () -> pageNumber(page) == 1);
        // The three rows already shown stay in the list.
        assertEquals(3, count(page, R.id.orderList));
        // The next pull asks for the second page again, which a new order has filled.
        order(1, "blue", "9.9");
        pull(refresh, -600);
        waitFor("second page", () -> count(page, R.id.orderList) == 4);
        assertTrue(visible(page, R.id.orderList));
    }
}
