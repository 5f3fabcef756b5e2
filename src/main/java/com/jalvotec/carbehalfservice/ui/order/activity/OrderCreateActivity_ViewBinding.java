/*
 * Looks up every view of the order-creation screen by resource id and assigns each to a field of
 * the given OrderCreateActivity, then routes clicks from four views to the activity's single
 * onViewClicked method. Binding happens once, in the constructor, which also loads a string array
 * resource into the activity. unbind() reverses the work: it nulls the activity's view fields,
 * detaches the four click listeners and marks the binder as spent, so a second call throws.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

/**
 * Holds the only link between the activity and the listeners it installs, so the activity is
 * released only after unbind() runs.
 */
public class OrderCreateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null here to detect a repeated
     * call.
     */
    private OrderCreateActivity target;

    // Views with click listeners, kept so unbind() can detach them.
    private View viewTxtFirstOnDate;
    private View viewImgDial;
    private View viewTxtAddProperty;
    private View viewTxtAddCarPhoto;

    /**
     * Each required lookup throws IllegalStateException if the id is missing from source or the
     * view has the wrong class, so the inflated layout must contain every id below before this
     * runs.
     */
    @UiThread
    public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
        this.target = target;

        target.mEdtBrand = Utils.findRequiredViewAsType(source, R.id.edt_brand, "field 'mEdtBrand'", CustomEditText.class);
        target.mEdtKilometer = Utils.findRequiredViewAsType(source, R.id.edt_kilometer, "field 'mEdtKilometer'", CustomEditText.class);
        target.mEdtCarType = Utils.findRequiredViewAsType(source, R.id.edt_car_type, "field 'mEdtCarType'", CustomEditText.class);
        // One lookup serves both the field and the listener; the description names both uses so a
        // missing view reports each of them.
        View view = Utils.findRequiredView(source, R.id.txt_first_on_date, "field 'mTxtFirstOnDate' and method 'onViewClicked'");
        target.mTxtFirstOnDate = Utils.castView(view, R.id.txt_first_on_date, "field 'mTxtFirstOnDate'", TextView.class);
        // Saved in this binder as well because unbind() must detach the listener even though the
        // activity field is cleared too.
        viewTxtFirstOnDate = view;
        // The anonymous listener captures target, so it keeps the activity reachable until
        // unbind() replaces it with null.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEdtEmissions = Utils.findRequiredViewAsType(source, R.id.edt_emissions, "field 'mEdtEmissions'", CustomEditText.class);
        target.mLytCarInfo = Utils.findRequiredViewAsType(source, R.id.lyt_car_info, "field 'mLytCarInfo'", AutoLinearLayout.class);
        target.mEdtEngineNo = Utils.findRequiredViewAsType(source, R.id.edt_engine_no, "field 'mEdtEngineNo'", CustomEditText.class);
        target.mEdtCarColors = Utils.findRequiredViewAsType(source, R.id.edt_car_colors, "field 'mEdtCarColors'", CustomEditText.class);
        target.mEdtOilBoxCapacity = Utils.findRequiredViewAsType(source, R.id.edt_oil_box_capacity, "field 'mEdtOilBoxCapacity'", CustomEditText.class);
        target.mRccCarPhoto = Utils.findRequiredViewAsType(source, R.id.rcc_car_photo, "field 'mRccCarPhoto'", RecyclerView.class);
        target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
        target.mTxtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mTxtUser'", TextView.class);
        target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mTxtCreateTime'", TextView.class);
        target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
        target.mEdtUserNeeds = Utils.findRequiredViewAsType(source, R.id.edt_user_needs, "field 'mEdtUserNeeds'", CustomEditText.class);
        target.mEdtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'mEdtRemarks'", CustomEditText.class);
        target.mEdtBuyNumber = Utils.findRequiredViewAsType(source, R.id.edt_buy_number, "field 'mEdtBuyNumber'", EditText.class);
        target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'mEdtPrice'", EditText.class);
        target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
        target.mRccProperty = Utils.findRequiredViewAsType(source, R.id.rcc_property, "field 'mRccProperty'", RecyclerView.class);
        // img_dial has no activity field, so the saved view is the only way unbind() can reach it
        // again.
        view = Utils.findRequiredView(source, R.id.img_dial, "method 'onViewClicked'");
        viewImgDial = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_property, "method 'onViewClicked'");
        viewTxtAddProperty = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_car_photo, "method 'onViewClicked'");
        viewTxtAddCarPhoto = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Not a view binding: the array comes from the resources of the view's context and is
        // simply copied into the activity field.
        Context context = source.getContext();
        target.mVehicleHelpsDymc = context.getResources().getStringArray(R.array.vehicle_helps_dymc);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are touched.
        OrderCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind() call sees null and throws instead of nulling fields
        // twice.
        this.target = null;

        target.mEdtBrand = null;
        target.mEdtKilometer = null;
        target.mEdtCarType = null;
        target.mTxtFirstOnDate = null;
        target.mEdtEmissions = null;
        target.mLytCarInfo = null;
        target.mEdtEngineNo = null;
        target.mEdtCarColors = null;
        target.mEdtOilBoxCapacity = null;
        target.mRccCarPhoto = null;
        target.mTxtOrderStatus = null;
        target.mTxtUser = null;
        target.mTxtCreateTime = null;
        target.mTxtPhone = null;
        target.mEdtUserNeeds = null;
        target.mEdtRemarks = null;
        target.mEdtBuyNumber = null;
        target.mEdtPrice = null;
        target.mBtnCreate = null;
        target.mRccProperty = null;

        // Listeners are set to null before the saved views are dropped, so the views stop holding
        // the anonymous listeners and, through them, the activity.
        viewTxtFirstOnDate.setOnClickListener(null);
        viewTxtFirstOnDate = null;
        viewImgDial.setOnClickListener(null);
        viewImgDial = null;
        viewTxtAddProperty.setOnClickListener(null);
        viewTxtAddProperty = null;
        viewTxtAddCarPhoto.setOnClickListener(null);
        viewTxtAddCarPhoto = null;
    }
}
