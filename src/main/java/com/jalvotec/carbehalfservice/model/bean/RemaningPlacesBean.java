/*
 * Per-city quantity for a supplier level id and name, kept separate from RemainingPlacesBean.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class RemaningPlacesBean {
    /**
     * supplier_level_id : 10
     * city_id : 1
     * quantity : 2
     * level_name : 区域合伙人
     */

    public int supplier_level_id;
    public int city_id;
    public int quantity;
    public String level_name;
}
