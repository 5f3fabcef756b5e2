/*
 * Order detail reply split into four parts: the supplier, the consumer, the basic order data and a
 * list of dynamic properties. Supplier and consumer info have the same fields but are separate
 * nested types. The basic part repeats the order fields of OrderBean's entries and adds
 * reserve_price and an optional advance paid by the technician. Times are TimeBean objects, and
 * each dynamic property is a PropertyBean key, value and category triple.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 订单详情返回实体
 */
public class OrderDetailBean {

    /**
     * dyncInfo : [{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":3},{"dymc_key":"安装类型","dymc_value":"座椅加热模块","dymc_category":4},{"dymc_key":"品牌","dymc_value":"宝马","dymc_category":2},{"dymc_key":"车系","dymc_value":"X6","dymc_category":5},{"dymc_key":"时间","dymc_value":"13:00:00","dymc_category":6},{"dymc_key":"天数","dymc_value":"2","dymc_category":7},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":8},{"dymc_key":"申请数量","dymc_value":"50个","dymc_category":9},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":10},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":11},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":12},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":13},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":14},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":15},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":16},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":17},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":18},{"dymc_key":"车辆类型","dymc_value":"轿车","dymc_category":19},{"dymc_key":"摩托类型","dymc_value":"电动摩托","dymc_category":1}]
     */

    public SupplierInfoBean supplierInfo;
    public ConsumerInfoBean consumerInfo;
    public BasicInfoBean basicInfo;
    /**
     * Keys repeat in the sample, since several entries share the same vehicle-type key, while each
     * entry has its own dymc_category.
     */
    public List<PropertyBean> dyncInfo;

    @SuppressWarnings("WeakerAccess")
    public static class SupplierInfoBean {

        /**
         * id : 75
         * device_type : 2
         */

        public int id;
        public String real_name;
        public String moblie_no;
        public String nick_name;
        public String head_img;
        /**
         * device_type is text here, not a number.
         */
        public String device_type;
    }

    /**
     * Same fields as SupplierInfoBean, kept as a separate type.
     */
    public static class ConsumerInfoBean {
        /**
         * id : 105
         * real_name : 测试人员
         * device_type : ?
         */

        public int id;
        public String real_name;
        public String moblie_no;
        public String nick_name;
        public String head_img;
        public String device_type;
    }

    @SuppressWarnings("WeakerAccess")
    public static class BasicInfoBean {
        /**
         * order_no : 2019052019200021544009
         * supplier_id : 75
         * consumer_id : 105
         * create_time : 2019-05-20 19:20:33
         * arrival_time : 2019-05-23 19:20:13
         * consumer_needs : 测试需求，抢单
         * state_name : 推送
         * module_name : 代叫代驾
         * end_time : 2019-05-28 19:20:18
         * product_unit : 2.5
         * product_quantity : 3
         * service_module_id : 2
         * default_module_id : 1
         * remarks :
         * order_state_id : 5
         * type_name : 抢单
         * have_contract : 1
         * reserve_price : 200
         */

        public String order_no;
        /**
         * In the sample, supplier_id and consumer_id match the ids in supplierInfo and
         * consumerInfo.
         */
        public int supplier_id;
        public int consumer_id;
        /**
         * Times use TimeBean, as in OrderBean's entries.
         */
        public TimeBean create_time;
        public TimeBean arrival_time;
        public String consumer_needs;
        public String state_name;
        public String module_name;
        public TimeBean end_time;
        public String start_place;
        public String end_place;
        /**
         * As in OrderBean, the unit price is a double and the quantity an int.
         */
        public double product_unit;
        public int product_quantity;
        public int service_module_id;
        public int default_module_id;
        public String remarks;
        public int order_state_id;
        public String type_name;
        public int have_contract;
        /**
         * This is a double here, whereas ModuleBean stores reserve_price as an int.
         */
        public double reserve_price;
        /**
         * Boxed Double, so it stays null when the JSON omits it. Unboxing a null into a double
         * throws NullPointerException.
         */
        public Double servicer_instead_pay;//技师垫付费用
    }
}
