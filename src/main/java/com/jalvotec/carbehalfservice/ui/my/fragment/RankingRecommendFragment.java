/*
 * Paged list of the recommend ranking, in which each row shows the rank, nickname, avatar and
 * recommend count. Pull-to-refresh asks the presenter for offset 0, and load-more asks for an
 * offset equal to the rows already shown, ten rows at a time. The presenter replies through
 * showRecommendRanking or showError. The isRefreshing and isLoadingMore flags mark which request
 * is pending, so a reply knows whether to replace the rows or append to them. Each kind of request
 * disables the other while it runs.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.model.bean.RankingRecommendBean;
import com.jalvotec.carbehalfservice.model.bean.RankingServiceBean;
import com.jalvotec.carbehalfservice.widget.recyclerview.XRecyclerLinearFragment;

import java.util.List;

import unnamed.DebugLog;
import unnamed.GlideUtils;
import unnamed.RankingContract;
import unnamed.RankingPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

/**
 * 推荐排行
 */

public class RankingRecommendFragment extends XRecyclerLinearFragment<RankingPresenter, RankingRecommendBean> implements BaseQuickAdapter.OnItemChildClickListener, RankingContract.RankingView {
    /**
     * Offset sent to loadRecommendRanking. It is 0 on refresh and the item count on load more; for
     * example, 10 loaded items give 10.
     */
    private int pageOffset = 0;
    /**
     * Rows asked for per request; a reply shorter than this ends paging.
     */
    private int pageSize = 10;

    /**
     * True from onRefresh until the reply or an error arrives, and it blocks a second refresh
     * request meanwhile.
     */
    private boolean isRefreshing = false;
    /**
     * True from onLoadmore until the reply or an error arrives.
     */
    private boolean isLoadingMore = false;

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
        // The only load started here; the first page itself is requested in onRefresh.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void bindItem(BaseViewHolder helper, RankingRecommendBean item) {
        // The rank is the row position plus one, so the first row shows 1.
        helper.setText(R.id.txt_number, helper.getLayoutPosition() + 1 + "");
        helper.setText(R.id.txt_service_count, "推荐次数:" + item.total);
        helper.setImageResource(R.id.img_avatar, R.mipmap.ic_avatar);
        // A null or empty nickname is shown as "**".
        if (TextUtils.isEmpty(item.nick_name)) {
            helper.setText(R.id.txt_nickname, "**");
        } else {
            helper.setText(R.id.txt_nickname, item.nick_name);
        }
        // The avatar URL is a fixed base with head_img appended; ic_avatar is shown while loading
        // and on failure.
        GlideUtils.loadWithTransform(getActivity(), "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + item.head_img, R.mipmap.ic_avatar, R.mipmap.ic_avatar, helper.getView(R.id.img_avatar));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_ranking_item;
    }

    @Override
    public void showError(String msg) {
        // Both flags are reset and both gestures re-enabled, so the user can retry with either
        // refresh or load more.
        DebugLog.log(msg);
        ToastUtils.showError(msg);
        finishRefresh();
        finishLoadMore();
        showErrorView();
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        isLoadingMore = false;
        isRefreshing = false;
    }

    /**
     * This fragment shows only recommend results; service results are ignored here.
     */
    @Override
    public void showServiceRanking(List<RankingServiceBean> list) {

    }

    @Override
    public void showRecommendRanking(List<RankingRecommendBean> list) {
        // A refresh reply replaces all rows and clears the no-more flag left over from earlier
        // paging.
        if (isRefreshing) {
            setNoMoreData(false);
            mAdapter.setNewData(list);
            finishRefresh();
            setLoadMoreEnabled(true);
            isRefreshing = false;
        }
        // A load-more reply is appended after the existing rows.
        if (isLoadingMore) {
            mAdapter.addData(list);
            finishLoadMore();
            setRefreshEnabled(true);//启用头部刷新
            isLoadingMore = false;
        }
        // For example, 7 rows against a page size of 10 mark the end. Exactly 10 rows leave load
        // more on, and a following empty reply then marks the end.
        if (list.size() < pageSize) {
            setNoMoreData(true);
        }
        // If no rows are shown after this reply, the empty view appears.
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
            finishRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Load more is switched off during a refresh so the two can't overlap;
        // showRecommendRanking or showError turns it back on.
        setLoadMoreEnabled(false);
        // A second pull while a refresh is pending sends no new request.
        if (!isRefreshing) {
            pageOffset = 0;
            loadData();
            isRefreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Ignored while a load-more request is still pending.
        if (!isLoadingMore) {
            // Starts the next page at the current item count. For example, 20 loaded rows give
            // offset 20.
            pageOffset = mAdapter.getData().size();
            loadData();
            setRefreshEnabled(false);//禁用头部刷新
            isLoadingMore = true;
        }
    }

    /**
     * Both refresh and load more come through here with the current pageOffset and pageSize.
     */
    private void loadData() {
        mPresenter.loadRecommendRanking(pageOffset, pageSize);
    }
}
