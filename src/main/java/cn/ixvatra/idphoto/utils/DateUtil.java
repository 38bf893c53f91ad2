package cn.ixvatra.idphoto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them, "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Null when str is not such a date.
     */
    public static Date strToDate(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * Seconds from start to end, negative when end comes first.
     */
    public static long getTwoSec(Date end, Date start) {
        return (end.getTime() - start.getTime()) / 1000;
    }
}
