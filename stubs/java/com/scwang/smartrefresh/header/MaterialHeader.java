/**
 * Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh), which is not served
 * from Maven: a 56dp-high header that draws a round disc with an arc, growing while pulled and
 * turning while refreshing. Colours come from SmartRefreshLayout.setPrimaryColorsId.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The fraction given to onPulling sets the arc's sweep, 300 × fraction degrees from the top. While
 * refreshing, a runnable re-posts itself every 16 ms to redraw a 270° arc whose start follows
 * uptime, so 250 ms into a turn gives 90°. It stops when refreshing ends or the view is detached.
 * The first primary colour paints the arc and the second paints the disc.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private static final int DEFAULT_ARC_COLOR = 0xFF299EE3;
    private static final int DEFAULT_DISC_COLOR = 0xFFFFFFFF;
    private static final long FRAME_DELAY = 16;
    /** Milliseconds per full turn while refreshing. */
    private static final long TURN_TIME = 1000;

    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private float mFraction;
    private boolean mRefreshing;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mRefreshing) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MaterialHeader(Context context) {
        super(context);
        init();
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDiscPaint.setColor(DEFAULT_DISC_COLOR);
        mArcPaint.setColor(DEFAULT_ARC_COLOR);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(dp(3));
    }

    /** Accepted; this stand-in draws no bezier wave. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mArcPaint.setColor(colors[0]);
        }
        if (colors.length > 1) {
            mDiscPaint.setColor(colors[1]);
        }
        invalidate();
    }

    @Override
    public void onPulling(float fraction) {
        mFraction = fraction;
        invalidate();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        removeCallbacks(mFrame);
        if (refreshing) {
            post(mFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(dp(56), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(dp(20), Math.min(cx, cy));
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mDiscPaint);
        float inset = radius * 0.45f;
        mArcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        if (mRefreshing) {
            float start = (SystemClock.uptimeMillis() % TURN_TIME) * 360f / TURN_TIME;
            canvas.drawArc(mArcBounds, start, 270, false, mArcPaint);
        } else {
            canvas.drawArc(mArcBounds, -90, 300 * mFraction, false, mArcPaint);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
