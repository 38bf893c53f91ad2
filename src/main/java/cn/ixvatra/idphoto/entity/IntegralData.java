package cn.ixvatra.idphoto.entity;

/**
 * One change of the user's points; type 1 is a gain.
 */
public class IntegralData {
    private String description;
    private String createTime;
    private Integer type;
    private Integer integral;

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getType() {
        return type;
    }

    public Integer getIntegral() {
        return integral;
    }
}
