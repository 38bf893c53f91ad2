package cn.ixvatra.idphoto.bat.entity;

/**
 * Pixel and print dimensions are Strings, so any arithmetic on them needs parsing first; colors
 * holds several values separated by commas.
 */
public class AppPhotoSize {
    /**
     * AppOrder stores its sizeId as a String, while this key is an Integer.
     */
    private Integer sizeId;
    /** 
     * @Description: 照片尺寸名称 
     */ 
    private String name; 
    /** 
     * @Description: 照片尺寸像素宽 
     */ 
    private String pixelWidth; 
    /** 
     * @Description: 照片尺寸像素高 
     */ 
    private String pixelHeight; 
    /** 
     * @Description: 冲印尺寸宽 
     */ 
    private String printWidth; 
    /** 
     * @Description: 冲印尺寸高 
     */ 
    private String printHeight; 
    /** 
     * @Description: 像素单位 
     */ 
    private String pixelUnit; 
    /** 
     * @Description: 冲印单位 
     */ 
    private String printUnit; 
    /** 
     * @Description: 1：证件2：生活3：签证 
     */ 
    private Integer type; 
    /** 
     * @Description: 尺寸图标 
     */ 
   private Integer itemId;
    /** 
     * @Description: 该尺寸照片可用颜色【多种用英文逗号分隔】 
     */ 
    private String colors; 
    /** 
     * @Description: 普通照片(\"寸照\")像素 
     */ 
    private String resolvingPower; 
    /** 
     * @Description: 普通照片(\"寸照\")冲印文件大小 
     */ 
    private String fileSize; 
    /** 
     * @Description: 备注 
     */ 
    private String remark; 
}
