/*
 * Event wrapping a string-to-string map of extra push data.
 */
package com.jalvotec.carbehalfservice.model.event;

import java.util.Map;

/**
 * 功能：小米推送的消息通知
 */

public class MiPushEvent {
    public Map<String, String> mExtra;

    public MiPushEvent(Map<String, String> extra) {
        mExtra = extra;
    }
}
