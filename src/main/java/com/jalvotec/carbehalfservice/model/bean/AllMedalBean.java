/*
 * Pairs a medal's numeric id with its display name.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class AllMedalBean {
    /**
     * id : 23
     * medal_name : 顶峰王者
     */

    public int id;
    public String medal_name;
}
