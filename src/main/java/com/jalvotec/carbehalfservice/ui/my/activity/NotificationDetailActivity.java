/*
 * Shows one notice in full. start puts the notice id into the Intent under "bulletinId", and
 * initEventAndData reads it back and asks the presenter for that notice. The presenter answers
 * through showNotificationDetail, which fills four text views. The list callback is part of the
 * shared view contract and has no use here.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.NotificationBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationDetailBean;

import java.util.List;

import unnamed.NotificationContract;
import unnamed.NotificationPresenter;
import unnamed.ToastUtils;

/**
 * 公告详情: one notice, given by its id.
 */
public class NotificationDetailActivity extends ToolbarActivity<NotificationPresenter> implements
        NotificationContract.NotificationView {

    public static void start(Context context, String bulletinId) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        // This key must match the one read in initEventAndData.
        intent.putExtra("bulletinId", bulletinId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText("公告详情");
        // If the extra is missing, getStringExtra returns null and that null is what the presenter
        // receives.
        mPresenter.queryBulletinDetail(getIntent().getStringExtra("bulletinId"));
    }

    /**
     * Type name and author share one line, joined by two spaces.
     */
    @Override
    public void showNotificationDetail(NotificationDetailBean bean) {
        ((TextView) findViewById(R.id.txt_title)).setText(bean.title);
        ((TextView) findViewById(R.id.txt_time)).setText(bean.create_time);
        ((TextView) findViewById(R.id.txt_author)).setText(bean.type_name + "  " + bean.author);
        ((TextView) findViewById(R.id.txt_content)).setText(bean.content);
    }

    @Override
    public void showNotifications(List<NotificationBean> notifications) {
        // the list has its own screen
    }

    @Override
    public void showError(String msg) {
        // A failed load only shows a toast, so the screen keeps its empty views.
        ToastUtils.showError(msg);
    }
}
