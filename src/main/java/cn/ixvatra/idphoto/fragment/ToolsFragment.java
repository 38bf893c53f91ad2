/*
 * Shows a tools page under a colored title bar and sends taps on its four tool entries to an
 * activity. ButterKnife fills adView and wires the click targets through ToolsFragment_ViewBinding
 * after the layout from getLayoutId is inflated.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.FeedbackActivity;
import cn.ixvatra.idphoto.base.BaseFragment;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(anim = CoreAnim.none)
public class ToolsFragment extends BaseFragment {
    @BindView(R.id.ad_container)
    FrameLayout adView;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        //设置标题
        titleBar.getCenterText().setText("小工具");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initViews() {
    }


    @OnClick({R.id.chepai, R.id.postcode, R.id.sfz,R.id.lajifenlei})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chepai:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.postcode:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.sfz:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.lajifenlei:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
        }
    }
}
