/*
 * Event object carrying a username and password; the empty constructor leaves both fields null.
 */
package com.jalvotec.carbehalfservice.model.event;

/**
 * 功能：账户事件
 */

public class AccountEvent {
    public String mUsername;
    public String mPassword;

    public AccountEvent() {
    }

    public AccountEvent(String username, String password) {
        mUsername = username;
        mPassword = password;
    }
}
