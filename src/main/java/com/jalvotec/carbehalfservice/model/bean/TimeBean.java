/*
 * When a reply omits time, Gson leaves it at zero, the epoch start.
 */
package com.jalvotec.carbehalfservice.model.bean;

/**
 * A serialized date: time is epoch milliseconds.
 */
public class TimeBean {

    public long time;
}
