/**
 * Stand-in for XUI's SuperTextView (com.xuexiang.xui), which is not served from Maven: a row with
 * the left text taken from android:text and a right arrow icon; a click on the row is reported to
 * the OnSuperTextViewClickListener.
 */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.ChevronDrawable;

public class SuperTextView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int ARROW_COLOR = 0xFF999999;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private TextView mLeftText;
    private ImageView mRightIcon;
    private OnSuperTextViewClickListener mListener;

    public SuperTextView(Context context) {
        super(context);
        init(null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }

        mLeftText = new TextView(getContext());
        mLeftText.setTextColor(TEXT_COLOR);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The left text is read here from android:text, either as a string resource or as literal
        // text. XUI's SuperTextView takes its left text from its own sLeftTextString attribute
        // instead.
        mLeftText.setText(readText(attrs));
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mRightIcon = new ImageView(getContext());
        mRightIcon.setImageDrawable(new ChevronDrawable(dp(16), ARROW_COLOR, true));
        addView(mRightIcon, new LayoutParams(dp(20), dp(20)));

        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickListener(this);
            }
        });
    }

    private CharSequence readText(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        if (resId != 0) {
            return getContext().getText(resId);
        }
        return attrs.getAttributeValue(ANDROID_NS, "text");
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        mListener = listener;
        return this;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
