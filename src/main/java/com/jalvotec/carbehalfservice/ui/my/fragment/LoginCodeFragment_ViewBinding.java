/*
 * Binds LoginCodeFragment's five view fields from its layout. Clicks on get-code, the three
 * third-party icons and the privacy link go to onViewClicked through DebouncedClickListener. The
 * constructor resolves each id with ButterKnife's required-view lookups, so a missing view fails
 * at bind time. It keeps the five clickable views so unbind can detach their listeners. unbind
 * nulls the fragment's fields, removes those listeners, and throws if called a second time.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class LoginCodeFragment_ViewBinding implements Unbinder {
    private LoginCodeFragment target;

    /**
     * These are kept only so unbind can remove the listeners; apart from get-code, these views
     * have no field on the fragment.
     */
    private View getCodeView;
    private View qqView;
    private View wechatView;
    private View weiboView;
    private View privacyView;

    @UiThread
    public LoginCodeFragment_ViewBinding(LoginCodeFragment target, View source) {
        this.target = target;


        View view;
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", CustomEditText.class);
        // Get-code is both a field and a click target. It is therefore found as a View, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", CustomEditText.class);
        // The login button and check box get no listener here. The fragment handles the button
        // through RxView.clicks and the box through its own change listener.
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        // The QQ, WeChat, Weibo and privacy views are click targets only, so they are looked up
        // but never cast or assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_weibo, "method 'onViewClicked'");
        weiboView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
        privacyView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        LoginCodeFragment target = this.target;
        // Clearing target first makes a second call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPhone = null;
        target.mTxtGetCode = null;
        target.mEdtCode = null;
        target.mBtnLogin = null;
        target.checkBox = null;

        // Removing each listener lets the view drop the anonymous class that holds the fragment.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
