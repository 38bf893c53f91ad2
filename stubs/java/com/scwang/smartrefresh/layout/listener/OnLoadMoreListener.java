/**
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh), which is not
 * served from Maven: called once when a pull-up is released past the threshold.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
