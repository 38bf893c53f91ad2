package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.LoginFragment;

/**
 * <pre>
 *     desc   : 登录
 * </pre>
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts LoginFragment and hands it this activity's intent extras unchanged.
        openPage(LoginFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        // The slide-back gesture is off for this screen.
        return false;
    }
}
