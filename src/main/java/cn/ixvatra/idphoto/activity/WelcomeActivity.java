/*
 * Launch screen. Until the user has agreed to the privacy dialog, it goes no further. After that,
 * toMain sets up UserConstant and either loads a splash ad into the layout's container or opens
 * MainActivity and closes itself.
 */
package cn.ixvatra.idphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.pangle.PangleSplashAd;
import cn.ixvatra.idphoto.utils.SettingUtils;
import cn.ixvatra.idphoto.utils.Utils;

public class WelcomeActivity extends BaseActivity {
    final int REQUEST_PERMISSION_LOCATION = 10;

    private LinearLayout adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toMain runs, because toMain looks up splash_container in
        // it.
        setContentView(R.layout.activity_welcome);
        setStatusBarFullTransparent();
        if (SettingUtils.isAgreePrivacy()) {
            toMain();
        } else {
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                // The agreement is saved before moving on, so later launches skip the dialog.
                SettingUtils.setIsAgreePrivacy(true);
                toMain();
            });
        }
    }

    private void toMain() {
        UserConstant.init();
        adView = findViewById(R.id.splash_container);
        // 根据开关决定是否显示开屏广告
        if (Constant.checkAdState()) {
            // In this branch nothing here starts MainActivity or finishes; the loader receives
            // this activity and the container.
            PangleSplashAd.loadSplashAd(this, adView);
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
