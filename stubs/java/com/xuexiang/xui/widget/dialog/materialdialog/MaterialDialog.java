/**
 * Stand-in for XUI's MaterialDialog (com.xuexiang.xui), which is not served from Maven: a platform
 * AlertDialog built by a Builder. A button dismisses the dialog, then calls its callback.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private int mIconRes;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder iconRes(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(mContext);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mContent != null) {
                dialog.setMessage(mContent);
            }
            if (mIconRes != 0) {
                dialog.setIcon(mIconRes);
            }
            if (mPositiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveText,
                        (d, w) -> onButton(dialog, mOnPositive, DialogAction.POSITIVE));
            }
            if (mNegativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeText,
                        (d, w) -> onButton(dialog, mOnNegative, DialogAction.NEGATIVE));
            }
            dialog.setCancelable(mCancelable);
            dialog.show();
            return dialog;
        }

        /**
         * This stub always dismisses first and then calls the callback, unlike the library's
         * MaterialDialog, which calls the callback first and dismisses only when auto-dismiss is
         * on.
         */
        private static void onButton(MaterialDialog dialog, SingleButtonCallback callback, DialogAction which) {
            dialog.dismiss();
            if (callback != null) {
                callback.onClick(dialog, which);
            }
        }
    }
}
