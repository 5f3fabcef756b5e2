/*
 * Builds an order quote screen: it loads an order by number, lets the user enter unit price,
 * quantity, needs and remarks, add text, image or file properties and, for some modules, vehicle
 * details and photos, then submits. onCreate reads the "orderId" extra, wires both lists and calls
 * loadOrderDetail; the presenter answers in showOrderDetail, which stores orderDetail, sets the
 * minimum-price hint and picks the visible sections from default_module_id. The create button
 * either runs submitCarInfo, whose reply in showResultList then calls submitOrder, or calls
 * submitOrder directly. properties and photoPaths are the adapters' own backing lists, changed in
 * place and followed by notifyDataSetChanged. uploadParts stays index-aligned with photoPaths, and
 * image or file properties wait in pendingProperty until showResultCancel fills in their value.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.PropertyBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.zhy.autolayout.AutoLinearLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddPropertyDialog;
import unnamed.ImagePicker;
import unnamed.GlideUtils;
import unnamed.JsonRequestBuilder;
import com.bigkoo.pickerview.TimePickerView;
import unnamed.FileUriUtils;
import unnamed.DateFormatUtils;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import unnamed.RxDialogScaleView;
import unnamed.OrderCreatePresenter;
import unnamed.OrderOperationContract;

/**
 * 描述：提交车辆信息,生成订单
 */

public class OrderCreateActivity extends ToolbarActivity<OrderCreatePresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        OrderOperationContract.OrderOperationView {
    /**
     * Shows the properties list; only whatever is in properties appears here.
     */
    @BindView(R.id.rcc_property)
    RecyclerView mRccProperty;
    /**
     * Quantity text, read once in onCreate into buyNumber and watched afterwards to recompute
     * minPrice.
     */
    @BindView(R.id.edt_buy_number)
    EditText mEdtBuyNumber;
    /**
     * Unit price text, trimmed by a watcher to at most two decimals and checked against minPrice
     * on submit.
     */
    @BindView(R.id.edt_price)
    EditText mEdtPrice;
    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.txt_user)
    TextView mTxtUser;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_create_time)
    TextView mTxtCreateTime;
    @BindView(R.id.edt_user_needs)
    CustomEditText mEdtUserNeeds;
    @BindView(R.id.edt_remarks)
    CustomEditText mEdtRemarks;
    //车辆基本信息
    @BindView(R.id.edt_car_type)
    CustomEditText mEdtCarType;
    @BindView(R.id.txt_first_on_date)
    TextView mTxtFirstOnDate;
    @BindView(R.id.edt_kilometer)
    CustomEditText mEdtKilometer;
    @BindView(R.id.edt_emissions)
    CustomEditText mEdtEmissions;
    @BindView(R.id.edt_engine_no)
    CustomEditText mEdtEngineNo;
    @BindView(R.id.edt_brand)
    CustomEditText mEdtBrand;
    @BindView(R.id.edt_car_colors)
    CustomEditText mEdtCarColors;
    @BindView(R.id.edt_oil_box_capacity)
    CustomEditText mEdtOilBoxCapacity;
    //车辆照片
    @BindView(R.id.rcc_car_photo)
    RecyclerView mRccCarPhoto;
    /**
     * Enabled only while consumerNeeds is non-empty; its throttled clicks start the submit path.
     */
    @BindView(R.id.btn_create)
    Button mBtnCreate;
    /**
     * Vehicle detail block, made visible only for modules 1 and 3, the same modules whose submit
     * goes through submitCarInfo.
     */
    @BindView(R.id.lyt_car_info)
    AutoLinearLayout mLytCarInfo;
    private PropertyAdapter propertyAdapter;
    private PhotoAdapter photoAdapter;
    private String defaultModuleIds = "2,5";
    /**
     * Backing list shared with propertyAdapter; submitOrder refuses to send while any entry has an
     * empty dymc_value and otherwise serialises the whole list as dyncInfo.
     */
    private List<PropertyBean> properties = new ArrayList<>();
    /**
     * The three request codes differ so onActivityResult can tell the property image picker, the
     * file chooser and the photo picker apart.
     */
    private int requestCodeImageProperty = 1;
    private int requestCodeFilePick = 2;
    /**
     * One multipart entry per photo, at the same index as its path in photoPaths; every add and
     * remove touches both lists at the same position.
     */
    private List<MultipartBody.Part> uploadParts = new ArrayList<>();
    private List<String> photoPaths = new ArrayList<>();
    private int requestCodePhotos = 23;
    //用于动态添加属性的临时变量
    private PropertyBean pendingProperty;
    /**
     * Keys used to seed one empty property row each when the order's module is 2.
     */
    @BindArray(R.array.vehicle_helps_dymc)
    String[] mVehicleHelpsDymc;
    /**
     * Null until showOrderDetail runs; the quantity watcher and the create button both do nothing
     * while it is null.
     */
    private OrderDetailBean orderDetail;
    /**
     * Lowest allowed total, reserve_price times quantity; for example 25.5 × 4 gives 102.0. It
     * stays 0.01 until the detail arrives.
     */
    private double minPrice = 0.01;
    private String orderNo;
    /**
     * Built lazily on the first tap of the first-registration date field and reused afterwards.
     */
    private TimePickerView datePicker;
    private String consumerPhone;
    /**
     * Kept up to date by the needs watcher, so it is null before the first text event and then the
     * trimmed field text.
     */
    private String consumerNeeds;
    /**
     * Parsed from the quantity field's text in onCreate and used only for the first price hint in
     * showOrderDetail; later edits go through the quantity watcher.
     */
    private int buyNumber = 1;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_create;
    }

    @Override
    protected void initEventAndData() {
        // Every text change trims the needs text into consumerNeeds and re-evaluates the button,
        // so the setText in showOrderDetail also enables it when the order already has needs.
        Disposable disposable = RxTextView.afterTextChangeEvents(mEdtUserNeeds)
                .subscribe(textViewAfterTextChangeEvent -> {
                    consumerNeeds = mEdtUserNeeds.getText().toString().trim();
                    mBtnCreate.setEnabled(hasConsumerNeeds());
                }, throwable -> DebugLog.log(throwable.getMessage()));
        mPresenter.addDisposable(disposable);

        /**
         * 金额录入校验
         */
        Disposable disposablePrice = RxTextView.afterTextChangeEvents(mEdtPrice)
                .subscribe(textViewAfterTextChangeEvent -> {
                    // Allows at most two digits after the first dot: a missing dot (−1) or a
                    // leading dot (0) returns at once.
                    String temp = textViewAfterTextChangeEvent.editable().toString();
                    int posDot = temp.indexOf(".");
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        // Deletes the character at posDot+3, the third decimal. For "12.345",
                        // posDot is 2 and three digits follow, so index 5 goes and "12.34" is
                        // left. The edit fires the watcher again, so a longer tail loses one digit
                        // per pass until two remain.
                        textViewAfterTextChangeEvent.editable().delete(posDot + 3, posDot + 4);
                    }
                }, throwable -> DebugLog.log(throwable.getMessage()));
        mPresenter.addDisposable(disposablePrice);

        /**
         * 最低承接价格
         */
        Disposable disposableQuantity = RxTextView.afterTextChangeEvents(mEdtBuyNumber)
                .subscribe(textViewAfterTextChangeEvent -> {
                    if (orderDetail == null || orderDetail.basicInfo == null) {
                        return;
                    }
                    String quantity = textViewAfterTextChangeEvent.editable().toString();
                    //清空数量时不计算,避免订阅因异常终止
                    if (TextUtils.isEmpty(quantity)) {
                        return;
                    }
                    // Integer.valueOf on the quantity text; for example a reserve_price of 20.0
                    // and quantity "3" give minPrice 60.0, which the hint then shows through the
                    // format string.
                    minPrice = orderDetail.basicInfo.reserve_price * Integer.valueOf(quantity);
                    mEdtPrice.setHint(String.format(getString(R.string.order_price_input_hint_format), minPrice));
                }, throwable -> DebugLog.log(throwable.getMessage()));
        mPresenter.addDisposable(disposableQuantity);

        /**
         * 排放量
         */
        Disposable disposableEmissions = RxTextView.afterTextChangeEvents(mEdtEmissions)
                .subscribe(textViewAfterTextChangeEvent -> {
                    // Same two-decimal trimming as the price field, applied to the emissions
                    // input.
                    String temp = textViewAfterTextChangeEvent.editable().toString();
                    int posDot = temp.indexOf(".");
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        textViewAfterTextChangeEvent.editable().delete(posDot + 3, posDot + 4);
                    }
                }, throwable -> DebugLog.log(throwable.getMessage()));
        mPresenter.addDisposable(disposableEmissions);

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap submits once.
        Disposable disposableCreateOrder = RxView.clicks(mBtnCreate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // Modules 1 and 3 first send the car info. The order is submitted from
                    // showResultList once that call returns. Every other module submits the order
                    // directly. This reads orderDetail, which is only set once the detail has
                    // loaded; until then a tap does nothing.
                    if (orderDetail == null) return;
                    switch (orderDetail.basicInfo.default_module_id) {
                        case 1:
                        case 3:
                            submitCarInfo();
                            break;
                        default:
                            submitOrder();
                            break;
                    }
                }, throwable -> DebugLog.log(throwable.getMessage()));
        mPresenter.addDisposable(disposableCreateOrder);
    }

    /**
     * 初始化缺省时间选择器
     */
    private void initDatePicker() {
        // The picker offers a range of year, month and day from about 30 years back to the end of
        // the current year, with today preselected.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months are zero-based and day 0 rolls back to the previous day, so for current
        // year Y this becomes 31 December of Y−31.
        startDate.set(currentYear - 30, 0, 0);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so the range ends on 31 December of the current year.
        endDate.set(currentYear, 11, 31);
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view handed to datePicker.show, which is mTxtFirstOnDate, so the chosen
                // date is written into that field.
                TextView textView = (TextView) v;
                textView.setText(DateFormatUtils.formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setSubmitColor(Color.DKGRAY)
                .setTitleText("首次上牌时间")
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * 检查是否填写用户需求
     */
    private boolean hasConsumerNeeds() {
        // True only when consumerNeeds is neither null nor empty; a value that was only whitespace
        // is already trimmed to empty by the watcher.
        boolean flag = true;
        if (TextUtils.isEmpty(consumerNeeds)) flag = false;
        return flag;
    }

    /**
     * Passes the order number under the "orderId" key, which onCreate reads back into orderNo.
     */
    public static void start(Context context, String orderDetailId) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra("orderId", orderDetailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.order_create);
        orderNo = getIntent().getStringExtra("orderId");
        //available properties
        mRccProperty.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the properties list itself, so later adds and removes on that list
        // show up after notifyDataSetChanged.
        mRccProperty.setAdapter(propertyAdapter = new PropertyAdapter(properties));
        propertyAdapter.setOnItemChildClickListener(this);
        //car photo
        mRccCarPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // Three photos per row; photoAdapter wraps photoPaths directly, like propertyAdapter wraps
        // properties.
        mRccCarPhoto.setAdapter(photoAdapter = new PhotoAdapter(photoPaths));
        photoAdapter.setOnItemChildClickListener(this);
        photoAdapter.setOnItemClickListener(this);

        // Needs the layout's initial quantity text to be an integer; otherwise Integer.valueOf
        // throws during onCreate.
        buyNumber = Integer.valueOf(mEdtBuyNumber.getText().toString().trim());
        // Runs after both adapters exist, because showOrderDetail may add rows to properties and
        // notify propertyAdapter.
        loadOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Sends {"order_no": orderNo}; a JSONException is only printed, so the request still goes
        // out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.queryOrderDetail(JsonRequestBuilder.build(jsonObject.toString()));
        // The progress dialog is closed again by showOrderDetail on success or showError on
        // failure.
        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.error(msg);
    }

    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        hideDialog();
        orderDetail = bean;
        //输入框提示最低报价
        minPrice = orderDetail.basicInfo.reserve_price * buyNumber;
        mEdtPrice.setHint(String.format(getString(R.string.order_price_input_hint_format), minPrice));
        if (bean.basicInfo.default_module_id == 1 ||
                bean.basicInfo.default_module_id == 3) {
            mLytCarInfo.setVisibility(View.VISIBLE);
        }
        // For module 2, appends one row per configured key with no value, so submitOrder warns
        // until the user fills each one.
        if (bean.basicInfo.default_module_id == 2) {
            for (String key : mVehicleHelpsDymc) {
                PropertyBean propertyBean = new PropertyBean();
                propertyBean.dymc_key = key;
                properties.add(propertyBean);
            }
            propertyAdapter.notifyDataSetChanged();
        }
        mToolbarTitle.setText(bean.basicInfo.module_name);
        mTxtOrderStatus.setText(bean.basicInfo.state_name);
        // real_name is checked last and so wins over nick_name; with neither set the name is an
        // empty string.
        String userName = "";
        if (!TextUtils.isEmpty(bean.consumerInfo.nick_name)) userName = bean.consumerInfo.nick_name;
        if (!TextUtils.isEmpty(bean.consumerInfo.real_name)) userName = bean.consumerInfo.real_name;
        mTxtUser.setText(String.format(getString(R.string.order_user_format), userName));
        // Kept for the dial icon in onViewClicked.
        consumerPhone = bean.consumerInfo.moblie_no;
        mTxtPhone.setText(String.format(getString(R.string.order_phone_format), bean.consumerInfo.moblie_no));
        String createTime = "";
        // An absent create_time leaves the time part of the label empty instead of formatting it.
        if (bean.basicInfo.create_time != null) {
            createTime = DateFormatUtils.formatDateTime(bean.basicInfo.create_time.time);
        }
        mTxtCreateTime.setText(String.format(getString(R.string.order_create_time_format), createTime));
        // Setting the needs text fires the needs watcher, which refreshes consumerNeeds and the
        // button state.
        mEdtUserNeeds.setText(bean.basicInfo.consumer_needs);
        mEdtRemarks.setText(bean.basicInfo.remarks);
    }

    @OnClick({R.id.txt_first_on_date, R.id.txt_add_car_photo, R.id.txt_add_property, R.id.img_dial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dial:
                dialPhoneNumber(consumerPhone);
                break;
            case R.id.txt_first_on_date:
                // The picker is built on first use only, then shown for mTxtFirstOnDate so its
                // callback writes into that view.
                if (datePicker == null) initDatePicker();
                datePicker.show(mTxtFirstOnDate);
                break;
            case R.id.txt_add_car_photo:
                ImagePicker.openPicker(this, 9, requestCodePhotos);
                break;
            case R.id.txt_add_property:
                showAddPropertyDialog();
                break;
        }
    }

    /**
     * 选择添加属性类型
     */
    private void showAddPropertyDialog() {
        // Action sheet positions 0, 1 and 2 mean text, image and file; the same position goes to
        // showType and decides which kind of property is built.
        new AlertView("属性类型", null, "取消",
                null,
                new String[]{"文字", "图片", "文件"},
                this, AlertView.Style.ActionSheet, (dialogInterface, position) -> {
            // A negative position opens no property dialog.
            if (position < 0) return;
            AddPropertyDialog addPropertyDialog = new AddPropertyDialog(this);
            addPropertyDialog.showType(position);
            addPropertyDialog.getSureButton().setOnClickListener(view -> {
                String keyStr = addPropertyDialog.getKeyEdit().getText().toString().trim();
                // An empty key keeps the dialog open with a toast; only a non-empty key reaches
                // the branches below.
                if (TextUtils.isEmpty(keyStr)) {
                    ToastUtils.normal("属性不能为空");
                    return;
                }
                hideSoftInput(mBtnCreate);
                //创建属性对象
                if (position == 0) {
                    PropertyBean propertyBean = new PropertyBean();
                    propertyBean.dymc_key = keyStr;
                    propertyBean.dymc_value = addPropertyDialog.getValueEdit().getText().toString().trim();
                    propertyBean.dymc_category = 0;
                    properties.add(propertyBean);
                    propertyAdapter.notifyDataSetChanged();
                }
                // An image property is only prepared here with category 1; its value comes later
                // from showResultCancel after the picked image is uploaded in onActivityResult.
                if (position == 1) {
                    pendingProperty = new PropertyBean();
                    pendingProperty.dymc_key = keyStr;
                    pendingProperty.dymc_category = 1;
                    //选择图片
                    ImagePicker.openPicker(this, 1, requestCodeImageProperty);
                }
                // A file property works like the image case with category 2, but the file comes
                // from the system chooser.
                if (position == 2) {
                    pendingProperty = new PropertyBean();
                    pendingProperty.dymc_key = keyStr;
                    pendingProperty.dymc_category = 2;
                    //选择文件
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, requestCodeFilePick);
                }
                addPropertyDialog.dismiss();
            });
            addPropertyDialog.getCancelButton().setOnClickListener(view -> addPropertyDialog.dismiss());
            addPropertyDialog.setCanceledOnTouchOutside(false);
            addPropertyDialog.show();
        }).show();
    }

    /**
     * 提交报价信息
     */
    private void submitOrder() {
        // Checks run in order and each failure returns with a warning: empty price, quantity
        // missing or below 1, total below minPrice, then any property without a value.
        String price = mEdtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.warning("请输入商品单价");
            return;
        }
        String quantity = mEdtBuyNumber.getText().toString().trim();
        if (TextUtils.isEmpty(quantity) || Integer.valueOf(quantity) < 1) {
            ToastUtils.warning("商品数量有误");
            return;
        }

        //最低价格校验: minPrice is the lowest total, the reserve price times the quantity
        if (Double.valueOf(price) * Integer.valueOf(quantity) < minPrice) {
            ToastUtils.warning("商品单价有误,商品不得少于最低价格" + minPrice + "元");
            return;
        }
        // The loop stops at the first property whose dymc_value is null or empty.
        for (PropertyBean propertyBean : properties) {
            if (!TextUtils.isEmpty(propertyBean.dymc_value)) continue;
            ToastUtils.warning("请填写完整信息");
            return;
        }
        // The body is {"basicInfo": {...}, "dyncInfo": "..."}; dyncInfo holds the properties as a
        // JSON array string from Gson, not a nested JSON array.
        JSONObject jsonObject = new JSONObject();
        JSONObject basicObj = new JSONObject();
        try {
            basicObj.put("order_no", orderNo);
            // consumerNeeds comes from the needs watcher, so it is the trimmed text of the needs
            // field.
            basicObj.put("consumer_needs", consumerNeeds);
            basicObj.put("order_state_id", 7);
            basicObj.put("remarks", mEdtRemarks.getText().toString().trim());
            // The quantity sent is the field text checked above, not buyNumber.
            basicObj.put("product_quantity", quantity);
            basicObj.put("product_unit", price);
            jsonObject.put("basicInfo", basicObj);
            jsonObject.put("dyncInfo", new Gson().toJson(properties));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.createOrder(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    /**
     * 包含首次上牌日期等字段校验,车辆基本信息录入
     */
    private void submitCarInfo() {
        // Brand and mileage are required and checked in that order; every other vehicle field is
        // optional.
        String kilometer = mEdtKilometer.getText().toString().trim();
        String brand = mEdtBrand.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            ToastUtils.warning("请填写车辆品牌");
            return;
        }

        if (TextUtils.isEmpty(kilometer)) {
            ToastUtils.warning("请填写表公里数");
            return;
        }

        String carType = mEdtCarType.getText().toString().trim();
        String firstOnDate = mTxtFirstOnDate.getText().toString().trim();
        String emissionsStr = mEdtEmissions.getText().toString().trim();
        double emissions = 0;
        // An empty emissions field counts as 0; any value of 10 or more is refused, so "1.6"
        // passes and "12" does not.
        if (!TextUtils.isEmpty(emissionsStr))
            emissions = Double.valueOf(emissionsStr);//排放量
        if (emissions >= 10) {
            ToastUtils.warning("填写排放量有误,请检查");
            return;
        }
        String engineNo = mEdtEngineNo.getText().toString().trim();
        String colors = mEdtCarColors.getText().toString().trim();
        String oilBoxCapacity = mEdtOilBoxCapacity.getText().toString().trim();

        Map<String, Object> maps = new HashMap<>();
        if (!TextUtils.isEmpty(carType)) maps.put("car_type", carType);
        // Mileage is parsed as a whole number, so the field must hold an integer.
        maps.put("kilometer", Integer.valueOf(kilometer));
        if (!TextUtils.isEmpty(firstOnDate)) maps.put("first_on_date", firstOnDate);
        // An emissions value of exactly 0 is treated as not entered and left out of the map.
        if (emissions != 0) maps.put("emissions", emissions);
        if (!TextUtils.isEmpty(engineNo)) maps.put("engine_no", engineNo);
        maps.put("brand", brand);
        if (!TextUtils.isEmpty(colors)) maps.put("colors", colors);
        // Tank capacity is sent only when entered and is parsed as an integer.
        if (!TextUtils.isEmpty(oilBoxCapacity)) maps.put("oil_box_capacity", Integer.valueOf(oilBoxCapacity));
        maps.put("order_no", orderNo);
        // An empty part follows the photo parts in the request only, so uploadParts keeps lining
        // up with photoPaths when the entry fails and the user changes the photos or submits again.
        List<MultipartBody.Part> parts = new ArrayList<>(uploadParts);
        parts.add(JsonRequestBuilder.createEmptyPart());
        mPresenter.entryCarInfo(maps, parts);
        showDialog();
    }

    /**
     * 录入车辆信息的结果
     *
     * @param bean
     */
    @Override
    public void showResultList(ResultListBean bean) {
        // On success the order is submitted straight away; this is the second half of the modules
        // 1 and 3 path started by the create button.
        hideDialog();
        if (bean.success) {
            ToastUtils.normal("录入车辆信息成功,生成订单中...");
            submitOrder();
        } else {
            ToastUtils.normal(bean.msg);
            // A failed result still shows its msg, and only a statusCode of 201 goes on to submit
            // the order.
            if (bean.statusCode == 201) submitOrder();
        }
    }

    @Override
    public void showResultUpdate(ResultListBean bean) {
        // Only a successful result acts: it posts FINISH_OrderAcceptActivity on the default
        // EventBus, opens the detail screen for the same order number and closes this one. A
        // failure only hides the dialog.
        hideDialog();
        if (bean.success) {
            ToastUtils.normal(bean.msg);
            EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_OrderAcceptActivity));
            OrderDetailActivity.start(this, orderNo);
            finish();
        }
    }

    @Override
    public void showResultCancel(ResultListBean bean) {
        // A non-empty msg becomes pendingProperty's value and the property is added; an empty msg
        // only shows the retry toast and leaves pendingProperty out of the list.
        hideDialog();
        if (!TextUtils.isEmpty(bean.msg)) {
            pendingProperty.dymc_value = bean.msg;
            properties.add(pendingProperty);
            propertyAdapter.notifyDataSetChanged();
            ToastUtils.normal("上传文件成功");
        } else {
            ToastUtils.normal("上传文件失败,请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks are independent, and results that are not RESULT_OK are ignored.
        if (requestCode == requestCodeImageProperty && resultCode == RESULT_OK) {
            //result image file
            List<String> paths = ImagePicker.getResultPaths(data);
            // Only the first returned path is uploaded for an image property.
            mPresenter.uploadFile(JsonRequestBuilder.build("msg", paths.get(0)));
            showDialog("上传中...");
        }
        if (requestCode == requestCodeFilePick && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // FileUriUtils turns the chooser's content URI into a path before the upload request
            // is built.
            mPresenter.uploadFile(JsonRequestBuilder.build("msg", FileUriUtils.getPath(this, uri)));
            showDialog("上传中...");
        }
        if (requestCode == requestCodePhotos && resultCode == RESULT_OK) {
            // Each picked path adds one part and one path at the end of both lists, which keeps
            // them index-aligned.
            for (String path : ImagePicker.getResultPaths(data)) {
                uploadParts.add(JsonRequestBuilder.build("img_list", path));
                photoPaths.add(path);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both adapters send child clicks here; the view id tells which list the position belongs to.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_delete:
                properties.remove(position);
                propertyAdapter.notifyDataSetChanged();
                break;
            case R.id.img_delete_photo:
                // The same index is removed from photoPaths and uploadParts so the parts keep
                // matching the photos shown.
                photoPaths.remove(position);
                uploadParts.remove(position);
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.img_property_value:
                RxDialogScaleView rxImageDialog = new RxDialogScaleView(this);
                ImageView imageView = rxImageDialog.getImageView();
                PropertyBean bean = propertyAdapter.getData().get(position);
                // An image property with no value still opens the dialog, just without loading an
                // image.
                if (!TextUtils.isEmpty(bean.dymc_value)) {
                    GlideUtils.loadObject(this,
                            "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + bean.dymc_value,
                            imageView);
                }
                rxImageDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only photoAdapter registers an item-click listener, so position indexes photoPaths and
        // the full-size view loads the local path.
        RxDialogScaleView rxImageDialog = new RxDialogScaleView(mContext);
        ImageView imageView = rxImageDialog.getImageView();
        String path = photoAdapter.getData().get(position);
        GlideUtils.loadObject(this, path, imageView);
        rxImageDialog.show();
    }

    /**
     * Binds one property row; dymc_category 0, 1 and 2 decide whether the row shows an editable
     * text box, an image or a read-only file label.
     */
    class PropertyAdapter extends BaseQuickAdapter<PropertyBean, CommonViewHolder> {
        public PropertyAdapter(@Nullable List<PropertyBean> data) {
            super(R.layout.item_property_add, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, PropertyBean item) {
            if (!TextUtils.isEmpty(item.dymc_key))
                helper.setText(R.id.txt_property_key, item.dymc_key);
            // A reused row drops the previous property's listener before it shows this value, so
            // that property keeps its text, and an empty value leaves the box empty.
            ((CustomEditText) helper.getView(R.id.edt_property_value)).setTextChangedListener(null);
            helper.setText(R.id.edt_property_value, item.dymc_value);
            helper.addOnClickListener(R.id.img_delete);
            //文字
            if (item.dymc_category == 0) {
                // setGone(id, true) makes a view visible and false hides it, so text rows show the
                // edit box and hide the image.
                helper.setGone(R.id.edt_property_value, true);
                helper.setGone(R.id.img_property_value, false);
                helper.getView(R.id.edt_property_value).setEnabled(true);
                ((CustomEditText) helper.getView(R.id.edt_property_value)).
                        setTextChangedListener(new CustomEditText.OnTextChangedListener() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Typing writes straight into the bound PropertyBean, which is
                                // what submitOrder checks and serialises.
                                item.dymc_value = s.toString();
                            }
                        });
            }
            //图片
            if (item.dymc_category == 1) {
                // Image rows hide the edit box and load the image from the image service path held
                // in dymc_value.
                helper.setGone(R.id.img_property_value, true);
                helper.setGone(R.id.edt_property_value, false);
                GlideUtils.loadObject(OrderCreateActivity.this,
                        "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + item.dymc_value,
                        helper.getView(R.id.img_property_value));
                helper.addOnClickListener(R.id.img_property_value);
            }
            //文件
            if (item.dymc_category == 2) {
                helper.setGone(R.id.edt_property_value, true);
                helper.setGone(R.id.img_property_value, false);
                // The prefixed label is set after the listener was cleared, so it never flows back
                // into dymc_value; the box is disabled, so file rows are read-only.
                helper.setText(R.id.edt_property_value, "文件网络链接:" + item.dymc_value);
                helper.getView(R.id.edt_property_value).setEnabled(false);
            }
        }
    }

    /**
     * 单个车辆照片条目
     */
    class PhotoAdapter extends BaseQuickAdapter<String, CommonViewHolder> {
        public PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.item_car_photo, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, String item) {
            // The thumbnail loads straight from the local file path held in photoPaths.
            GlideUtils.loadObject(OrderCreateActivity.this, item, helper.getView(R.id.imageView));
            // The delete icon is sent to onItemChildClick, which removes the path and its upload
            // part together.
            helper.addOnClickListener(R.id.img_delete_photo);
        }
    }
}
