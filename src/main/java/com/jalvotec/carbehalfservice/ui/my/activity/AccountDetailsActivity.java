/*
 * Shows a paged list of account entries for the current user between a start date and an end date.
 * onCreate sets both dates to today, disables pull-to-refresh and asks the presenter for the first
 * ten rows. The presenter answers through showAccountDetails or showError. Both date rows share
 * one picker, and pickerTarget records which date a pick replaces before the list reloads from
 * offset 0. Load-more asks for rows starting at the current row count, and isLoadingMore decides
 * whether the reply is appended or replaces the list.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ListActivity;
import com.jalvotec.carbehalfservice.model.bean.AccountDetailsBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AccountDetailsContract;
import unnamed.AccountDetailsPresenter;
import unnamed.AppPrefs;
import unnamed.DateFormatUtils;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bigkoo.pickerview.TimePickerView;

/**
 * @description: 账户明细
 */
public class AccountDetailsActivity extends ListActivity implements BaseQuickAdapter.OnItemChildClickListener, AccountDetailsContract.AccountDetailsView {

	@BindView(R.id.txt_start_time)
	TextView txtStartTime;
	@BindView(R.id.txt_end_time)
	TextView txtEndTime;
	/**
	 * Created in initDatePicker, which initEventAndData calls; both date rows open this same
	 * picker.
	 */
	private TimePickerView timePicker;
	// 1: start date is being picked, 2: end date is being picked
	private int pickerTarget;
	/**
	 * Dates sent to the presenter as query bounds; onCreate starts both as today's yyyy-MM-dd
	 * text.
	 */
	private String startDate, endDate;
	/**
	 * Start offset for the next page request. Load-more sets it to the row count, so with 10 rows
	 * shown the next request asks from offset 10.
	 */
	private int pageOffset = 0;
	private int pageSize = 10;
	/**
	 * True from a load-more request until its result or error arrives. It stops a second load-more
	 * and tells showAccountDetails to append rather than replace.
	 */
	private boolean isLoadingMore = false;

	@Override
	protected void convert(BaseViewHolder holder, Object o) {

		// The cast holds only while the adapter is filled with AccountDetailsBean data, as
		// showAccountDetails does.
		AccountDetailsBean accountDetailsBean= (AccountDetailsBean) o;

		bindItem(holder,accountDetailsBean);

	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToolbarTitle.setText("账户明细");

		// With both dates set to today, the first query covers a single day.
		SimpleDateFormat    sdf     =   new SimpleDateFormat("yyyy-MM-dd");
		startDate=sdf.format(new Date());
		endDate=sdf.format(new Date());

		txtStartTime.setText(startDate);
		txtEndTime.setText(endDate);

		// Only load-more is offered here; picking a date is what reloads the list from the start.
		mRefreshLayout.setEnableRefresh(false);
		((AccountDetailsPresenter)mPresenter).loadAccountDetails(AppPrefs.getUserId(),startDate, endDate,0,10);
		mAdapter.setOnItemChildClickListener(this);
	}

	/**
	 * Fills one row from its bean. The hidden detail block and the arrow icon follow mIsSelected,
	 * so a row rebound after scrolling keeps its expanded or collapsed state.
	 */
	protected void bindItem(final BaseViewHolder helper, final AccountDetailsBean item) {
		// The arrow shows for level 4 items only.
		helper.setVisible(R.id.iv_down,item.level==4);
		helper.setText(R.id.txt_account_detail_name, String.format(getString(R.string.service_name) , item.source_name));
		helper.setText(R.id.txt_account_detail_money, String.format(getString(R.string.service_amount) , item.amount+""));
		// A missing creation time shows the label with empty text instead of the raw value.
		helper.setText(R.id.txt_account_detail_time, String.format(getString(R.string.service_time) , TextUtils.isEmpty(item.create_time)?"":item.create_time));
		helper.setText(R.id.txt_account_detail_service_name, String.format(getString(R.string.service_real_name) , item.real_name));
		helper.setText(R.id.txt_account_detail_flow_no, String.format(getString(R.string.service_flow_no) , item.order_no));
		helper.setText(R.id.txt_account_detail_mobile, String.format(getString(R.string.service_mobile) , item.moblie_no));
		helper.setText(R.id.txt_account_detail_service_type, String.format(getString(R.string.service_type) , item.module_name));
		helper.setText(R.id.txt_account_detail_principal_profit, String.format(getString(R.string.principal_profit) , item.principal_profit+""));
		helper.setText(R.id.txt_account_detail_base_mental, String.format(getString(R.string.base_mental) , item.rebate_base+""));


		if(item.mIsSelected){
			helper.getView(R.id.lyt_hidden).setVisibility(View.VISIBLE);
			helper.getView(R.id.iv_down).setBackgroundResource(R.mipmap.ic_up);
		}else{
			helper.getView(R.id.lyt_hidden).setVisibility(View.GONE);
			helper.getView(R.id.iv_down).setBackgroundResource(R.mipmap.ic_down);
		}
		// Registering the arrow id is what routes its taps to onItemChildClick.
		helper.addOnClickListener(R.id.iv_down);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, AccountDetailsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Records which date the picker will replace, then opens the picker on that row's text view;
	 * onTimeSelect gets that view back as v and writes the new date into it.
	 */
	@OnClick({R.id.lyt_end_time, R.id.lyt_start_time})
	public void onClickView(View view){
		switch (view.getId()){
			case R.id.lyt_start_time:
				pickerTarget=1;
				timePicker.show(txtStartTime);
				break;
			case R.id.lyt_end_time:
				pickerTarget=2;
				timePicker.show(txtEndTime);
				break;
			default:
				break;
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_account_details;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_account_details;
	}

	@Override
	protected void initEventAndData() {
		initDatePicker();
	}

	@Override
	public void showAccountDetails(ResultListBean<AccountDetailsBean> listBean) {
		// During a load-more the page is appended and the footer closed. Otherwise, as on the
		// first load or after a date change, the list is replaced.
		if (isLoadingMore) {
			mAdapter.addData(listBean.data);
			finishLoadmore();
			isLoadingMore = false;
		} else {
			mAdapter.setNewData(listBean.data);
		}
		// Any empty reply shows the no-data toast, including an empty extra page from load-more.
		if (listBean.data.size() == 0) {
			ToastUtils.showShort("暂无数据");
		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		super.onLoadmore(refreshLayout);
		// Further load-more calls are ignored while one is pending. Example: with 10 rows shown,
		// pageOffset becomes 10 and the request asks for up to 10 rows from offset 10.
		if (!isLoadingMore) {
			pageOffset = mAdapter.getData().size();
			loadData();
			isLoadingMore = true;
		}
	}

	private void loadData() {
		((AccountDetailsPresenter) mPresenter).loadAccountDetails(AppPrefs.getUserId(),startDate, endDate,pageOffset, pageSize);
	}

	@Override
	public void showError(String msg) {
		DebugLog.log(msg);
		ToastUtils.showError(msg);
		// Closing the footer and clearing the flag lets the user try load-more again after a
		// failure.
		finishLoadmore();
		isLoadingMore = false;
	}

	private void initDatePicker() {

		// The picker opens on today and allows dates from 1 January seventy years back to 28
		// December seventy years ahead. Calendar months count from 0, so 0 is January and 11 is
		// December.
		Calendar    selectedDate    =   Calendar.getInstance();
		Calendar    minDate         =   Calendar.getInstance();
		int currentYear=Calendar.getInstance().get(Calendar.YEAR);
		minDate.set(currentYear-70,0,1);

		Calendar    maxDate         =   Calendar.getInstance();
		maxDate.set(currentYear+70,11,28);

		timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				TextView textView=(TextView) v;
				// Each pick reloads ten rows from offset 0. With no load-more pending,
				// showAccountDetails then replaces the whole list.
				if (pickerTarget==1){
					startDate= DateFormatUtils.formatDate(date);
					textView.setText(startDate);
					((AccountDetailsPresenter) mPresenter).loadAccountDetails(AppPrefs.getUserId(),startDate, endDate,0, 10);
				}
				if (pickerTarget==2){
					endDate=DateFormatUtils.formatDate(date);
					textView.setText(endDate);
					((AccountDetailsPresenter) mPresenter).loadAccountDetails(AppPrefs.getUserId(),startDate, endDate,0, 10);
				}
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("", "", "", "", "", "")
				.setDividerColor(Color.DKGRAY)
				.setContentSize(20)
				.setDate(selectedDate)
				.setRangDate(minDate,maxDate)
				.build();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()){
			// Flips the tapped row's expanded flag and redraws, so bindItem shows or hides its
			// details and swaps the arrow.
			case R.id.iv_down:
				((AccountDetailsBean) adapter.getData().get(position)).mIsSelected=
						!((AccountDetailsBean) adapter.getData().get(position)).mIsSelected;
				adapter.notifyDataSetChanged();
				break;
			default:break;

		}
	}
}
