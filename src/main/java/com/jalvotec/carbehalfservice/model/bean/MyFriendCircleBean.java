/*
 * Friend list summary. sum arrives as text (400.00 in the sample) and count as an int. Each entry
 * gives names, a phone, a level, join money as an int and reward money as text.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

public class MyFriendCircleBean {
    /**
     * sum : 400.00
     * count : 2
     */

    public String sum;
    public int count;
    public List<MyFriendsListBean> myFriendsList;

    public static class MyFriendsListBean {
        /**
         * level_name : 代驾
         * join_money : 200
         * rewards_money : 200
         */

        public String real_name;
        public String nick_name;
        public String moblie_no;
        public String level_name;
        public int join_money;
        public String rewards_money;
        public String recommend;
    }
}
