/*
 * Order status reply with a success flag and the assigned supplier's id, name, phone, arrival
 * time, medal name and coordinates.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class OrderStatusBean {

    /**
     * success : true
     */

    public boolean success;
    public SupplierInfoBean supplierInfo;

    @SuppressWarnings("WeakerAccess")
    public static class SupplierInfoBean {
        /**
         * id : 75
         * arrival_time : 2019-05-20 17:45:01
         * medal_name :
         * longitude :
         * latitude :
         */

        public int id;
        public String real_name;
        public String moblie_no;
        public String arrival_time;
        public String medal_name;
        /**
         * Coordinates are strings and may be empty, as in the sample, so they must be checked
         * before parsing as numbers.
         */
        public String longitude;
        public String latitude;
    }
}
