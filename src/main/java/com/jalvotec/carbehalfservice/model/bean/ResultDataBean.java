/*
 * Generic single-object reply: data of type T plus msg, success, statusCode and token.
 */
package com.jalvotec.carbehalfservice.model.bean;

/*
 * 数据结果只是一个实体的时候用此类
 */

public class ResultDataBean<T> {

    /**
     * statusCode : 422
     * msg : 该用户已拥有此权限
     */

    public String msg;
    public T data;
    public boolean success;
    public int statusCode;
    public String token;
}
