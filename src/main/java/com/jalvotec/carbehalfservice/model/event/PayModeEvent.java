/*
 * Event that carries one ThreeAccountBean for a payment-method choice, stored as passed.
 */
package com.jalvotec.carbehalfservice.model.event;

import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;

/**
 * 功能：支付方式事件
 */

public class PayModeEvent {
    public ThreeAccountBean mThreeAccountBean;

    public PayModeEvent(ThreeAccountBean threeAccountBean) {
        mThreeAccountBean = threeAccountBean;
    }
}
