/*
 * Settings screen; it only opens SettingFragment with the starting Intent's extras, which may be
 * null, and answers false to isSupportSlideBack.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.SettingFragment;

/**
 * <pre>
 *     desc   : 设置
 * </pre>
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(SettingFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }
}
