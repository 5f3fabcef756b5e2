/*
 * Binds the views of an order-accept screen into fields of an OrderAcceptActivity and routes
 * clicks on six controls to its onViewClicked method, using ButterKnife's Utils lookups against a
 * source view. The constructor does all lookups at once and stores each clickable view in a
 * private field so unbind can later detach its listener. Five of the clickable views are also
 * assigned to activity fields, while the dial image is kept only here. unbind clears the activity
 * fields and listeners and may run only once, because it nulls the target reference it checks.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class OrderAcceptActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; set in the constructor and nulled by unbind, which
     * treats a null value as a repeated call.
     */
    private OrderAcceptActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each is the same object as
     * the matching activity button field, except dialView, which has no activity field.
     */
    private View receivingView;

    private View cancelingView;

    private View cancelView;

    private View departArriveView;

    private View hangUpView;

    private View dialView;

    /**
     * Must run on the UI thread with a source view whose hierarchy holds every listed ID; the
     * required lookups throw if an ID is absent or has the wrong type, and the quoted description
     * names the field or method in that message.
     */
    @UiThread
    public OrderAcceptActivity_ViewBinding(final OrderAcceptActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so one lookup can be both cast into an activity field and
        // given a listener.
        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
        target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
        target.mTxtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mTxtUser'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mTxtCreateTime'", TextView.class);
        target.mTxtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'mTxtArriveTime'", TextView.class);
        // Each button is found once, then cast to Button for the field and kept untyped for the
        // listener, so both refer to one object.
        view = Utils.findRequiredView(source, R.id.btn_receiving, "field 'mBtnReceiving' and method 'onViewClicked'");
        target.mBtnReceiving = Utils.castView(view, R.id.btn_receiving, "field 'mBtnReceiving'", Button.class);
        receivingView = view;
        // Every listener passes the clicked view on, so the activity's single onViewClicked can
        // tell the buttons apart by ID.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hang_up, "field 'mBtnHangUp' and method 'onViewClicked'");
        target.mBtnHangUp = Utils.castView(view, R.id.btn_hang_up, "field 'mBtnHangUp'", Button.class);
        hangUpView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_depart_arrive, "field 'mBtnDepartArrive' and method 'onViewClicked'");
        target.mBtnDepartArrive = Utils.castView(view, R.id.btn_depart_arrive, "field 'mBtnDepartArrive'", Button.class);
        departArriveView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The button container gets no listener, so it is bound only as a field.
        target.mLytButton = Utils.findRequiredViewAsType(source, R.id.lyt_button, "field 'mLytButton'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_canceling, "field 'mBtnCanceling' and method 'onViewClicked'");
        target.mBtnCanceling = Utils.castView(view, R.id.btn_canceling, "field 'mBtnCanceling'", Button.class);
        cancelingView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The dial image is bound only for its click; the activity gets no field for it.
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
        // The target is copied into a local before the field is nulled, so a second call finds
        // null and fails fast with IllegalStateException.
        OrderAcceptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mTxtOrderStatus = null;
        target.mTxtUser = null;
        target.mTxtPhone = null;
        target.mTxtCreateTime = null;
        target.mTxtArriveTime = null;
        target.mBtnReceiving = null;
        target.mBtnHangUp = null;
        target.mBtnDepartArrive = null;
        target.mLytButton = null;
        target.mBtnCanceling = null;
        target.btnCancel = null;

        // Removing the listeners drops the anonymous classes, which capture the activity as
        // target.
        receivingView.setOnClickListener(null);
        receivingView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
        departArriveView.setOnClickListener(null);
        departArriveView = null;
        cancelingView.setOnClickListener(null);
        cancelingView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        dialView.setOnClickListener(null);
        dialView = null;
    }
}
