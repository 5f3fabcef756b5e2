package com.jalvotec.carbehalfservice.model.bean;

/**
 * In the sample, create_time has no seconds.
 */
public class NotificationDetailBean {
    /**
     * title : qqqqq
     * create_time : 2019-04-26 14:21
     * type_name : 全部
     * author : A
     * content : A阿萨德尽快阿萨德加
     */

    public String title;
    public String create_time;
    public String type_name;
    public String author;
    public String content;
}
