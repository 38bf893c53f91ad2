package cn.ixvatra.idphoto.bat.entity;

/**
 * Background colour option; value and rgb are both kept as strings, with no format enforced here.
 */
public class AppColor {
 /** 
 * @Description: 背景颜色id 
 */ 
private Integer id; 

/** 
* @Description: 颜色值 
*/ 
private String value; 

/** 
* @Description: rgb值 
*/ 
private String rgb; 

}
