/*
 * Paged list of the service ranking, in which each row shows the rank, nickname, avatar and
 * service amount. A refresh requests offset 0, and load more requests the count of rows already
 * loaded, ten rows per page. Replies arrive in showServiceRanking or showError. The isRefreshing
 * and isLoadingMore flags record which request is pending, so a reply either replaces or extends
 * the rows. Each kind of request switches off the other until it finishes.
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
 * 服务排行
 */

public class RankingServiceFragment extends XRecyclerLinearFragment<RankingPresenter, RankingServiceBean> implements BaseQuickAdapter.OnItemChildClickListener, RankingContract.RankingView {
    /**
     * Offset sent to loadServiceRanking. It is 0 on refresh and the item count on load more; for
     * example, 10 loaded items give 10.
     */
    private int pageOffset = 0;
    /**
     * Page length; any reply with fewer rows marks the end of the data.
     */
    private int pageSize = 10;

    /**
     * Set in onRefresh and cleared by the reply or an error; while it is set, further pulls send
     * nothing.
     */
    private boolean isRefreshing = false;
    /**
     * Set in onLoadmore and cleared by the reply or an error.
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
        // Nothing is fetched directly here; the first page is requested in onRefresh.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void bindItem(BaseViewHolder helper, RankingServiceBean item) {
        // Row position plus one gives the rank, so position 0 shows 1.
        helper.setText(R.id.txt_number, helper.getLayoutPosition() + 1 + "");
        // Shows the service amount taken from the item's count.
        helper.setText(R.id.txt_service_count, "服务金额:" + item.count);
        helper.setImageResource(R.id.img_avatar, R.mipmap.ic_avatar);
        // Null or empty nicknames appear as "**".
        if (TextUtils.isEmpty(item.nick_name)) {
            helper.setText(R.id.txt_nickname, "**");
        } else {
            helper.setText(R.id.txt_nickname, item.nick_name);
        }
        // head_img is appended to a fixed image base URL; ic_avatar serves as both placeholder and
        // error image.
        GlideUtils.loadWithTransform(getActivity(), "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + item.head_img, R.mipmap.ic_avatar, R.mipmap.ic_avatar, helper.getView(R.id.img_avatar));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_ranking_item;
    }

    @Override
    public void showError(String msg) {
        // Resets both flags and re-enables both gestures, so either one can retry.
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

    @Override
    public void showServiceRanking(List<RankingServiceBean> list) {
        // Refresh reply: swap in the new rows and clear any earlier no-more state.
        if (isRefreshing) {
            setNoMoreData(false);
            mAdapter.setNewData(list);
            finishRefresh();
            setLoadMoreEnabled(true);
            isRefreshing = false;
        }
        // Load-more reply: append after the current rows.
        if (isLoadingMore) {
            mAdapter.addData(list);
            finishLoadMore();
            setRefreshEnabled(true);//启用头部刷新
            isLoadingMore = false;
        }
        // With a page size of 10, a reply of 4 rows ends paging. A full reply of 10 keeps load
        // more on until a later reply comes back short.
        if (list.size() < pageSize) {
            setNoMoreData(true);
        }
        // No rows at all after this reply shows the empty view.
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
            finishRefresh();
        }
    }

    /**
     * This fragment shows only service results; recommend results are ignored here.
     */
    @Override
    public void showRecommendRanking(List<RankingRecommendBean> list) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Switched off so a load more can't start during the refresh; the reply or an error
        // switches it back on.
        setLoadMoreEnabled(false);
        // A repeated pull during a pending refresh is ignored.
        if (!isRefreshing) {
            pageOffset = 0;
            loadData();
            isRefreshing = true;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Skipped while an earlier load-more request is pending.
        if (!isLoadingMore) {
            // The next page starts at the loaded count. For example, 20 rows give offset 20.
            pageOffset = mAdapter.getData().size();
            loadData();
            setRefreshEnabled(false);//禁用头部刷新
            isLoadingMore = true;
        }
    }

    /**
     * Shared by refresh and load more; it sends the current offset and the page size.
     */
    private void loadData() {
        mPresenter.loadServiceRanking(pageOffset, pageSize);
    }
}
