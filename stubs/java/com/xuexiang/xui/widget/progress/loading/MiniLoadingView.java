/**
 * Stand-in for XUI's MiniLoadingView (com.xuexiang.xui), which is not served from Maven: a small
 * spinner of twelve spokes that turns while started.
 */
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MiniLoadingView extends View {

    private static final int SPOKES = 12;
    private static final long FRAME_DELAY = 80;
    private static final int COLOR = 0xFF9E9E9E;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mStep = (mStep + 1) % SPOKES;
            invalidate();
            if (mRunning) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MiniLoadingView(Context context) {
        super(context);
        init();
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(COLOR);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        mRunning = true;
        removeCallbacks(mTick);
        postDelayed(mTick, FRAME_DELAY);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to a window resumes the spinner only if start() was already called. XUI's
        // MiniLoadingView starts turning on its own once attached, so a caller of this stub must
        // call start() to see it move.
        if (mRunning) {
            start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        mPaint.setStrokeWidth(radius / 6f);
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at mStep is the head and is fully opaque; the ones behind it fade out.
            int age = (mStep - i + SPOKES) % SPOKES;
            mPaint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - radius * 0.5f, cx, cy - radius * 0.9f, mPaint);
            canvas.restore();
        }
    }
}
