/*
 * Holds the order number, remarks and visit time, with the time wrapped in an object holding one
 * long.
 */
package com.jalvotec.carbehalfservice.model.bean;

/**
 * A customer return visit of an order.
 */
public class ReturnRecordBean {

    public String order_no;
    public String remarks;
    public ReturnTimeBean return_time;

    public static class ReturnTimeBean {
        public long time;
    }
}
