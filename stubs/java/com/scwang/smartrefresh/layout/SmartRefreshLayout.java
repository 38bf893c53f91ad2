/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served from Maven:
 * a FrameLayout over one content child with an optional RefreshHeader child. Dragging down past
 * 60dp while the content cannot scroll up, then releasing, starts a refresh; dragging up past 60dp
 * while the content cannot scroll down starts a load-more when load-more is enabled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float THRESHOLD_DP = 60;
    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private final int mTouchSlop;
    private final float mThreshold;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mEnableHeaderTranslationContent = true;
    private int[] mPrimaryColors;

    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownX;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            // Hidden until pulled, and drawn above the content.
            child.setVisibility(INVISIBLE);
            child.setTranslationZ(1f);
            if (mPrimaryColors != null) {
                ((RefreshHeader) child).setPrimaryColors(mPrimaryColors);
            }
        }
    }

    // ---- setters used by the app ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener also enables load-more. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    /** This stand-in never enters a no-more-data state, so there is nothing to reset. */
    public RefreshLayout resetNoMoreData() {
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header (true) or the header covers it (false). */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /** Colour resources for the header: the first is its accent, the second its background. */
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        mPrimaryColors = colors;
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    /** The RefreshHeader child, or null when there is none. */
    public RefreshHeader getRefreshHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                return (RefreshHeader) child;
            }
        }
        return null;
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            RefreshHeader header = getRefreshHeader();
            if (header != null) {
                header.onRefreshing(false);
            }
        }
        applyOffset(0, 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        applyOffset(0, 0);
        return this;
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = detectDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                break;
            default:
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = detectDrag(ev);
                }
                if (mDrag != DRAG_NONE) {
                    float dy = pulledDistance(ev);
                    applyOffset(dy * DRAG_RATE, mDrag == DRAG_REFRESH ? dy / mThreshold : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(pulledDistance(ev));
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps this layout's own intercept check active while the content scrolls; the check only
     * takes a gesture that the content cannot scroll any further.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private int detectDrag(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return DRAG_NONE;
        }
        View content = getContent();
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_REFRESH;
        }
        if (dy < 0 && mEnableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    /** Finger distance from the down point in the drag's direction: positive down, negative up. */
    private float pulledDistance(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDrag == DRAG_REFRESH) {
            return Math.max(0, dy);
        }
        if (mDrag == DRAG_LOAD_MORE) {
            return Math.min(0, dy);
        }
        return 0;
    }

    private void release(float dy) {
        int drag = mDrag;
        mDrag = DRAG_NONE;
        if (drag == DRAG_REFRESH && dy > mThreshold) {
            startRefresh();
        } else if (drag == DRAG_LOAD_MORE && -dy > mThreshold && mEnableLoadMore) {
            startLoadMore();
        } else if (drag != DRAG_NONE) {
            applyOffset(0, 0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            header.onRefreshing(true);
            applyOffset(header.getView().getHeight(), 1f);
        } else {
            applyOffset(0, 0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        applyOffset(0, 0);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Shows the header offset px down from the top (positive) or lifts the content (negative). */
    private void applyOffset(float offset, float fraction) {
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            View headerView = header.getView();
            if (offset > 0) {
                headerView.setVisibility(VISIBLE);
                headerView.setTranslationY(offset - headerView.getHeight());
            } else {
                headerView.setVisibility(INVISIBLE);
                headerView.setTranslationY(0);
            }
            header.onPulling(Math.max(0f, Math.min(1f, fraction)));
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset > 0 && !mEnableHeaderTranslationContent ? 0 : offset);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader)) {
                return child;
            }
        }
        return null;
    }
}
