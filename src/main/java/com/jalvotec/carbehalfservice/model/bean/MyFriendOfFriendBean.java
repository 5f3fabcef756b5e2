/*
 * Same shape as MyFriendCircleBean but with its own nested list type, so lists of the two types
 * cannot be assigned to each other.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

public class MyFriendOfFriendBean {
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
        /**
         * rewards_money is text while join_money is an int, so adding them up needs parsing first.
         */
        public String rewards_money;
        public String recommend;
    }
}
