/*
 * Shows the message center page with the fragment_message layout, no view setup, and the base
 * title bar restyled with centered title text, a back icon and the primary color.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;

import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class MessageFragment extends BaseFragment {

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected TitleBar initTitle() {
        // Starts from the base class title bar and only restyles it, then returns that same bar to
        // the caller.
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("消息中心");
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
