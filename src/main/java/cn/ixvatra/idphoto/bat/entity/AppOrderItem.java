package cn.ixvatra.idphoto.bat.entity;

import java.util.Date;

/**
 * One line of an order: a size and a count, tied to AppOrder by oid.
 */
public class AppOrderItem {
	private Long iid;
	/**
	 * @Description: 订单id
	 */
	private String oid;
	/**
	 * @Description: 尺寸id
	 */
	private Long sizeId;
	/**
	 * @Description: 数量
	 */
	private Integer num;
	/**
	 * @Description: 制作时间
	 */
	private Date createTime;
}
