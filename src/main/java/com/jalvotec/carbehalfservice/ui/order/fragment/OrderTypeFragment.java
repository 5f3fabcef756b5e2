/*
 * Paged list of orders for one module and order state, loaded six at a time. A refresh, started by
 * autoRefresh on resume or on a matching RefreshEvent, resets the offset to zero, while load-more
 * uses the current row count as its offset. Both call requestOrders, and the presenter answers
 * through showAuthOrders or showError. The refreshing and loadingMore flags record which request
 * is pending, decide whether a result replaces or appends rows, and stop the same gesture from
 * sending a second request while one is pending. Tapping an order's detail link opens a screen
 * chosen from the order's state and module.
 */
package com.jalvotec.carbehalfservice.ui.order.fragment;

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
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderInspectCarActivity;
import com.jalvotec.carbehalfservice.widget.recyclerview.XRecyclerLinearFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthListContract;
import unnamed.DateFormatUtils;
import unnamed.OrderPresenter;
import unnamed.AppPrefs;
import unnamed.JsonRequestBuilder;
import unnamed.DebugLog;
import unnamed.ToastUtils;

public class OrderTypeFragment extends XRecyclerLinearFragment<OrderPresenter, OrderBean.OrderInfoBean> implements BaseQuickAdapter.OnItemChildClickListener, AuthListContract.AuthListView {
    /**
     * start is the row offset sent with each request, and limit is the page size.
     */
    private int start = 0;
    private int limit = 6;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private List<AdsBean> ads = new ArrayList<>();
    /**
     * -1 means no filter: requestOrders leaves that key out of the request.
     */
    private int orderStateId = -1;
    private int moduleId = -1;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {


    }

    /**
     * type becomes service_module_id and state becomes order_state_id; both must be set before the
     * first refresh to filter it.
     */
    public void setFilter(int type, int state) {
        moduleId = type;
        orderStateId = state;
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
        // Every resume reloads from the first page, so pages loaded earlier are replaced.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // An event can carry several codes, and each matching code calls autoRefresh; a repeat
        // that reaches onRefresh while a refresh is pending sends nothing.
        for (int code : refreshEvent.mEvents) {
            if (code == RefreshEvent.REFRESH_ORDER_FRAGMENT || code == RefreshEvent.REFRESH_ORDER) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void bindItem(BaseViewHolder helper, OrderBean.OrderInfoBean item) {
        helper.setText(R.id.txt_type, item.module_name);
        helper.setText(R.id.txt_order_status, item.state_name);
        // An empty or null name is shown as an empty string rather than the word null.
        helper.setText(R.id.txt_name, String.format(getString(R.string.username), TextUtils.isEmpty(item.consumer_name) ? "" : item.consumer_name));
        helper.setText(R.id.txt_phone, String.format(getString(R.string.contact), TextUtils.isEmpty(item.consumer_moblie_no) ? "" : item.consumer_moblie_no));
        String time = "";
        // Orders without a create time get an empty date line.
        if (item.create_time != null) {
            time = String.format(getString(R.string.order_create_time_format), DateFormatUtils.formatDateTime(item.create_time.time));
        }
        helper.setText(R.id.txt_date, time);
        // Registers txt_detail so its taps reach onItemChildClick.
        helper.addOnClickListener(R.id.txt_detail);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_home_item;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Load-more stays off until the refresh result or an error arrives.
        setLoadMoreEnabled(false);
        if (!refreshing) {
            // The loading layout becomes the adapter's empty view, shown while there are no rows.
            mAdapter.setEmptyView(R.layout.view_loading, (ViewGroup) mRecyclerView.getParent());
            start = 0;
            requestOrders();
            refreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        if (!loadingMore) {
            // The offset is the loaded row count. With 6 rows loaded, start is 6.
            start = mAdapter.getData().size();
            requestOrders();
            // Refresh is blocked until this page or an error arrives.
            setRefreshEnabled(false);
            loadingMore = true;
        }
    }


    /**
     * Builds the request JSON and sends it. A JSONException skips the
     * request and leaves the flags as the caller sets them.
     */
    private void requestOrders() {
        JSONObject params = new JSONObject();
        try {
            if (orderStateId != -1) {
                params.put("order_state_id", orderStateId);
            }
            if (moduleId != -1) {
                params.put("service_module_id", moduleId);
            }

            params.put("supplier_id", AppPrefs.getUserId());
            params.put("start", start);
            params.put("limit", limit);
            mPresenter.queryOrderInfo(JsonRequestBuilder.build(params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String msg) {
        // Resets both flags and turns both gestures back on, so the user can retry either way.
        DebugLog.log(msg);
        ToastUtils.showWarning(msg);
        finishRefresh();
        finishLoadMore();
        showErrorView();
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void showAuthList(ResultListBean<MyAuthBean> list) {

    }

    @Override
    public void showAuthOrders(List<OrderBean.OrderInfoBean> list) {
        if (refreshing) {

            // A refreshed list starts with load-more allowed again, subject to the short-page
            // check below.
            setNoMoreData(false);
            mAdapter.setNewData(list);
            finishRefresh();
            setLoadMoreEnabled(true);
            refreshing = false;
        }

        if (loadingMore) {
            // Appends the page after the rows already loaded.
            mAdapter.addData(list);

            finishLoadMore();
            setRefreshEnabled(true);
            loadingMore = false;
        }


        // Example: with limit 6, a page of 4 rows marks the end; a full page of 6 leaves load-more
        // on, and the end is marked when the next request returns 0 rows.
        if (list.size() < limit) {
            setNoMoreData(true);
        }
        // After a refresh that returned no rows, the empty view replaces the list.
        if (mAdapter.getData().size() == 0) {

            showEmptyView();
            finishRefresh();
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.txt_detail) {
            // position indexes the adapter's data, the same list the row was bound from.
            OrderBean.OrderInfoBean order = (OrderBean.OrderInfoBean) adapter.getData().get(position);
            // States 1 and 8 open the accept screen, states 2 and 6 open order creation when
            // end_place is set and the accept screen otherwise, and any other state opens the
            // detail screen.
            switch (order.order_state_id) {
                case 1:
                    //接单
                    OrderAcceptActivity.start(getActivity(), order.order_no);
                    break;
                case 6:
                    if (!TextUtils.isEmpty(order.end_place)) {
                        OrderCreateActivity.start(getActivity(), order.order_no);
                    } else {
                        OrderAcceptActivity.start(getActivity(), order.order_no);
                    }

                    break;
                case 2:
                    if (!TextUtils.isEmpty(order.end_place)) {

                        //去创建订单

                        if (order.default_module_id == 5) {
                            // Modules 5 and 6 first need the inspection form, each with its own
                            // code list; once the form is filled in, creation opens. Other values
                            // of the flag open nothing.
                            if (order.is_fillout_inspect_vehicle_table == 0) {
                                OrderInspectCarActivity.start(getActivity(), order.order_no, "2,5");
                            }
                            if (order.is_fillout_inspect_vehicle_table == 1) {
                                OrderCreateActivity.start(getActivity(), order.order_no);
                            }
                            // Returning skips the generic creation call below.
                            return;

                        }
                        if (order.default_module_id == 6) {

                            if (order.is_fillout_inspect_vehicle_table == 0) {
                                OrderInspectCarActivity.start(getActivity(), order.order_no, "1,2,3,4");
                            }
                            if (order.is_fillout_inspect_vehicle_table == 1) {
                                OrderCreateActivity.start(getActivity(), order.order_no);
                            }
                            return;
                        }
                        // Other modules with end_place set go straight to order creation.
                        OrderCreateActivity.start(getActivity(), order.order_no);
                    } else {
                        OrderAcceptActivity.start(getActivity(), order.order_no);
                    }
                    break;

                case 8:
                    OrderAcceptActivity.start(getActivity(), order.order_no);
                    break;


                default:
                    OrderDetailActivity.start(getActivity(), order.order_no);
                    break;
            }
        }
    }
}
