/*
 * Connects MyFragment to its layout. The constructor finds each required view in source, assigns
 * the seven view fields, and gives each clickable row a DebouncedClickListener that calls
 * onViewClicked. A missing view makes the ButterKnife Utils lookup throw, quoting the field or
 * method description passed to it. unbind undoes this by nulling the fields and detaching every
 * listener, and it can run only once per binding.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Target kept so unbind can clear it. It is nulled on unbind, which makes a second unbind
     * throw.
     */
    private MyFragment fragment;
    /**
     * Each of these views is kept only so unbind can remove its click listener.
     */
    private View toolbarRightView;
    private View certificationView;
    private View myWorkView;
    private View teamView;
    private View rankingView;
    private View notificationView;
    private View makeMoneyView;
    private View howMakeMoneyView;
    private View logoutView;
    private View aKeyOrderView;
    private View settingView;
    private View testVersionView;
    private View adviceView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        fragment = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // The toolbar's right view is both a bound field and a click source, so it is looked up
        // once and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'onViewClicked'");
        target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
        toolbarRightView = view;
        // Every wrapper here forwards the clicked view to onViewClicked, which tells the rows
        // apart by their id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
        target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtCertificationStatus = Utils.findRequiredViewAsType(source, R.id.txt_certification_status, "field 'mTxtCertificationStatus'", TextView.class);
        target.mTxtOrderStatusName = Utils.findRequiredViewAsType(source, R.id.txt_order_status_name, "field 'mTxtOrderStatusName'", TextView.class);
        // Rows that only take clicks are looked up with findRequiredView and never stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.lyt_certification, "method 'onViewClicked'");
        certificationView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_my_work, "method 'onViewClicked'");
        myWorkView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_team, "method 'onViewClicked'");
        teamView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_ranking, "method 'onViewClicked'");
        rankingView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_notification, "method 'onViewClicked'");
        notificationView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_make_money, "method 'onViewClicked'");
        makeMoneyView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_how_make_money, "method 'onViewClicked'");
        howMakeMoneyView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_a_key_order, "method 'onViewClicked'");
        aKeyOrderView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The test version row gets the same forwarding listener as the others.
        view = Utils.findRequiredView(source, R.id.lyt_test_version, "method 'onViewClicked'");
        testVersionView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_advice, "method 'onViewClicked'");
        adviceView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = fragment;
        // A binding that was already cleared cannot be unbound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so any later call fails at the check above.
        fragment = null;

        // Nulls the fragment's view fields so it holds no views after unbinding.
        target.mToolbarTitle = null;
        target.mToolbarRight = null;
        target.mImgAvatar = null;
        target.mTxtNickname = null;
        target.mTxtPhone = null;
        target.mTxtCertificationStatus = null;
        target.mTxtOrderStatusName = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the fragment.
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
        certificationView.setOnClickListener(null);
        certificationView = null;
        myWorkView.setOnClickListener(null);
        myWorkView = null;
        teamView.setOnClickListener(null);
        teamView = null;
        rankingView.setOnClickListener(null);
        rankingView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        makeMoneyView.setOnClickListener(null);
        makeMoneyView = null;
        howMakeMoneyView.setOnClickListener(null);
        howMakeMoneyView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        aKeyOrderView.setOnClickListener(null);
        aKeyOrderView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        testVersionView.setOnClickListener(null);
        testVersionView = null;
        adviceView.setOnClickListener(null);
        adviceView = null;
    }
}
