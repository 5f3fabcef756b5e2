/*
 * Ledger of flow entries with an int total. Each WatercourseBean carries an id, a flow number, a
 * time string, a name, an integer amount, the balance after the entry and a remark.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 会员流水账
 */

public class MyFriendWaterCourseBean {
    /**
     * totalwater : 1
     */

    public int totalwater;
    public List<WatercourseBean> watercourse;

    public static class WatercourseBean {
        /**
         * id : 172
         * flow_no : 2019052813552956133469
         * flow_time : 2019-05-28 13:55:29
         * amount : 200
         * after_balance : 0
         */

        public int id;
        public String flow_no;
        public String flow_time;
        public String real_name;
        public int amount;
        public int after_balance;
        public String remark;
    }
}
