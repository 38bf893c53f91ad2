package cn.ixvatra.idphoto.utils;

import cn.ixvatra.idphoto.base.UserConstant;

import com.xuexiang.xutil.common.StringUtils;

/**
 * The sign-in token from the server, kept in storage.
 */
public class TokenUtils {

    private static final String KEY_TOKEN = "token";

    public static String getToken() {
        return MMKVUtils.getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        MMKVUtils.put(KEY_TOKEN, token);
    }

    public static boolean hasToken() {
        return !StringUtils.isEmpty(getToken());
    }

    public static void clearToken() {
        MMKVUtils.remove(KEY_TOKEN);
    }

    /**
     * 退出登录: forgets the token and the membership, which a later sign-in only sets for members.
     */
    public static void handleLogoutSuccess() {
        clearToken();
        UserConstant.setVip(0);
    }
}
