package cn.ixvatra.idphoto.pangle;

import android.app.Activity;

import adnetwork.AdNetwork;
import cn.ixvatra.idphoto.presenter.UserPresenter;

/**
 * 激励视频: a video watched to its end earns REWARD_INTEGRAL points, added through the server.
 */
public class PangleRewardAd {

    public static final int REWARD_INTEGRAL = 20;

    public void initAd(Activity activity, UserPresenter userPresenter) {
        AdNetwork.showRewardVideo(activity, () -> userPresenter.addIntegral(REWARD_INTEGRAL, "video"));
    }
}
