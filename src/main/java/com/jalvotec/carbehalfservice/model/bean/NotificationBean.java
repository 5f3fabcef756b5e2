/*
 * Notification title, time text and a string id; the sample id exceeds int range.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class NotificationBean{
    /**
     * create_time : 2019-04-26 14:31:56
     * title : A测试标题
     * id : 8664312354000
     */

    public String create_time;
    public String title;
    public String id;
}
