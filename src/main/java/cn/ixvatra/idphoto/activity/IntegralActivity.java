package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.IntegralFragment;

/**
 * <pre>
 *     desc   : 我的积分
 * </pre>
 */
public class IntegralActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts IntegralFragment and hands it this activity's intent extras unchanged.
        openPage(IntegralFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        // The slide-back gesture is off for this screen.
        return false;
    }
}
