/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), which is
 * not served from Maven: what refresh and load-more listeners may call on the layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** The layout view itself. */
    ViewGroup getLayout();

    /** Ends a refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends a load-more. */
    RefreshLayout finishLoadMore(boolean success);
}
