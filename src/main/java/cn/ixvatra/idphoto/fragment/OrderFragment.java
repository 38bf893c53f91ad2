/*
 * Shows the user's orders as a paged list with pull to refresh and load more. Requests go through
 * OrderPresenter, and results come back through success or failed, which wrap them in a Message
 * for the Handler. The Handler does all view updates: it fills or extends the list, switches to
 * the empty view, marks an order cancelled, removes a deleted one, opens the payment done screen
 * or shows an error. The page field is shared by the refresh and load-more listeners, the Handler
 * and failed, and decides whether a result replaces the list or is appended.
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
import cn.ixvatra.idphoto.activity.PayDoneActivity;
import cn.ixvatra.idphoto.adapter.OrderAdapter;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.presenter.OrderPresenter;
import cn.ixvatra.idphoto.presenter.view.IOrderView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class OrderFragment extends BaseFragment implements IOrderView {

  @BindView(R.id.orderList)
  RecyclerView orderList;
  @BindView(R.id.noorder)
  LinearLayout noorder;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  MiniLoadingDialog mLoadingDialog;
  OrderAdapter elecOrderAdapter;
  OrderPresenter orderPresenter;
  /**
   * Current page, starting at 1: refresh sets it to 1 and load more raises it before asking; it is
   * lowered again when a later page comes back empty or fails.
   */
  private int page = 1;

  @Override
  protected TitleBar initTitle() {
    TitleBar titleBar = super.initTitle();
    titleBar.getCenterText().setText("我的订单");
    titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    titleBar.setLeftImageResource(R.drawable.back);
    titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
    return titleBar;
  }


  @Override
  protected void initViews() {
    // The one loading dialog is shared with the adapter, and the Handler dismisses it on every
    // message it handles.
    mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "操作中");
    //初始化列表
    WidgetUtils.initRecyclerView(orderList, 0);
    //初始化orderPresenter
    orderPresenter = new OrderPresenter(this);
    //刷新
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // finishRefresh runs right after the request is sent, not when its result arrives, so the
      // spinner stops before the list changes.
      refreshLayout.getLayout().postDelayed(() -> {
        page = 1;
        loadData(page);
        // A refresh reopens paging that an earlier "no more data" state may have closed.
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefresh();
      }, 100);
    });

    //加载更多
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, page 2 becomes 3 before the request; if page 3 comes back empty, the
        // Handler sets it back to 2 so the next pull asks for 3 again.
        page++;
        loadData(page);
        refreshLayout.finishLoadMore(true);

      }

    });

    // The adapter gets the presenter and the loading dialog, so it needs both before it is
    // created.
    elecOrderAdapter = new OrderAdapter(getContext(), getActivity(), orderPresenter, mLoadingDialog);
    orderList.setAdapter(elecOrderAdapter);
    //默认加载数据
    loadData(1);

    //列表监听事件
    elecOrderAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Order>() {
      @Override
      public void onItemClick(View itemView, Order item, int position) {
      }
    });
  }

  /**
   * The result does not return here; it arrives later through success or failed.
   */
  private void loadData(int page) {
    //获取订单列表
    orderPresenter.orderList(page);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @OnClick({})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    }
  }

  /**
   * This Handler is built without an explicit Looper, so it runs messages on the looper of the
   * thread that creates the fragment.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      mLoadingDialog.dismiss();
      switch (msg.what) {
        case 1:
          //获取列表
          List<Order> rs = (List<Order>) msg.obj;
          // 如果是第一页，则替换列表
          if (page == 1) {
            if (rs.size() > 0) {
              orderList.setVisibility(View.VISIBLE);
              noorder.setVisibility(View.GONE);
              elecOrderAdapter.refresh(rs);
            } else {
              orderList.setVisibility(View.GONE);
              noorder.setVisibility(View.VISIBLE);
            }
          } else {
            // 如果是加载更多
            if (rs.size() == 0) {
              page--;
            } else {
              elecOrderAdapter.loadMore(rs);
            }

          }
          break;
        case 2:
          //取消订单
          List<Order> items = elecOrderAdapter.getData();
          Integer cancelPos = (Integer) msg.obj;
          for (int i = 0; i < items.size(); i++) {
            // msg.obj holds the list position; only the order at that index gets status 4, and an
            // index out of range changes nothing.
            if (cancelPos == i) {
              items.get(i).setStatus(4);
            }
          }
          elecOrderAdapter.notifyDataSetChanged();
          ToastUtil.success("取消成功");
          break;
        case 3:
          //删除订单
          Integer deletePos = (Integer) msg.obj;
          // intValue makes this remove by index; passing the Integer itself would remove by
          // equality and find no match.
          elecOrderAdapter.getData().remove(deletePos.intValue());
          elecOrderAdapter.notifyDataSetChanged();
          ToastUtil.success("删除成功");
          break;
        case 6:
          //跳转至支付成功页面
          ActivityUtils.startActivity(PayDoneActivity.class);
          break;
        case 100:
          // Code 100 is the error path set by failed, with the message text in obj.
          ToastUtil.error((String) msg.obj);
          break;
      }
    }
  };

  @Override
  public void success(int what, Object object) {
    Message message = new Message();
    message.obj = object;
    message.what = what;
    handler.sendMessage(message);
  }

  @Override
  public void failed(String msg) {
    // Stepping back only above page 1 means a failed load more retries the same page next time,
    // while page 1 stays.
    if (page > 1) {
      page--;
    }
    Message message = new Message();
    message.obj = msg;
    message.what = 100;
    handler.sendMessage(message);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }

}
