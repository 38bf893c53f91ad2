/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh), which is not
 * served from Maven: called once when a pull-down is released past the threshold.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
