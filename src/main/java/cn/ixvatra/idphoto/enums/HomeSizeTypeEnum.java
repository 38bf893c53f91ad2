/*
 * Lists the home page card groups, each tying a type code to a string resource id; declaration
 * order differs from type order, so values() yields types 3, 2, 4, 1.
 */
package cn.ixvatra.idphoto.enums;

import cn.ixvatra.idphoto.R;

public enum HomeSizeTypeEnum {

    //type:1-常用证件,2-旅游签证,3-学历证件,4-考试证件
    XUELI(3, R.string.home_card_1),
    LVYOU(2, R.string.home_card_2),
    KAOSHI(4, R.string.home_card_3),
    CHANGYONG(1, R.string.home_card_4),

    ;

    HomeSizeTypeEnum(int type, int desc) {
        this.type = type;
        this.desc = desc;
    }

    private int type;
    private int desc;

    public int getType() {
        return type;
    }

    public int getDesc() {
        return desc;
    }
}
