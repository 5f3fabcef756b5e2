/*
 * Event carrying one ThreeAccountBean for a withdrawal, stored as the same reference the
 * constructor receives.
 */
package com.jalvotec.carbehalfservice.model.event;

import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;

/**
 * 功能：微信，支付宝提款
 */

public class WithdrawMoneyEvent {
    public ThreeAccountBean mThreeAccountBean;

    public WithdrawMoneyEvent(ThreeAccountBean threeAccountBean) {
        mThreeAccountBean = threeAccountBean;
    }
}
