package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network behind the app's pangle/ classes, which cannot be had here: it shows
 * a plain placeholder instead of an ad, then reports the ad's end.
 */
public final class AdNetwork {

    /**
     * How long a placeholder stays, in milliseconds.
     */
    public static final long SHOW_TIME = 2000;

    private AdNetwork() {
    }

    /**
     * Fills container with a placeholder splash, then runs onEnd.
     */
    public static void showSplash(Activity activity, ViewGroup container, Runnable onEnd) {
        TextView placeholder = placeholder(activity, "开屏广告");
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(onEnd, SHOW_TIME);
    }

    /**
     * Shows a placeholder video; when it has played, closes it and runs onReward.
     */
    public static void showRewardVideo(Activity activity, Runnable onReward) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(placeholder(activity, "激励视频"))
                .setCancelable(false)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            onReward.run();
        }, SHOW_TIME);
    }

    private static TextView placeholder(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(400);
        return view;
    }
}
