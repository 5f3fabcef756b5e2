/*
 * Everything here happens in setContentView, which BaseActivity.onCreate calls first. After
 * ToolbarActivity's setup it finds the refresh layout and the list, and gives the list a vertical
 * layout manager and an adapter that forwards each item to convert. Binding and initEventAndData
 * run later, so they can already use mAdapter and mRefreshLayout. Refresh and load-more callbacks
 * are empty by default; overrides end them with finishRefresh or finishLoadmore.
 */
package com.jalvotec.carbehalfservice.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A titled screen with one paged list: R.id.refreshLayout around R.id.recyclerView, an adapter
 * whose items the subclass draws in convert, and pull-to-refresh / load-more hooks.
 */
public abstract class ListActivity<T extends BasePresenter> extends ToolbarActivity<T> implements OnRefreshLoadmoreListener {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter; // raw: the list screens hand it their own bean lists

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A getLayout override must keep both ids, or these stay null and the lines below throw.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getItemLayoutId is called during onCreate, before initEventAndData, so it must not rely
        // on fields set there.
        mAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The outer convert is named explicitly, since the adapter's own method shares the
                // name.
                ListActivity.this.convert(helper, item);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(BaseViewHolder holder, Object item);

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    public void finishLoadmore() {
        mRefreshLayout.finishLoadmore();
    }

    public void setLoadmoreFinished(boolean finished) {
        mRefreshLayout.setLoadmoreFinished(finished);
    }

    public void setEnableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadmore(enable);
    }

    /** 暂无数据 */
    public void setNotDataView() {
        // The list's parent is passed for layout params; the adapter shows this view only while
        // its data is empty.
        mAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent());
    }

    /** 加载失败 */
    public void setErrorView() {
        mAdapter.setEmptyView(R.layout.view_error, (ViewGroup) mRecyclerView.getParent());
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }
}
