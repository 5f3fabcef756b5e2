/*
 * Holds a WeChat pay order's parameters as strings, one field per PayReq field, for WechatPayUtils
 * to copy over.
 */
package unnamed;

/**
 * 微信支付下单参数
 */
public class WechatPayModel {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Named packageValue because package is a Java keyword.
     */
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public WechatPayModel(String appid, String partnerid, String prepayid, String packageValue,
                          String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageValue = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
