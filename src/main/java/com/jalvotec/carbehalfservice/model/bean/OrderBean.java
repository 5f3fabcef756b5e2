/*
 * Paged order list made of a totalCount plus orderInfo entries. Each entry mixes text, ids, state
 * codes and flags. Its create, arrival and end times are held as TimeBean objects.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

public class OrderBean{
    /**
     * totalCount : 11
     */

    public int totalCount;
    public List<OrderInfoBean> orderInfo;

    public static class OrderInfoBean {
        /**
         * order_no : 2019052118345655417668
         * consumer_id : 123
         * consumer_name : 测试需求提交20
         * consumer_needs : wwwwwwww，接单
         * create_time : 2019-05-21 18:34:59
         * arrival_time : 2019-05-26 18:34:36
         * supplier_name : ww改了人员改了评分
         * state_name : 需求提交
         * module_name : 代叫代驾
         * end_time : 2019-05-27 18:34:42
         * product_unit : 2.5
         * product_quantity : 3
         * service_module_id : 2
         * default_module_id : 1
         * remarks :
         * order_state_id : 1
         * supplier_id : 84
         * type_name : 接单
         * have_contract : 1
         * is_fillout_inspect_vehicle_table : 0
         */

        public String order_no;
        public int consumer_id;
        public String consumer_moblie_no;
        public String consumer_name;
        public String consumer_needs;
        /**
         * TimeBean is used here instead of a plain string, unlike create_time in beans such as
         * NotificationBean.
         */
        public TimeBean create_time;
        public TimeBean arrival_time;
        public String supplier_moblie_no;
        public String supplier_name;
        public String state_name;
        public String module_name;
        public TimeBean end_time;
        public String start_place;
        public String end_place;
        /**
         * product_unit is a double price (2.5 in the sample) while product_quantity is an int.
         */
        public double product_unit;
        public int product_quantity;
        public int service_module_id;
        public int default_module_id;
        public String remarks;
        /**
         * Numeric state code; state_name carries the display text for the same state.
         */
        public int order_state_id;
        public int supplier_id;
        public String type_name;
        /**
         * have_contract and is_fillout_inspect_vehicle_table are int flags, 0 or 1 in the samples,
         * not booleans.
         */
        public int have_contract;
        public int is_fillout_inspect_vehicle_table;
    }
}
