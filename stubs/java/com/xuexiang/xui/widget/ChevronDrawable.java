/**
 * Part of the XUI stand-in (com.xuexiang.xui), which is not served from Maven: the chevron that
 * TitleBar shows as its back button and SuperTextView as its right arrow.
 */
package com.xuexiang.xui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ChevronDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mSize;
    private final boolean mPointsRight;

    public ChevronDrawable(int size, int color, boolean pointsRight) {
        mSize = size;
        mPointsRight = pointsRight;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(size / 10f);
    }

    @Override
    public void draw(Canvas canvas) {
        float w = getBounds().width();
        float h = getBounds().height();
        float left = getBounds().left;
        float top = getBounds().top;
        float tip = mPointsRight ? 0.68f : 0.32f;
        float ends = mPointsRight ? 0.38f : 0.62f;
        mPath.reset();
        mPath.moveTo(left + w * ends, top + h * 0.2f);
        mPath.lineTo(left + w * tip, top + h * 0.5f);
        mPath.lineTo(left + w * ends, top + h * 0.8f);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
