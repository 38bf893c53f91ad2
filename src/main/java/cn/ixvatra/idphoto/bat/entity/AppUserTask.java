package cn.ixvatra.idphoto.bat.entity;

import java.util.Date;

/**
 * A user's progress on one task, linked to AppTask by tid; completeNum counts toward totalNum, and
 * lastModifyTime records the latest change.
 */
public class AppUserTask {
    /**
     * @Description: 主键id
     */
    private Long utid;
    /**
     * @Description: 0:每日 1:新手 2：任务
     */
    private String type;
    /**
     * @Description: 总数量
     */
    private Integer totalNum;
    /**
     * @Description: 完成数量
     */
    private Integer completeNum;
    /**
     * @Description: 积分
     */
    private Integer integral;
    /**
     * @Description: 任务id
     */
    private String tid;
    /**
     * @Description: 描述
     */
    private String description;
    /**
     * @Description: 图标
     */
    private String icon;
    /**
     * @Description: 用户id
     */
    private String uid;
    /**
     * @Description: 任务名称
     */
    private String taskName;

    /**
     * @Description: 最近修改时间
     */
    private Date lastModifyTime;

}
