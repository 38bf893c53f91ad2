/*
 * Plain record of one image API call: the photo and its before and after images, size, item,
 * options, and the returned code and message.
 */
package cn.ixvatra.idphoto.bat.entity;

import java.util.Date;

public class ApiData {
    /**
     * 主键id
     */
    private Integer id;
    /**
     * 处理的照片id
     */
    private String uid;
    /**
     * 处理前主键
     */
    private String beforeImg;
    /**
     * 处理后主键
     */
    private String afterImg;
    /**
     * 尺寸
     */
    private String sizeName;
    /**
     * api名称
     */
    private String apiName;
    /**
     * 自定义对象id
     */
    private Integer itemId;
    /**
     * 是否磨皮
     */
    private String beauty;
    /**
     * 抠图方法
     */
    private String response;
    /**
     * 状态码
     */
    private Integer resCode;
    /**
     * 返回的信息
     */
    private String resMsg;
    /**
     * Creation time as a mutable java.util.Date.
     */
    private Date createTime;
}
