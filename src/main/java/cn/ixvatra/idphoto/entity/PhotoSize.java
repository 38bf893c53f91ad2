/*
 * Carries one photo size from the server's size list: name, print and pixel dimensions with their
 * units, resolution, file size, remark, category and allowed background colours. Each dimension
 * stays a string as received, and the getters and setters only move fields. getColorList is the
 * one method with logic, turning the comma-separated colours text into a clean list.
 */
package cn.ixvatra.idphoto.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo size as the server lists it. Dimensions are text, like in PhotoSizeEnum.
 */
public class PhotoSize {
    private Integer sizeId;
    private String name;
    private String resolvingPower;
    private String printWidth;
    private String printHeight;
    private String printUnit;
    private String pixelWidth;
    private String pixelHeight;
    private String pixelUnit;
    private String fileSize;
    private String remark;
    /**
     * 分类, as in HomeSizeTypeEnum
     */
    private Integer type;
    /**
     * 可用背景颜色, PhotoColorEnum keys separated by commas
     */
    private String colors;

    /**
     * The allowed colours in their order; empty when the size names none.
     */
    public List<String> getColorList() {
        // A new list on each call, so changing it never touches colors.
        List<String> list = new ArrayList<>();
        // With no colours text the result is an empty list, not null.
        if (colors != null) {
            // For example " red, ,blue," splits into " red", " " and "blue", since split drops
            // trailing empty pieces, and ends as [red, blue].
            for (String color : colors.split(",")) {
                // Blank pieces from doubled or stray commas are skipped, and each kept key is
                // trimmed, so spaces around commas do not matter.
                if (!color.trim().isEmpty()) {
                    list.add(color.trim());
                }
            }
        }
        return list;
    }

    public Integer getSizeId() {
        return sizeId;
    }

    public void setSizeId(Integer sizeId) {
        this.sizeId = sizeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResolvingPower() {
        return resolvingPower;
    }

    public void setResolvingPower(String resolvingPower) {
        this.resolvingPower = resolvingPower;
    }

    public String getPrintWidth() {
        return printWidth;
    }

    public void setPrintWidth(String printWidth) {
        this.printWidth = printWidth;
    }

    public String getPrintHeight() {
        return printHeight;
    }

    public void setPrintHeight(String printHeight) {
        this.printHeight = printHeight;
    }

    public String getPrintUnit() {
        return printUnit;
    }

    public void setPrintUnit(String printUnit) {
        this.printUnit = printUnit;
    }

    public String getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(String pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public String getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(String pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public String getPixelUnit() {
        return pixelUnit;
    }

    public void setPixelUnit(String pixelUnit) {
        this.pixelUnit = pixelUnit;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
