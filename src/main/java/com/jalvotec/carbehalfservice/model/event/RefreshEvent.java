/*
 * Event carrying integer codes of views to refresh, passed as varargs; the constants name the
 * codes used.
 */
package com.jalvotec.carbehalfservice.model.event;

public class RefreshEvent {
    public static final int REFRESH_ORDER_FRAGMENT = 3;
    public static final int REFRESH_MyFragment = 4;
    public static final int REFRESH_ORDER_DETAIL = 5;
    public static final int REFRESH_ORDER = 6;
    public int[] mEvents;
    public RefreshEvent(int... events) {
        mEvents = events;
    }
}
