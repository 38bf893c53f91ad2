package cn.ixvatra.idphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xutil.net.JsonUtil;

/**
 * Key-value storage of the app. MMKV's native library cannot load on this build's hosts, so the
 * values are kept in SharedPreferences.
 */
public class MMKVUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer, Long, Boolean or String as itself and anything else as JSON.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, JsonUtil.toJson(value));
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * An object stored as JSON; defaultValue when none is stored.
     */
    public static <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        String json = sp.getString(key, null);
        T value = json == null ? null : JsonUtil.fromJson(json, clazz);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
