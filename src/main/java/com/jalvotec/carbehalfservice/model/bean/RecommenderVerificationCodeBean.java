/*
 * Result of checking an invitation code: the linked consumer, supplier and city ids, the supplier
 * level, and merchantid kept as text.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class RecommenderVerificationCodeBean {
    /**
     * invitation_code :
     * consumer_id : 4613
     * merchantid : 1
     * supplier_id : 84
     * city_id : 1
     */

    public String invitation_code;
    public int consumer_id;
    public String merchantid;
    public int supplier_id;
    public int city_id;
    public int supplier_level_id;

}
