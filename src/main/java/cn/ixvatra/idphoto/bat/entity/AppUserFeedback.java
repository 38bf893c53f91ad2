package cn.ixvatra.idphoto.bat.entity;

/**
 * Feedback from one user, keyed by an Integer bid; responseDesc holds the reply.
 */
public class AppUserFeedback {
    /**
     * @Description: 主键id
     */
   private Integer bid;
    /**
     * @Description: 主角id【appUser中的id】
     */
    private String uid;
    /**
     * @Description: 标题
     */
    private String title;
    /**
     * @Description: 内容
     */
    private String description;
    /**
     * @Description: 图片
     */
    private String imgs;
    /**
     * @Description: 回复内容
     */
    private String responseDesc;
}
