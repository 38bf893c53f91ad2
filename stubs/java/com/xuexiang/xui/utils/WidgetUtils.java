/**
 * Stand-in for XUI's WidgetUtils (com.xuexiang.xui), which is not served from Maven: builds
 * loading dialogs and sets up RecyclerViews with a layout manager and an optional divider.
 */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {

    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private WidgetUtils() {
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context) {
        return new MiniLoadingDialog(context);
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context, CharSequence message) {
        return new MiniLoadingDialog(context, message);
    }

    /** Vertical list; a divider of dividerHeight px under each row when it is above 0. */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new Divider(dividerHeight, false));
        }
    }

    /** Grid of spanCount columns; a gap of dividerWidth px right of and under each cell when above 0. */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int dividerWidth) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (dividerWidth > 0) {
            recyclerView.addItemDecoration(new Divider(dividerWidth, true));
        }
    }

    private static class Divider extends RecyclerView.ItemDecoration {
        private final int mSize;
        private final boolean mGrid;
        private final Paint mPaint = new Paint();

        Divider(int size, boolean grid) {
            mSize = size;
            mGrid = grid;
            mPaint.setColor(DIVIDER_COLOR);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, mGrid ? mSize : 0, mSize);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                float bottom = child.getBottom() + child.getTranslationY();
                canvas.drawRect(child.getLeft(), bottom, child.getRight() + (mGrid ? mSize : 0),
                        bottom + mSize, mPaint);
                if (mGrid) {
                    canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, bottom, mPaint);
                }
            }
        }
    }
}
