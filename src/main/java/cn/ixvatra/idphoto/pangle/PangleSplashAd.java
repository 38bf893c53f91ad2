package cn.ixvatra.idphoto.pangle;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import adnetwork.AdNetwork;
import cn.ixvatra.idphoto.activity.MainActivity;

/**
 * 开屏广告: shown in the welcome page's container; when it ends the main page opens.
 */
public class PangleSplashAd {

    public static void loadSplashAd(Activity activity, ViewGroup container) {
        AdNetwork.showSplash(activity, container, () -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }
}
