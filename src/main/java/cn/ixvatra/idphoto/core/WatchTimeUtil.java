package cn.ixvatra.idphoto.core;

import cn.ixvatra.idphoto.utils.MMKVUtils;

/**
 * Keeps rewarded videos apart: one may start only WATCH_INTERVAL after the last one started.
 */
public class WatchTimeUtil {

    /**
     * 两次观看激励视频的最短间隔, in milliseconds
     */
    public static final long WATCH_INTERVAL = 5 * 60 * 1000;

    private static final String KEY_LAST_WATCH = "lastWatchVideoTime";

    /**
     * True, and the start of this video remembered, when the last video started long enough ago.
     */
    public static boolean checkWatchVideoTime() {
        long now = System.currentTimeMillis();
        if (now - MMKVUtils.getLong(KEY_LAST_WATCH, 0) < WATCH_INTERVAL) {
            return false;
        }
        MMKVUtils.put(KEY_LAST_WATCH, now);
        return true;
    }
}
