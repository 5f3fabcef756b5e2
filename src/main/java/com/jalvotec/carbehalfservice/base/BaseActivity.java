/*
 * onCreate runs a fixed chain before the subclass's initEventAndData: content view, ButterKnife,
 * status-bar hook, initInject, presenter attach, optional EventBus registration, then an entry in
 * App's activity list. onDestroy undoes each step. The progress dialog is built lazily on first
 * use and dismissed on destroy.
 */
package com.jalvotec.carbehalfservice.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.di.component.ActivityComponent;
import com.jalvotec.carbehalfservice.di.component.DaggerActivityComponent;
import com.jalvotec.carbehalfservice.di.module.ActivityModule;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens with a presenter: layout, view binding, injection and the presenter's view
 * are all set before the subclass's own onCreate body runs.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    protected T mPresenter;
    protected Activity mContext;
    private Unbinder mUnBinder;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ToolbarActivity and ListActivity override setContentView to find their own views, so
        // those views exist before binding.
        setContentView(getLayout());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        initStatusBarDefColor();
        // If initInject leaves mPresenter null, the attach here and the detach in onDestroy are
        // both skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // onDestroy asks useEventBus again; it must give the same answer both times so register
        // and unregister pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Listed so App.exitApp can finish this screen; onDestroy removes it.
        App.getInstance().addActivity(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its window.
        hideDialog();
        if (mPresenter != null) {
            // Runs before unbinding. For an RxPresenter this disposes pending subscriptions and
            // clears mView, so late results do not reach dead views.
            mPresenter.detachView();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mUnBinder.unbind();
        App.getInstance().removeActivity(this);
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call; it needs App.onCreate to have built the app
        // component.
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public boolean useEventBus() {
        return false;
    }

    protected void initStatusBarDefColor() {
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        getDialog().setMessage(msg);
        // getDialog above guarantees mDialog is non-null.
        mDialog.show();
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public ProgressDialog getDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
        }
        return mDialog;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void dialPhoneNumber(String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public void getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
