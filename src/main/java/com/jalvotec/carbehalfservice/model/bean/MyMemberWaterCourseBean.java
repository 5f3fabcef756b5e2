/*
 * Same ledger shape as MyFriendWaterCourseBean, but the total, amounts and balances are doubles so
 * fractional values fit. Each entry carries a remark, a name, a time, a flow number and an id.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 会员流水账
 */

public class MyMemberWaterCourseBean {
    /**
     * totalwater : 10
     */

    public double totalwater;
    public List<WatercourseBean> watercourse;

    public static class WatercourseBean {
        /**
         * remark : wwwwwww更改测试
         * flow_time : 2019-05-09 18:41:01
         * flow_no : 2019052813552956133469
         * after_balance : 100
         * amount : 3000
         * id : 9
         */

        public String remark;
        public String real_name;
        public String flow_time;
        public String flow_no;
        public double after_balance;
        public double amount;
        public int id;
    }
}
