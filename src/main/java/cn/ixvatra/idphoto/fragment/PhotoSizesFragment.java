/*
 * Lists photo sizes for the size type held in DataLink.checkSizeType, with keyword search,
 * pull-to-refresh and paged load-more. The first load, a search, a refresh and a load-more all go
 * through loadData, which shows the loading dialog and asks PhotoSizePresenter for one page. The
 * presenter answers through success or failed, and each of them posts a Message to handler. The
 * handler closes the dialog and then either fills the adapter or, on failure, leaves the page. The
 * page and word fields are shared by all these paths, so later refreshes and load-mores reuse the
 * last searched keyword.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class PhotoSizesFragment extends BaseFragment implements IView {
    @BindView(R.id.sizeList)
    RecyclerView sizeList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.searchSize)
    EditText searchSize;
    @BindView(R.id.nosize)
    LinearLayout nosize;

    /**
     * Number of the last page requested; when it is 1 the handler replaces the list instead of
     * extending it.
     */
    private int page = 1;

    HomePhotoSizeAdapter searchAdapter;
    MiniLoadingDialog mMiniLoadingDialog;
    PhotoSizePresenter photoSizePresenter;

    /**
     * Last submitted search text; it stays empty until the user searches and is passed to every
     * later request.
     */
    private String word = "";

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // The title shows the same size type whose type code loadData sends to the presenter.
        titleBar.getCenterText().setText(DataLink.checkSizeType.getDesc());
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_sizes;
    }

    @Override
    protected void initViews() {
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        photoSizePresenter = new PhotoSizePresenter(this);
        WidgetUtils.initRecyclerView(sizeList, 0);
        // Refresh runs after a 100 ms delay. It restarts at page 1 with the current word and turns
        // load-more back on, which a no-more-data state may have turned off.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                loadData(1, word);
                mRefreshLayout.resetNoMoreData();//恢复上拉状态
                mRefreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so the handler sees page > 1 and appends;
                // if that page comes back empty, the handler steps page back.
                page++;
                loadData(page, word);
                refreshLayout.finishLoadMore(true);
            }
        });
        searchAdapter = new HomePhotoSizeAdapter();
        sizeList.setAdapter(searchAdapter);

        loadData(1, word);

        // On the keyboard's search action, hides the keyboard, saves the text as the new word and
        // reloads from page 1; returning false leaves the event unconsumed.
        searchSize.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchSize.getWindowToken(), 0);
                word = v.getText().toString();
                page = 1;
                loadData(1, word);
            }
            return false;
        });
        searchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PhotoSize>() {
            @Override
            public void onItemClick(View itemView, PhotoSize data, int position) {
                // The chosen size reaches SizeDetailActivity through the static
                // DataLink.checkSize, so it must be set before the activity starts.
                DataLink.checkSize = data;
                ActivityUtils.startActivity(SizeDetailActivity.class);
            }
        });
    }

    /**
     * The dialog is shown here and handler dismisses it whatever reply code comes back.
     */
    private void loadData(int page, String word) {
        mMiniLoadingDialog.show();
        photoSizePresenter.photoSizeList(page, DataLink.checkSizeType.getType(), word);
    }

    @Override
    public void success(Integer code, String msg) {
        // The reply code becomes message.what and the JSON text becomes message.obj, so parsing
        // and view updates run on the handler's looper thread.
        Message message = new Message();
        message.obj = msg;
        message.what = code;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String msg) {
        Message message = new Message();
        // 100 is the code the handler treats as failure; no text is attached.
        message.what = 100;
        handler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            mMiniLoadingDialog.dismiss();
            // Codes other than 100 and 1 only close the dialog.
            switch (msg.what) {
                case 100:
                    ToastUtil.error("网络异常");
                    // Shows an error toast, then leaves this page.
                    popToBack();
                    break;
                case 1:
                    // Parses the JSON array text into PhotoSize objects.
                    List<PhotoSize> photoSizes = new Gson().fromJson(json, new TypeToken<List<PhotoSize>>() {
                    }.getType());
                    // Example: page 1 with zero sizes hides the list and shows the nosize view.
                    // Page 3 with zero sizes sets page back to 2, so the next pull-up asks for
                    // page 3 again.
                    if (page == 1) {
                        if (photoSizes.size() > 0) {
                            nosize.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            searchAdapter.refresh(photoSizes);
                        } else {
                            nosize.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (photoSizes.size() == 0) {
                            page--;
                        } else {
                            searchAdapter.loadMore(photoSizes);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
