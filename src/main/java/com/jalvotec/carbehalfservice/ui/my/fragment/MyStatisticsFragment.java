/*
 * Shows yearly order and service statistics for the supplier, with a tappable year label that
 * opens a year picker. loadStatistics sends the same request body for both queries and shows a
 * progress dialog. Each result hides the dialog if it is still showing, then hands its data to its
 * chart view. Confirming a year in the picker updates the label and the selected year, reloads the
 * data and closes the picker.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;
import com.jalvotec.carbehalfservice.ui.my.view.OrderLineView;
import com.jalvotec.carbehalfservice.ui.my.view.ServiceTypeView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;
import unnamed.JsonRequestBuilder;
import unnamed.StatisticsContract;
import unnamed.StatisticsPresenter;
import unnamed.ToastUtils;
import unnamed.AppPrefs;
import unnamed.YearPickerDialog;

public class MyStatisticsFragment extends BaseFragment<StatisticsPresenter> implements StatisticsContract.StatisticsView {
    @BindView(R.id.txt_year)
    TextView mTxtYear;
    @BindView(R.id.view_order)
    OrderLineView mViewOrder;
    @BindView(R.id.view_service)
    ServiceTypeView mViewService;
    private YearPickerDialog yearPicker;
    /**
     * Holds 0 until initEventAndData sets it to the current year. While it is 0, loadStatistics
     * leaves "years" out of the request.
     */
    private int selectedYear = 0;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_statistics;
    }

    @Override
    protected void initEventAndData() {
        // getCurrentYear returns a string, which is parsed here. A non-numeric value would throw
        // NumberFormatException.
        selectedYear = Integer.valueOf(DateFormatUtils.getCurrentYear());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxtYear.setText(selectedYear + "年");

        loadStatistics();
    }

    private void initYearPicker() {
        // The picker offers years from 2016 up to the current year.
        yearPicker = new YearPickerDialog(getActivity(), 2016, Integer.valueOf(DateFormatUtils.getCurrentYear()));

        yearPicker.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtYear.setText(yearPicker.getSelectedYear() + "年");
                selectedYear = yearPicker.getSelectedYear();
                loadStatistics();
                yearPicker.cancel();
            }
        });

        yearPicker.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearPicker.cancel();
            }
        });
    }

    @OnClick(R.id.txt_year)
    public void onViewClicked() {
        // The picker is created on the first tap and reused on later taps.
        if (yearPicker == null) {
            initYearPicker();
        }

        yearPicker.show();
    }

    private void loadStatistics() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", AppPrefs.getUserId());
            // Example: selectedYear 2018 sends supplier_id and years 2018, while 0 sends
            // supplier_id only.
            if (selectedYear != 0) {
                jsonObject.put("years", selectedYear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both queries get an identical body. The first reply to arrive closes the dialog, and
        // showError closes it on failure.
        mPresenter.queryOrderStatistics(JsonRequestBuilder.build(jsonObject.toString()));
        mPresenter.queryServiceStatistics(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.showError(msg);
    }

    @Override
    public void showOrderStatistics(StatisticsOrderBean bean) {
        if (getDialog().isShowing()) hideDialog();
        mViewOrder.setOrderData(bean);
    }

    @Override
    public void showServiceStatistics(List<StatisticsServiceBean> services) {
        if (getDialog().isShowing()) hideDialog();
        mViewService.setData(services);
    }
}
