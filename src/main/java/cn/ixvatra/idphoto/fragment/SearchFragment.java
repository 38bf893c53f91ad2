/*
 * Shows a searchable, paged list of photo sizes. The list, pull-to-refresh, load-more and the
 * keyboard search action all call loadData with a page number and the current keyword. loadData
 * shows a loading dialog and asks PhotoSizePresenter for that page. The presenter answers through
 * success or failed, which wrap the result in a Message so that handleMessage does all the view
 * work. The fields page and word carry the request state between these callbacks, and
 * handleMessage reads page to decide whether a reply replaces the list or extends it.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.SizeDetailActivity;
import cn.ixvatra.idphoto.adapter.HomePhotoSizeAdapter;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.presenter.PhotoSizePresenter;
import cn.ixvatra.idphoto.presenter.view.IView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class SearchFragment extends BaseFragment implements IView {


    @BindView(R.id.sizeList)
    RecyclerView sizeList;
    HomePhotoSizeAdapter searchAdapter;
    PhotoSizePresenter photoSizePresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page last requested, starting at 1. Load-more raises it, refresh and a new search reset it
     * to 1, and it is lowered again when a later page comes back empty.
     */
    private int page =1;
    @BindView(R.id.searchSize)
    EditText searchSize;
    /**
     * Keyword of the last submitted search; refresh and load-more reuse it so paging stays within
     * the same results.
     */
    private String word="";

    MiniLoadingDialog mMiniLoadingDialog;
    /**
     * A Handler built without a Looper argument uses the looper of the thread that constructs the
     * fragment, so replies sent to it are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The dialog is dismissed before the code is checked, so it closes for every reply,
            // including errors and unknown codes.
            mMiniLoadingDialog.dismiss();
            super.handleMessage(msg);
            String res = (String) msg.obj;
            // Code 1 carries a JSON array of PhotoSize, code 100 is what failed sends, and any
            // other code is ignored.
            switch(msg.what){
                case 1: {
                    List<PhotoSize> sizes = new Gson().fromJson(res,new TypeToken<List<PhotoSize>>(){}.getType());
                    // Page 1 replaces the list, and an empty result hides the list and shows
                    // nosize. On later pages an empty result steps page back: if page 3 returns
                    // nothing, page is 2 again and the next load-more asks for page 3 once more.
                    if(page==1){
                        if(sizes.size()>0){
                            nosize.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            searchAdapter.refresh(sizes);
                        }else{
                            nosize.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }

                    }else{
                        if (sizes.size()==0){
                            page--;
                        }else{
                            searchAdapter.loadMore(sizes);
                        }
                    }

                    break;
                }
                case 100:
                    // On a failure the toast is shown and the fragment is closed.
                    ToastUtil.error(res);
                    popToBack();
                break;
                default:
                    break;
            }

        }

    };
    @BindView(R.id.nosize)
    LinearLayout nosize;
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar =super.initTitle();
        titleBar.getCenterText().setText("证照规格");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return  titleBar;
    }

    @Override
    protected void initViews() {
        mMiniLoadingDialog= WidgetUtils.getMiniLoadingDialog(getContext());
        photoSizePresenter = new PhotoSizePresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sizeList.setLayoutManager(linearLayoutManager);
        searchAdapter= new HomePhotoSizeAdapter();
        sizeList.setAdapter(searchAdapter);
        // Refresh runs 100 ms after the gesture. It resets page and re-enables load-more, which a
        // no-more-data state may have turned off. finishRefresh is called straight away rather
        // than when the reply arrives.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page=1;
                loadData(1,word);
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.setEnableLoadMore(true);
                //更新数据完成，需要重新开启上拉加载功能
                refreshLayout.finishRefresh();
            }, 100);
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so handleMessage sees the page number that was
                // asked for. finishLoadMore is reported at once, before any data arrives.
                page++;
                loadData(page,word);
                refreshLayout.finishLoadMore(true);
            }
        });
        searchSize.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // action's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //自定义搜索事件处理
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchSize.getWindowToken(),
                            0);
                    word = v.getText().toString();
                    page = 1;
                    loadData(1,word);
                }
                return false;
            }
        });
        searchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PhotoSize>() {
            @Override
            public void onItemClick(View itemView, PhotoSize checkSize, int position) {
                // The chosen size reaches SizeDetailActivity through the static DataLink.checkSize
                // rather than the intent, so it must be set before the activity starts.
                DataLink.checkSize=checkSize;
                ActivityUtils.startActivity(SizeDetailActivity.class);
            }
        });
        // The initial load runs last, once the presenter, adapter and dialog exist, since the
        // request and its reply use all three.
        loadData(1,"");
    }
    private void loadData(Integer page,String keyword) {
        mMiniLoadingDialog.show();
        // The result comes back later through success or failed, not as a return value; the second
        // argument is passed as null.
        photoSizePresenter.photoSizeList(page,null,keyword);

    }

    @OnClick
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void success(Integer resultCode, String body) {
        // The body and code are forwarded through the handler so that all view changes happen in
        // handleMessage; resultCode becomes the case chosen there.
        Message message = new Message();
        message.obj = body;
        message.what = resultCode;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String message) {
        Message msg = new Message();
        // The presenter's message is replaced by a fixed network-error text and code 100, which
        // handleMessage answers by closing the fragment.
        msg.what = 100;
        msg.obj ="网络异常";
        handler.sendMessage(msg);
    }
}
