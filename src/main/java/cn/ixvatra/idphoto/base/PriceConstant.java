package cn.ixvatra.idphoto.base;

/**
 * 电子照价格 in yuan, as text for BigDecimal: one colour (monochrome) or every colour of the size
 * (panchromatic), for members and for everyone else.
 */
public class PriceConstant {
    public static final String monochromeNormalPrice = "9.9";
    public static final String monochromeVipPrice = "7.9";
    public static final String panchromaticNormalPrice = "19.9";
    public static final String panchromaticVipPrice = "15.9";
}
