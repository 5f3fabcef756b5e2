/*
 * Service summary with a service count and three money sums. It has one ServiceFriendsBean per
 * service, giving the customer, module and service names, quantity, unit price, total price,
 * rebate base, own money and returned money.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 会员流水账
 */

public class MyServiceFriendBean {
    /**
     * service_count : 2
     * self_money_sum : 525.6
     * service_sum : 7017
     * return_money_sum : 842.4
     */

    public int service_count;
    public double self_money_sum;
    public double service_sum;
    public double return_money_sum;
    public List<ServiceFriendsBean> serviceFriends;

    public static class ServiceFriendsBean {
        /**
         * service_total_price : 4400
         * self_money : 330
         * module_name : 代卡9
         * product_quantity : 2
         * product_unit : 2200
         * rebate_base : 30
         * return_money : 198
         */

        public String customer_name;
        public double service_total_price;
        public double self_money;
        public String module_name;
        public String service_name;
        /**
         * product_quantity is a double, so a whole count such as 2 prints as 2.0 when shown
         * directly.
         */
        public double product_quantity;
        public double product_unit;
        public double rebate_base;
        public double return_money;
    }
}
