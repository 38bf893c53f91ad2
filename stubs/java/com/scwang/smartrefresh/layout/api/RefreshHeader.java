/**
 * Stand-in for SmartRefreshLayout's RefreshHeader interface (com.scwang.smartrefresh), which is
 * not served from Maven: a header view that SmartRefreshLayout shows above its content. Besides
 * getView(), it has the three hooks the stand-in layout uses to drive it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Colours from SmartRefreshLayout.setPrimaryColorsId, already resolved to ARGB. */
    void setPrimaryColors(int... colors);

    /** How far the header is pulled, 0 to 1 (1 = far enough to refresh). */
    void onPulling(float fraction);

    /** Called with true when a refresh starts and false when it finishes. */
    void onRefreshing(boolean refreshing);
}
