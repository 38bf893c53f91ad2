/*
 * Screen that only opens PhotoSizesFragment with the starting Intent's extras, which may be null,
 * and answers false to isSupportSlideBack.
 */
package cn.ixvatra.idphoto.activity;

import android.os.Bundle;

import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.fragment.PhotoSizesFragment;

public class PhotoSizesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(PhotoSizesFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }
}
