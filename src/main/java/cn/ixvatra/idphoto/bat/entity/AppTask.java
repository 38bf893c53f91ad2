package cn.ixvatra.idphoto.bat.entity;

/**
 * Task definition; type is a String code here, and num is the count needed to complete it.
 */
public class AppTask {
    /**
     * @Description: 主键id
     */
    private String tid;
    /**
     * @Description: 任务名称
     */
    private String name;
    /**
     * @Description: 描述
     */
    private String description;
    /**
     * @Description: 图标
     */
    private String icon;
    /**
     * @Description: 0:每日 1:新手 2：任务
     */
    private String type;
    /**
     * @Description: 积分
     */
    private Integer integral;
    /**
     * @Description: 排序
     */
    private Integer sort;
    /**
     * @Description: 需要完成的数量
     */
    private Integer num;
}
