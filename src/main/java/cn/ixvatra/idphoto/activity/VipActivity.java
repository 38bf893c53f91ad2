/*
 * VIP screen; it only opens VipFragment with the starting Intent's extras, which may be null, and
 * answers false to isSupportSlideBack.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.VipFragment;

/**
 * <pre>
 *     desc   : VIP会员
 * </pre>
 */
public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(VipFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }
}
