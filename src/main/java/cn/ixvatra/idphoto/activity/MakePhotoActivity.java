/*
 * Hosts the photo editing screen. On creation it opens MakePhotoFragment with the intent's extras,
 * and it turns off slide-back.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.MakePhotoFragment;

public class MakePhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(MakePhotoFragment.class,getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return  false;
    }

}
