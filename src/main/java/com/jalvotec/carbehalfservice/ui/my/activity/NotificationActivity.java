/*
 * Lists notices page by page and opens a detail screen for the one tapped. A pull to refresh asks
 * for offset 0, and loading more asks from the count of rows already shown, always PAGE_SIZE at a
 * time. The presenter answers through showNotifications or showError. The loadingMore flag records
 * which kind of request is pending, so the answer either replaces the list or is appended to it.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ListActivity;
import com.jalvotec.carbehalfservice.model.bean.NotificationBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationDetailBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.NotificationContract;
import unnamed.NotificationPresenter;
import unnamed.ToastUtils;

/**
 * 通知公告: notices page by page; a tap opens one.
 */
public class NotificationActivity extends ListActivity implements NotificationContract.NotificationView {
    /**
     * The row count for every request, and also the threshold that marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    /** Whether the answer awaited is a further page (appended) rather than the first. */
    private boolean loadingMore = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_notification;
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText("通知公告");
        // The tapped row's bean supplies the id that the detail screen passes on as "bulletinId".
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                NotificationDetailActivity.start(this, ((NotificationBean) adapter.getData().get(position)).id));
        // The first page is requested at offset 0, with loadingMore still false, so the answer
        // replaces the empty list.
        requestPage(0);
    }

    /**
     * start is a row offset, not a page number; the user id from AppPrefs scopes the query.
     */
    private void requestPage(int start) {
        ((NotificationPresenter) mPresenter).queryBulletinList(AppPrefs.getUserId(), start, PAGE_SIZE);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        NotificationBean item = (NotificationBean) o;
        holder.setText(R.id.txt_title, item.title);
        holder.setText(R.id.txt_time, item.create_time);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh always replaces the data, even if a load-more answer is still awaited.
        loadingMore = false;
        requestPage(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // start is the offset of the first row wanted: the rows already shown.
        loadingMore = true;
        // For example, with 20 rows shown the request starts at 20 and asks for rows 20 to 29.
        requestPage(mAdapter.getData().size());
    }

    @Override
    public void showNotifications(List<NotificationBean> notifications) {
        // The flag chooses the branch: append and close the load-more footer, or replace and close
        // the refresh header.
        if (loadingMore) {
            mAdapter.addData(notifications);
            finishLoadmore();
        } else {
            mAdapter.setNewData(notifications);
            finishRefresh();
        }
        // The flag is cleared after every answer so the next one defaults to a replace.
        loadingMore = false;
        // A short page is the last one.
        setLoadmoreFinished(notifications.size() < PAGE_SIZE);
    }

    @Override
    public void showNotificationDetail(NotificationDetailBean detailBean) {
        // the detail has its own screen
    }

    @Override
    public void showError(String msg) {
        // Both indicators are closed, because the failed request may have been of either kind.
        finishRefresh();
        finishLoadmore();
        loadingMore = false;
        ToastUtils.showError(msg);
    }
}
