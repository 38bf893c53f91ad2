/**
 * Stand-in for XUI's ZoomInEnter (com.xuexiang.xui), which is not served from Maven: the zoom-in
 * animation of a banner's selected indicator. The stand-in banner draws no indicator, so it only
 * accepts this class.
 */
package com.xuexiang.xui.widget.banner.anim.select;

import android.view.View;

public class ZoomInEnter {

    private static final long DURATION = 200;
    private static final float SCALE = 1.5f;

    /** Zooms the view in to 1.5 times its size. */
    public void start(View view) {
        view.animate().scaleX(SCALE).scaleY(SCALE).setDuration(DURATION).start();
    }
}
