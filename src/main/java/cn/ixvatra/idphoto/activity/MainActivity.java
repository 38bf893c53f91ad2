/*
 * Hosts the app's two bottom tabs, a home page and a personal page, in a paging container that the
 * tab bar drives. initTabbar builds the pages and wires the tab bar to the pager. It starts on the
 * page chosen by DataLink.mainLoadLayout. A second back press within two seconds closes the
 * screen.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.fragment.HomeFragment;
import cn.ixvatra.idphoto.fragment.PersonalFragment;
import cn.ixvatra.idphoto.view.MainViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;

public class MainActivity extends BaseActivity implements OnTabSelectListener {
    /**
     * Each annotated array is read in index order, so entry 0 belongs to HomeFragment and entry 1
     * to PersonalFragment; keep all three arrays and the fragments array the same length and
     * order.
     */
    @Titles
    private static final int[] mTitles = {R.string.tab1, R.string.tab3};
    /**
     * JPTabBar picks icon sets by annotation: this array is the selected-state set.
     */
    @SeleIcons
    private static final int[] mSeleIcons = {R.drawable.home_pre, R.drawable.mine_pre};
    @NorIcons
    private static final int[] mNormalIcons = {R.drawable.home_nor, R.drawable.mine_nor};
    private JPTabBar mTabbar;
    private MainViewPager mViewPager;
    private SparseArray<BaseFragment> mFragments = new SparseArray<>();
    private FrameLayout loadingBg;
    /**
     * Stays 0 until the first back press, so that press always shows the toast.
     */
    private long exitTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.translucent(this);
        initTabbar();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 stores 10000, a press at 11500 (1500 apart) finishes, and a
        // press at 12500 (2500 apart) shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    protected void initTabbar() {
        mTabbar = findViewById(R.id.main_tabbar);
        mTabbar.setGradientEnable(false);
        mTabbar.setPageAnimateEnable(true);
        mViewPager = findViewById(R.id.view_pager);
        BaseFragment[] fragments = {new HomeFragment(), new PersonalFragment()};
        // viewPager加页面
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The pager's adapter must be set before the current item; the subtraction treats
        // mainLoadLayout as 1-based, so 1 opens page 0 and 2 opens page 1.
        mViewPager.setCurrentItem(DataLink.mainLoadLayout - 1);
        mTabbar.setContainer(mViewPager);

        mTabbar.setTabListener(this);
        // The tab highlight is set to the same index as the pager, so both start in step.
        mTabbar.onPageSelected(DataLink.mainLoadLayout - 1);
    }

    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onTabSelect(int index) {

    }

}
