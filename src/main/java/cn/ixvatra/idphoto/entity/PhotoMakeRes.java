package cn.ixvatra.idphoto.entity;

import java.util.Map;

/**
 * The server's answer to making a photo: the picture id, one picture URL per allowed colour, and
 * the uploaded picture's URL.
 */
public class PhotoMakeRes {
    private Long picId;
    private Map<String, String> img;
    private String beforeImg;

    public Long getPicId() {
        return picId;
    }

    public Map<String, String> getImg() {
        return img;
    }

    public String getBeforeImg() {
        return beforeImg;
    }
}
