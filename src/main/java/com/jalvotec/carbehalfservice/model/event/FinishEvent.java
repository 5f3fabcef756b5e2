/*
 * Event carrying integer codes of screens to close, passed as varargs and stored as the array
 * received, empty when none are given.
 */
package com.jalvotec.carbehalfservice.model.event;

public class FinishEvent {
    public static final int FINISH_MainActivity = 1;
    public static final int FINISH_OrderDetailActivity = 17;
    public static final int FINISH_OrderAcceptActivity = 18;
    public static final int FINISH_OrderPayActivity = 19;
    public int[] mEvents;
    public FinishEvent(int... finishes) {
        mEvents = finishes;
    }
}
