package com.jalvotec.carbehalfservice.model.bean;

/**
 * averageStar is an int, so a fractional average cannot be held here.
 */
public class AvarageScoreBean {
    /**
     * averageStar : 3
     * totalCount : 2
     */

    public int averageStar;//星级
    public int totalCount;//接单总量
}
