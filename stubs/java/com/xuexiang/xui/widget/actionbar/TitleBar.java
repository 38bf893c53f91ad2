/**
 * Stand-in for XUI's TitleBar (com.xuexiang.xui), which is not served from Maven: a 48dp bar with
 * a back button on the left and a centred title. By default the back button calls the hosting
 * Activity's onBackPressed().
 */
package com.xuexiang.xui.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.widget.ChevronDrawable;

public class TitleBar extends FrameLayout {

    private static final int BAR_COLOR = 0xFFF5F5F5;
    private static final int TEXT_COLOR = 0xFF333333;

    private ImageView mLeftImage;
    private TextView mCenterText;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(BAR_COLOR);
        }
        int size = dp(48);

        mLeftImage = new ImageView(getContext());
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER);
        mLeftImage.setImageDrawable(new ChevronDrawable(dp(24), TEXT_COLOR, false));
        mLeftImage.setContentDescription("back");
        addView(mLeftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        setLeftClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        mCenterText = new TextView(getContext());
        mCenterText.setTextColor(TEXT_COLOR);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine(true);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = size;
        lp.rightMargin = size;
        addView(mCenterText, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getCenterText() {
        return mCenterText;
    }

    public TitleBar setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
        return this;
    }

    /** Replaces the default back action. */
    public TitleBar setLeftClickListener(View.OnClickListener l) {
        mLeftImage.setOnClickListener(l);
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
