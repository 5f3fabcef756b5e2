/*
 * Writes a presenter straight into BaseFragment's protected field, which works because both
 * classes share this package.
 */
package com.jalvotec.carbehalfservice.base;

/**
 * Sets the presenter that DaggerFragmentComponent made.
 */
public final class BaseFragment_MembersInjector {

    public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance, T presenter) {
        instance.mPresenter = presenter;
    }
}
