/*
 * Holds one outfit for the outfit lists: its key, title, audience type, member-only flag and
 * whether it is the current pick.
 */
package cn.ixvatra.idphoto.entity;

/**
 * An outfit in the outfit lists; key "none" takes the outfit off.
 */
public class Clothes {
    private String key;
    private String title;
    /**
     * 1 men, 2 women, 3 children
     */
    private int type;
    private boolean vip;
    /**
     * Marks the outfit currently picked in its list, read back through isSelect.
     */
    private boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
