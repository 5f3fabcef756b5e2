/*
 * Base of single-list fragments. onViewCreated finds the refresh layout and the list in
 * layout_refresh_list. It builds an adapter that uses getItemLayoutId for each row and sends each
 * item to bindItem, and it registers this fragment for refresh and load-more. A subclass overrides
 * onRefresh or onLoadmore to load a page into mAdapter, then calls finishRefresh or finishLoadMore
 * and setNoMoreData. showEmptyView and showErrorView switch the adapter's empty view between the
 * no-data and the failed layout.
 */
package com.jalvotec.carbehalfservice.widget.recyclerview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A fragment with one paged vertical list: R.id.refreshLayout around R.id.recyclerView, an
 * adapter whose items the subclass draws in bindItem, and pull-to-refresh / load-more hooks.
 */
public abstract class XRecyclerLinearFragment<T extends BasePresenter, E> extends BaseFragment<T>
        implements OnRefreshLoadmoreListener {

    /**
     * These three are set in onViewCreated. The helper methods below throw NullPointerException if
     * called before then.
     */
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<E, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An anonymous adapter, so a subclass only gives a row layout and writes bindItem.
        mAdapter = new BaseQuickAdapter<E, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, E item) {
                bindItem(helper, item);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // super runs last, so the list, adapter and listener already exist when the base class's
        // onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract int getItemLayoutId();

    protected abstract void bindItem(BaseViewHolder helper, E item);

    /**
     * Does nothing unless overridden. An overriding subclass must end the spinner with
     * finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        mRefreshLayout.finishLoadmore();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadmore(enabled);
    }

    /**
     * true tells the layout there are no more pages, so load-more stops. Pass false after a
     * refresh to turn it back on.
     */
    public void setNoMoreData(boolean noMoreData) {
        mRefreshLayout.setLoadmoreFinished(noMoreData);
    }

    /** 暂无数据 */
    public void showEmptyView() {
        // The list's parent is passed so the empty layout is inflated with matching layout params.
        // The adapter shows it only while it has no data.
        mAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent());
    }

    /** 加载失败 */
    public void showErrorView() {
        mAdapter.setEmptyView(R.layout.view_error, (ViewGroup) mRecyclerView.getParent());
    }
}
