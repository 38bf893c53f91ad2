package cn.ixvatra.idphoto.bat.entity;

 /**
  * uid is the String key used by orders, addresses, feedback, points, payments and task progress.
  * integral and totalIntegral are kept separately, and isVip and deleted use 1 for yes.
  */
 public class AppUser {
 private String uid; 
 /**
 * @Description: 微信用户关注唯一标识
 */
 private String openid;
 /**
 * @Description: 微信开放平台唯一标识
 */
 private String unionid;
 /**
 * @Description: 微信号昵称
 */
 private String nickName;
 /**
 * @Description: 微信号头像
 */
 private String avatarUrl;
 /**
 * @Description: 性别
 */
 private Integer gender;
 /**
 * @Description: 国家
 */
 private String country;
 /**
 * @Description: 省份
 */
 private String province;
 /**
 * @Description: 城市
 */
 private String city;
 /**
 * @Description:生日
 */
 private String birthday; 
 /**
 * @Description: 手机号
 */
 private String mobile;
 /**
 * @Description:邀请码,可以邀请其他用户
 */
 private String invitationCode; 
 /**
 * @Description: 输入邀请码，关联上级用户，用户邀请码
 */
 private String parentInvitationCode;
 /**
 * @Description: 商家关系类型【2：独立用户】
 */
 private String relationType; 
 /**
 * @Description: 积分
 */
 private Integer integral; 
 /**
 * @Description: 是否vip【1：vip，0：不是】
 */
 private Integer isVip;
 /**
 * @Description:免备案时间
 */
private Integer freightTime; 
 /**
 * @Description: 历史用户总积分
 */
 private Integer totalIntegral; 
 /**
 * @Description: 删除【1：删除】
 */
 private Integer deleted; 


 }
