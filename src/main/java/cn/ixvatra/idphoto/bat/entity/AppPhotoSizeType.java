/*
 * Named photo size category with an id and a remark.
 */
package cn.ixvatra.idphoto.bat.entity;

public class AppPhotoSizeType {
    private Integer id;
    /**
     * @Description: 照片分类名称
     */
    private String name;
    /**
     * @Description: 照片分类备注
     */
    private String remark;
}
