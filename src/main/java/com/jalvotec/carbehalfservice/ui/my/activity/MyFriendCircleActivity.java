/*
 * Lists the user's referred friends under a header of totals, loading them in pages of 10 through
 * FriendCirclePresenter. Refresh and load-more each set their own flag, send a request with id,
 * start and limit, and disable the other gesture. The flag is cleared and the other gesture
 * re-enabled when showFriendCircle or showError runs. showFriendCircle replaces the rows after a
 * refresh and appends them after a load-more, and it marks load-more finished when a page comes
 * back short.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ListActivity;
import com.jalvotec.carbehalfservice.model.bean.MyFriendCircleBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendOfFriendBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.DebugLog;
import unnamed.FriendCircleContract;
import unnamed.FriendCirclePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

/**
 * 我的朋友圈
 */

public class MyFriendCircleActivity extends ListActivity implements FriendCircleContract.FriendCircleView {
    @BindView(R.id.txt_content)
    TextView mTxtContent;

    private int startIndex = 0;
    private int pageSize = 10;
    /**
     * refreshing and loadingMore each block a second request of the same kind while one is in
     * flight; each gesture turns the other off, so only one runs at a time.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convertItem(holder, (MyFriendCircleBean.MyFriendsListBean) o);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFriendCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_friend_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_friend_circle);
        // The first load comes from this auto-refresh rather than from a direct request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    protected void convertItem(BaseViewHolder helper, MyFriendCircleBean.MyFriendsListBean item) {
        // Names are masked: a real_name of "Wang" shows as "会员W**", and an empty name shows as
        // "**".
        if (TextUtils.isEmpty(item.real_name)) {
            helper.setText(R.id.txt_name, "**");
        } else {
            helper.setText(R.id.txt_name, "会员" + item.real_name.subSequence(0, 1) + "**");
        }
        helper.setText(R.id.txt_recommend, "直接朋友");
        // The reward amount is placed inside HTML, so it shows in red and underlined.
        helper.setText(R.id.rewards_money, Html.fromHtml("推荐金额:<font color='#FF0000'><u>￥" + item.rewards_money + "</u></font>"));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_friend_circle;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        setEnableLoadMore(false);
        if (!refreshing) {
            // A refresh always restarts from item 0.
            startIndex = 0;
            requestList();
            refreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        if (!loadingMore) {
            // start is the current item count. With 10 rows loaded, start is 10.
            startIndex = mAdapter.getData().size();
            requestList();
            // Refresh stays off until the load-more reply or its error arrives.
            setEnableRefresh(false);
            loadingMore = true;
        }
    }

    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", AppPrefs.getUserId());
        map.put("start", startIndex);
        map.put("limit", pageSize);
        ((FriendCirclePresenter) mPresenter).loadFriendCircle(map);
    }

    @Override
    public void showError(String msg) {
        DebugLog.log(msg);
        ToastUtils.showError(msg);
        finishRefresh();      // 头部刷新控件结束刷新
        finishLoadmore();      // 底部刷新控件结束刷新
        // Both flags are cleared and both gestures re-enabled, so either one can be retried.
        setErrorView();
        setEnableRefresh(true);
        setEnableLoadMore(true);
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void showFriendCircle(MyFriendCircleBean bean) {
        // The header is written first and rewritten with 0 when sum is empty, so an empty total
        // shows as 0元.
        mTxtContent.setText(Html.fromHtml("共推荐<font color='#FF0000'><u>" + bean.count + "</u></font>人，推荐返利<font color='#FF0000'><u>" + bean.sum + "</u></font>元"));
        if (TextUtils.isEmpty(bean.sum)) {
            mTxtContent.setText(Html.fromHtml("共推荐<font color='#FF0000'><u>" + bean.count + "</u></font>人，推荐返利<font color='#FF0000'><u>0</u></font>元"));
        }
        if (refreshing) {
            // A refresh clears the finished state before replacing the rows, so paging can
            // continue after an earlier short page.
            setLoadmoreFinished(false);
            mAdapter.setNewData(bean.myFriendsList);
            finishRefresh();
            setEnableLoadMore(true);
            refreshing = false;
        }
        if (loadingMore) {
            mAdapter.addData(bean.myFriendsList);
            finishLoadmore();
            setEnableRefresh(true);
            loadingMore = false;
        }

        // A page shorter than 10, for example 7 rows, means no more data. A full page of 10 leaves
        // load-more on, even when it was the last page.
        if (bean.myFriendsList.size() < pageSize) {
            setLoadmoreFinished(true);
        }
        // An empty list after either kind of reply shows the no-data view.
        if (mAdapter.getData().size() == 0) {
            setNotDataView();
            finishRefresh();
        }
    }

    @Override
    public void showFriendOfFriends(MyFriendOfFriendBean bean) {

    }
}
