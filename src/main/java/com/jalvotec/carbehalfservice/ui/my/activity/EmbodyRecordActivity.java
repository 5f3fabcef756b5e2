/*
 * Shows a user's withdrawal records in a paged list with pull-to-refresh turned off. onCreate asks
 * EmbodyRecordPresenter for the first rows. Each load-more gesture then asks for rows starting at
 * the current item count. The presenter answers through showEmbodyRecords or showError. The
 * loadingMore flag is set in onLoadmore and cleared in both callbacks, and it decides whether the
 * returned rows replace the list or are appended to it.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ListActivity;
import com.jalvotec.carbehalfservice.model.bean.EmbodyRecordBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import unnamed.AppPrefs;
import unnamed.EmbodyRecordContract;
import unnamed.EmbodyRecordPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class EmbodyRecordActivity extends ListActivity implements EmbodyRecordContract.EmbodyRecordView {
    /**
     * Start index sent with a load-more request. onLoadmore sets it to the number of rows already
     * shown, so it counts items, not pages.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * True from a load-more request until its reply or error arrives; while it is set, further
     * load-more gestures send nothing.
     */
    private boolean loadingMore = false;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convertItem(holder, (EmbodyRecordBean) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("提现明细");
        // With pull-to-refresh off, the only full load is this first request, with index 0 and
        // size 10.
        mRefreshLayout.setEnableRefresh(false);
        ((EmbodyRecordPresenter) mPresenter).loadEmbodyRecords(AppPrefs.getUserId(),0,10);
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, EmbodyRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_embody_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void requestPage() {
        ((EmbodyRecordPresenter) mPresenter).loadEmbodyRecords(AppPrefs.getUserId(), pageIndex, pageSize);
    }

    @Override
    public void showEmbodyRecords(ResultListBean<EmbodyRecordBean> listBean) {
        // A reply to a load-more request is appended and ends the footer animation; any other
        // reply, such as the first one, replaces all rows.
        if (loadingMore) {
            mAdapter.addData(listBean.data);
            finishLoadmore();
            loadingMore = false;
        } else {
            mAdapter.setNewData(listBean.data);
        }
        // The no-data tip is shown for an empty page whether it came from the first load or a
        // later load-more.
        if (listBean.data.size() == 0) {
            ToastUtils.showInfo("暂无数据");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        if (!loadingMore) {
            // The next request index is the current item count. With 10 rows loaded it asks for
            // index 10.
            pageIndex = mAdapter.getData().size();
            requestPage();
            loadingMore = true;
        }

    }

    protected void convertItem(BaseViewHolder helper, EmbodyRecordBean item) {
        // The amount is made into text by string concatenation before formatting, so an amount of
        // 12.5 shows as "12.5元".
        helper.setText(R.id.txt_account_detail_name, String.format("%s元","" +item.amount));
        helper.setText(R.id.txt_account_detail_time, String.format("申请时间：%s", item.application_time));
        helper.setText(R.id.txt_time, String.format("审核时间：%s",item.audit_time));
        helper.setText(R.id.txt_reason, String.format("失败原因：%s",item.audit_opinion));
        helper.setText(R.id.txt_account_detail_money,item.state_name);
        // Only state_id 1, 2 and 3 are styled. State 1 hides the audit time and reason, state 3
        // hides only the reason, and any other id keeps the layout's default colour.
        // 复用的行先恢复显示
        helper.setVisible(R.id.txt_time,true);
        helper.setVisible(R.id.txt_reason,true);
        if (item.state_id ==1){
            helper.setVisible(R.id.txt_time,false);
            helper.setVisible(R.id.txt_reason,false);
            helper.setTextColor(R.id.txt_account_detail_money, Color.parseColor("#ff9230"));
        }
        if (item.state_id ==3){
            helper.setVisible(R.id.txt_reason,false);
            helper.setTextColor(R.id.txt_account_detail_money, Color.parseColor("#29cf58"));
        }
        if (item.state_id ==2){
            helper.setTextColor(R.id.txt_account_detail_money, Color.parseColor("#ff4c2f"));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(msg);
        // Clearing the flag lets the next load-more gesture retry with the same start index.
        finishLoadmore();
        loadingMore = false;
    }
}
