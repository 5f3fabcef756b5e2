/*
 * Shows the supplier's orders as a paged list with pull-to-refresh and load-more. A refresh resets
 * the offset to 0, and a load-more uses the number of rows already loaded. Both call loadOrders,
 * which sends supplier_id, start and limit to the presenter. The refreshing and loadingMore flags
 * block duplicate requests until showAuthOrders or showError clears them. Tapping an item's detail
 * button opens one of three activities, chosen by the order's state id.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.MyAuthBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;
import com.jalvotec.carbehalfservice.widget.recyclerview.XRecyclerLinearFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthListContract;
import unnamed.DateFormatUtils;
import unnamed.DebugLog;
import unnamed.OrderPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.JsonRequestBuilder;
import unnamed.ToastUtils;
import unnamed.AppPrefs;

public class MyOrderFragment extends XRecyclerLinearFragment<OrderPresenter, OrderBean.OrderInfoBean> implements BaseQuickAdapter.OnItemChildClickListener, AuthListContract.AuthListView {
    /**
     * pageStart is the offset sent in the next request. pageLimit is both the page size and the
     * threshold used to detect the last page.
     */
    private int pageStart = 0, pageLimit = 12;
    /**
     * Each flag marks that its kind of request is in flight. showAuthOrders clears whichever flag
     * is set, and showError clears both.
     */
    private boolean refreshing = false, loadingMore = false;
    private List<AdsBean> ads = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setPrimaryColorsId(R.color.colorThemeBg, R.color.colorTheme);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs on every resume, so returning to this screen always reloads from offset
        // 0.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void bindItem(BaseViewHolder helper, OrderBean.OrderInfoBean item) {
        helper.setText(R.id.txt_type, item.module_name);
        helper.setText(R.id.txt_order_status, item.state_name);
        helper.setText(R.id.txt_name, String.format(getString(R.string.username), TextUtils.isEmpty(item.consumer_name) ? "" : item.consumer_name));
        helper.setText(R.id.txt_phone, String.format(getString(R.string.contact), TextUtils.isEmpty(item.consumer_moblie_no) ? "" : item.consumer_moblie_no));
        // create_time.time is formatted by DateFormatUtils. Empty names and phone numbers are
        // replaced with "" so the format strings never receive null.
        helper.setText(R.id.txt_date, String.format(getString(R.string.order_create_time_format), DateFormatUtils.formatDate(item.create_time.time)));
        helper.addOnClickListener(R.id.txt_detail);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_home_item;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pull-to-refresh stays disabled until a response or an error turns it back on.
        setRefreshEnabled(false);
        if (!refreshing) {
            mAdapter.setEmptyView(R.layout.view_loading, (ViewGroup) mRecyclerView.getParent());
            // Resetting to 0 makes the reply replace the whole list in showAuthOrders.
            pageStart = 0;
            loadOrders();
            refreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        if (!loadingMore) {
            // The offset is the count of loaded items. For example, with 12 items loaded, start
            // is 12.
            pageStart = mAdapter.getData().size();
            loadOrders();
            setLoadMoreEnabled(false);
            loadingMore = true;
        }
    }

    private void loadOrders() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("supplier_id", AppPrefs.getUserId());
            // JSONException only comes from put. If it is thrown, no request is sent for this
            // load.
            jsonObject.put("start", pageStart);
            jsonObject.put("limit", pageLimit);
            // The body is the JSON string with supplier_id, start and limit.
            mPresenter.queryOrderInfo(JsonRequestBuilder.build(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        DebugLog.log(msg);
        ToastUtils.showError(msg);

        finishRefresh();
        finishLoadMore();
        showErrorView();

        setLoadMoreEnabled(true);
        setRefreshEnabled(true);
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void showAuthList(ResultListBean<MyAuthBean> result) {

    }

    @Override
    public void showAuthOrders(List<OrderBean.OrderInfoBean> authOrders) {
        // A refresh replaces the data and clears any earlier "no more data" state, so load-more
        // works again.
        if (refreshing) {
            setNoMoreData(false);
            mAdapter.setNewData(authOrders);
            finishRefresh();

            setRefreshEnabled(true);
            refreshing = false;
        }
        // A load-more appends to the existing rows, which is why pageStart in onLoadmore equals
        // the current row count.
        if (loadingMore) {
            mAdapter.addData(authOrders);
            finishLoadMore();

            setLoadMoreEnabled(true);
            loadingMore = false;
        }
        // With pageLimit 12, a reply of 5 orders marks the end. A reply of exactly 12 leaves
        // load-more open, and the next reply, even an empty one, decides.
        if (authOrders.size() < pageLimit) {
            setNoMoreData(true);
        }

        // An empty list after either kind of load shows the empty view.
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
            finishRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.txt_detail) {
            OrderBean.OrderInfoBean orderBean = (OrderBean.OrderInfoBean) adapter.getData().get(position);
            // State 1 always opens the accept screen. States 6 and 2 share one branch. Any other
            // state opens the read-only detail screen.
            switch (orderBean.order_state_id) {
                case 1:
                    OrderAcceptActivity.start(getActivity(), orderBean.order_no);
                    break;
                case 6: // 派给自己待接的单,同订单列表
                case 2: {
                    // A non-empty end_place opens the create screen; otherwise the accept screen
                    // opens.
                    if (!TextUtils.isEmpty(orderBean.end_place)) {
                        OrderCreateActivity.start(getActivity(), orderBean.order_no);
                    } else {

                        OrderAcceptActivity.start(getActivity(), orderBean.order_no);

                    }
                }
                break;
                default:
                    OrderDetailActivity.start(getActivity(), orderBean.order_no);
            }
        }
    }
}
