/*
 * Screen for making the ID photo; it just opens MkPictureFragment with the starting Intent's
 * extras and answers false to isSupportSlideBack.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.MkPictureFragment;

/**
 * <pre>
 *     desc   : 制作证件照
 * </pre>
 */
public class MkPictureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(MkPictureFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
