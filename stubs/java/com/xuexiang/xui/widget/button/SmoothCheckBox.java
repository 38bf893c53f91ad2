/**
 * Stand-in for XUI's SmoothCheckBox (com.xuexiang.xui), which is not served from Maven: a round
 * check box, filled with a tick when checked and greyed out when disabled. A click toggles it
 * until another click listener is set.
 */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SmoothCheckBox extends View implements Checkable {

    private static final int CHECKED_COLOR = 0xFF299EE3;
    private static final int BORDER_COLOR = 0xFFBDBDBD;
    private static final int DISABLED_COLOR = 0xFFE0E0E0;
    private static final int TICK_COLOR = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;

    public SmoothCheckBox(Context context) {
        super(context);
        init();
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // A click flips the state and redraws at once, with no animation, unlike the library's
        // SmoothCheckBox, which animates the fill and tick when clicked.
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (22 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (radius <= 0) {
            return;
        }
        float stroke = radius / 8f;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(isEnabled() ? CHECKED_COLOR : DISABLED_COLOR);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mTick.reset();
            mTick.moveTo(cx - radius * 0.45f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setColor(TICK_COLOR);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(isEnabled() ? 0xFFFFFFFF : DISABLED_COLOR);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(BORDER_COLOR);
            canvas.drawCircle(cx, cy, radius - stroke / 2, mPaint);
        }
    }
}
