package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.IntegralsFragment;

/**
 * <pre>
 *     desc   : 积分详情
 * </pre>
 */
public class IntegralsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts IntegralsFragment and hands it this activity's intent extras unchanged.
        openPage(IntegralsFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        // The slide-back gesture is off for this screen.
        return false;
    }
}
