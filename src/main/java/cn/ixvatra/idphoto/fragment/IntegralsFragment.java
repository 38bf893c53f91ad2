/*
 * Shows a paged list of point records with pull-to-refresh and load-more. Each page request goes
 * through UserPresenter.integrals. Its success and failed callbacks post a Message to the handler,
 * which replaces or extends the IntegralAdapter contents or shows the empty view. The page field
 * is shared by the listeners, the callbacks and the handler. It is raised before a load-more
 * request and lowered again when that request fails or returns nothing, so the next load-more asks
 * for the same page.
 */
package cn.ixvatra.idphoto.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.adapter.IntegralAdapter;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.List;

/**
 * 积分详情页
 */
@Page(anim = CoreAnim.none)
public class IntegralsFragment extends BaseFragment implements IUserView {

    @BindView(R.id.integralList)
    RecyclerView integralList;
    @BindView(R.id.nointegral)
    LinearLayout nointegral;


    IntegralAdapter integralAdapter;
    MiniLoadingDialog mLoadingDialog;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    UserPresenter userPresenter;

    /**
     * One-based number of the last page requested. Example: after pages 1 and 2, a load-more sets
     * it to 3. If page 3 comes back empty, the handler sets it back to 2.
     */
    private int page = 1;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("积分详情");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return titleBar;
    }

    @Override
    protected void initViews() {
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "加载中");
        WidgetUtils.initRecyclerView(integralList, 0);

        userPresenter = new UserPresenter(this);
        // Refresh runs after a 100 ms delay. It restarts at page 1 and turns load-more back on in
        // case an earlier load had turned it off. finishRefresh is called as soon as the request
        // is sent, not when the data arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                loadData(this.page);
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so the handler can tell this is not page
                // 1. finishLoadMore(true) is called at once, and the real outcome is handled in
                // the handler.
                page += 1;
                loadData(page);
                //设置为true则正常加载，否则加载失败
                refreshLayout.finishLoadMore(true);
            }
        });

        integralAdapter = new IntegralAdapter();
        integralList.setAdapter(integralAdapter);
        // The first load is page 1, which the handler treats as a full replacement of the list.
        loadData(1);

    }

    private void loadData(int page) {
        userPresenter.integrals(page);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dismiss runs for every message, whether it carries a success or an error.
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    // obj must be a non-null List, since size() is called on it directly.
                    List integralsData = (List) msg.obj;
                    // A page-1 result replaces the list, or hides the list and shows the empty
                    // view when no records come back.
                    if (page == 1) {
                        if (integralsData.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            nointegral.setVisibility(View.GONE);
                            integralAdapter.refresh(integralsData);
                        } else {
                            mRefreshLayout.setVisibility(View.GONE);
                            nointegral.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (integralsData.size() == 0) {
                            // An empty later page means there is no more data. Stepping back keeps
                            // page equal to the last page that actually loaded.
                            page -= 1;
                        } else {
                            integralAdapter.loadMore(integralsData);
                        }
                    }
                    break;

                case 100:
                    ToastUtil.error((String) msg.obj);
                    break;

            }
        }
    };


    @Override
    public void success(Object data) {
        Message message = new Message();
        message.obj = data;
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String msg) {
        // Only load-more pages are rolled back, so page never drops below 1.
        if (page > 1) {
            page -= 1;
        }
        Message message = new Message();
        message.obj = msg;
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_list;
    }
}
