package com.jalvotec.carbehalfservice.model.bean;

import com.google.gson.annotations.Expose;

/**
 * Payment account names for a member. Both accounts default to empty strings when the JSON omits
 * them.
 */
public class ThreeAccountBean{
    /**
     * alipay_account :
     * wechat_account : wwwww
     * statusCode : 200
     */

    public int consumer_member_id;
    public String msg;
    public String alipay_account = "";
    public String wechat_account = "";
    public int statusCode;
    /**
     * Starts at 1 and is local UI state that Gson neither reads nor writes.
     */
    @Expose(deserialize = false, serialize = false)
    public int mSelectPayMode = 1;
}
