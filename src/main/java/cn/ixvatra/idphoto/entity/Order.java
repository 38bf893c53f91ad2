package cn.ixvatra.idphoto.entity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * An order as the server answers it.
 */
public class Order {
    private String oid;
    private String orderNo;
    /**
     * 1 paid photo, 2 free time, 3 points, 4 VIP
     */
    private Integer orderType;
    /**
     * 1 Alipay, 2 WeChat, 3 free time, 4 points; null until paid
     */
    private Integer payType;
    /**
     * Yuan, or the points for a points order
     */
    private BigDecimal price;
    /**
     * 1 unpaid, 2 paid, 4 cancelled
     */
    private Integer status;
    /**
     * The ordered colour, or "all"
     */
    private String imgColor;
    /**
     * JSON text of colour → picture URL
     */
    private String afterImg;
    private String createTime;
    /**
     * One map per size: sizeName, pixelWidth, pixelHeight, pixelUnit, printWidth, printHeight,
     * printUnit
     */
    private List<Map<String, Object>> items;

    public String getOid() {
        return oid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getPayType() {
        return payType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getImgColor() {
        return imgColor;
    }

    public String getAfterImg() {
        return afterImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<Map<String, Object>> getItems() {
        return items;
    }
}
