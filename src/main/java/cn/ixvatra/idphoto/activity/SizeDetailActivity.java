/*
 * Size detail screen; it only opens SizeDetailFragment with the starting Intent's extras, which
 * may be null, and answers false to isSupportSlideBack.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.SizeDetailFragment;

/**
 * <pre>
 *     desc   : 尺寸详情
 * </pre>
 */
public class SizeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(SizeDetailFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }
}
