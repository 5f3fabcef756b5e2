/*
 * Shows one order's details on a cancel screen, lets the user record dated return visits with
 * remarks, and submits the cancellation together with the remarks field. onCreate reads the order
 * number from the intent and, when it is present, asks the presenter for the order detail.
 * showOrderDetail then fills the header and requests the existing return records, which
 * showReturnRecords merges into the shared returnRecords and selectedDates lists. Picking a date
 * in the add dialog opens a remarks prompt; confirming it sends the new record and holds it in
 * returnRecord until showResultUpdate appends it. A successful cancel posts a RefreshEvent and
 * closes the screen.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordAddDialog;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordViewDialog;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.ToastUtils;
import unnamed.DateFormatUtils;
import unnamed.RxDialogEditSureCancel;
import unnamed.EventDecorator;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonRequestBuilder;
import unnamed.ReturnRecordPresenter;
import unnamed.ReturnOrderContract;

/**
 * Serves as the presenter's view and as both the date listener and the calendar configurer of the
 * add-record dialog, so callbacks from all three land here.
 */
public class OrderCancelActivity extends ToolbarActivity<ReturnRecordPresenter> implements
        ReturnRecordAddDialog.OnDateConfirmListener, ReturnRecordAddDialog.CalendarConfigurer, ReturnOrderContract.ReturnOrderView {


    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.txt_user)
    TextView mTxtUser;
    @BindView(R.id.txt_create_time)
    TextView mTxtCreateTime;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    /**
     * Shows the number of return records through order_return_number_format.
     */
    @BindView(R.id.txt_return_number)
    TextView mTxtReturnNumber;
    /**
     * Disabled once it is filled from the order's consumer needs, so needs that are already stored
     * cannot be edited here.
     */
    @BindView(R.id.edt_user_needs)
    CustomEditText mEdtUserNeeds;
    @BindView(R.id.edt_remarks)
    CustomEditText mEdtRemarks;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;

    /**
     * Order number from the intent extra, sent as order_no in the requests built here; when it is
     * null or empty, nothing is loaded.
     */
    private String orderId;
    /**
     * Consumer mobile number from the detail, used by the dial action; it stays null until the
     * detail arrives.
     */
    private String customerPhone;
    private int returnCount = 0;
    private ReturnRecordAddDialog addReturnDialog;
    private ReturnRecordViewDialog viewReturnDialog;

    /**
     * Days of the known return records, which configure hands to the red decorator; it grows
     * alongside returnRecords in both result callbacks.
     */
    private List<CalendarDay> selectedDates = new ArrayList<>();
    private List<ReturnRecordBean> returnRecords = new ArrayList<>();

    /**
     * selectedDate is the day last picked in the calendar. returnRecord holds the entry from the
     * latest confirmed remark dialog until the add result arrives in showResultUpdate.
     */
    private CalendarDay selectedDate;
    private ReturnRecordBean returnRecord;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_cancel;
    }

    /**
     * Setup is done in onCreate instead.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * Starts the screen with the order number under the "orderId" extra, the key onCreate reads
     * back.
     */
    public static void start(Context context, String orderDetailId){
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("orderId", orderDetailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderId = getIntent().getStringExtra("orderId");

        // Both dialogs are created once and reused; the add dialog gets this activity as both its
        // calendar configurer and its date listener.
        addReturnDialog = new ReturnRecordAddDialog();
        addReturnDialog.setCalendarConfigurer(this);
        addReturnDialog.setOnDateConfirmListener(this);

        viewReturnDialog = new ReturnRecordViewDialog();

        // With no order number nothing is requested, and the views keep their layout text.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail();
        }
    }

    /**
     * Wraps {"order_no": orderId} through JsonRequestBuilder for the presenter; the progress
     * dialog shown after the call is hidden by showError or by showReturnRecords.
     */
    private void loadOrderDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mPresenter.queryOrderDetail(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    /**
     * Hides the progress dialog for any failed request and toasts the message.
     */
    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.error(msg);
    }

    @Override
    public void showOrderDetail(OrderDetailBean bean) {

        // Return records are requested before the header is filled; their reply, not this one,
        // hides the progress dialog.
        mPresenter.queryReturnRecords(orderId);

        mToolbarTitle.setText(bean.basicInfo.module_name);
        mTxtOrderStatus.setText(bean.basicInfo.state_name);

        // A null or empty real name becomes an empty string, so the format never prints "null".
        mTxtUser.setText(String.format(getString(R.string.order_user_format),
                TextUtils.isEmpty(bean.consumerInfo.real_name) ? "" : bean.consumerInfo.real_name));
        // Kept for the dial button; the phone label formats the same value.
        customerPhone = bean.consumerInfo.moblie_no;
        mTxtPhone.setText(String.format(getString(R.string.order_phone_format), bean.consumerInfo.moblie_no));
        // create_time may be null, in which case the label shows an empty time.
        String createTime = "";
        if (bean.basicInfo.create_time != null){
            createTime = DateFormatUtils.formatDateTime(bean.basicInfo.create_time.time);
        }
        mTxtCreateTime.setText(String.format(getString(R.string.order_create_time_format), createTime));

        if (!TextUtils.isEmpty(bean.basicInfo.consumer_needs)) {
            mEdtUserNeeds.setText(bean.basicInfo.consumer_needs);
            mEdtUserNeeds.setEnabled(false);
        }

        // Stored remarks prefill the field but stay editable, and submitCancel sends whatever the
        // field holds at that moment.
        if (!TextUtils.isEmpty(bean.basicInfo.remarks)) {
            mEdtRemarks.setText(bean.basicInfo.remarks);
        }
    }

    /**
     * Dispatches by view ID; the view-records button hands the current list to the view dialog
     * before showing it.
     */
    @OnClick({R.id.txt_return_set, R.id.img_return_set, R.id.btn_finish, R.id.img_dial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_return_set:
                addReturnDialog.show(getSupportFragmentManager(), "SelectReturnDate");
                break;
            case R.id.img_return_set:
                viewReturnDialog.setRecords(returnRecords);
                viewReturnDialog.show(getSupportFragmentManager(), "ReturnRecordView");
                break;
            case R.id.btn_finish:
                submitCancel();
                break;
            case R.id.img_dial:
                dialPhoneNumber(customerPhone);
                break;
        }
    }

    /**
     * Sends the order number, the stored user ID as supplier_id and the trimmed remarks; the reply
     * arrives in showResultList.
     */
    private void submitCancel() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderId);
            jsonObject.put("supplier_id", AppPrefs.getUserId());
            jsonObject.put("remark", mEdtRemarks.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mPresenter.cancelOrder(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    @Override
    public void showResultList(ResultListBean bean) {
        hideDialog();
        ToastUtils.show(bean.msg);
        if (bean.success) {
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER_DETAIL));
            finish();
        }
    }

    @Override
    public void showResultUpdate(ResultListBean bean) {
        // No progress dialog was shown for the add, so none is hidden here. The pending record
        // and its day are appended only on success, and the count follows the list size.
        if (bean.success){
            ToastUtils.show("增加回访记录成功");
            // The day comes from the pending record's millisecond time, the same value configure
            // later marks on the calendar.
            selectedDates.add(CalendarDay.from(new Date(returnRecord.return_time.time)));
            returnRecords.add(returnRecord);
            // Example: with 3 loaded records, a successful add makes the list 4 long and the label
            // shows 4.
            returnCount = returnRecords.size();
            mTxtReturnNumber.setText(String.format(getString(R.string.order_return_number_format), returnCount));
        } else ToastUtils.show("增加回访记录失败");
    }

    @Override
    public void showReturnRecords(List<ReturnRecordBean> list) {
        hideDialog();
        for (ReturnRecordBean item : list) {
            selectedDates.add(CalendarDay.from(new Date(item.return_time.time)));
        }
        returnRecords.addAll(list);
        returnCount = list.size();
        mTxtReturnNumber.setText(String.format(getString(R.string.order_return_number_format), returnCount));
    }

    @Override
    public void onDateConfirm(CalendarDay selectDate) {
        selectedDate = selectDate;

        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.setTitle("回访备注");
        rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                // An empty or whitespace-only remark keeps the prompt open and shows a warning.
                if (TextUtils.isEmpty(remarks)) {
                    ToastUtils.showWarn(getString(R.string.input_remarks_hint));
                    return;
                }

                // return_time is sent as a formatted date, while the local copy keeps the same
                // day's epoch milliseconds.
                Map<String, Object> params = new HashMap<>();
                params.put("order_no", orderId);
                params.put("remarks", remarks);
                params.put("return_time", DateFormatUtils.formatDate(selectDate.getDate()));

                // Built before the request so showResultUpdate can append it if the add succeeds.
                returnRecord = new ReturnRecordBean();
                returnRecord.order_no = orderId;
                returnRecord.return_time = new ReturnRecordBean.ReturnTimeBean();
                returnRecord.return_time.time = selectDate.getDate().getTime();
                returnRecord.remarks = remarks;

                mPresenter.addReturnRecord(params);

                // The prompt closes right after sending; the outcome is only toasted later by
                // showResultUpdate.
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.setCanceledOnTouchOutside(false);
        rxDialogEditSureCancel.show();
    }

    @Override
    public void configure(MaterialCalendarView calendarView) {
        calendarView.setSelectionColor(ContextCompat.getColor(this, R.color.colorTheme));
        calendarView.addDecorator(new EventDecorator(Color.RED, selectedDates));
    }
}
