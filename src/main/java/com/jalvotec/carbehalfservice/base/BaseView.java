/*
 * The only method a presenter can rely on every screen having.
 */
package com.jalvotec.carbehalfservice.base;

/**
 * What every screen shows its presenter: the error channel.
 */
public interface BaseView {

    void showError(String msg);
}
