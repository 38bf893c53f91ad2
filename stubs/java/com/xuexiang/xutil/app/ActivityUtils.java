/**
 * Stand-in for XUtil's ActivityUtils (com.xuexiang.xutil), which is not served from Maven: starts
 * activities from the application context, in a new task.
 */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> activityClass) {
        Context context = XUtil.getContext();
        startActivity(new Intent(context, activityClass));
    }

    /** Adds FLAG_ACTIVITY_NEW_TASK to the intent's own flags. */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }
}
