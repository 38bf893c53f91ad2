package cn.ixvatra.idphoto.bat.entity;

/**
 * Key-value setting; only status 1 marks it active, and sid groups it by area.
 */
public class AppSettings{
    // key
    private String key;
    // 名称
    private String name;
    // value
    private String value;
    // 0无效 1有效
    private Integer status;
    // 0系统 1用户 2微信 3抠图
    private Integer sid;
}
