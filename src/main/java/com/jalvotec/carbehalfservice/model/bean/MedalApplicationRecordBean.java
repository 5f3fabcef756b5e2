package com.jalvotec.carbehalfservice.model.bean;

/**
 * One medal application, with its review state given as text.
 */
public class MedalApplicationRecordBean {
    /**
     * id : 15
     * medal_name : 助力者
     * state_name : 待审核
     */

    public int id;
    public String medal_name;
    public String state_name;
}
