/*
 * BaseActivity and BaseFragment call attachView after binding views and detachView on teardown.
 */
package com.jalvotec.carbehalfservice.base;

/**
 * A presenter is attached to its screen when the screen is created and detached when it goes.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
