package cn.ixvatra.idphoto.bat.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Order header; price and payPrice are BigDecimal for exact amounts, while most times are Strings
 * and delTime alone is a Date.
 */
public class AppOrder {
 /**
  * AppOrderItem and AppUserPayData both point back to an order through this String oid.
  */
 private String oid;
 /**
 * @Description: 支付类型【1：微信】
 */
 private Integer payType; 
 /**
 * @Description:商家id 
 */
 private String uid; 
 /**
 * @Description: pic 的id【use_ai_pic主键】
 */
 private Long picId; 
 /**
 * @Description:订单编号
 */
 private String orderNo; 
 /**
 * @Description: 背景颜色
 */
 private String imgColor; 
 /**
 * @Description: 尺寸id【commonsize 主键】
 */
 private String sizeId; 
 /**
 * @Description: 订单总额
 */
 private BigDecimal price; 
 /**
 * @Description: 支付金额
 */
 private BigDecimal payPrice; 
 /**
 * @Description: 0->全部，1->待付款，2->待制作，3->待配送，4->已完成，5->已取消，
6->删除
 */
 private Integer status; 
 
 /**
	 * @Description: 可使用的快递，【多个用逗号分割】,【[key:expressType,value:name;key:expressType;value:name]】
	 */
 private String clothesKey;
 /**
  * @Description: 订单类型【1：快递，2：上门自提】
  */
 private Integer orderType;
 /**
  * @Description: 是否替换背景【1：是，0：否】
  */
 private Integer isMakeDone;
 
 /**
	 * @Description: 生成时间
	 */
	 private String createTime;
/**
 * @Description: 支付时间
*/
 private String payTime;
 /**
  * @Description: 收货人电话
  */
 private String phone;
 /**
  * @Description: 收货人姓名
  */
 private String name;
 /**
  * @Description: 具体收货地址
  */
 private Integer addressId;
/**
* @Description: 备注
*/ 
private String remark;
/**
	 * @Description: 制作前图片
	 */
	 private String beforeImg;
	 /**
		 * @Description: 制作后图片
		 */
		 private String afterImg;
	 /**
	 * @Description: prepay_id 为做小程序支付
	 */
	private String prepayId; 
	 /**
	 * @Description:是否使用五天后指定快递【1：使用，0：不使用】
	 */
	private Integer isUseFreight; 
 /**
 * @Description: 删除时间
 */
 private Date delTime;
 /**
 * @Description:取消时间
 */
 private String cancelTime;
/**
* @Description: 取消备注
*/
 private String cancelMsg;
/**
* @Description: 快递方式key [1:寸照快递]
*/
 private Integer expressType;
  /**
* @Description: 使用的快递运费id
*/
 private Integer freightId;
 /**
	 * @Description: 自动删除 【1：删除】
	 */
	 private Integer deleted;
 
}
