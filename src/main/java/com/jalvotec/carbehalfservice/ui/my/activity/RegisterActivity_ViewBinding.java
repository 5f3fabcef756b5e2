/*
 * Connects RegisterActivity to its layout: each bound field is looked up by id from the source
 * view and cast to its type. The get-code link and the city row get click listeners that forward
 * to onViewClicked(View), and both views are also kept in fields so unbind() can detach those
 * listeners. unbind() clears the target and every bound field, and a second call throws
 * IllegalStateException.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    private View txtGetCodeView;
    private View layoutAddressView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Required lookups: a missing or wrongly typed view fails here, and the error message
        // names the quoted field.
        target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_register_code, "field 'mEdtCode'", EditText.class);
        target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickname'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_password, "field 'mEdtPassword'", EditText.class);
        target.mEdtVPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_vpassword, "field 'mEdtVPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
        txtGetCodeView = view;
        // Clicks pass through DebouncedClickListener before they reach the activity, and
        // onViewClicked tells the two views apart by id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTxtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'mTxtCity'", TextView.class);
        target.mRccLevel = Utils.findRequiredViewAsType(source, R.id.rcc_level, "field 'mRccLevel'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lyt_change_address, "field 'mLytChangeAddress' and method 'onViewClicked'");
        target.mLytChangeAddress = Utils.castView(view, R.id.lyt_change_address, "field 'mLytChangeAddress'",
                AutoLinearLayout.class);
        layoutAddressView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Bound as a plain View, which is all onCreate needs in order to hide it.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnRegister = null;
        target.mEdtCode = null;
        target.mEdtNickname = null;
        target.mEdtPhone = null;
        target.mEdtPassword = null;
        target.mEdtVPassword = null;
        target.mTxtGetCode = null;
        target.mTxtCity = null;
        target.mRccLevel = null;
        target.mLytChangeAddress = null;
        target.mView = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        txtGetCodeView.setOnClickListener(null);
        txtGetCodeView = null;
        layoutAddressView.setOnClickListener(null);
        layoutAddressView = null;
    }
}
