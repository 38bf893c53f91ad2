/*
 * Shows a dialog without a window title, holding a title, a body text whose link spans respond to
 * taps, and two buttons that both just dismiss it. The four-argument constructor only stores the
 * texts. onCreate inflates the layout, then initView looks up the views and applies the stored
 * texts. getContentView, setContent, positiveText and negativeText read fields that initView
 * assigns, so they work only after the dialog has been created. setBtName must run before creation
 * to have any effect.
 */
package cn.ixvatra.idphoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvatra.idphoto.R;

public class PrivateDialog extends Dialog {
    private LinearLayout layout_dialog_ok;
    private TextView tv_dialog_ok;
    private TextView tv_dialog_no;
    private TextView tv_tittle;

    private TextView tv_content;
    private SpannableString str;
    private String strContent;
    private Context context;
    private String title;
    private String btnName, no;

    public final TextView getContentView() {
        return tv_content;
    }

    /**
     * Hides the body entirely when the text is null or empty, so an empty string leaves no blank
     * gap; any other text makes it visible again.
     */
    public final void setContent(CharSequence str) {
        tv_content.setText(str);
        tv_content.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
    }

    /**
     * set positive btn name
     */
    public PrivateDialog positiveText(String content) {
        // Writes straight into the view, so it works only once initView has run, and initView
        // never runs again to overwrite it.
        tv_dialog_ok.setText(content);
        return this;
    }

    /**
     * set negative btn name
     */
    public PrivateDialog negativeText(String content) {
        tv_dialog_no.setText(content);
        return this;
    }

    public PrivateDialog(Context context) {
        super(context);
    }

    public PrivateDialog(Context context, SpannableString str, String strContent, String title) {
        super(context);
        this.context = context;
        this.str = str;
        this.strContent = strContent;
        this.title = title;
    }

    public PrivateDialog setBtName(String btnName, String no) {
        this.btnName = btnName;
        this.no = no;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.private_dialog);
        initView();
    }


    private void initView() {
        layout_dialog_ok = findViewById(R.id.layout_dialog_ok);
        tv_dialog_ok = findViewById(R.id.tv_dialog_ok);
        tv_tittle = findViewById(R.id.tv_sprint_title);

        tv_content = findViewById(R.id.tv_sprint_content);

        tv_dialog_no = findViewById(R.id.tv_dialog_no);
        // Without a link movement method, clickable spans in the spannable body would still be
        // drawn but would not react to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The back key still cancels the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        layout_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Plain text wins when it is non-empty; with strContent null or "" the spannable str is
        // shown instead, keeping its link spans.
        if (TextUtils.isEmpty(strContent)) {
            tv_content.setText(str);
        } else {
            tv_content.setText(strContent);
        }

        tv_tittle.setText(title);
        // Labels are replaced only when setBtName supplied a non-null positive name; otherwise
        // both keep the text from the layout.
        if (btnName != null) {
            tv_dialog_ok.setText(btnName);
            tv_dialog_no.setText(no);
        }

    }
}
