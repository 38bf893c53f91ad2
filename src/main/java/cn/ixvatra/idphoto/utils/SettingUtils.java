package cn.ixvatra.idphoto.utils;

/**
 * The app's own settings, kept in storage.
 */
public class SettingUtils {

    private static final String KEY_AGREE_PRIVACY = "agreePrivacy";

    /**
     * Whether the privacy dialog was accepted once.
     */
    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(KEY_AGREE_PRIVACY, isAgreePrivacy);
    }
}
