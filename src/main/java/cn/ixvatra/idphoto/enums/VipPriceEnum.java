/*
 * Defines the two VIP plans, each with an int price (18 for month, 188 for year), the type code
 * noted below, and a display title.
 */
package cn.ixvatra.idphoto.enums;

public enum VipPriceEnum {

    //vip 类型：1-VIP月卡,2-VIP年卡
    MONTH_VIP(18, 1, "VIP月卡"),
    YEAR_VIP(188, 2, "VIP年卡"),

    ;

    private int price;
    private int type;
    private String title;

    VipPriceEnum(int price, int type, String title) {
        this.price = price;
        this.type = type;
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }


    public String getTitle() {
        return title;
    }
}
