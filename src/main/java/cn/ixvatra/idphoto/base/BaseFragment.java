package cn.ixvatra.idphoto.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Base of every page: inflates getLayoutId() below an optional title bar, binds the page's views
 * with its ButterKnife binding, then calls initTitle() and initViews().
 */
public abstract class BaseFragment extends Fragment {

    private LinearLayout mRootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = new LinearLayout(inflater.getContext());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        View content = inflater.inflate(getLayoutId(), mRootView, false);
        mRootView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mUnbinder = ButterKnife.bind(this, content);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initViews();
    }

    /**
     * Puts a title bar on top of the page; its back button closes the page. A page that returns
     * null without calling this has no title bar.
     */
    protected TitleBar initTitle() {
        TitleBar titleBar = new TitleBar(getContext());
        titleBar.setLeftClickListener(v -> popToBack());
        mRootView.addView(titleBar, 0);
        return titleBar;
    }

    /**
     * Closes the page. Pages call this from their network threads too: the activity is finished on
     * the main thread.
     */
    public void popToBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }

    /**
     * The page's result becomes its activity's result.
     */
    public void setFragmentResult(int resultCode, Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, intent);
        }
    }

    /**
     * Called by the activity before it handles a key; true consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void setStatusBarFullTransparent() {
        StatusBarUtils.translucent(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
