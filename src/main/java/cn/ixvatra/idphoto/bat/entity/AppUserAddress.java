package cn.ixvatra.idphoto.bat.entity;

/**
 * Delivery address owned by a user through uid; AppOrder refers to it by addressId.
 */
public class AppUserAddress {
 private Integer addressId; 
 /**
 * @Description: 用户id【appUser主键】
 */
 private String uid; 
 /**
 * @Description: 收货人姓名
 */
 private String name; 
 /**
 * @Description: 收货人手机号
 */
 private String phone; 
 /**
 * @Description: 省份
 */
 private String province;
 /**
 * @Description:城市 
 */
 private String city; 
 /**
 * @Description: 区域
 */
 private String area; 
 /**
 * @Description: 具体收货地址
 */
 private String address; 
 /**
 * @Description: 是否是默认地址【0：不是默认，1：是默认】
 */
 private Integer isDefault;
 
}
