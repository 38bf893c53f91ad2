/**
 * Stand-in for XUtil's StringUtils (com.xuexiang.xutil), which is not served from Maven.
 */
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or a zero-length sequence. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
