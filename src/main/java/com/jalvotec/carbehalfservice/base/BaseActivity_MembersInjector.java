/*
 * Writes a presenter straight into BaseActivity's protected field, which works because both
 * classes share this package.
 */
package com.jalvotec.carbehalfservice.base;

/**
 * Sets the presenter that DaggerActivityComponent made.
 */
public final class BaseActivity_MembersInjector {

    public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, T presenter) {
        instance.mPresenter = presenter;
    }
}
