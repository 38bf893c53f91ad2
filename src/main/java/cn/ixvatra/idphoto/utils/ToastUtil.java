package cn.ixvatra.idphoto.utils;

import com.xuexiang.xutil.tip.ToastUtils;

/**
 * Short messages; they show on the main thread whichever thread asks.
 */
public class ToastUtil {

    public static void info(String msg) {
        ToastUtils.toast(msg);
    }

    public static void success(String msg) {
        ToastUtils.toast(msg);
    }

    public static void warning(String msg) {
        ToastUtils.toast(msg);
    }

    public static void error(String msg) {
        ToastUtils.toast(msg);
    }
}
