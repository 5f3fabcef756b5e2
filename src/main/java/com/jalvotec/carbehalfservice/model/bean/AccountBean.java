package com.jalvotec.carbehalfservice.model.bean;

public class AccountBean{

    /**
     * msg : Login is successful
     * id : 83
     * statusCode : 200
     * level : 3
     * level_name : 司机
     * device_type : 1
     * is_working : true
     */

    public String msg;
    /**
     * id and device_type are strings even though the sample sends numbers, while statusCode and
     * level are ints.
     */
    public String id;
    public String moblie_no;
    public int statusCode;
    public int level;
    public String level_name;
    public String token;
    public String device_type;
    public boolean is_working;
}
