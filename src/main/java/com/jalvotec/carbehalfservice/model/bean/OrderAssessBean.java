/*
 * Holds the reply to a rating request, a success flag and a message, in the nested class.
 */
package com.jalvotec.carbehalfservice.model.bean;

/**
 * The customer's rating of an order.
 */
public class OrderAssessBean {

    public static class OrderAssessInfoBean {
        public boolean success;
        public String msg;
    }
}
