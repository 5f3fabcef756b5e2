/*
 * Reply to a WeChat pay request read by Gson. success and msg report the outcome, and data carries
 * the fields the payment call needs.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.google.gson.annotations.SerializedName;

public class PayResultWechatBean {

    public DataBean data;
    public String msg;
    public boolean success;

    /**
     * The WeChat pay order; "package" is a Java keyword, hence packageX.
     */
    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
