/*
 * Tests the size pages: the list for a category with paging, refresh and search inside it, the
 * search page across all types, and a size's detail page. The category comes from the static
 * DataLink.checkSizeType, which is set before each launch because the page reads it when it
 * starts. Server replies are polled with waitFor, and rows are read from the RecyclerView.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.PhotoSizesActivity;
import cn.ixvatra.idphoto.activity.SearchActivity;
import cn.ixvatra.idphoto.activity.SizeDetailActivity;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.enums.HomeSizeTypeEnum;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sizes by category, search, and a size's details.
 */
public class SizesTest extends AppTestCase {

    @Test
    public void categoryListsItsSizesPageByPageAndRefreshes() {
        // The KAOSHI category has five sizes in pages of three, so loading gives 3, then 5, then
        // an empty third page.
        DataLink.checkSizeType = HomeSizeTypeEnum.KAOSHI;
        PhotoSizesActivity page = launch(PhotoSizesActivity.class);
        waitFor("first page", () -> count(page, R.id.sizeList) == 3);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);

        pull(refresh, -600);
        waitFor("second page", () -> count(page, R.id.sizeList) == 5);
        // The third page is empty: the list stays as it is.
        pull(refresh, -600);
        // The row count does not change on the empty page, so the wait is for the loading dialog
        // to close, and then the count is checked to still be 5.
        waitFor("empty third page", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, count(page, R.id.sizeList));
        // Pulling down reloads from page 1, replacing the list with its first 3 rows.
        pull(refresh, 600);
        waitFor("refreshed", () -> count(page, R.id.sizeList) == 3);
        assertEquals("全国计算机等级考试", ((TextView) row(page.findViewById(R.id.sizeList), 0).findViewById(R.id.sizeName)).getText());
    }

    @Test
    public void searchInsideACategoryNarrowsItAndNoMatchShowsNosize() {
        DataLink.checkSizeType = HomeSizeTypeEnum.KAOSHI;
        PhotoSizesActivity page = launch(PhotoSizesActivity.class);
        waitFor("first page", () -> count(page, R.id.sizeList) == 3);
        // Searching within the category narrows it to the two matching sizes. A word with no match
        // shows nosize and hides the list's refresh layout.
        search(page, R.id.searchSize, "会计");
        waitFor("matches", () -> count(page, R.id.sizeList) == 2);
        search(page, R.id.searchSize, "护照");
        waitFor("nosize", () -> visible(page, R.id.nosize));
        assertFalse(visible(page, R.id.refreshLayout));
    }

    @Test
    public void searchFindsSizesOfEveryType() {
        // With no word, the search page shows the first page of all types, 3 rows. This word
        // matches three names, and the test checks the first and the third.
        SearchActivity page = launch(SearchActivity.class);
        waitFor("all sizes", () -> count(page, R.id.sizeList) == 3);
        search(page, R.id.searchSize, "证");
        waitFor("matches", () -> count(page, R.id.sizeList) == 3);
        RecyclerView list = page.findViewById(R.id.sizeList);
        assertEquals("社保证", ((TextView) row(list, 0).findViewById(R.id.sizeName)).getText());
        assertEquals("二级建造师证", ((TextView) row(list, 2).findViewById(R.id.sizeName)).getText());
    }

    @Test
    public void detailShowsTheSizeAndOnlyItsColoursAndMakingNeedsSignIn() {
        // The third row of the CHANGYONG category opens the detail page of that size.
        DataLink.checkSizeType = HomeSizeTypeEnum.CHANGYONG;
        PhotoSizesActivity list = launch(PhotoSizesActivity.class);
        waitFor("sizes", () -> count(list, R.id.sizeList) == 3);
        click(row(list.findViewById(R.id.sizeList), 2));
        SizeDetailActivity detail = next(SizeDetailActivity.class);

        assertEquals("社保证", text(detail, R.id.sizeName));
        assertEquals("26x32mm", text(detail, R.id.sizePrint));
        assertEquals("358x441px", text(detail, R.id.sizePxiel));
        assertEquals("350DPI", text(detail, R.id.resolvingPower));
        assertEquals("9~20kb", text(detail, R.id.fileSize));
        assertEquals("无需求", text(detail, R.id.remark));
        // This size offers only a white background, so each of the other six colour cards is GONE.
        int[] others = {R.id.colorblue, R.id.colorred, R.id.colortint, R.id.colorgrey, R.id.colorgradient, R.id.colordark_blue};
        assertTrue(visible(detail, R.id.colorwhite));
        for (int id : others) {
            assertEquals(View.GONE, ((CardView) detail.findViewById(id)).getVisibility());
        }

        // Signed out, both making and importing a photo go to LoginActivity.
        click(detail, R.id.goMake);
        next(LoginActivity.class);
        click(detail, R.id.goImport);
        next(LoginActivity.class);
    }
}
