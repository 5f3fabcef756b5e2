/*
 * Shows a paged list of service records for the user's friends, with a header that totals how many
 * services there were and the rebate sum. onRefresh and onLoadmore set the offset and call
 * requestList, which asks the presenter for one page. showServiceFriend uses the refreshing and
 * loadingMore flags to replace or append the page. Each gesture is turned off while the other is
 * pending, and showError restores both.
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
import com.jalvotec.carbehalfservice.model.bean.MyServiceFriendBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.DebugLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ServiceFriendContract;
import unnamed.ServiceFriendPresenter;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;

public class MyServiceFriendActivity extends ListActivity implements ServiceFriendContract.ServiceFriendView {
    /**
     * Header text for service count and rebate total, assigned and cleared by the matching binding
     * class.
     */
    @BindView(R.id.txt_content)
    TextView mTxtContent;

    /**
     * Offset sent as "start". It is 0 for a refresh and the current adapter size for a load-more.
     */
    private int start = 0;
    /**
     * Sent as "limit". A shorter returned page ends load-more.
     */
    private int pageSize = 10;
    /**
     * Set when a refresh request is sent and cleared by the result or by showError. It blocks
     * repeat refresh requests.
     */
    private boolean refreshing = false;
    /**
     * Set when a load-more request is sent and cleared by the result or by showError. It selects
     * the append branch.
     */
    private boolean loadingMore = false;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Adapter items come only from bean.serviceFriends, so each is cast to that element type.
        bindServiceFriendItem(holder, (MyServiceFriendBean.ServiceFriendsBean) item);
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
    protected void initEventAndData() {

    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, MyServiceFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_service_friend);
        // Adds a spacing decoration with value 30 between rows, once per creation.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30, false));
        // The first page is loaded only through the refresh path. Nothing here calls requestList
        // directly at startup.
        mRefreshLayout.autoRefresh();
    }

    /**
     * An empty or null customer name shows "会员**". Otherwise only the first character is kept, so
     * "Wang" becomes "会员W**".
     */
    protected void bindServiceFriendItem(BaseViewHolder helper, MyServiceFriendBean.ServiceFriendsBean item) {
        if (TextUtils.isEmpty(item.customer_name)) {
            helper.setText(R.id.txt_name, "会员**");
        } else {
            helper.setText(R.id.txt_name, "会员" + item.customer_name.subSequence(0, 1) + "**");
        }
        helper.setText(R.id.txt_service_type, item.module_name);
        helper.setText(R.id.txt_service_product, Html.fromHtml("服务单价:<font color='#FF0000'><u>￥" + item.product_unit + "</u></font>"));
        // The displayed rebate is the sum of both parts. For example, return_money 5.0 plus
        // self_money 2.5 shows ￥7.5.
        double count_money = item.return_money + item.self_money;
        helper.setText(R.id.txt_return_money, Html.fromHtml("返利金额:<font color='#FF0000'><u>￥" + count_money + "</u></font>"));
        helper.setText(R.id.txt_return_base, Html.fromHtml("返利定额:<font color='#FF0000'><u>￥" + item.rebate_base + "</u></font>"));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_service_friends;
    }

    @Override
    public void showServiceFriend(MyServiceFriendBean bean) {
        // The header total adds both sums the same way as each row does.
        double count_money_sum = bean.return_money_sum + bean.self_money_sum;
        mTxtContent.setText(Html.fromHtml("业务共<font color='#FF0000'><u>" + bean.service_count + "</u></font>次，" +
                "返利总额为<font color='#FF0000'><u>"+count_money_sum+"</u></font>元"));

        // Refresh result: it replaces all data and re-enables load-more, which onRefresh turned
        // off.
        if (refreshing) {
            //刷新成功后，允许加载更多
            setLoadmoreFinished(false);
            //显示数据
            mAdapter.setNewData(bean.serviceFriends);
            //刷新成功
            finishRefresh();
            //刷新成功后，允许加载更多
            setEnableLoadMore(true);
            //刷新完成
            refreshing = false;
        }

        // Load-more result: it appends the page and re-enables refresh, which onLoadmore turned
        // off.
        if (loadingMore) {
            //显示数据
            mAdapter.addData(bean.serviceFriends);
            //加载更多
            finishLoadmore();
            //加载更多成功后，允许刷新
            setEnableRefresh(true);
            loadingMore = false;
        }
        // This runs after both branches. For example, 4 rows against a limit of 10 means no
        // further load-more.
        if (bean.serviceFriends.size() < pageSize) {
            //已经加载完全部数据
            setLoadmoreFinished(true);
        }

        // If nothing is in the adapter after the result, the no-data view is shown and the refresh
        // header is closed.
        if (mAdapter.getData().size() == 0) {
            setNotDataView();
            finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        //防止加载更多和刷新一起进行请求，当采用本框架的时候
        setEnableLoadMore(false);

        if (!refreshing) {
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
     * The cast requires mPresenter to be a ServiceFriendPresenter, otherwise it throws
     * ClassCastException.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", AppPrefs.getUserId());
        map.put("start", start);
        map.put("limit", pageSize);
        ((ServiceFriendPresenter) mPresenter).queryServiceFriends(map);
    }

    @Override
    public void showError(String msg) {
        // Closes both indicators, shows the error view, re-enables both gestures and clears both
        // flags so either can be retried.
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
