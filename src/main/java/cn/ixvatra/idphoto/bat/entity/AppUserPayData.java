package cn.ixvatra.idphoto.bat.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One payment by a user; type is the String Order, integral or userPay. status and refundStatus
 * track payment and refund separately, and refundTime is a Date while the other times are Strings.
 */
public class AppUserPayData {
    private String rid;
    /**
     * @Description: 类型 【Order：订单支付 integral：积分充值 userPay：购买会员支付】
     */
    private String type;
    /**
     * Held as BigDecimal, which avoids floating-point rounding on amounts.
     */
    private BigDecimal price;
    /**
     * @Description: otherId
     */
    private String otherId;
    /**
     * @Description: 用户主键
     */
    private String uid;
    /**
     * @Description: 描述
     */
    private String description;
    /**
     * @Description: 创建时间
     */
    private String createTime;
    /**
     * @Description: 1付款完成 0未付款
     */
    private Integer status;
    /**
     * @Description: 付款时间
     */
    private String payTime;
    /**
     * @Description: 备注
     */
    private String remark;
    /**
     * @Description: 是否退款 0没退款 1退款
     */
    private Integer refundStatus;
    /**
     * @Description: 退款时间
     */
    private Date refundTime;
    /**
     * @Description: 订单主键
     */
    private String oid;
}
