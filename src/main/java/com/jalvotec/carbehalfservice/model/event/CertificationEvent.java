/*
 * Event object that wraps one CertificationBean, kept as the same reference the constructor
 * receives, with no null check.
 */
package com.jalvotec.carbehalfservice.model.event;

import com.jalvotec.carbehalfservice.model.bean.CertificationBean;

/**
 * 功能：认证审核通知
 */

public class CertificationEvent {
    public CertificationBean mCertificationBean;

    public CertificationEvent(CertificationBean certificationBean) {
        mCertificationBean = certificationBean;
    }
}
