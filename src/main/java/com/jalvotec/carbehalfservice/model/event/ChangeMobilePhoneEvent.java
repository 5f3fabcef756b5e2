/*
 * Field-less event type; its class alone serves as the signal to subscribers.
 */
package com.jalvotec.carbehalfservice.model.event;

public class ChangeMobilePhoneEvent {
    public ChangeMobilePhoneEvent() {
    }
}
