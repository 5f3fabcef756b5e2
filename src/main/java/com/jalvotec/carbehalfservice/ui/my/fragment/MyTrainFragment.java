/*
 * Lists training modules grouped under medals and lets the user pick a medal and apply for it.
 * onViewCreated asks the presenter for the module groups and for all medals. It also sets up a
 * three-column grid in which group titles fill a whole row, and builds the medal popup. The
 * presenter answers through showModuleMedals, showAllMedals and showResultList. A pick in the
 * popup stores selectedMedalId, which the throttled apply button sends together with the user id;
 * showResultList then closes the progress dialog and reports the outcome.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.model.bean.AllMedalBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleByMedalAllBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleInfoBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AllMedalContract;
import unnamed.AppPrefs;
import com.jakewharton.rxbinding2.view.RxView;
import unnamed.GridDividerDecoration;
import unnamed.MedalPresenter;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;

public class MyTrainFragment extends BaseFragment<MedalPresenter> implements AllMedalContract.AllMedalView {
    @BindView(R.id.lyt_apply_medal)
    AutoLinearLayout mLytApplyMedal;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_my_medal)
    TextView mTxtMyMedal;
    @BindView(R.id.btn_apply)
    Button mBtnApply;

    private ModuleAdapter moduleAdapter;
    private MedalAdapter medalAdapter;
    /**
     * Backing list of moduleAdapter; the module groups reach it only through the adapter's
     * addData.
     */
    private ArrayList<MultiItemEntity> moduleItems = new ArrayList<>();
    /**
     * Module groups kept after those with medal_id 1 are dropped; showModuleMedals appends to this
     * list.
     */
    private ArrayList<ModuleByMedalAllBean> modules = new ArrayList<>();
    /**
     * Medals listed in the popup, leaving out the one whose id is 1.
     */
    private ArrayList<AllMedalBean> medals = new ArrayList<>();
    /**
     * Stays 0 until a medal is picked in the popup; while it is 0 the apply button sends nothing.
     */
    private int selectedMedalId;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_train;
    }

    @Override
    protected void initEventAndData() {
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap sends one request. The subscription is handed to the presenter through
        // addDisposable.
        Disposable disposable = RxView.clicks(mBtnApply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // No medal picked yet: warn the user to choose one first and send no
                        // request.
                        if (selectedMedalId == 0) {
                            ToastUtils.showWarning("请先选择勋章");
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", AppPrefs.getUserId());
                            params.put("supplier_medal_id",selectedMedalId);
                            // The progress dialog stays up until showResultList calls hideDialog.
                            showDialog("申请中...");
                            mPresenter.applyMedal(params);
                        }
                    }
                });
        mPresenter.addDisposable(disposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both queries are issued before moduleAdapter and medalAdapter are created further down
        // in this method, and showModuleMedals and showAllMedals write into those adapters.
        mPresenter.queryModuleByMedal();
        mPresenter.queryAllMedals();
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // 子项占一格，分组标题占满整行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, a type 0 group title returns 3 and takes the whole row. Each type
                // 1 module returns 1, so modules sit three to a row under their title. Any other
                // type also fills a row.
                switch (moduleAdapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    default:
                        return manager.getSpanCount();
                }
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20, false));
        moduleAdapter = new ModuleAdapter(moduleItems);
        mRecyclerView.setAdapter(moduleAdapter);
        mRecyclerView.setLayoutManager(manager);

        initMedalPopup();
    }

    private PopupWindow medalPopup;

    /**
     * Builds the popup and its medal list once; showPopup and onViewClicked reuse this same
     * instance.
     */
    private void initMedalPopup() {
        View widgetLayout = getLayoutInflater().inflate(R.layout.fragment_my_train_medal_pop, null);
        // The popup spans the full width, and its height fits the medal list.
        medalPopup = new PopupWindow(widgetLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = widgetLayout.findViewById(R.id.rcc_medal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(medalAdapter = new MedalAdapter());
        recyclerView.addItemDecoration(new GridDividerDecoration(getActivity(), 1));

        // Tapping a medal row records its id, shows its name in mTxtMyMedal and closes the popup.
        medalAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String medalName = ((AllMedalBean)baseQuickAdapter.getData().get(i)).medal_name;
            selectedMedalId = ((AllMedalBean) baseQuickAdapter.getData().get(i)).id;
            mTxtMyMedal.setText(medalName);
            medalPopup.dismiss();
        });
        // 点击该区域关闭弹窗
        widgetLayout.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                medalPopup.dismiss();
            }
        });
    }

    /**
     * Outside touches are not set to close the popup. It closes through the view area inside its
     * layout, through a medal pick, or through a second tap on the apply-medal row.
     */
    private void showPopup() {
        medalPopup.setTouchable(true);
        medalPopup.setOutsideTouchable(false);
        medalPopup.setAnimationStyle(R.style.AnimPopupWindowTop);
        // Drops the popup just below the apply-medal row.
        medalPopup.showAsDropDown(mLytApplyMedal);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(msg);
    }

    @Override
    public void showAllMedals(List<AllMedalBean> list) {
        for (AllMedalBean item : list) {
            // The medal whose id is 1 is skipped. The rest are appended to medals, and that same
            // list is handed to the adapter.
            if (item.id!=1) medals.add(item);
        }
        medalAdapter.setNewData(medals);
    }

    @Override
    public void showResultList(ResultListBean bean) {
        hideDialog();
        // Only status 200 counts as success; the server's message is shown in both cases.
        if (bean.statusCode == 200){
            ToastUtils.showSuccess(bean.msg);
        }else {
            ToastUtils.showFail(bean.msg);
        }
    }

    @Override
    public void showModuleMedals(List<ModuleByMedalAllBean> list) {
        for (ModuleByMedalAllBean mb : list) {
            // Groups whose medal_id is 1 are dropped before anything is shown.
            if (mb.medal_id!=1) modules.add(mb);
        }
        // If no group is left, both apply controls are hidden, an empty layout is shown in the
        // list's parent, and no data is added.
        if (modules == null || modules.size() == 0) {
            mBtnApply.setVisibility(View.GONE);
            mLytApplyMedal.setVisibility(View.GONE);
            moduleAdapter.setEmptyView(R.layout.activity_train_view_empty, (ViewGroup) mRecyclerView.getParent());
            return;
        }
        // Each group's moduleInfo entries become its sub items, which is what lets expandAll show
        // them as child rows under the group.
        for (ModuleByMedalAllBean lv0 : modules) {
            for (ModuleInfoBean module : lv0.moduleInfo) {
                lv0.addSubItem(module);
            }
        }
        // After addData, expandAll opens every group, so the modules are visible without tapping a
        // title.
        moduleAdapter.addData(modules);
        moduleAdapter.expandAll();
        moduleAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.lyt_apply_medal)
    public void onViewClicked(View view) {
        // Only the apply-medal row is bound to this method; each tap toggles the popup open or
        // shut.
        switch (view.getId()) {
            case R.id.lyt_apply_medal:
                if (medalPopup.isShowing()){
                    medalPopup.dismiss();
                }else {
                    showPopup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two-level adapter: view type 0 is a group (item_permission) and type 1 is a module
     * (item_permission_child). The span lookup in onViewCreated relies on these same numbers.
     */
    class ModuleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CommonViewHolder> {
        public ModuleAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_permission);
            addItemType(1, R.layout.item_permission_child);
        }

        @Override
        protected void convert(CommonViewHolder helper, MultiItemEntity item) {
            bindModuleItem(helper, item);
        }

        protected void bindModuleItem(CommonViewHolder helper, MultiItemEntity item) {
            // The view type decides the cast, so type 0 items must be ModuleByMedalAllBean and
            // type 1 items must be ModuleInfoBean.
            switch (helper.getItemViewType()) {
                case 0:
                    ModuleByMedalAllBean lv0 = (ModuleByMedalAllBean) item;
                    helper.setText(R.id.txt_type, lv0.medal_name);
                    break;
                case 1:
                    ModuleInfoBean lv1 = (ModuleInfoBean) item;
                    helper.setText(R.id.txt_name, lv1.module_name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-layout list used in the popup, with one medal name per row.
     */
    class MedalAdapter extends BaseQuickAdapter<AllMedalBean, CommonViewHolder> {
        public MedalAdapter() {
            super(R.layout.item_all_medal);
        }

        @Override
        protected void convert(CommonViewHolder helper, AllMedalBean item) {
            bindMedalItem(helper, item);
        }

        protected void bindMedalItem(CommonViewHolder helper, AllMedalBean item) {
            helper.setText(R.id.txt_medal_name, item.medal_name);
        }
    }
}
