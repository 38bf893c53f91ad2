/*
 * Collects a feedback title and description, sends them through UserPresenter and reacts to the
 * answer. Submit shows a loading dialog and starts the request. The presenter answers through
 * success or failed, which only post a message to handler. The handler, made with the activity on
 * the main thread, then dismisses the dialog and either closes the page or shows the server's
 * message as an error.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * <pre>
 *     desc   : 意见反馈
 * </pre>
 * Sends a title and a description to the server; the page closes once the server has them.
 */
public class FeedbackActivity extends BaseActivity implements IUserView {

    private EditText feedbackTitle;
    private EditText feedbackDescription;
    private MiniLoadingDialog mLoadingDialog;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getCenterText().setText("意见反馈");
        feedbackTitle = findViewById(R.id.feedbackTitle);
        feedbackDescription = findViewById(R.id.feedbackDescription);
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(this, "提交中");
        userPresenter = new UserPresenter(this);
        findViewById(R.id.submit).setOnClickListener(v -> {
            mLoadingDialog.show();
            // The presenter takes the description first and the title second.
            userPresenter.feedback(feedbackDescription.getText().toString(), feedbackTitle.getText().toString());
        });
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    /**
     * what 1 is the server's acceptance, 100 a failure with its message in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for either outcome, so each answer closes the dialog shown at submit.
            mLoadingDialog.dismiss();
            if (msg.what == 1) {
                ToastUtil.success("反馈成功");
                finish();
            } else {
                // On failure the page stays open with the typed text kept, so the user can submit
                // again.
                ToastUtil.error((String) msg.obj);
            }
        }
    };

    @Override
    public void success(Object obj) {
        // The presenter's object is not used; only the acceptance matters here.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void failed(String msg) {
        handler.sendMessage(handler.obtainMessage(100, msg));
    }
}
