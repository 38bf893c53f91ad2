/*
 * Holds the signed-in user's name, avatar, points, free times and membership in static fields, and
 * mirrors each setter's change into MMKV under a key named like the field. init reads every field
 * back, using empty text or 0 when nothing is stored. checkVip combines the stored level with the
 * stored end date.
 */
package cn.ixvatra.idphoto.base;

import cn.ixvatra.idphoto.utils.DateUtil;
import cn.ixvatra.idphoto.utils.MMKVUtils;

import java.util.Date;

/**
 * The signed-in user's details, kept in memory and in storage.
 */
public class UserConstant {
    public static String userName = "";
    public static String userAvatar = "";
    public static int integral;
    public static int freightTime;
    /**
     * 会员等级: 1 member, 0 not.
     */
    public static int vipLevel;
    public static String vipStartDate = "";
    public static String vipEndDate = "";

    /**
     * Reads the stored details back.
     */
    public static void init() {
        userName = MMKVUtils.getString("userName", "");
        userAvatar = MMKVUtils.getString("userAvatar", "");
        integral = MMKVUtils.getInt("integral", 0);
        freightTime = MMKVUtils.getInt("freightTime", 0);
        vipLevel = MMKVUtils.getInt("vipLevel", 0);
        vipStartDate = MMKVUtils.getString("vipStartDate", "");
        vipEndDate = MMKVUtils.getString("vipEndDate", "");
    }

    public static void setName(String name) {
        userName = name;
        MMKVUtils.put("userName", name);
    }

    public static void setAvatar(String avatar) {
        userAvatar = avatar;
        MMKVUtils.put("userAvatar", avatar);
    }

    public static void setIntegral(int num) {
        integral = num;
        MMKVUtils.put("integral", num);
    }

    public static void setFreightTime(int time) {
        freightTime = time;
        MMKVUtils.put("freightTime", time);
    }

    public static void setVip(String startDate, String endDate, int level) {
        vipStartDate = startDate;
        vipEndDate = endDate;
        MMKVUtils.put("vipStartDate", startDate);
        MMKVUtils.put("vipEndDate", endDate);
        // Goes through the other overload, so the level is written to memory and storage in one
        // place.
        setVip(level);
    }

    public static void setVip(Integer level) {
        vipLevel = level;
        MMKVUtils.put("vipLevel", level);
    }

    /**
     * A member whose membership has not ended yet.
     */
    public static boolean checkVip() {
        // The end date is kept as text; a null from strToDate counts as not a member.
        Date endDate = DateUtil.strToDate(vipEndDate);
        // Level 1 alone is not enough: the end date must also parse and getTwoSec(end, now) must
        // be positive.
        return vipLevel == 1 && endDate != null && DateUtil.getTwoSec(endDate, DateUtil.getNow()) > 0;
    }
}
