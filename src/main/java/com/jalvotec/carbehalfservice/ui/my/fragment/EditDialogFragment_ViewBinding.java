/*
 * Binds EditDialogFragment's four views from an inflated layout and forwards clicks on the close
 * and save views to its onClick. The constructor finds each view by id through ButterKnife's
 * required-view lookups, so a missing view fails at bind time. It keeps the two clickable views so
 * unbind can later detach their listeners. unbind nulls the fragment's fields and the listeners,
 * and may run only once.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class EditDialogFragment_ViewBinding implements Unbinder {
    private EditDialogFragment target;

    private View imgCloseView;
    private View txtSaveView;

    @UiThread
    public EditDialogFragment_ViewBinding(EditDialogFragment target, View source) {
        this.target = target;

        View view;
        // Close and save are both fields and click targets. Each is therefore fetched once as a
        // plain View, cast for the field, and given a DebouncedClickListener whose
        // onDebouncedClick calls target.onClick.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_save, "field 'mTxtSave' and method 'onClick'");
        target.mTxtSave = Utils.castView(view, R.id.txt_save, "field 'mTxtSave'", TextView.class);
        txtSaveView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", CustomEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditDialogFragment target = this.target;
        // Clearing target here means a second call finds it null and throws, so each binding is
        // unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgClose = null;
        target.mTxtTitle = null;
        target.mTxtSave = null;
        target.mEdtContent = null;

        // Removing the listeners lets these views drop the anonymous classes that hold the
        // fragment.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        txtSaveView.setOnClickListener(null);
        txtSaveView = null;
    }
}
