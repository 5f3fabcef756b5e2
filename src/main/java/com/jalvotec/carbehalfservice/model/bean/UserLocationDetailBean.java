/*
 * Response wrapper with a success flag, a message and one nested record of a user's profile,
 * account, credential and location fields.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class UserLocationDetailBean {
    public boolean success;
    public DataBean data;
    public String msg;

    /**
     * Nested record whose fields are all public and set directly, with no checks or defaults
     * beyond Java's zero, false and null.
     */
    public static class DataBean {
        public int id;
        public String real_name;
        public String nick_name;
        public String head_img;
        public String password;
        public String moblie_no;
        public double balance;
        public String certificate;
        public String pay_password;
        public String pay_certificate;
        public int state;
        public int type;
        public int parent_id;
        public String create_time;
        public String sex;
        public String brithday;
        public int real_name_state;
        public String token;
        public double latitude;
        public double longitude;
        public String device_type;
    }
}
