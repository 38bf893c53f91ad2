/**
 * Stand-in for XUI's ExpandableLayout (com.xuexiang.xui), which is not served from Maven: a
 * vertical container that starts collapsed (GONE, so its children are hidden) and is opened and
 * closed by toggle(), without animation.
 */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

    public static final int COLLAPSED = 0;
    public static final int EXPANDED = 3;

    public interface OnExpansionChangedListener {
        void onExpansionChanged(float expansionFraction, int state);
    }

    private boolean mExpanded;
    private OnExpansionChangedListener mListener;

    public ExpandableLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void toggle() {
        mExpanded = !mExpanded;
        setVisibility(mExpanded ? VISIBLE : GONE);
        if (mListener != null) {
            mListener.onExpansionChanged(mExpanded ? 1f : 0f, mExpanded ? EXPANDED : COLLAPSED);
        }
    }

    public void setOnExpansionChangedListener(OnExpansionChangedListener listener) {
        mListener = listener;
    }
}
