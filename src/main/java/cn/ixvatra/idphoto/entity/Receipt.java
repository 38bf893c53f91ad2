/*
 * Carries one size's two prices, its print and pixel dimensions with their units, and four flags
 * for which extra parameters are needed, as a plain mutable bean with one getter and setter per
 * field.
 */
package cn.ixvatra.idphoto.entity;

public class Receipt {

    //尺寸id
    private Integer sizeId;
    //名字
    private String name;
    //业务价格
    private int price;
    //商业价格
    private int sellerPrice;
    //打印宽度
    private String printWidth;
    //打印高度
    private String printHeight;
    //单位
    private String printUnit;
    //像素宽度
    private String pixelWidth;
    //像素高度
    private String pixelHeight;
    //像素单位
    private String pixelUnit;
    //参数是否需要
    private int paramHasMobile;
    /**
     * These flags and paramHasMobile above are ints, not booleans, so each reads 0 until set, and
     * the same needed-or-not meaning applies to city, name and id card.
     */
    private int paramHasCity;
    private int paramHasName;
    private int paramHasIdcard;

    /**
     * sizeId is the only boxed field, so this returns null until setSizeId runs, while every other
     * numeric getter returns 0 by default.
     */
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

    /**
     * price and sellerPrice are independent ints; this class keeps no link between them and does
     * no rounding or checking.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSellerPrice() {
        return sellerPrice;
    }

    public void setSellerPrice(int sellerPrice) {
        this.sellerPrice = sellerPrice;
    }

    /**
     * Print and pixel dimensions are held as text, so callers must parse them before any
     * arithmetic, and their units travel separately in printUnit and pixelUnit.
     */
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

    public int getParamHasMobile() {
        return paramHasMobile;
    }

    public void setParamHasMobile(int paramHasMobile) {
        this.paramHasMobile = paramHasMobile;
    }

    public int getParamHasCity() {
        return paramHasCity;
    }

    public void setParamHasCity(int paramHasCity) {
        this.paramHasCity = paramHasCity;
    }

    public int getParamHasName() {
        return paramHasName;
    }

    public void setParamHasName(int paramHasName) {
        this.paramHasName = paramHasName;
    }

    public int getParamHasIdcard() {
        return paramHasIdcard;
    }

    public void setParamHasIdcard(int paramHasIdcard) {
        this.paramHasIdcard = paramHasIdcard;
    }
}
