/*
 * Holds a member id, a record id and three optional social-account tokens.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class AccountThreeBean {
    /**
     * cousumer_member_id : 10
     * id : 4
     */

    public String wechat_token;
    public int cousumer_member_id;
    public String qq_token;
    public String sina_token;
    public int id;
}
