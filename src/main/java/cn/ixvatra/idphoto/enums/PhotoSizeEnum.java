/*
 * Describes each supported ID photo size with its print size, pixel size, resolution, file size
 * limit, file type, remark and allowed background colours. buildSize turns every constant, in
 * declaration order, into a PhotoSize for display, and the getters expose each field.
 */
package cn.ixvatra.idphoto.enums;

import cn.ixvatra.idphoto.entity.PhotoSize;

import java.util.ArrayList;
import java.util.List;

public enum PhotoSizeEnum {
    /**
     * For this entry, 25 mm at 300 DPI is 25 / 25.4 × 300 ≈ 295 px and 35 mm gives about 413 px,
     * which are the pixel fields.
     */
    YI_CUEN(1, "一寸", "300DPI", "25", "35", "mm", "295", "413", "px", "150~300kb",
            "JPG", "无需求", "blue,white,red,tint,grey,gradient,dark_blue"),
    ER_CUEN(2, "二寸", "300DPI", "35", "49", "mm", "413", "579", "px",
            "无需求", "JPG", "无需求", "blue,white,red,tint,grey,gradient,dark_blue"),
    SHEBAOZHENG(5, "社保证", "350DPI", "26", "32", "mm", "358", "441", "px",
            "9~20kb", "JPG", "无需求", "white"),
    /**
     * Resolution text is "500dpi" here but "300DPI" in the first two entries, so any comparison on
     * it must ignore case.
     */
    JIASHIZHENG(7, "驾驶证", "500dpi", "22", "32", "mm", "260", "378", "px",
            "无需求", "JPG", "无需求", "white"),
    JISUANJIDENGJIKAOSHI(60, "全国计算机等级考试", "300dpi", "33", "48", "mm", "390", "567", "px",
            "20~200kb", "JPG", "无需求", "tint,blue,white,red"),
    CHUJIKUAIJI(298, "中级会计职称考试", "300dpi", "20", "27", "mm", "240", "320", "px",
            "不小于30kb", "JPG", "无需求", "white,blue,red,tint"),
    ZHONGJIKUAIJI(299, "高级会计职称考试", "300dpi", "10", "13", "mm", "114", "156", "px",
            "不大于15kb", "JPG", "无需求", "blue,white,red,tint"),
    ERJIJIANZAOSHI(456, "二级建造师证", "300dpi", "25", "35", "mm", "295", "413", "px",
            "不大于10kb", "JPG", "无需求", "blue,white,red"),
    JIAOSHI(335, "教师资格证", "300dpi", "13", "17", "mm", "150", "200", "px",
            "不大于200kb", "JPG", "无需求", "white"),
    GONGGONGYINYU(240, "全国公共英语考试", "300dpi", "12", "16", "mm", "144", "192", "px",
            "20~200kb", "JPG", "无需求", "blue,white,red"),
    PUTONGHUA(31, "普通话水平测试", "300dpi", "33", "48", "mm", "390", "567", "px",
            "不大于20kb", "JPG", "无需求", "blue,white,red"),
    SIFAKAOSHI(292, "国家司法考试", "300dpi", "35", "53", "mm", "413", "626", "px",
            "40~100kb", "JPG", "无需求", "blue,white,red"),
    ;
    private int sizeId;
    private String name;
    private String resolvingPower;
    private String printWidth;
    private String printHeight;
    private String printUnit;
    private String pixelWidth;
    private String pixelHeight;
    private String pixelUnit;
    private String fileSize;
    private String fileType;
    private String remark;
    /**
     * A comma-separated list of PhotoColorEnum keys; order differs between entries, and some
     * sizes, such as SHEBAOZHENG, allow only white.
     */
    private String colors;

    /**
     * Arguments run sizeId, name, resolution, print width, height and unit, pixel width, height
     * and unit, file size, file type, remark and colours; sizeId values are not sequential, so
     * look sizes up by id, not by ordinal.
     */
    PhotoSizeEnum(int sizeId, String name, String resolvingPower,
                  String printWidth, String printHeight, String printUnit,
                  String pixelWidth, String pixelHeight, String pixelUnit,
                  String fileSize, String fileType, String remark, String colors) {
        this.sizeId = sizeId;
        this.name = name;
        this.resolvingPower = resolvingPower;
        this.printWidth = printWidth;
        this.printHeight = printHeight;
        this.printUnit = printUnit;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.pixelUnit = pixelUnit;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.remark = remark;
        this.colors = colors;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getName() {
        return name;
    }

    public String getResolvingPower() {
        return resolvingPower;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrintWidth() {
        return printWidth;
    }

    public String getPrintHeight() {
        return printHeight;
    }

    public String getPixelWidth() {
        return pixelWidth;
    }

    public String getPixelHeight() {
        return pixelHeight;
    }

    public String getPrintUnit() {
        return printUnit;
    }

    public String getPixelUnit() {
        return pixelUnit;
    }

    public String getColors() {
        return colors;
    }

    /**
     * Each call builds a new list of new PhotoSize objects; fileType and colors are not copied, so
     * code that needs them must read them from the enum constant with the matching sizeId.
     */
    public static List<PhotoSize> buildSize() {
        List<PhotoSize> list = new ArrayList<>();
        for (PhotoSizeEnum pse : PhotoSizeEnum.values()) {
            PhotoSize size = new PhotoSize();
            size.setSizeId(pse.getSizeId());
            size.setName(pse.getName());

            size.setFileSize(pse.getFileSize());
            size.setPixelHeight(pse.getPixelHeight());
            size.setPixelWidth(pse.getPixelWidth());
            size.setPixelUnit(pse.getPixelUnit());
            size.setPrintHeight(pse.getPrintHeight());
            size.setPrintWidth(pse.getPrintWidth());
            size.setPrintUnit(pse.getPrintUnit());
            size.setResolvingPower(pse.getResolvingPower());
            size.setRemark(pse.getRemark());

            list.add(size);
        }
        return list;
    }
}
