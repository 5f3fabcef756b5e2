/*
 * Lists the user's medals as group headers, each followed by the permission names granted under
 * it, in a three-column grid. Every resume triggers a refresh, and the refresh asks the presenter
 * for the user's medals. showMedals drops the medal with id 1 and turns each remaining medal's
 * comma-separated module_name into child rows. It then replaces the adapter's data and expands all
 * groups. The refreshing flag blocks overlapping requests, and a response is only applied while
 * that flag is set.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.model.bean.MyMedalBean;
import com.jalvotec.carbehalfservice.model.bean.PermissionItem1;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.MedalContract;
import unnamed.MyMedalPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;
import unnamed.AppPrefs;

/**
 * Describe : 我的权限
 */
public class MyPermissionFragment extends BaseFragment<MyMedalPresenter> implements OnRefreshListener, MedalContract.MedalView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set in onViewCreated. The span lookup reads it, so it must exist before the grid lays out
     * any row.
     */
    protected PermissionAdapter adapter;
    private View emptyView, errorView;
    private boolean refreshing = false;
    /**
     * The backing list handed to the adapter. showMedals changes it through adapter.getData().
     */
    private ArrayList<MultiItemEntity> permissionItems = new ArrayList<>();
    /**
     * Rebuilt from scratch on each response and holds only the medals that are shown.
     */
    private ArrayList<MyMedalBean> medalList = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        // Three columns: child rows fill one cell each, as the span lookup below decides.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // child items take one cell, group headers the whole row
                return adapter.getItemViewType(position) == 1 ? 1 : manager.getSpanCount();
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A spacing of 20 is passed to SpaceItemDecoration along with false.
        int space = 20;
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space,false));

        adapter = new PermissionAdapter(permissionItems);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(manager);

        // Both views are inflated without being attached. errorView is shown by showErrorView
        // through the adapter's empty-view slot.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.view_error, (ViewGroup) mRecyclerView.getParent(), false);

        mRefreshLayout.setPrimaryColorsId(new int[]{R.color.colorThemeBg, R.color.colorTheme});

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the medals, so changes made on other screens show up when the user
        // returns.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!refreshing) {
            // The pull indicator closes at once. The adapter's loading view marks progress
            // instead.
            finishRefresh();
            adapter.setEmptyView(R.layout.view_loading, (ViewGroup) mRecyclerView.getParent());
            loadPermissions();
            refreshing = true;
        }
    }

    private void loadPermissions() {
        mPresenter.queryMyMedal(AppPrefs.getUserId());
    }

    @Override
    public void showError(String msg) {
        DebugLog.log(msg);
        ToastUtils.showError(msg);

        // The error path clears refreshing so the next pull can send a new request.
        finishRefresh();
        showErrorView();
        setLoadMoreEnabled(true);
        refreshing = false;
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    public void setLoadMoreEnabled(boolean isEnabled) {
        mRefreshLayout.setEnableLoadmore(isEnabled);
    }

    public void showErrorView() {
        adapter.setEmptyView(errorView);
    }


    @Override
    public void showMedals(ResultListBean<MyMedalBean> result) {
        // Medals with id 1 are skipped. For example, ids 1, 2, 3 leave only 2 and 3.
        medalList.clear();
        for (MyMedalBean bean : result.data) {
            if (bean.id != 1) {
                medalList.add(bean);
            }
        }

        // A response that arrives while no refresh is pending updates medalList but not the
        // screen.
        if (refreshing) {
            if (medalList != null && medalList.size() > 0) {
                for (MyMedalBean bean : medalList) {
                    // Each comma-separated name becomes one child row. For example, "A,B" adds two
                    // children, "A" and "B".
                    String[] split = bean.module_name.split(",");
                    for (String item:split) {
                        PermissionItem1 item1 = new PermissionItem1(item);
                        bean.addSubItem(item1);
                    }
                }
                // Clearing and then adding replaces the old rows. expandAll is needed so the child
                // rows appear under their headers.
                adapter.getData().clear();
                adapter.addData(medalList);
                adapter.expandAll();
            } else {
                // With no medals left after filtering, the server's message is shown and the empty
                // layout replaces the list.
                ToastUtils.showInfo(result.msg);
                adapter.setEmptyView(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent());

            }
            refreshing = false;
        }
    }


    /**
     * View type 0 uses the header layout and type 1 the child layout. Type 1 is also the type the
     * span lookup gives one cell.
     */
    class PermissionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CommonViewHolder> {

        public PermissionAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_permission);
            addItemType(1, R.layout.item_permission_child);
        }

        @Override
        protected void convert(CommonViewHolder helper, MultiItemEntity item) {
            convertItem(helper, item);
        }

        protected void convertItem(CommonViewHolder helper, MultiItemEntity multiItemEntity) {
            switch (helper.getItemViewType()) {
                case 0: {
                    // The casts depend on the item types: type 0 must be a MyMedalBean and type 1
                    // a PermissionItem1.
                    MyMedalBean bean = (MyMedalBean) multiItemEntity;
                    helper.setText(R.id.txt_type, bean.medal_name);
                }
                break;
                case 1: {
                    PermissionItem1 item1 = (PermissionItem1) multiItemEntity;
                    helper.setText(R.id.txt_name, item1.mName);

                }
                break;
            }
        }
    }

}
