/*
 * Shows the about page with no opening animation. It inflates the fragment_about layout, puts
 * fixed centre text on the title bar built by the base class, and paints that bar in the primary
 * color; no views need setting up.
 */
package cn.ixvatra.idphoto.fragment;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class AboutFragment extends BaseFragment {

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar=super.initTitle();
        titleBar.getCenterText().setText("关于我们");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {

    }
}
