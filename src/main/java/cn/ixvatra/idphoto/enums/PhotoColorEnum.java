/*
 * Gives each background colour key an Integer type from 1 to 7.
 */
package cn.ixvatra.idphoto.enums;

public enum PhotoColorEnum {
    blue("blue", 1),
    white("white", 2),
    red("red", 3),
    tint("tint", 4),
    grey("grey", 5),
    gradient("gradient", 6),
    dark_blue("dark_blue", 7),
    ;

    private String key;
    private Integer type;

    PhotoColorEnum(String key, Integer type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Calls equals on key, so a null key throws NullPointerException; "grey" returns 5, and any
     * unknown key falls back to blue's type 1.
     */
    public static int getDefaultType(String key) {
        for (PhotoColorEnum pce : PhotoColorEnum.values()) {
            if (key.equals(pce.getKey())) {
                return pce.getType();
            }
        }
        return blue.getType();
    }
}
