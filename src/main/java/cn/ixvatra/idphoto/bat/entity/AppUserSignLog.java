/*
 * One sign-in event linked to an AppUserSign through its Long id.
 */
package cn.ixvatra.idphoto.bat.entity;

import java.util.Date;

public class AppUserSignLog {

    private Long id;

    /**
     * 签到用户
     */
    private Long userSignId;

    /**
     * 签到状态 1 新增 2补签
     */
    private Integer signStatus;

    private Date createTime;

    private Date updateTime;
}
