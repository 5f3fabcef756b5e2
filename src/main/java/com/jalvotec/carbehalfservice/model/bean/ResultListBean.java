/*
 * List counterpart of ResultDataBean. data is a List of T, which may be empty, with the same
 * status fields alongside it.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 数据结果是实体列表的时候用此类，和加载更多状态无关
 */

public class ResultListBean<T> {

    /**
     * data : []
     * msg : Request listSuccess
     * statusCode : 200
     */
    public List<T> data;
    public String msg;
    public String token;
    public int statusCode;
    public boolean success;
}
