/**
 * Stand-in for XUI's MiniLoadingDialog (com.xuexiang.xui), which is not served from Maven: a small
 * dialog with a spinner and an optional message. show() and dismiss() are Dialog's own.
 */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public class MiniLoadingDialog extends Dialog {

    private static final int PANEL_COLOR = 0xCC333333;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final MiniLoadingView mLoadingView;

    public MiniLoadingDialog(Context context) {
        this(context, null);
    }

    public MiniLoadingDialog(Context context, CharSequence message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (96 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(PANEL_COLOR);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        mLoadingView = new MiniLoadingView(context);
        panel.addView(mLoadingView);

        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(TEXT_COLOR);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (8 * density);
            panel.addView(text, lp);
        }

        setContentView(panel);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLoadingView.start();
    }

    @Override
    protected void onStop() {
        mLoadingView.stop();
        super.onStop();
    }
}
