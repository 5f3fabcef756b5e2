/*
 * Holds balance and rental as strings, so no numeric parsing happens here.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class WalletBean {
    public String balance;
    public String rental;
}
