/*
 * Shows one order on a map and drives the service person's steps on it: accept, depart with an
 * expected arrival time, arrive, hang up or resume, and cancel. onCreate sets up the map and
 * requests the order detail for the id passed to start(). showOrderDetail then picks which buttons
 * to show from the order state and who holds it, and asks once for the customer's position. Each
 * button builds a JSON body, passes it to a presenter call and shows a loading dialog; the view
 * callbacks hide that dialog and update the buttons, reload the detail or leave the screen.
 * latitude and longitude come from the map's location listener and feed the depart and arrive
 * requests.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bigkoo.alertview.AlertView;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.UserLocationDetailBean;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.CoordinateUtils;
import unnamed.DateFormatUtils;
import com.bigkoo.pickerview.TimePickerView;
import unnamed.RxDialogEditSureCancel;
import unnamed.DebugLog;
import com.bigkoo.alertview.OnItemClickListener;
import unnamed.OrderOperatePresenter;
import unnamed.OrderUserLocationContract;
import unnamed.JsonRequestBuilder;
import unnamed.ToastUtils;
import unnamed.AppPrefs;

/**
 * 接单界面
 *
 */
public class OrderAcceptActivity extends ToolbarActivity<OrderOperatePresenter> implements AMap.OnMyLocationChangeListener, OrderUserLocationContract.OrderUserLocationView {
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_receiving)
    Button mBtnReceiving;
    @BindView(R.id.btn_canceling)
    Button mBtnCanceling;
    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.txt_user)
    TextView mTxtUser;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_create_time)
    TextView mTxtCreateTime;
    @BindView(R.id.btn_hang_up)
    Button mBtnHangUp;
    @BindView(R.id.btn_depart_arrive)
    Button mBtnDepartArrive;
    @BindView(R.id.lyt_button)
    AutoLinearLayout mLytButton;
    @BindView(R.id.txt_arrive_time)
    TextView mTxtArriveTime;

    /**
     * Built once in initEventAndData and shown only for the depart action; its selection callback
     * is what actually sends the depart request.
     */
    private TimePickerView timePicker;

    /**
     * Stays 0 until the first location fix, and so does longitude; the depart/arrive click treats
     * exactly 0,0 as no fix yet.
     */
    private double latitude = 0;

    private double longitude = 0;

    private AMap aMap;

    // 是否首次定位
    private boolean firstLocate = true;

    /**
     * Holds the last formatted picker choice; it is sent as arrival_time in the depart request.
     */
    private String arrivalTime = "";

    private String orderId;

    /**
     * 0 means the customer is not known yet, and requestUserLocation does nothing while it is 0.
     */
    private int consumerId = 0;

    private String phoneNumber;

    private String[] phoneNumbers;

    /**
     * Set in showOrderDetail from default_module_id 5 or 6; after a successful arrival it decides
     * between the inspection screen and the create screen.
     */
    private boolean needsInspection;

    private String inspectModules;

    /**
     * Copied from order_state_id on each detail load and set locally by the hang-up and resume
     * callbacks; hangUpOrder reads 8 as already hung up.
     */
    private int orderState;

    /**
     * Rebuilt with order_no on every depart/arrive click; for a departure the picker callback adds
     * start_place and arrival_time to this same object later, so it must exist before the picker
     * is shown.
     */
    private JSONObject departArriveParams;

    // the customer's position is polled once per screen, not again on each reload
    private boolean locationPolling;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_accept;
    }

    @Override
    protected void initEventAndData() {
        initTimePicker();
    }

    /**
     * Launch helper; a null or empty orderId opens the screen without any detail request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderAcceptActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view gets the same saved state, and setupMap runs before any request, because
        // showUserLocation and the location listener both use aMap.
        mMapView.onCreate(savedInstanceState);
        setupMap();
        // The detail is only requested when an order id came with the Intent.
        orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        // Finishes only when the event carries FINISH_OrderAcceptActivity; other codes in the same
        // event are ignored.
        for (int code : event.mEvents) {
            if (code == FinishEvent.FINISH_OrderAcceptActivity) {
                finish();
            }
        }
    }

    /**
     * The picker starts at now, and its range runs from five minutes after now to 28 December of
     * the current year, or of the next year when the start month is December.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int startYear = Calendar.getInstance().get(Calendar.YEAR);
        int startMonth = Calendar.getInstance().get(Calendar.MONTH);
        int startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int startMinute = Calendar.getInstance().get(Calendar.MINUTE);
        if (startDay == 28) {
            startMonth = 0;
        }
        // Minutes past 59 roll into the next hour: at 14:57 the earliest pickable time becomes
        // 15:02.
        startMinute += 5;
        if (startMinute > 59) {
            startHour += 1;
            startMinute -= 60;
        }
        startDate.set(startYear, startMonth, startDay, startHour, startMinute);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December; the end year moves forward one year
        // only when the start falls in December.
        if (startMonth == 11) {
            startYear += 1;
        }
        startMonth = 11;
        endDate.set(startYear, startMonth, 28);
        //时间选择器
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
                textView.setText(String.format(getString(R.string.order_arrive_time_format), DateFormatUtils.formatDateTime(date)));
                textView.setVisibility(View.VISIBLE);
                // The same formatted value is shown in the label and stored for the request.
                arrivalTime = DateFormatUtils.formatDateTime(date);
                try {
                    // start_place is the last fix written as latitude,longitude; a fix of 30.5 and
                    // 114.3 gives "30.5,114.3".
                    departArriveParams.put("start_place", latitude + "," + longitude);
                    departArriveParams.put("arrival_time", arrivalTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The depart request goes out only after a time is chosen; closing the picker
                // without choosing sends nothing.
                mPresenter.goToStartPlace(JsonRequestBuilder.build(departArriveParams.toString()));
                showDialog();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setTitleText("\u9884\u8ba1\u5230\u8fbe\u65f6\u95f4")
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * 接单
     */
    private void receiveOrder() {
        // Body holds only order_no and supplier_id.
        JSONObject jsonObject = new JSONObject();
        // The supplier is the logged-in user from AppPrefs.
        try {
            jsonObject.put("order_no", orderId);
            jsonObject.put("supplier_id", AppPrefs.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.acceptOrder(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told about resume, pause, destroy and state saving so it follows the
        // activity's lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity itself.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 请求订单详情
     */
    private void loadOrderDetail() {
        // Besides onCreate, this is called again after a successful hang up or resume, so the
        // buttons are redrawn from the server's view of the order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.queryOrderDetail(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    @Override
    public void showError(String msg) {
        // Any failing request ends here, so the loading dialog is hidden in error cases as well.
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showError(msg);
    }

    @OnClick({R.id.btn_receiving, R.id.btn_canceling, R.id.img_dial, R.id.btn_hang_up, R.id.btn_depart_arrive, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_receiving:
                receiveOrder();//接单
                break;
            case R.id.btn_cancel://取消订单
                // Both cancel buttons open the same reason dialog.
                cancelOrder();
                break;
            case R.id.btn_canceling:
                cancelOrder();
                break;
            case R.id.btn_hang_up://挂起订单
                hangUpOrder();
                break;
            case R.id.btn_depart_arrive:
                // Depart and arrive both send the current position, so they are refused until
                // onMyLocationChange has stored a fix.
                if (latitude == 0 && longitude == 0) {
                    ToastUtils.showInfo("\u5b9a\u4f4d\u5931\u8d25,\u8bf7\u68c0\u67e5");
                    return;
                }
                try {
                    departArriveParams = new JSONObject();
                    departArriveParams.put("order_no", orderId);
                    // The button's label decides the action: the depart label only opens the
                    // picker here, anchored to the arrival time label.
                    if (mBtnDepartArrive.getText().toString().equals(getString(R.string.order_depart))) { //出发时，需要选择时间
                        timePicker.show(mTxtArriveTime);
                    }
                    // The arrive label sends end_place right away, with no time to choose.
                    if (mBtnDepartArrive.getText().toString().equals(getString(R.string.order_arrive))) { //到达
                        departArriveParams.put("end_place", latitude + "," + longitude);
                        mPresenter.arriveAtEndPlace(JsonRequestBuilder.build(departArriveParams.toString()));
                        showDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_dial://打电话
                showDialPhoneDialog();
                break;
        }
    }

    /**
     * 挂起订单
     */
    private void hangUpOrder() {
        // State 8 means already hung up, so this tap resumes the order straight away with no
        // dialog.
        if (orderState == 8) { //已挂起，恢复订单
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                jsonObject.put("supplier_id", AppPrefs.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.reHangUp(JsonRequestBuilder.build(jsonObject.toString()));
            showDialog("\u6b63\u5728\u6062\u590d\u8ba2\u5355...");
        } else {
            // Hanging up needs a reason: the dialog cannot be dismissed with back, and only its
            // buttons close it.
            final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
            rxDialogEditSureCancel.setTitle("\u6302\u8d77\u8ba2\u5355");
            rxDialogEditSureCancel.setCancelable(false);
            rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String reason = rxDialogEditSureCancel.getEditText().getText().toString();
                    // An empty reason keeps the dialog open and shows a toast instead of sending.
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.show("\u8bf7\u8f93\u5165\u6302\u8d77\u539f\u56e0");
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("order_no", orderId);
                            jsonObject.put("supplier_id", AppPrefs.getUserId());
                            jsonObject.put("remark", reason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes before the request is sent and the loading dialog
                        // appears.
                        rxDialogEditSureCancel.dismiss();
                        mPresenter.hangUp(JsonRequestBuilder.build(jsonObject.toString()));
                        showDialog("\u6b63\u5728\u6302\u8d77...");
                    }
                }
            });
            rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rxDialogEditSureCancel.dismiss();
                }
            });
            rxDialogEditSureCancel.show();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Unlike hang up, the remark is not checked, so an empty reason is sent as an empty
        // string.
        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.setTitle("\u586b\u5199\u53d6\u6d88\u539f\u56e0");
        rxDialogEditSureCancel.setCanceledOnTouchOutside(false);
        rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_no", orderId);
                    jsonObject.put("supplier_id", AppPrefs.getUserId());
                    jsonObject.put("remark", rxDialogEditSureCancel.getEditText().getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.cancelOrder(JsonRequestBuilder.build(jsonObject.toString()));
                showDialog();
                // The reason dialog is closed after the request has been passed to the presenter.
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.show();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showOrderDetail(OrderDetailBean orderDetail) {
        hideDialog();
        orderState = orderDetail.basicInfo.order_state_id;
        mToolbarTitle.setText(orderDetail.basicInfo.module_name);
        mTxtOrderStatus.setText(orderDetail.basicInfo.state_name);
        // real_name wins over nick_name when both are set; when both are empty the name shown is
        // "".
        String realName = "";
        if (!TextUtils.isEmpty(orderDetail.consumerInfo.nick_name)) {
            realName = orderDetail.consumerInfo.nick_name;
        }
        if (!TextUtils.isEmpty(orderDetail.consumerInfo.real_name)) {
            realName = orderDetail.consumerInfo.real_name;
        }
        mTxtUser.setText(String.format(getString(R.string.order_user_format), realName));
        // Kept for the dial dialog; moblie_no is the field name as the bean defines it.
        phoneNumber = orderDetail.consumerInfo.moblie_no;
        mTxtPhone.setText(String.format(getString(R.string.order_phone_format), orderDetail.consumerInfo.moblie_no));
        String createTime = "";
        // A missing create time is shown as an empty value in the format string.
        if (orderDetail.basicInfo.create_time != null) {
            createTime = DateFormatUtils.formatDateTime(orderDetail.basicInfo.create_time.time);
        }
        mTxtCreateTime.setText(String.format(getString(R.string.order_create_time_format), createTime));
        //如果订单的接受人id是0（首次接单）或者是自己接的单
        if (orderDetail.basicInfo.supplier_id == 0 || orderDetail.basicInfo.supplier_id == Integer.parseInt(AppPrefs.getUserId())) {
            consumerId = orderDetail.basicInfo.consumer_id;
            // Only the first detail load starts a location request, because locationPolling stays
            // true afterwards.
            requestUserLocation();
            // State 6 shows both accept and cancel.
            if (orderDetail.basicInfo.order_state_id == 6) {
                mBtnReceiving.setVisibility(View.VISIBLE);
                mBtnCanceling.setVisibility(View.VISIBLE);
            }
            //接单人是自己时,根据是否已有起点/终点,让出发/到达按钮可见
            if (orderDetail.basicInfo.order_state_id != 1 && orderDetail.basicInfo.order_state_id != 6) {
                if (orderDetail.basicInfo.supplier_id == Integer.parseInt(AppPrefs.getUserId()) && TextUtils.isEmpty(orderDetail.basicInfo.start_place)) {
                    mLytButton.setVisibility(View.VISIBLE);
                    mBtnHangUp.setText(R.string.order_hang_up);
                    mBtnDepartArrive.setText(getString(R.string.order_depart));
                } else if (orderDetail.basicInfo.supplier_id == Integer.parseInt(AppPrefs.getUserId()) && TextUtils.isEmpty(orderDetail.basicInfo.end_place)) {
                    mLytButton.setVisibility(View.VISIBLE);
                    mBtnHangUp.setText(R.string.order_hang_up);
                    mBtnDepartArrive.setText(getString(R.string.order_arrive));
                }
            } else {
                mBtnReceiving.setVisibility(View.VISIBLE);
            }
            //状态为已挂起
            if (orderDetail.basicInfo.order_state_id == 8) {
                mLytButton.setVisibility(View.VISIBLE);
                mBtnDepartArrive.setEnabled(false);
                mBtnHangUp.setText(R.string.order_recover);
            }
            //判断预计到达时间
            if (orderDetail.basicInfo.arrival_time != null) {
                String arr = DateFormatUtils.formatDateTime(orderDetail.basicInfo.arrival_time.time);
                mTxtArriveTime.setVisibility(View.VISIBLE);
                mTxtArriveTime.setText(String.format(getString(R.string.order_arrive_time_format), arr));
            }
            //业务模块
            if (orderDetail.basicInfo.default_module_id == 5) {
                needsInspection = true;
                inspectModules = "2,5";
            }
            if (orderDetail.basicInfo.default_module_id == 6) {
                needsInspection = true;
                inspectModules = "1,2,3,4";
            }
            //服务模块状态
            if (orderDetail.basicInfo.service_module_id == 3 && orderDetail.basicInfo.order_state_id == 2) {//不能取消订单
                mBtnCanceling.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showInfo("\u8be5\u8ba2\u5355\u5df2\u88ab\u5176\u4ed6\u670d\u52a1\u4eba\u5458\u63a5\u5355");
            mBtnReceiving.setEnabled(false);
        }
    }

    @Override
    public void showDataResult(ResultDataBean dataBean) {
        hideDialog();
        if (dataBean.success) {
            mBtnDepartArrive.setEnabled(false);
            mBtnHangUp.setText(R.string.order_recover);
            orderState = 8;
            loadOrderDetail();
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER));
        } else {
            ToastUtils.showError(dataBean.msg);
        }
    }

    @Override
    public void showDataUpdate(ResultDataBean dataBean) {
        hideDialog();
        if (dataBean.success) {
            mBtnDepartArrive.setEnabled(true);
            mBtnHangUp.setText(R.string.order_hang_up);
            orderState = 7;
            loadOrderDetail();
        } else {
            ToastUtils.showError(dataBean.msg);
        }
    }

    /**
     * 请求客户位置
     */
    private void requestUserLocation() {
        // Needs a known customer and runs at most once for this activity; type 1 is sent along
        // with the customer id.
        if (consumerId != 0 && !locationPolling) {
            locationPolling = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", consumerId);
                jsonObject.put("type", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.fetchUserLocation(JsonRequestBuilder.build(jsonObject.toString()));
        }
    }

    /**
     * 拨打电话
     */
    private void showDialPhoneDialog() {
        // The action sheet always holds exactly one entry, the customer's number from the last
        // detail load.
        phoneNumbers = new String[]{phoneNumber};
        new AlertView("\u81f4\u7535\u5ba2\u6237", null, "\u53d6\u6d88", null, phoneNumbers, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Negative positions are ignored, so only a tap on the number dials it.
                if (position >= 0) {
                    dialPhoneNumber(phoneNumbers[position]);
                }
            }
        }).show();
    }

    @Override
    public void showListResult(ResultListBean listBean) { // 接单
        hideDialog();
        if (listBean.success) {
            ToastUtils.showSuccess(listBean.msg);
            mBtnCanceling.setVisibility(View.GONE);
            mBtnReceiving.setVisibility(View.GONE);
            mBtnDepartArrive.setVisibility(View.VISIBLE);
            mLytButton.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showLong(listBean.msg);
            finish();
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER));
        }
    }

    @Override
    public void showListUpdate(ResultListBean listBean) { // 修改状态
        hideDialog();
        if (listBean.success) {
            mBtnDepartArrive.setText(getString(R.string.order_arrive));
        }
        ToastUtils.showInfo(listBean.msg);
    }

    @Override
    public void showArriveResult(ResultListBean listBean) {
        hideDialog();
        if (listBean.success) {
            mBtnDepartArrive.setVisibility(View.GONE);
            if (needsInspection) { //需要验车
                OrderInspectCarActivity.start(this, orderId, inspectModules);
            } else {
                OrderCreateActivity.start(this, orderId);
            }
            finish();
        } else {
            ToastUtils.showInfo(listBean.msg);
        }
    }

    @Override
    public void showCancelResult(ResultListBean listBean) {
        hideDialog();
        ToastUtils.showInfo(listBean.msg);
        if (listBean.success) {//取消订单成功,关闭当前界面
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER));
            finish();
        }
    }

    @Override
    public void showUserLocation(UserLocationDetailBean userLocationDetailBean) {
        DebugLog.log("OrderAcceptActivity-showUserLocation");
        // A null data field means no customer position, which is reported with a hint toast.
        if (userLocationDetailBean.data != null) {
            double aMapLatitude = userLocationDetailBean.data.latitude;
            double aMapLongitude = userLocationDetailBean.data.longitude;
            // The returned position is converted with CoordinateUtils.toMapCoordinate before it is
            // placed on the map.
            double[] latAndLngGCJ = CoordinateUtils.toMapCoordinate(aMapLatitude, aMapLongitude);
            LatLng latLng = new LatLng(latAndLngGCJ[0], latAndLngGCJ[1]);
            // With fewer than two markers on screen a customer marker is added; otherwise the
            // second entry of getMapScreenMarkers is moved to the new position.
            if (aMap.getMapScreenMarkers() != null) {
                if (aMap.getMapScreenMarkers().size() < 2) {
                    addMarker(latLng, R.mipmap.ic_location_customer);
                } else {
                    aMap.getMapScreenMarkers().get(1).setPosition(latLng);
                }
            }
        } else {
            ToastUtils.showInfo(getString(R.string.user_location_hint));
        }
    }

    // 设置amap属性
    private void setupMap() {
        // The map is fetched and styled only once; the location listener is set on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupLocationStyle();
        }

        aMap.setOnMyLocationChangeListener(this);
    }


    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.ic_location_service));
        // 精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 将自定义的 myLocationStyle 对象添加到地图上
        // 6: locates continuously without re-centring; onMyLocationChange centres on the first fix
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        // will initiate location request and show the location layer on map
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latlng, int resId) {
        // No reference to the marker is kept; showUserLocation finds it again through
        // getMapScreenMarkers.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        aMap.addMarker(markerOptions);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // A null location is only logged, and the last stored coordinates stay in use.
        if (location != null) {
            // The stored coordinates are converted with CoordinateUtils.convert, because they are
            // the ones sent as start and end places. The camera below uses the raw map coordinates.
            double[] gcj = CoordinateUtils.convert(location.getLatitude(), location.getLongitude());
            latitude = gcj[0];
            longitude = gcj[1];
            // Only the first fix moves the camera, to zoom 16 on the raw map coordinates; later
            // fixes leave the view where the user put it.
            if (firstLocate) {
                LatLng curLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16.0F));
                firstLocate = false;
            }
            // The fix's extras are only read here; a missing bundle is logged.
            Bundle locBundle = location.getExtras();
            if (locBundle != null) {
                int errorCode = locBundle.getInt("errorCode");
                String errorInfo = locBundle.getString("errorInfo");
                // 定位类型
                int locationType = locBundle.getInt("locationType");
            } else {
                DebugLog.log("amap-OrderAcceptActivity", "\u5b9a\u4f4d\u4fe1\u606f\uff0c bundle is null ");
            }

        } else {
            String errText = "OrderAcceptActivity \u5b9a\u4f4d\u5931\u8d25";
            DebugLog.log("AmapErr", errText);
        }
    }

}
