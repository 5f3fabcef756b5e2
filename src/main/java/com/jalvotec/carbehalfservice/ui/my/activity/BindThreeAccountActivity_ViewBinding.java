/*
 * Connects BindThreeAccountActivity's annotated fields to views found under the source view, and
 * routes clicks on the get-code text and the address row to onViewClicked through
 * DebouncedClickListener. The constructor fills every field and sets both listeners; unbind
 * reverses this, nulling the fields and removing the listeners, and may run only once.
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

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class BindThreeAccountActivity_ViewBinding implements Unbinder {
    private BindThreeAccountActivity target;

    /**
     * Kept so unbind can detach the listeners; the first holds the get-code view, the second the
     * address row.
     */
    private View view2131296937;
    private View view2131296625;

    @UiThread
    public BindThreeAccountActivity_ViewBinding(final BindThreeAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if no view has that id or it has another type, and the quoted
        // text names the field in that error.
        target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBtnBind'", Button.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        target.mEdtVPassword = Utils.findRequiredViewAsType(source, R.id.edt_vpassword, "field 'mEdtVPassword'", EditText.class);
        // The get-code view is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
        view2131296937 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
        target.mTxtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'mTxtCity'", TextView.class);
        target.mRccLevel = Utils.findRequiredViewAsType(source, R.id.rcc_level, "field 'mRccLevel'", RecyclerView.class);
        // The address row gets a click handler but no field.
        view = Utils.findRequiredView(source, R.id.lyt_change_address, "method 'onViewClicked'");
        view2131296625 = view;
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
        BindThreeAccountActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBind = null;
        target.mEdtCode = null;
        target.mEdtPhone = null;
        target.mEdtPassword = null;
        target.mEdtVPassword = null;
        target.mTxtGetCode = null;
        target.mToolbarRight = null;
        target.mTxtCity = null;
        target.mRccLevel = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes.
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
    }
}
