/*
 * Per-user sign-in summary keeping total and latest counts plus creation and modification times.
 */
package cn.ixvatra.idphoto.bat.entity;

import java.util.Date;

public class AppUserSign {

    private Long id;

    /**
     * 用户id
     */
    private String uid;

    /**
     * 总签到次数
     */
    private Integer count;

    /**
     * 最近一次签到次数
     */
    private Integer signCount;

    private Date createTime;

    private Date lastModifyTime;
}
