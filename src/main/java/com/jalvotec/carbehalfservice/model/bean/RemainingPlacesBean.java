/*
 * Counts for a named level: result, the stint limit and number, all ints.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class RemainingPlacesBean {
    /**
     * result : 2
     * stint : 5
     * number : 3
     * level_name : 城市合伙人
     */

    public int result;
    public int stint;
    public int number;
    public String level_name;
}
