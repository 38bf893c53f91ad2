/*
 * Shows a two-column grid with pull-to-refresh and load-more built on SmartRefreshLayout, and
 * tracks the current page in page. initViews creates the reward ad object and calls init. init
 * configures the grid, the header and both listeners, then requests page 1. A refresh resets page
 * to 1 and re-enables load-more, and each load-more increments page before requesting it.
 */
package cn.ixvatra.idphoto.fragment;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.pangle.PangleRewardAd;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class VRTypeFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vrList)
    RecyclerView vrList;

    private MaterialHeader mMaterialHeader;
    private int type;
    /**
     * The last page requested, counted from 1, so the first load-more asks for page 2.
     */
    private int page=1;

    PangleRewardAd rewardAd;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        //设置标题背景
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vrtype;
    }

    @Override
    protected void initViews() {
        //激励视频
        rewardAd=new PangleRewardAd();
        init();
    }

    protected void init() {
        WidgetUtils.initGridRecyclerView(vrList, 2, 0);
        //设置刷新控件
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        setThemeColor(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Runs the reset 100 ms later through the layout's message queue. resetNoMoreData and
            // setEnableLoadMore(true) undo any earlier no-more-data state, so paging can resume
            // after a refresh.
            refreshLayout.getLayout().postDelayed(() -> {

                loadData(1);
                page=1;
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.setEnableLoadMore(true);

                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before loading, so after a refresh has set page to 1,
                // successive load-mores request 2, then 3.
                page++;
                loadData(page);
                // Called as soon as loadData returns, so the load-more indicator stops without
                // waiting for anything delivered later.
                refreshlayout.finishLoadMore(true);//传入false表示刷新失败
            }
        });
        loadData(1);
    }

    private void setThemeColor(int theme) {
        // Gives the refresh header the theme color as its primary color and white as the accent.
        mRefreshLayout.setPrimaryColorsId(theme, android.R.color.white);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private void loadData(int page){

    }
}
