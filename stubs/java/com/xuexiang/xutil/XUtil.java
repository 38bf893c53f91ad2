/**
 * Stand-in for XUtil's XUtil (com.xuexiang.xutil), which is not served from Maven: holds the
 * application context given to init().
 */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {

    private static volatile Context sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /** The application context; throws IllegalStateException before init(). */
    public static Context getContext() {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return context;
    }
}
