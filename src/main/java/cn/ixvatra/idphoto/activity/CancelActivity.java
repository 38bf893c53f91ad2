package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.CancelFragment;

/**
 * <pre>
 *     desc   : 注销账号
 * </pre>
 */
public class CancelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts CancelFragment and hands it this activity's intent extras unchanged.
        openPage(CancelFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        // The slide-back gesture is off for this screen.
        return false;
    }
}
