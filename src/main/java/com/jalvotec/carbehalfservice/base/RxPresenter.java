/*
 * mView is null before attachView and after detachView, so callbacks arriving then find no view.
 */
package com.jalvotec.carbehalfservice.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the presenter's subscriptions; detaching disposes them all.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // clear disposes every subscription but leaves the container usable, so a later attach can
        // add new ones.
        mDisposables.clear();
        this.mView = null;
    }
}
