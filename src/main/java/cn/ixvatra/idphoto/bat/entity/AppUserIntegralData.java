package cn.ixvatra.idphoto.bat.entity;

/**
 * One points change for a user; type 0 is recharge, 1 is a free grant.
 */
public class AppUserIntegralData {
    /**
     * @Description: 主键id
     */
    private String gid;
    /**
     * @Description: 用户主键id
     */
    private String uid;
    /**
     * @Description: 积分
     */
    private Integer integral;
    /**
     * @Description: 0是充值 1免费领取
     */
    private Integer type;
    /**
     * @Description: 描述
     */
    private String description;
}
