/*
 * Field-less event whose posting alone signals a completed payment.
 */
package com.jalvotec.carbehalfservice.model.event;

/**
 * 功能：支付成功事件通知
 */

public class PaySuccessEvent {

    public PaySuccessEvent() {
    }
}
