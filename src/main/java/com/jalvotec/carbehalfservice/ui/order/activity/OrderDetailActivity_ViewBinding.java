/*
 * Looks up the views of the order-detail screen by resource id and assigns them to fields of an
 * OrderDetailActivity, including a map view, order and car text fields, two recycler lists and
 * three buttons. Seven views get a click listener, and each listener forwards to the same
 * onViewClicked method on the activity, passing the clicked view. Four of those views are also
 * stored as activity fields; three exist only for their click. The binder keeps its own references
 * to all seven so unbind() can detach their listeners after nulling every activity field. Calling
 * unbind() more than once throws.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

/**
 * Owns the click listeners it installs; only unbind() breaks the chain from views to the activity.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); the null check in unbind() relies on this.
     */
    private OrderDetailActivity target;

    // Views with click listeners, kept so unbind() can detach them.
    private View viewTxtShowInspectionCar;
    private View viewBtnCancel;
    private View viewBtnHangUp;
    private View viewBtnPay;
    private View viewImgDial;
    private View viewTxtReturnSet;
    private View viewImgReturnSet;

    /**
     * Every lookup is required, so a layout missing any id here, or holding a view of a different
     * class, makes construction throw IllegalStateException and leaves the activity partly bound.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
        target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
        target.mTxtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mTxtUser'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mTxtCreateTime'", TextView.class);
        target.mTxtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'mTxtArriveTime'", TextView.class);
        target.mTxtBuyPrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_price, "field 'mTxtBuyPrice'", TextView.class);
        target.mTxtBuyNumber = Utils.findRequiredViewAsType(source, R.id.txt_buy_number, "field 'mTxtBuyNumber'", TextView.class);
        target.mTxtReturnNumber = Utils.findRequiredViewAsType(source, R.id.txt_return_number, "field 'mTxtReturnNumber'", TextView.class);
        target.mLytReturnSet = Utils.findRequiredViewAsType(source, R.id.lyt_return_set, "field 'mLytReturnSet'", AutoLinearLayout.class);
        // The message names both the field and the method, so a failed lookup reports every place
        // that depends on this view.
        View view = Utils.findRequiredView(source, R.id.txt_show_inspection_car, "field 'mTxtShowInspectionCar' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if it is another class.
        target.mTxtShowInspectionCar = Utils.castView(view, R.id.txt_show_inspection_car, "field 'mTxtShowInspectionCar'", ImageView.class);
        viewTxtShowInspectionCar = view;
        // All seven listeners call the same activity method with the clicked view as argument;
        // that argument is what tells the click sources apart there.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTxtUserNeeds = Utils.findRequiredViewAsType(source, R.id.txt_user_needs, "field 'mTxtUserNeeds'", TextView.class);
        target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'mTxtRemarks'", TextView.class);
        target.mLytProperty = Utils.findRequiredViewAsType(source, R.id.lyt_property, "field 'mLytProperty'", AutoRelativeLayout.class);
        target.mRccProperty = Utils.findRequiredViewAsType(source, R.id.rcc_property, "field 'mRccProperty'", RecyclerView.class);
        // The three buttons follow the same pattern: one lookup, stored on the activity, kept
        // here, and given a forwarding listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hang_up, "field 'mBtnHangUp' and method 'onViewClicked'");
        target.mBtnHangUp = Utils.castView(view, R.id.btn_hang_up, "field 'mBtnHangUp'", Button.class);
        viewBtnHangUp = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        viewBtnPay = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The car-information fields below are plain lookups with no listener, so unbind() only
        // needs to null them.
        target.mLytButton = Utils.findRequiredViewAsType(source, R.id.lyt_button, "field 'mLytButton'", AutoLinearLayout.class);
        target.mTxtCarBrand = Utils.findRequiredViewAsType(source, R.id.txt_car_brand, "field 'mTxtCarBrand'", TextView.class);
        target.mTxtKilometer = Utils.findRequiredViewAsType(source, R.id.txt_kilometer, "field 'mTxtKilometer'", TextView.class);
        target.mTxtCarType = Utils.findRequiredViewAsType(source, R.id.txt_car_type, "field 'mTxtCarType'", TextView.class);
        target.mTxtFirstOnDate = Utils.findRequiredViewAsType(source, R.id.txt_first_on_date, "field 'mTxtFirstOnDate'", TextView.class);
        target.mTxtEmissions = Utils.findRequiredViewAsType(source, R.id.txt_emissions, "field 'mTxtEmissions'", TextView.class);
        target.mTxtEngineNo = Utils.findRequiredViewAsType(source, R.id.txt_engine_no, "field 'mTxtEngineNo'", TextView.class);
        target.mTxtCarColors = Utils.findRequiredViewAsType(source, R.id.txt_car_colors, "field 'mTxtCarColors'", TextView.class);
        target.mTxtOilBoxCapacity = Utils.findRequiredViewAsType(source, R.id.txt_oil_box_capacity, "field 'mTxtOilBoxCapacity'", TextView.class);
        target.mRccCarPhoto = Utils.findRequiredViewAsType(source, R.id.rcc_car_photo, "field 'mRccCarPhoto'", RecyclerView.class);
        target.mLytCarInfo = Utils.findRequiredViewAsType(source, R.id.lyt_car_info, "field 'mLytCarInfo'", AutoLinearLayout.class);
        target.txtRemarksType = Utils.findRequiredViewAsType(source, R.id.txt_remarks_type, "field 'txtRemarksType'", TextView.class);
        // img_dial, txt_return_set and img_return_set have no activity field; the view fields in
        // this binder are the only references unbind() has to them.
        view = Utils.findRequiredView(source, R.id.img_dial, "method 'onViewClicked'");
        viewImgDial = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // lyt_return_set, bound above, and this txt_return_set are separate ids; only this one
        // reacts to clicks.
        view = Utils.findRequiredView(source, R.id.txt_return_set, "method 'onViewClicked'");
        viewTxtReturnSet = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_return_set, "method 'onViewClicked'");
        viewImgReturnSet = view;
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
        // Read into a local so the instance field can be cleared before any activity field
        // changes.
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the work below, so a second call fails fast rather than running the
        // clearing again on an already unbound activity.
        this.target = null;

        // Each view bound in the constructor is cleared here, so the activity stops referencing
        // the old view tree after unbinding.
        target.mMapView = null;
        target.mTxtOrderStatus = null;
        target.mTxtUser = null;
        target.mTxtPhone = null;
        target.mTxtCreateTime = null;
        target.mTxtArriveTime = null;
        target.mTxtBuyPrice = null;
        target.mTxtBuyNumber = null;
        target.mTxtReturnNumber = null;
        target.mLytReturnSet = null;
        target.mTxtShowInspectionCar = null;
        target.mTxtUserNeeds = null;
        target.mTxtRemarks = null;
        target.mLytProperty = null;
        target.mRccProperty = null;
        target.mBtnCancel = null;
        target.mBtnHangUp = null;
        target.mBtnPay = null;
        target.mLytButton = null;
        target.mTxtCarBrand = null;
        target.mTxtKilometer = null;
        target.mTxtCarType = null;
        target.mTxtFirstOnDate = null;
        target.mTxtEmissions = null;
        target.mTxtEngineNo = null;
        target.mTxtCarColors = null;
        target.mTxtOilBoxCapacity = null;
        target.mRccCarPhoto = null;
        target.mLytCarInfo = null;
        target.txtRemarksType = null;

        // Detaching each listener matters because every one captured the activity; without this
        // step a view that outlives the screen would keep the activity reachable.
        viewTxtShowInspectionCar.setOnClickListener(null);
        viewTxtShowInspectionCar = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnHangUp.setOnClickListener(null);
        viewBtnHangUp = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        // These last three views were never stored on the activity, so clearing their listeners
        // here is the only cleanup they get.
        viewImgDial.setOnClickListener(null);
        viewImgDial = null;
        viewTxtReturnSet.setOnClickListener(null);
        viewTxtReturnSet = null;
        viewImgReturnSet.setOnClickListener(null);
        viewImgReturnSet = null;
    }
}
