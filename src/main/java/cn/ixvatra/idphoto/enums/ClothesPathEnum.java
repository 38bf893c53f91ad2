/*
 * Maps each clothes key to a group code (1 men, 2 women, 3 children), a drawable resource id and a
 * display title. path turns a key into its resource id. getClothes builds the selectable list for
 * one group, headed by a preselected "none" entry.
 */
package cn.ixvatra.idphoto.enums;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.entity.Clothes;

import java.util.ArrayList;
import java.util.List;

public enum ClothesPathEnum {
    /**
     * 男装
     */
    MAN_1(1, "boy_01", R.mipmap.man_01, "男装01"),
    MAN_2(1, "boy_02", R.mipmap.man_02, "男装02"),
    MAN_3(1, "boy_03", R.mipmap.man_03, "男装03"),
    MAN_4(1, "boy_04", R.mipmap.man_04, "男装04"),
    MAN_5(1, "boy_05", R.mipmap.man_05, "男装05"),
    MAN_6(1, "boy_06", R.mipmap.man_06, "男装06"),
    MAN_7(1, "boy_07", R.mipmap.man_07, "男装07"),
    MAN_8(1, "boy_08", R.mipmap.man_08, "男装08"),
    MAN_9(1, "boy_09", R.mipmap.man_09, "男装09"),
    MAN_10(1, "boy_10", R.mipmap.man_10, "男装10"),
    MAN_11(1, "boy_11", R.mipmap.man_11, "男装11"),
    MAN_12(1, "boy_12", R.mipmap.man_12, "男装12"),
    MAN_13(1, "boy_13", R.mipmap.man_13, "男装13"),
    /**
     * 女装
     */
    WOMAN_1(2, "girl_01", R.mipmap.woman_01, "女装01"),
    WOMAN_2(2, "girl_02", R.mipmap.woman_02, "女装02"),
    WOMAN_3(2, "girl_03", R.mipmap.woman_03, "女装03"),
    WOMAN_4(2, "girl_04", R.mipmap.woman_04, "女装04"),
    WOMAN_5(2, "girl_05", R.mipmap.woman_05, "女装05"),
    WOMAN_6(2, "girl_06", R.mipmap.woman_06, "女装06"),
    WOMAN_7(2, "girl_07", R.mipmap.woman_07, "女装07"),
    WOMAN_8(2, "girl_08", R.mipmap.woman_08, "女装08"),
    WOMAN_9(2, "girl_09", R.mipmap.woman_09, "女装09"),
    WOMAN_10(2, "girl_10", R.mipmap.woman_10, "女装10"),
    WOMAN_11(2, "girl_11", R.mipmap.woman_11, "女装11"),
    /**
     * 童装
     */
    CHILD_1(3, "child_01", R.mipmap.children_01, "童装01"),
    CHILD_2(3, "child_02", R.mipmap.children_02, "童装02"),
    CHILD_3(3, "child_03", R.mipmap.children_03, "童装03"),
    CHILD_4(3, "child_04", R.mipmap.children_04, "童装04"),
    CHILD_5(3, "child_05", R.mipmap.children_05, "童装05"),
    CHILD_6(3, "child_06", R.mipmap.children_06, "童装06"),
    CHILD_7(3, "child_07", R.mipmap.children_07, "童装07"),
    CHILD_8(3, "child_08", R.mipmap.children_08, "童装08"),
    CHILD_9(3, "child_09", R.mipmap.children_09, "童装09"),

    /**
     * Declaration order sets the order of values(), and so the order of the list built by
     * getClothes.
     */
    ;

    private int type;
    private String key;
    private int path;
    private String title;

    ClothesPathEnum(int type, String key, int path, String title) {
        this.type = type;
        this.key = key;
        this.path = path;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans every constant in turn and returns the first matching path; an unknown or null key
     * matches nothing and yields 0, so callers must treat 0 as no resource.
     */
    public static int path(String key) {
        for (ClothesPathEnum cpe : values()) {
            if (cpe.getKey().equals(key)) {
                return cpe.getPath();
            }
        }
        return 0;
    }

    public static List<Clothes> getClothes(int type) {
        List<Clothes> list = new ArrayList<>();
        // The "none" entry is always first and selected, so for a type code that no constant has,
        // such as 4, the list holds only this entry.
        Clothes clothes = new Clothes();
        clothes.setKey("none");
        clothes.setTitle("无");
        clothes.setSelect(true);
        list.add(clothes);
        for (ClothesPathEnum cpe : values()) {
            if (cpe.getType() == type) {
                Clothes item = new Clothes();
                // An item is VIP unless its key occurs inside the joined string of the three free
                // keys: "boy_02" is not found, indexOf gives -1, so it is VIP; "girl_01" is found
                // at index 6, so it is free.
                item.setVip("boy_01girl_01child_01".indexOf(cpe.getKey()) < 0);
                item.setKey(cpe.getKey());
                item.setType(cpe.getType());
                // Only the leading "none" entry starts selected; each group item starts
                // unselected.
                item.setSelect(false);
                item.setTitle(cpe.getTitle());
                list.add(item);
            }
        }
        return list;


    }
}
