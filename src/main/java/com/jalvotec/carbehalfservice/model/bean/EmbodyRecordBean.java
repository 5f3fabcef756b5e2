/*
 * Application record with a state name and numeric state id, request and audit times as text, the
 * audit opinion and an amount.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class EmbodyRecordBean {
    /**
     * state_name : 待审核
     * state_id : 0
     * application_time : 2019/05/26 13:26:36
     * audit_time : 2019/05/26 13:27:17
     * audit_opinion :
     * amount : 300
     */

    public String state_name;
    public int state_id;
    public String application_time;
    public String audit_time;
    public String audit_opinion;
    public double amount;
}
