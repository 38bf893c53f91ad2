package cn.ixvatra.idphoto.utils;

/**
 * QQ 登录辅助
 */
public class TencentUtil {

    /**
     * Called when QQ answers with an error or a cancel. No dialog is open at that point here: the
     * login page shows its loading dialog only after QQ's answer, and closes it itself.
     */
    public static void dismissDialog() {
    }
}
