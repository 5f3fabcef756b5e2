package com.jalvotec.carbehalfservice.model.bean;

/**
 * data is a plain string here and may be empty, as in the sample.
 */
public class PayResultBean {

    /**
     * data :
     * msg : weixin save
     * success : true
     */

    public String data;
    public String msg;
    public boolean success;
}
