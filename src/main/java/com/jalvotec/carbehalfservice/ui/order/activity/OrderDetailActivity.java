/*
 * Shows one service order with a map of the current location, and lets the user cancel, pay, hang
 * up or resume the order, view its car and property details and record follow-up visits. onCreate
 * reads the order number from the "orderId" extra and calls loadOrderDetail, which asks the
 * presenter for the order. The presenter answers through showOrderDetail, which sets orderState
 * and the buttons and, by state and module id, sends further queries whose answers arrive in
 * showReturnRecords and showEntryCarInfo. The hang-up and resume replies switch orderState between
 * 8 and 7 and reload the order, and RefreshEvent and PaySuccessEvent from the event bus also
 * reload it. Visit records are kept twice, in returnRecords and in the parallel returnDates, which
 * feed the view dialog and the calendar marks of the add dialog.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.EntryCarInfoBean;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.PropertyBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;
import com.jalvotec.carbehalfservice.model.event.PaySuccessEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordAddDialog;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordViewDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CoordinateUtils;
import unnamed.DateFormatUtils;
import unnamed.EventDecorator;
import unnamed.FileHelper;
import unnamed.GlideUtils;
import unnamed.IntentHelper;
import unnamed.DebugLog;
import unnamed.NumberUtils;
import unnamed.OrderDetailPresenter;
import unnamed.PermissionResult;
import unnamed.JsonRequestBuilder;
import unnamed.RxDialogEditSureCancel;
import unnamed.RxDialogScaleView;
import unnamed.ToastUtils;
import unnamed.AppPrefs;
import unnamed.EntryCarContract;

/**
 * Acts as the presenter's view: requests go out through mPresenter and the answers come back
 * through the show... methods, most of which start by hiding the loading dialog that the request
 * opened. showListResult does not hide it, and onDateConfirm opens none before adding a record.
 * The activity also listens for map location changes, taps in both lists, and the date confirm and
 * calendar setup of the add-visit dialog.
 */
public class OrderDetailActivity extends ToolbarActivity<OrderDetailPresenter> implements
        AMap.OnMyLocationChangeListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        ReturnRecordAddDialog.OnDateConfirmListener,
        ReturnRecordAddDialog.CalendarConfigurer,
        EntryCarContract.EntryCarView {
    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.txt_user)
    TextView mTxtUser;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.btn_hang_up)
    Button mBtnHangUp;
    @BindView(R.id.rcc_property)
    RecyclerView mRccProperty;
    @BindView(R.id.rcc_car_photo)
    RecyclerView mRccCarPhoto;
    @BindView(R.id.txt_create_time)
    TextView mTxtCreateTime;
    @BindView(R.id.txt_arrive_time)
    TextView mTxtArriveTime;
    @BindView(R.id.txt_buy_price)
    TextView mTxtBuyPrice;
    @BindView(R.id.txt_buy_number)
    TextView mTxtBuyNumber;
    @BindView(R.id.txt_user_needs)
    TextView mTxtUserNeeds;
    @BindView(R.id.txt_remarks)
    TextView mTxtRemarks;
    @BindView(R.id.lyt_button)
    AutoLinearLayout mLytButton;
    @BindView(R.id.txt_car_brand)
    TextView mTxtCarBrand;
    @BindView(R.id.txt_kilometer)
    TextView mTxtKilometer;
    @BindView(R.id.txt_car_type)
    TextView mTxtCarType;
    @BindView(R.id.txt_first_on_date)
    TextView mTxtFirstOnDate;
    @BindView(R.id.txt_emissions)
    TextView mTxtEmissions;
    @BindView(R.id.txt_engine_no)
    TextView mTxtEngineNo;
    @BindView(R.id.txt_car_colors)
    TextView mTxtCarColors;
    @BindView(R.id.txt_oil_box_capacity)
    TextView mTxtOilBoxCapacity;
    @BindView(R.id.lyt_car_info)
    AutoLinearLayout mLytCarInfo;
    @BindView(R.id.txt_show_inspection_car)
    ImageView mTxtShowInspectionCar;
    @BindView(R.id.txt_return_number)
    TextView mTxtReturnNumber;
    @BindView(R.id.lyt_property)
    AutoRelativeLayout mLytProperty;
    /**
     * Read once in onCreate from the "orderId" extra and then sent as order_no in every order
     * request; it is null if the extra was not supplied.
     */
    private String orderNo;

    /* 纬度 */
    private double latitude = 0;
    /* 经度 */
    private double longitude = 0;
    /**
     * Fetched from mMapView on the first initMap call only, so the location style is applied once.
     */
    private AMap aMap;
    /* 定位成功后是否移动到当前位置 */
    private boolean isFirstLocate = true;
    /**
     * Copied from order_state_id by showOrderDetail, then set locally to 8 after a hang-up and to
     * 7 after a resume. handleHangUp reads it to pick an action and does nothing for any other
     * value.
     */
    private int orderState;
    /**
     * Starts false, and only showOrderDetail sets it, to true, for states 7, 8 and 9; until then a
     * tap on the pay button is ignored.
     */
    private boolean canPay = false;
    private boolean isLoaded = false;
    /**
     * Module list passed to ViewInspectCarActivity. showOrderDetail sets "2,5" for module 5 and
     * "1,2,3,4" for module 6; for any other module the initial value stays.
     */
    private String inspectionModules = "2,5";
    /**
     * Backing list of propertyAdapter. showOrderDetail refills this same object and then notifies
     * the adapter, so the adapter never needs a new list.
     */
    private List<PropertyBean> properties = new ArrayList<>();
    /**
     * Backing list of photoAdapter, holding full image URLs that showEntryCarInfo builds from each
     * img_path.
     */
    private List<String> photoUrls = new ArrayList<>();
    private PropertyAdapter propertyAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Always equal to returnRecords.size() after an update; it is used only to fill the visit
     * count text.
     */
    private int returnCount = 0;
    /**
     * Customer number from the last showOrderDetail; it is null until the first detail arrives and
     * is handed as is to dialPhoneNumber.
     */
    private String phone;
    /**
     * Created once in onCreate and reused each time it is shown; it calls back configure and
     * onDateConfirm on this activity.
     */
    private ReturnRecordAddDialog addReturnDialog;
    private CalendarDay returnDate;
    /**
     * Days that the calendar decorator marks. Each entry matches the record at the same index in
     * returnRecords, because both lists are filled together.
     */
    private List<CalendarDay> returnDates = new ArrayList<>();
    private ReturnRecordViewDialog viewReturnDialog;
    @BindView(R.id.lyt_return_set)
    AutoLinearLayout mLytReturnSet;
    private List<ReturnRecordBean> returnRecords = new ArrayList<>();
    /**
     * Pending record that onDateConfirm builds before it sends the add request; showListResult
     * appends it if the request succeeds.
     */
    private ReturnRecordBean returnRecord;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Puts the order number under "orderId", which is the key onCreate reads back.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderNo);
        context.startActivity(intent);
    }

    /**
     * The order of steps matters: the adapters and dialogs are created before loadOrderDetail,
     * because its callbacks write into them, and orderNo is read before the first request because
     * the request body carries it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*获取地图控件引用*/
        mMapView.onCreate(savedInstanceState);
        // initMap takes the AMap from the map view, so the map view's onCreate must run first.
        initMap();
        //属性列表
        mRccProperty.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the properties list itself, so the clear and addAll in showOrderDetail
        // appear once notifyDataSetChanged runs.
        mRccProperty.setAdapter(propertyAdapter = new PropertyAdapter(properties));
        // Taps on a row's image or file value reach onItemChildClick, but only for rows whose
        // convert registered the child view.
        propertyAdapter.setOnItemChildClickListener(this);
        //图片
        mRccCarPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // The photos are shown three per row; a tap on a cell opens the zoom dialog through
        // onItemClick.
        mRccCarPhoto.setAdapter(photoAdapter = new PhotoAdapter(photoUrls));
        photoAdapter.setOnItemClickListener(this);
        //回访dialog
        addReturnDialog = new ReturnRecordAddDialog();
        // Through configure, the calendar in the add dialog gets a red mark on each day in
        // returnDates.
        addReturnDialog.setCalendarConfigurer(this);
        addReturnDialog.setOnDateConfirmListener(this);
        viewReturnDialog = new ReturnRecordViewDialog();
        /*获取传递过来的订单号*/
        orderNo = getIntent().getStringExtra("orderId");

        //查询订单
        loadOrderDetail();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because loadOrderDetail opens a dialog and the presenter callbacks
     * change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only codes 5 and 6 cause a reload. An event that lists both codes reloads twice.
        for (int code : event.mEvents) {
            if (code == RefreshEvent.REFRESH_ORDER_DETAIL || code == RefreshEvent.REFRESH_ORDER) {
                loadOrderDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // The buttons are hidden at once; the reload that follows shows them again only for states
        // 7, 8 and 9.
        mLytButton.setVisibility(View.GONE);
        loadOrderDetail();
        //通知列表刷新
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER_FRAGMENT));
    }

    /**
     * mMapView gets each activity lifecycle step (create, resume, pause, destroy, save state),
     * which the AMap map view needs in order to start, pause and free its map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Builds {"order_no": orderNo}, wraps it with JsonRequestBuilder and opens the loading dialog,
     * which showOrderDetail or showError closes. With a literal key, put cannot fail here, so the
     * catch only logs.
     */
    private void loadOrderDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.queryOrderDetails(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    /**
     * Failure path shared by every request: it closes the open loading dialog, logs the message
     * and shows it as an error toast.
     */
    @Override
    public void showError(String msg) {
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showError(msg);
    }

    /**
     * Handles the seven bound click ids; the pay case does nothing until showOrderDetail has set
     * canPay.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_pay, R.id.btn_hang_up, R.id.img_dial, R.id.txt_show_inspection_car, R.id.txt_return_set, R.id.img_return_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                OrderCancelActivity.start(this, orderNo);
                break;
            case R.id.btn_pay:
                if (canPay)
                    OrderPayActivity.start(this, orderNo);
                break;
            case R.id.btn_hang_up:
                //挂起/恢复订单
                handleHangUp();
                break;
            case R.id.img_dial:
                //拨打电话
                dialPhoneNumber(phone);
                break;
            case R.id.txt_show_inspection_car:
                ViewInspectCarActivity.start(this, orderNo, inspectionModules);
                break;
            case R.id.txt_return_set:
                addReturnDialog.show(getSupportFragmentManager(), "SelectReturnDate");
                break;
            // The current returnRecords list is handed over on each click, just before the dialog
            // is shown.
            case R.id.img_return_set:
                //查看回访记录
                viewReturnDialog.setRecords(returnRecords);
                viewReturnDialog.show(getSupportFragmentManager(), "ReturnRecordView");
        }
    }

    /**
     * Chooses by orderState. State 7 asks for a reason in an edit dialog and then calls hangUp;
     * state 8 calls reHangUp at once with no confirmation; any other state does nothing. The new
     * state is applied only when the reply arrives in showDataResult or showDataUpdate.
     */
    private void handleHangUp() {
        //挂起订单
        if (orderState == 7) {
            RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
            rxDialogEditSureCancel.setTitle("挂起订单");
            // Not cancelable, so the back key and taps outside do not close it; only its two
            // buttons do.
            rxDialogEditSureCancel.setCancelable(false);
            rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String reason = rxDialogEditSureCancel.getEditText().getText().toString();
                    // An empty reason keeps the dialog open with a warning. The text is not
                    // trimmed, so a reason made only of spaces passes, while the remarks check in
                    // onDateConfirm trims first.
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showWarning("请输入挂起原因");
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("order_no", orderNo);
                            jsonObject.put("supplier_id", AppPrefs.getUserId());
                            jsonObject.put("remark", reason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The edit dialog closes first, and the loading dialog stays up until
                        // showDataResult or showError.
                        rxDialogEditSureCancel.dismiss();
                        mPresenter.hangUp(JsonRequestBuilder.build(jsonObject.toString()));
                        showDialog("正在挂起...");
                    }
                }
            });
            rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogEditSureCancel.dismiss();
                }
            });
            rxDialogEditSureCancel.show();
        }
        //恢复订单
        if (orderState == 8) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderNo);
                jsonObject.put("supplier_id", AppPrefs.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.reHangUp(JsonRequestBuilder.build(jsonObject.toString()));
            showDialog("正在恢复订单...");
        }
    }

    /**
     * On success it gives the screen its state-8 form at once (pay disabled, button shows the
     * recover text, orderState 8) and then reloads, so the rest of the screen follows the server;
     * on failure orderState stays as it was.
     */
    @Override
    public void showDataResult(ResultDataBean resultData) {
        hideDialog();
        if (resultData.success) {
            //已挂起
            mBtnPay.setEnabled(false);
            mBtnHangUp.setText(R.string.order_recover);
            orderState = 8;
            loadOrderDetail();
        } else {
            ToastUtils.showError(resultData.msg);
        }
    }

    /**
     * The reverse of showDataResult: on success pay is enabled again, the button shows the hang-up
     * text, orderState becomes 7, and the order is reloaded.
     */
    @Override
    public void showDataUpdate(ResultDataBean resultData) {
        hideDialog();
        if (resultData.success) {
            //已恢复
            mBtnPay.setEnabled(true);
            mBtnHangUp.setText(R.string.order_hang_up);
            orderState = 7;
            loadOrderDetail();
        } else {
            ToastUtils.showError(resultData.msg);
        }
    }

    /**
     * Fills the screen from the detail and starts the follow-up queries. The state checks are
     * separate ifs, and each one only shows views or sets them. Example: for state 4 with module 1
     * and a non-empty end_place, the buttons and arrival time are hidden, the visit count and
     * visit row are shown, and both the visit records and the car info are queried; each reply
     * calls hideDialog.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        hideDialog();
        orderState = bean.basicInfo.order_state_id;
        // mToolbarTitle comes from ToolbarActivity and shows the module name.
        mToolbarTitle.setText(bean.basicInfo.module_name);
        mTxtOrderStatus.setText(bean.basicInfo.state_name);
        // real_name takes precedence over nick_name when both are set; when neither is set the
        // format gets an empty name.
        String user = "";
        if (!TextUtils.isEmpty(bean.consumerInfo.nick_name)) {
            user = bean.consumerInfo.nick_name;
        }
        if (!TextUtils.isEmpty(bean.consumerInfo.real_name)) {
            user = bean.consumerInfo.real_name;
        }
        mTxtUser.setText(String.format(getString(R.string.order_user_format), user));
        phone = bean.consumerInfo.moblie_no;
        mTxtPhone.setText(String.format(getString(R.string.order_phone_format), bean.consumerInfo.moblie_no));
        // States 7 and 9 show the buttons with pay enabled and the hang-up text. State 8, below,
        // shows them with pay disabled and the recover text, which is what handleHangUp relies on
        // to choose resume.
        if (bean.basicInfo.order_state_id == 7 || bean.basicInfo.order_state_id == 9) {
            mBtnPay.setText(R.string.paying_service);
            canPay = true;
            mLytButton.setVisibility(View.VISIBLE);
            mBtnPay.setEnabled(true);
            mBtnHangUp.setText(R.string.order_hang_up);
        }
        //已挂起
        if (bean.basicInfo.order_state_id == 8) {
            mBtnPay.setText(R.string.paying_service);
            canPay = true;
            mLytButton.setVisibility(View.VISIBLE);
            mBtnPay.setEnabled(false);
            mBtnHangUp.setText(R.string.order_recover);
            txtRemarksType.setText("订单挂起原因:");
        }
        //查询回访记录
        if (bean.basicInfo.order_state_id == 5) {
            mPresenter.queryReturnRecord(orderNo);
            mLytButton.setVisibility(View.GONE);
        }
        //已取消
        if (bean.basicInfo.order_state_id == 4) {
            mLytButton.setVisibility(View.GONE);
            mTxtReturnNumber.setVisibility(View.VISIBLE);
            mLytReturnSet.setVisibility(View.VISIBLE);
            mTxtArriveTime.setVisibility(View.GONE);
            //查询回访记录
            mPresenter.queryReturnRecord(orderNo);
            txtRemarksType.setText("订单取消原因:");
            showDialog("查询回访记录...");
        }
        //查询车辆信息
        if (bean.basicInfo.default_module_id == 1 && !TextUtils.isEmpty(bean.basicInfo.end_place)) {
            mPresenter.queryEntryCarInfo(orderNo);
            showDialog("正在查询车辆信息...");
        } else if (bean.basicInfo.default_module_id == 3 && !TextUtils.isEmpty(bean.basicInfo.end_place)) {
            mBtnCancel.setVisibility(View.GONE);
            mPresenter.queryEntryCarInfo(orderNo);
            showDialog("正在查询车辆信息...");
        }

        // Modules 5 and 6 show the inspection link, each with its own module list for
        // ViewInspectCarActivity.
        if (bean.basicInfo.default_module_id == 5) {
            mTxtShowInspectionCar.setVisibility(View.VISIBLE);
            inspectionModules = "2,5";
        }
        if (bean.basicInfo.default_module_id == 6) {
            mTxtShowInspectionCar.setVisibility(View.VISIBLE);
            inspectionModules = "1,2,3,4";
        }
        // A null or empty dyncInfo leaves the earlier rows and the section's visibility as they
        // were.
        if (bean.dyncInfo != null && bean.dyncInfo.size() > 0) {
            properties.clear();
            properties.addAll(bean.dyncInfo);
            mLytProperty.setVisibility(View.VISIBLE);
            propertyAdapter.notifyDataSetChanged();
        }
        // A missing create_time still fills the line, with an empty value after the label; arrival
        // time below works the same way.
        String createTime = "";
        if (bean.basicInfo.create_time != null)
            createTime = DateFormatUtils.formatDateTime(bean.basicInfo.create_time.time);
        mTxtCreateTime.setText(String.format(getString(R.string.order_create_time_format), createTime));

        String arriveTime = "";
        if (bean.basicInfo.arrival_time != null)
            arriveTime = DateFormatUtils.formatDateTime(bean.basicInfo.arrival_time.time);
        mTxtArriveTime.setText(String.format(getString(R.string.order_arrive_time_format), arriveTime));

        // product_unit is made into a string by concatenation because NumberUtils.format takes a
        // string along with the 2; the quantity goes to its format unchanged.
        mTxtBuyPrice.setText(String.format(getString(R.string.order_unit_price_format), NumberUtils.format(bean.basicInfo.product_unit + "", 2)));
        mTxtBuyNumber.setText(String.format(getString(R.string.order_buy_number_format), bean.basicInfo.product_quantity));
        //用户需求
        if (!TextUtils.isEmpty(bean.basicInfo.consumer_needs))
            mTxtUserNeeds.setText(bean.basicInfo.consumer_needs);
        //订单备注
        if (!TextUtils.isEmpty(bean.basicInfo.remarks))
            mTxtRemarks.setText(bean.basicInfo.remarks);
    }

    /**
     * statusCode 201 is only shown as a warning, and the car section stays as it was. Any other
     * code shows the section and then each field only if it has a value: strings when non-empty,
     * numbers when not 0. For example kilometer 0 keeps that line hidden, while 12000 shows it
     * through kilometer_format.
     */
    @Override
    public void showEntryCarInfo(EntryCarInfoBean bean) {
        hideDialog();
        if (bean.statusCode == 201) {
            ToastUtils.showWarning(bean.msg);
        } else {
            mLytCarInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.brand)) {
                mTxtCarBrand.setText(String.format(getString(R.string.car_brand_format), bean.brand));
                mTxtCarBrand.setVisibility(View.VISIBLE);
            }
            if (bean.kilometer != 0) {
                mTxtKilometer.setText(String.format(getString(R.string.kilometer_format), bean.kilometer));
                mTxtKilometer.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(bean.car_type)) {
                mTxtCarType.setText(String.format(getString(R.string.car_type_format), bean.car_type));
                mTxtCarType.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(bean.first_on_date)) {
                mTxtFirstOnDate.setText(String.format(getString(R.string.first_on_date_format), bean.first_on_date));
                mTxtFirstOnDate.setVisibility(View.VISIBLE);
            }
            if (bean.emissions != 0) {
                mTxtEmissions.setText(String.format(getString(R.string.emissions_format), bean.emissions));
                mTxtEmissions.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.engine_no)) {
                mTxtEngineNo.setText(String.format(getString(R.string.engine_no_format), bean.engine_no));
                mTxtEngineNo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.colors)) {
                mTxtCarColors.setText(String.format(getString(R.string.car_colors_format), bean.colors));
                mTxtCarColors.setVisibility(View.VISIBLE);
            }
            if (bean.oil_box_capacity != 0) {
                mTxtOilBoxCapacity.setText(String.format(getString(R.string.oil_box_capacity_format), bean.oil_box_capacity));
                mTxtOilBoxCapacity.setVisibility(View.VISIBLE);
            }
            // photoUrls is cleared only when new images arrive, so a reply with no images keeps
            // the earlier photos. Each img_path is appended to the same image-viewer prefix that
            // the property images use.
            if (bean.img_list != null && bean.img_list.size() > 0) {
                photoUrls.clear();
                for (EntryCarInfoBean.ImgListBean imgBean : bean.img_list) {
                    photoUrls.add("http://img.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + imgBean.img_path);
                }
                mRccCarPhoto.setVisibility(View.VISIBLE);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showListResult(ResultListBean resultData) {
        // There is no hideDialog here, since onDateConfirm sends addReturnRecord without opening a
        // loading dialog.
        if (resultData.success) {
            ToastUtils.showInfo("增加回访记录成功");
            // The response carries no record, so the record stored by onDateConfirm is added
            // here, and its day is marked. If two adds overlap, both responses add the later
            // record, because each confirm overwrites returnRecord.
            returnDates.add(CalendarDay.from(new Date(returnRecord.return_time.time)));
            returnRecords.add(returnRecord);
            // The count is taken from the list size instead of being incremented, so it stays
            // equal to returnRecords.size().
            returnCount = returnRecords.size();
            mTxtReturnNumber.setText(String.format(getString(R.string.order_return_number_format), returnCount));
        } else {
            ToastUtils.showInfo("增加回访记录失败");
        }
    }

    @Override
    public void showReturnRecords(List<ReturnRecordBean> list) {
        hideDialog();
        // Each reload in state 4 or 5 fetches the records again, so both lists are cleared first.
        returnDates.clear();
        returnRecords.clear();
        // Every record's return_time is read without a null check, so each record must carry one;
        // the dates are added in the same order as the records.
        for (ReturnRecordBean bean : list) {
            returnDates.add(CalendarDay.from(new Date(bean.return_time.time)));
        }
        returnRecords.addAll(list);
        //更新num
        returnCount = list.size();
        mTxtReturnNumber.setText(String.format(getString(R.string.order_return_number_format), returnCount));
    }

    /**
     * Hides the loading dialog that downloadFile opened and rebinds the property rows. convert
     * then checks the download folder again, so a downloaded file's label changes from download to
     * open.
     */
    @Override
    public void showEntryDone() {
        hideDialog();
        ToastUtils.showSuccess("下载完成");
        propertyAdapter.notifyDataSetChanged();
    }

    /**
     * The listener is set outside the null check, so it is registered on every call, while the
     * style is set only when the map is first fetched.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            setLocationStyle();
        }
        aMap.setOnMyLocationChangeListener(this);
    }


    /** 定位样式 */
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.icon_location_point));// 设置自定义小蓝点图标
        // A transparent fill and stroke hide the accuracy circle, so only the custom icon shows.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 6: locates continuously without re-centring; onMyLocationChange centres on the first fix
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 开启定位
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Passes the saved state to the map view, which gets it back through mMapView.onCreate in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * CoordinateUtils.convert returns a pair, latitude at index 0 and longitude at index 1, which
     * are stored in the fields. The first non-null fix moves the camera to zoom 16 on the fix's
     * own coordinates; isFirstLocate then stays false, so later fixes never move the camera. A
     * null location is only logged.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            //当前经纬度
            double[] gcj = CoordinateUtils.convert(location.getLatitude(), location.getLongitude());
            latitude = gcj[0];
            longitude = gcj[1];
            if (isFirstLocate) {
                LatLng curLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16));
                isFirstLocate = false;
            }
            // 获取定位错误码、错误信息、定位类型
            Bundle bundle = location.getExtras();
            if (null != bundle) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
            } else {
                DebugLog.log("amap-OrderAcceptActivity", "定位信息， bundle is null ");
            }

        } else {
            String errText = "OrderAcceptActivity" + " 定位失败";
            DebugLog.log("AmapErr", errText);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * position indexes propertyAdapter's data, which is the properties list. An image value opens
     * in a zoom dialog. A file value is opened from DOWNLOAD_PATH if it is already there, once
     * READ_EXTERNAL_STORAGE is granted, and is downloaded otherwise.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_property_value:
                // The zoom dialog opens even when dymc_value is empty; it then shows no image.
                RxDialogScaleView rxDialogScaleView = new RxDialogScaleView(this);
                ImageView imageView = rxDialogScaleView.getImageView();
                PropertyBean bean = propertyAdapter.getData().get(position);
                if (!TextUtils.isEmpty(bean.dymc_value)) {
                    GlideUtils.loadObject(this, "http://img.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + bean.dymc_value, imageView);
                }
                rxDialogScaleView.show();
                break;
            case R.id.txt_property_value:
                String title = propertyAdapter.getData().get(position).dymc_key;
                String filePath = propertyAdapter.getData().get(position).dymc_value;
                // The name gets a leading separator, so "a/b/report.pdf" and "report.pdf" give
                // "/report.pdf", which is appended straight to DOWNLOAD_PATH. A null value throws.
                String filename = File.separator + filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                String localFile = AppConfig.DOWNLOAD_PATH + filename;
                if (FileHelper.exists(localFile)) {
                    // Permission is asked only for opening a local file, not for downloading. If
                    // it is denied, the warning includes the permission's name.
                    mPresenter.getPermissions(this, new Consumer<PermissionResult>() {
                        @Override
                        public void accept(PermissionResult permission) throws Exception {
                            if (permission.granted) {
                                Intent intent = IntentHelper.getOpenFileIntent(OrderDetailActivity.this, localFile);
                                startActivity(intent);
                            } else {
                                ToastUtils.showWarning("权限未开启,设置>权限管理>打开该应用" + permission.name + "权限");
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else
                    downloadFile(title, filePath);
                break;
        }
    }

    /**
     * Passes the row key as title and the stored value as path; the loading dialog stays up until
     * showEntryDone or showError.
     */
    private void downloadFile(String title, String filePath) {
        mPresenter.downloadFile(title, filePath);
        showDialog("下载中...");
    }

    /**
     * Called by the add dialog with the chosen day, it asks for remarks in a second dialog. On
     * confirm it sends the order number, the trimmed remarks and the day formatted by formatDate,
     * and keeps the same data in returnRecord for showListResult. Blank remarks keep the dialog
     * open with a warning.
     */
    @Override
    public void onDateConfirm(final CalendarDay date) {
        this.returnDate = date;
        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.setTitle("回访备注");
        rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(remarks)) {
                    ToastUtils.showWarning(getString(R.string.input_remarks_hint));
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("order_no", orderNo);
                    params.put("remarks", remarks);
                    params.put("return_time", DateFormatUtils.formatDate(date.getDate()));
                    returnRecord = new ReturnRecordBean();
                    returnRecord.order_no = orderNo;
                    returnRecord.return_time = new ReturnRecordBean.ReturnTimeBean();
                    // The day is stored as epoch millis of date.getDate(), so CalendarDay.from(new
                    // Date(time)) in showListResult gives back the same day.
                    returnRecord.return_time.time = date.getDate().getTime();
                    returnRecord.remarks = remarks;
                    mPresenter.addReturnRecord(params);
                    // The remarks dialog closes as soon as the request is sent; the result comes
                    // later as a toast from showListResult.
                    rxDialogEditSureCancel.cancel();
                }
            }
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.cancel();
            }
        });
        // Taps outside do not close it; the back key still cancels it, because cancelable is left
        // as it is.
        rxDialogEditSureCancel.setCanceledOnTouchOutside(false);
        rxDialogEditSureCancel.show();
    }

    /**
     * Colours selection with the theme colour and adds a red EventDecorator built from
     * returnDates, so days with loaded or added visits are marked.
     */
    @Override
    public void configure(MaterialCalendarView calendarView) {
        calendarView.setSelectionColor(ContextCompat.getColor(this, R.color.colorTheme));
        calendarView.addDecorator(new EventDecorator(Color.RED, returnDates));
    }

    /**
     * The url is already a full image URL built in showEntryCarInfo, so unlike property images it
     * is loaded without a prefix; an empty one leaves the dialog blank.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RxDialogScaleView rxDialogScaleView = new RxDialogScaleView(this);
        ImageView imageView = rxDialogScaleView.getImageView();
        String url = photoAdapter.getData().get(position);
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadObject(this, url, imageView);
        }
        rxDialogScaleView.show();
    }

    /**
     * One grid cell per full image URL; the delete icon in the cell layout is hidden for every
     * cell.
     */
    class PhotoAdapter extends BaseQuickAdapter<String, CommonViewHolder> {

        public PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.item_car_photo, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, String item) {
            GlideUtils.loadObject(OrderDetailActivity.this, item, helper.getView(R.id.imageView));
            helper.setGone(R.id.img_delete_photo, false);
        }
    }


    /**
     * Binds a key/value row, and dymc_category decides how the value shows. Categories 0 and 2
     * show the text view and hide the image; 1 does the reverse and loads the value path as an
     * image. Only categories 1 and 2 register a child click, so taps on a category 0 row reach no
     * handler.
     */
    class PropertyAdapter extends BaseQuickAdapter<PropertyBean, CommonViewHolder> {

        public PropertyAdapter(@Nullable List<PropertyBean> data) {
            super(R.layout.item_property, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, PropertyBean item) {

            if (!TextUtils.isEmpty(item.dymc_key)) {
                helper.setText(R.id.txt_property_key, item.dymc_key);
            }
            if (!TextUtils.isEmpty(item.dymc_value)) {
                helper.setText(R.id.txt_property_value, item.dymc_value);
            }
            if (item.dymc_category == 0) {
                helper.setGone(R.id.txt_property_value, true);
                helper.setGone(R.id.img_property_value, false);
            }
            if (item.dymc_category == 1) {
                helper.setGone(R.id.img_property_value, true);
                helper.setGone(R.id.txt_property_value, false);
                // Uses the same image-viewer prefix as the image tap handler, so the row and the
                // zoom dialog load the same picture.
                GlideUtils.loadObject(OrderDetailActivity.this, "http://img.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + item.dymc_value, helper.getView(R.id.img_property_value));
                helper.addOnClickListener(R.id.img_property_value);
            }
            if (item.dymc_category == 2) {
                helper.setGone(R.id.txt_property_value, true);
                helper.setGone(R.id.img_property_value, false);

                // Same name rule as the click handler: a separator and the last name. The row
                // label and the existence check must use this same rule, or a file reported as
                // present will not be the one that gets opened.
                String filename = File.separator + item.dymc_value.substring(item.dymc_value.lastIndexOf(File.separator) + 1);
                String filePath = AppConfig.DOWNLOAD_PATH + filename;
                // The file is checked only at bind time, so the open or download label changes
                // only when the adapter rebinds, as it does in showEntryDone.
                if (FileHelper.exists(filePath))
                    helper.setText(R.id.txt_property_value, "点击打开:" + filename);
                else
                    helper.setText(R.id.txt_property_value, "点击下载:" + filename);
                helper.addOnClickListener(R.id.txt_property_value);
            }
        }
    }

    /**
     * Label above mTxtRemarks; showOrderDetail changes it for states 8 and 4 and leaves the
     * layout's text in all other states.
     */
    @BindView(R.id.txt_remarks_type)
    TextView txtRemarksType;


}
