/*
 * Shows a search box over a two-column grid that has pull-to-refresh and load-more. Search,
 * refresh and load-more each update the shared page and keyword fields and then call loadData,
 * which posts to handler. The handler dismisses the loading dialog that the search action shows.
 * The grid's refresh header takes the primary theme color, and the page has no title bar.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.pangle.PangleRewardAd;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

@Page(anim = CoreAnim.none)
public class PlaceFragment extends BaseFragment {

    @BindView(R.id.searchPlace)
    EditText etSearchPlace;
    @BindView(R.id.vrList)
    RecyclerView vrList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MiniLoadingDialog mMiniLoadingDialog;

    private MaterialHeader mMaterialHeader;

    private int page = 1;
    private String keyword = "";

    PangleRewardAd rewardAd;


    /**
     * @return 返回为 null意为不需要导航栏
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        // On the search key, hides the keyboard, shows the loading dialog and stores the text in
        // keyword so load-more reuses it; returning false leaves the event unconsumed.
        etSearchPlace.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearchPlace.getWindowToken(), 0);
                mMiniLoadingDialog.show();
                keyword = v.getText().toString();
                loadData(1, keyword);
            }
            return false;
        });
        initVr();
    }

    //刷新页面
    private void initVr() {
        WidgetUtils.initGridRecyclerView(vrList, 2, 0);
        // The cast works only if the layout's refresh header is a MaterialHeader; otherwise a
        // ClassCastException is thrown here.
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        // Keeps the grid in place while the header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);

        setThemeColor(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // After 100 ms, refresh clears keyword, so a searched list goes back to the unfiltered
            // one. It also restarts page at 1 and turns load-more back on.
            refreshLayout.getLayout().postDelayed(() -> {
                keyword = "";
                loadData(1, "");
                page = 1;
                mRefreshLayout.resetNoMoreData();//恢复上拉状态
                mRefreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page grows by one on each pull-up and only refresh resets it.
                page++;
                loadData(page, keyword);
                refreshLayout.finishLoadMore(true);
            }
        });

        rewardAd = new PangleRewardAd();
        loadData(1, "");
    }

    private void loadData(int page, String keyword) {
        // Nothing is loaded yet; the handler closes the loading dialog.
        handler.sendEmptyMessage(0);
    }

    @OnClick({})
    @SingleClick
    public void onViewClicked(View view) {
        int id = view.getId();
    }

    private void setThemeColor(int  color) {
        // The first color fills the refresh header and white is used as its accent.
        mRefreshLayout.setPrimaryColorsId(color, android.R.color.white);
    }

    /**
     * Uses the same no-argument constructor, bound to the creating thread's looper; every message
     * closes the dialog whatever its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mMiniLoadingDialog.dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place;
    }
}
