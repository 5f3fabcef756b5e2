/*
 * Shows a paged list of indirect friends, with a header that totals how many were recommended and
 * the rebate earned. onRefresh and onLoadmore set the offset and call requestList, which asks the
 * presenter for one page. The result comes back through showFriendOfFriends, where the refreshing
 * and loadingMore flags decide whether the page replaces or extends the adapter data. While one
 * kind of request is in flight, the other gesture is turned off. showError closes both indicators
 * and clears both flags so the user can retry.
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
import unnamed.FriendCirclePresenter;
import unnamed.FriendCircleContract;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class MyFriendOfFriendCircleActivity extends ListActivity implements FriendCircleContract.FriendCircleView {

    /**
     * Header text for the totals, filled on every successful result. It is assigned and cleared by
     * the matching binding class.
     */
    @BindView(R.id.txt_content)
    TextView mTxtContent;

    /**
     * Offset sent as "start". It is 0 for a refresh and the current adapter size for a load-more.
     */
    private int start = 0;
    /**
     * Sent as "limit". A returned page shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    /**
     * True from the refresh request until showFriendOfFriends or showError runs. It blocks a
     * second refresh request and tells the result handler to replace the data.
     */
    private boolean refreshing = false;
    /**
     * True from the load-more request until a result or error arrives. It blocks repeat requests
     * and tells the result handler to append.
     */
    private boolean loadingMore = false;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Adapter items are only ever supplied from bean.myFriendsList, so each one is cast to
        // that element type.
        bindFriendItem(holder, (MyFriendOfFriendBean.MyFriendsListBean) item);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_friend_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showFriendCircle(MyFriendCircleBean bean) {

    }

    @Override
    public void showFriendOfFriends(MyFriendOfFriendBean bean) {
        // Count and sum are shown in red and underlined. A null sum would print as the word null
        // in this first version.
        mTxtContent.setText(Html.fromHtml("共推荐<font color='#FF0000'><u>" + bean.count + "</u></font>人，" +
                "推荐返利<font color='#FF0000'><u>" + bean.sum + "</u></font>元"));
        // TextUtils.isEmpty covers both null and "", and in either case the header is rewritten
        // with a rebate of 0.
        if (TextUtils.isEmpty(bean.sum)) {
            mTxtContent.setText(Html.fromHtml("共推荐<font color='#FF0000'><u>" + bean.count + "</u></font>人，" +
                    "推荐返利<font color='#FF0000'><u>0</u></font>元"));
        }
        // Refresh result: the page replaces all current data and load-more is re-enabled, since
        // onRefresh turned it off.
        if (refreshing) {
            //刷新成功后，允许加载更多
            setLoadmoreFinished(false);
            //显示数据
            mAdapter.setNewData(bean.myFriendsList);
            //刷新成功
            finishRefresh();
            //刷新成功后，允许加载更多
            setEnableLoadMore(true);
            //刷新完成
            refreshing = false;
        }
        // Load-more result: the page is appended and refresh is re-enabled, since onLoadmore
        // turned it off.
        if (loadingMore) {
            //显示数据
            mAdapter.addData(bean.myFriendsList);
            //加载更多
            finishLoadmore();
            //加载更多成功后，允许刷新
            setEnableRefresh(true);
            loadingMore = false;
        }
        // This runs after both branches, so it overrides the reset made on refresh. For example,
        // with a limit of 10 and 7 rows returned, no further load-more is offered.
        if (bean.myFriendsList.size() < pageSize) {
            //已经加载完全部数据
            setLoadmoreFinished(true);
        }
        // If the adapter is still empty after either branch, the no-data view is shown and the
        // refresh header is closed again.
        if (mAdapter.getData().size() == 0) {
            setNotDataView();
            finishRefresh();
        }
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, MyFriendOfFriendCircleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_friend_of_friend_circle);
        // The first page is loaded only through the refresh path. Nothing in this class calls
        // requestList at startup.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Masks the name to its first character, so "Lee" becomes "会员L**". An empty or null name shows
     * only "**" with no prefix. Every row carries the fixed indirect-friend label.
     */
    protected void bindFriendItem(BaseViewHolder helper, MyFriendOfFriendBean.MyFriendsListBean item) {
        if (TextUtils.isEmpty(item.real_name)) {
            helper.setText(R.id.txt_name, "**");
        } else {
            helper.setText(R.id.txt_name, "会员" + item.real_name.subSequence(0, 1) + "**");
        }
        helper.setText(R.id.txt_recommend, "间接好友");
        helper.setText(R.id.rewards_money, Html.fromHtml("推荐金额:<font color='#FF0000'><u>￥"
                + item.rewards_money + "</u></font>"));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_friend_circle;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        //防止加载更多和刷新一起进行请求，当采用本框架的时候
        setEnableLoadMore(false);

        if (!refreshing) {
            // A refresh always restarts from the first row.
            start = 0;
            requestList();
            refreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        if (!loadingMore) {
            // For example, with 10 items shown, start becomes 10.
            start = mAdapter.getData().size();
            requestList();
            // Refresh stays off while a load-more is pending, so both cannot write to the adapter
            // at once.
            setEnableRefresh(false);
            loadingMore = true;
        }
    }

    /**
     * Builds the query map with the user id, offset and page size. The cast requires mPresenter to
     * be a FriendCirclePresenter, otherwise it throws ClassCastException.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", AppPrefs.getUserId());
        map.put("start", start);
        map.put("limit", pageSize);
        ((FriendCirclePresenter) mPresenter).loadFriendOfFriendCircle(map);
    }

    @Override
    public void showError(String msg) {
        // Resets everything onRefresh and onLoadmore changed: it closes both indicators, shows the
        // error view, re-enables both gestures and clears both flags.
        DebugLog.log(msg);
        ToastUtils.showMessage(msg);
        finishRefresh();
        finishLoadmore();
        setErrorView();
        setEnableRefresh(true);
        setEnableLoadMore(true);
        loadingMore = false;
        refreshing = false;
    }
}
