/*
 * Connects ResetPasswordActivity to its layout: the four text fields and the reset button are
 * looked up by id, and the get-code link gets a debounced click listener that calls
 * onViewClicked(). unbind() clears the target and every bound field, removes the link's listener,
 * and throws IllegalStateException if it is called twice.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;
    private View txtGetCodeView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type, and a failure names the quoted field
        // in its message.
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        target.mEdtVPassword = Utils.findRequiredViewAsType(source, R.id.edt_vpassword, "field 'mEdtVPassword'", EditText.class);
        target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
        // Kept so that unbind() can detach the listener.
        txtGetCodeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPhone = null;
        target.mEdtCode = null;
        target.mEdtPassword = null;
        target.mEdtVPassword = null;
        target.mBtnReset = null;
        target.mTxtGetCode = null;

        txtGetCodeView.setOnClickListener(null);
        txtGetCodeView = null;
    }
}
