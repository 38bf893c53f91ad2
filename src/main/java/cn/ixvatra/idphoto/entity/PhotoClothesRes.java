/*
 * Holds a picture id, an image string and a clothes key together as a plain mutable bean. Every
 * field starts null and is read and written only through its getter and setter.
 */
package cn.ixvatra.idphoto.entity;

public class PhotoClothesRes {
    private Long picId;
    private String img;
    //服装key
    private String clothesKey;

    public Long getPicId() {
        return picId;
    }

    public void setPicId(Long picId) {
        this.picId = picId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClothesKey() {
        return clothesKey;
    }

    public void setClothesKey(String clothesKey) {
        this.clothesKey = clothesKey;
    }
}
