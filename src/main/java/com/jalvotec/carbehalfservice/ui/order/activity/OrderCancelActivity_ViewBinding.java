/*
 * Binds the cancel screen's views into OrderCancelActivity fields and sends clicks on four
 * controls to its onViewClicked, looking each one up in a source view with ButterKnife's Utils.
 * Only the finish button is both a field and a click target; the two return-set views and the dial
 * image are bound only for their clicks. Each clickable view is kept here so unbind, which may run
 * once, can clear its listener after nulling the activity fields.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class OrderCancelActivity_ViewBinding implements Unbinder {
    /**
     * Nulled on the first unbind; a null target marks the bindings as cleared.
     */
    private OrderCancelActivity target;

    /**
     * Kept only for unbind to detach listeners; the activity holds no field for the three views
     * other than finishView.
     */
    private View returnSetTextView;

    private View returnSetImageView;

    private View dialView;

    private View finishView;

    /**
     * Runs on the UI thread and throws if source lacks any listed ID or a view has the wrong type,
     * since every lookup is required.
     */
    @UiThread
    public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
        target.mTxtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mTxtUser'", TextView.class);
        target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mTxtCreateTime'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtReturnNumber = Utils.findRequiredViewAsType(source, R.id.txt_return_number, "field 'mTxtReturnNumber'", TextView.class);
        target.mEdtUserNeeds = Utils.findRequiredViewAsType(source, R.id.edt_user_needs, "field 'mEdtUserNeeds'", CustomEditText.class);
        target.mEdtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'mEdtRemarks'", CustomEditText.class);
        // Looked up once, then cast to Button for mBtnFinish and kept as finishView, so both refer
        // to the same object.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        finishView = view;
        // Each listener forwards the clicked view, so onViewClicked's switch on its ID picks the
        // action.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_return_set, "method 'onViewClicked'");
        returnSetTextView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_return_set, "method 'onViewClicked'");
        returnSetImageView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dial, "method 'onViewClicked'");
        dialView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException because target is already null; removing the
        // listeners afterwards drops the anonymous classes that capture the activity.
        OrderCancelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtOrderStatus = null;
        target.mTxtUser = null;
        target.mTxtCreateTime = null;
        target.mTxtPhone = null;
        target.mTxtReturnNumber = null;
        target.mEdtUserNeeds = null;
        target.mEdtRemarks = null;
        target.mBtnFinish = null;

        finishView.setOnClickListener(null);
        finishView = null;
        returnSetTextView.setOnClickListener(null);
        returnSetTextView = null;
        returnSetImageView.setOnClickListener(null);
        returnSetImageView = null;
        dialView.setOnClickListener(null);
        dialView = null;
    }
}
