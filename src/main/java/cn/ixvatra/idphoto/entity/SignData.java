/*
 * Holds a user's sign-in state as a mutable bean: the last change time, whether today is signed,
 * the sign count, the gold amounts for the seventh and ordinary days, and points.
 */
package cn.ixvatra.idphoto.entity;

import java.util.Date;

public class SignData {
    //上次修改时间
    private Date lastModifyTime;
    //今日是否已经签到
    private boolean todayIsSign;
    //经历几次签到了
    private Integer signCount;
    //第七天总共多少金币
    private Integer sevenDayGoldNum;
    //普通日子多少金币
    private Integer normalDayGoldNum;
    //积分
    private Integer integral;

    /**
     * Returns the stored Date itself, so changing the returned object also changes this one.
     */
    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * The Integer fields stay null until set, so unboxing this result to int before setSignCount
     * runs throws NullPointerException.
     */
    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public boolean isTodayIsSign() {
        return todayIsSign;
    }

    public void setTodayIsSign(boolean todayIsSign) {
        this.todayIsSign = todayIsSign;
    }

    public Integer getNormalDayGoldNum() {
        return normalDayGoldNum;
    }

    public void setNormalDayGoldNum(Integer normalDayGoldNum) {
        this.normalDayGoldNum = normalDayGoldNum;
    }

    public Integer getSevenDayGoldNum() {
        return sevenDayGoldNum;
    }

    public void setSevenDayGoldNum(Integer sevenDayGoldNum) {
        this.sevenDayGoldNum = sevenDayGoldNum;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }
}
