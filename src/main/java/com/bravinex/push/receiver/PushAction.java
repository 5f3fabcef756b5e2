/*
 * Holds the action strings that tag push intents: an incoming message, a command result, a
 * received notification and a notification click.
 */
package com.bravinex.push.receiver;

/**
 * 推送通知行为
 */
public interface PushAction {

    String RECEIVE_MESSAGE = "com.bravinex.push.ACTION_RECEIVE_MESSAGE";
    String RECEIVE_COMMAND_RESULT = "com.bravinex.push.ACTION_RECEIVE_COMMAND_RESULT";
    String RECEIVE_NOTIFICATION = "com.bravinex.push.ACTION_RECEIVE_NOTIFICATION";       // 收到通知
    String RECEIVE_NOTIFICATION_CLICK = "com.bravinex.push.ACTION_RECEIVE_NOTIFICATION_CLICK";   // 通知点击
}
