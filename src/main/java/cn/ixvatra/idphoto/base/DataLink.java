package cn.ixvatra.idphoto.base;

import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.entity.PhotoClothesRes;
import cn.ixvatra.idphoto.entity.PhotoMakeRes;
import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.enums.HomeSizeTypeEnum;
import cn.ixvatra.idphoto.enums.VipPriceEnum;
import cn.ixvatra.idphoto.fragment.LoginFragment;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * State handed from one page to the next.
 */
public class DataLink {
    /**
     * 首页选中的规格分类
     */
    public static HomeSizeTypeEnum checkSizeType;
    /**
     * 选中的规格
     */
    public static PhotoSize checkSize;
    /**
     * 待制作的图片及其 Base64
     */
    public static LocalMedia beMakeImg;
    public static String beMakeImgBase64;
    /**
     * 制作和换装的结果
     */
    public static PhotoMakeRes makePhotoRes;
    public static PhotoClothesRes makeClothesRes;
    /**
     * Set when making the photo failed, so that the edit page closes itself when built again.
     */
    public static boolean isLoadAgain;
    /**
     * 保存电子照时的选择
     */
    public static int orderType;
    public static String selectColor;
    public static String selectClothes;
    /**
     * 当前订单与会员卡
     */
    public static Order currentOrder;
    public static VipPriceEnum currentVip;
    /**
     * Whether the current order is a photo order (false for a VIP order).
     */
    public static boolean isSizeOrder;
    /**
     * Set when the cashier or the pay result page should go back to MainActivity.
     */
    public static boolean isLowOrderDetailPage;
    /**
     * MainActivity's page, one-based: 1 home, 2 personal.
     */
    public static int mainLoadLayout = 1;
    /**
     * Set after a paid order, so that the personal page fetches the user again.
     */
    public static boolean isLoadUserInfo;
    /**
     * 登录页, closed by WeChat's sign-in callback
     */
    public static LoginFragment loginFragment;
    public static boolean loginSuccess;
}
