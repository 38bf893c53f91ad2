/*
 * Hosts the about page. On creation it opens AboutFragment with the intent's extras, turns off
 * slide-back, and overrides status bar setup with an empty body so none is applied.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.AboutFragment;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(AboutFragment.class,getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return  false;
    }

    @Override
    protected void initStatusBarStyle() {
    }

}
