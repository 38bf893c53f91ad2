package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.CashierFragment;

/**
 * <pre>
 *     desc   : 收银台
 * </pre>
 */
public class CashierActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts CashierFragment and hands it this activity's intent extras unchanged.
        openPage(CashierFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        // The slide-back gesture is off for this screen.
        return false;
    }
}
