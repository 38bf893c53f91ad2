/*
 * Checks MainActivity's four home cards and its search entry, the switch to the Mine tab while
 * signed out, and the double back press that exits the app.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.activity.PhotoSizesActivity;
import cn.ixvatra.idphoto.activity.SearchActivity;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.enums.HomeSizeTypeEnum;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The main page's tabs and back key.
 */
public class MainTest extends AppTestCase {

    @Test
    public void homeOpensEachCategoryAndTheSearch() {
        MainActivity main = launch(MainActivity.class);
        // The cards are listed in the order of HomeSizeTypeEnum's constants, so card i must set
        // DataLink.checkSizeType to the i-th value; reordering either the cards or the enum breaks
        // this test.
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        for (int i = 0; i < cards.length; i++) {
            click(main, cards[i]);
            next(PhotoSizesActivity.class);
            assertEquals(HomeSizeTypeEnum.values()[i], DataLink.checkSizeType);
        }
        click(main, R.id.search);
        next(SearchActivity.class);
    }

    @Test
    public void mineTabShowsTheSignedOutHeader() {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.main_tabbar);
        // The tab bar's second child is the Mine tab, which matches ViewPager item 1 asserted
        // next.
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // Signed out, only the no-login header shows; the signed-in title and the points count
        // stay hidden.
        assertTrue(visible(main, R.id.noLoginTitle));
        assertFalse(visible(main, R.id.loginTitle));
        assertFalse(visible(main, R.id.integralNum));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launch(MainActivity.class);
        // The first press only toasts and keeps the page open; only a second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
