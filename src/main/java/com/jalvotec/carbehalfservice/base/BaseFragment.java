/*
 * Lifecycle is tied to the fragment's view, not the fragment: onViewCreated binds, injects,
 * attaches and registers, and onDestroyView undoes it. When the view is rebuilt, e.g. on return
 * from the back stack, the whole sequence runs again, including initInject and initEventAndData.
 * Unlike BaseActivity, it never adds itself to App's activity list.
 */
package com.jalvotec.carbehalfservice.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.di.component.DaggerFragmentComponent;
import com.jalvotec.carbehalfservice.di.component.FragmentComponent;
import com.jalvotec.carbehalfservice.di.module.FragmentModule;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments with a presenter: views are bound, the presenter injected and attached
 * and initEventAndData run in onViewCreated, before the subclass's own onViewCreated body.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected T mPresenter;
    private Unbinder mUnBinder;
    private ProgressDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false here because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the given view, not the activity, so lookups stay inside this fragment's
        // layout.
        mUnBinder = ButterKnife.bind(this, view);
        // If initInject leaves mPresenter null, attach and detach are both skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideDialog();
        if (mPresenter != null) {
            // Detach before unbind so late presenter results do not reach views about to be
            // cleared.
            mPresenter.detachView();
        }
        // useEventBus must answer as it did in onViewCreated, or register and unregister get out
        // of step.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The fragment may outlive its view; unbinding clears the bound fields so they hold no
        // dead views.
        mUnBinder.unbind();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    public boolean useEventBus() {
        return false;
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        getDialog().setMessage(msg);
        mDialog.show();
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public ProgressDialog getDialog() {
        if (mDialog == null) {
            // Needs the fragment attached, since getActivity() is null otherwise.
            mDialog = new ProgressDialog(getActivity());
            mDialog.setCanceledOnTouchOutside(false);
        }
        return mDialog;
    }

    public void hideSoftInput(View view) {
        // Also needs an attached fragment for getActivity().
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
