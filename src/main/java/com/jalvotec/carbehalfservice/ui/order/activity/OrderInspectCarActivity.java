/*
 * Shows the vehicle inspection checklist for one order as a three-level expandable list of
 * categories, project columns and check items. For each check item the user can pick one answer,
 * type a remark and attach one photo, and then submit every check item as JSON. onCreate reads the
 * order id and check class from the launching intent, sets up the list and asks the presenter for
 * the table. The presenter answers through showInspectTable, showResultUpdate, showResultList and
 * showError. The photo flow runs through onItemChildClick, onActivityResult and showResultUpdate.
 * All three read selectedPosition, so that position must not change while an upload is in
 * progress.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableAnswerBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableChildNodeBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableProjectBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.widget.recyclerview.CustomGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.GlideUtils;
import unnamed.GridDividerDecoration;
import unnamed.ImagePicker;
import unnamed.RxDialogScaleView;
import unnamed.InspectCarTableContract;
import unnamed.JsonRequestBuilder;
import unnamed.ToastUtils;
import unnamed.VehicleInspectionPresenter;

/**
 * 完成客户验车确认
 */
public class OrderInspectCarActivity extends ToolbarActivity<VehicleInspectionPresenter> implements BaseQuickAdapter.OnItemChildClickListener, InspectCarTableContract.InspectCarTableView {
    @BindView(R.id.lyt_root)
    AutoLinearLayout mLytRoot;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private InspectTableAdapter adapter;
    /**
     * Passed to the adapter as its initial data, and cleared again before each rebuild in
     * showInspectTable.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Gates the table rebuild in showInspectTable.
     */
    private boolean isFirstLoad = true;//是否是第一次加载
    private String orderId;
    private String checkClass;
    /**
     * Adapter position of the check-item row whose camera icon was tapped last; it is used later
     * as an index into the flattened adapter data.
     */
    private int selectedPosition;
    /**
     * Reused on every submit, so it is emptied before it is refilled.
     */
    private List<InspectCarTableChildNodeBean> childNodes = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_inspect_car;
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static void start(Context context, String orderId, String inspectCarTableType) {
        Intent intent = new Intent(context, OrderInspectCarActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("checkClass", inspectCarTableType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("填写检测信息");
        orderId = getIntent().getStringExtra("orderId");
        checkClass = getIntent().getStringExtra("checkClass");
        mRefreshLayout.setPrimaryColorsId(R.color.colorTheme, android.R.color.white);
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置分隔线
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(this, 1));
        mRecyclerView.setAdapter(adapter = new InspectTableAdapter(items));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        // autoRefresh shows the refresh header while the table request runs; showInspectTable and
        // showError stop it with finishRefresh.
        mRefreshLayout.autoRefresh();
        loadInspectTable();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showShort(msg);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showInspectTable(List<InspectCarTableBean> list) {
        hideDialog();
        // The nesting below links each check item to its project and each project to its category,
        // so that expandAll can later insert them as rows.
        if (isFirstLoad) {
            items.clear();
            for (InspectCarTableBean inspectCarTableBean : list) {
                for (InspectCarTableProjectBean projectBean : inspectCarTableBean.projectList) {
                    for (InspectCarTableChildNodeBean childNodeBean : projectBean.childNode) {
                        // Stamps the order number on every check item so it travels with the
                        // submitted JSON.
                        childNodeBean.order_no = orderId;
                        if (childNodeBean.answerList != null && childNodeBean.answerList.size()>0) {
                            // Preselects answers whose state is 1. If several match, all stay
                            // marked, but valuez and selectedAnswerPosition keep the last one;
                            // states 0,1,1 give selectedAnswerPosition 2.
                            for (int i=0;i<childNodeBean.answerList.size();i++) {
                               if(childNodeBean.answerList.get(i).state==1){
                                   childNodeBean.answerList.get(i).isSelect=true;
                                   childNodeBean.valuez=childNodeBean.answerList.get(i).option_id;
                                   childNodeBean.selectedAnswerPosition=i;
                               }
                            }
                        }
                        projectBean.addSubItem(childNodeBean);
                    }
                    inspectCarTableBean.addSubItem(projectBean);
                }
            }
            // The adapter first receives only the top-level category beans. expandAll then inserts
            // their projects and check items, which turns the data into one flat list of rows.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.expandAll();//展开所有
            mRefreshLayout.finishRefresh();
        }
        if (adapter.getData().size() == 0) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showResultList(ResultListBean bean) {
        hideDialog();
        ToastUtils.showLong(bean.msg);
        // On success, moves on to order creation with the same order id and closes this screen.
        if (bean.success) {
            OrderCreateActivity.start(this, orderId);
            finish();
        }
    }

    @Override
    public void showResultUpdate(ResultListBean bean) {
        hideDialog();
        if (bean != null) {
            // selectedPosition must still point at the same check-item row that was tapped,
            // because the cast assumes a child node.
            List<String> photos = ((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).list;
            if (((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).list == photos) {
                ((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).list = new ArrayList<>();
            }
            // 设置一张本地缩略图
            ((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).list.add(bean.msg);
            // The preview is loaded from the local file that was just picked, not from the
            // uploaded copy.
            GlideUtils.loadCrossFade(this, ((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).mImageLocalPath, (ImageView) adapter.getViewByPosition(selectedPosition, R.id.img_status));
            adapter.getViewByPosition(selectedPosition, R.id.img_status).setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showLong("上传失败");
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Moving focus to the root view makes any focused remark field lose focus. That fires its
        // focus listener, so the last typed remark is stored before serialisation.
        mLytRoot.setFocusable(true);
        mLytRoot.setFocusableInTouchMode(true);
        mLytRoot.requestFocus();
        GsonBuilder builder = new GsonBuilder();
        // Fields on the beans without the @Expose annotation are left out of the JSON.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        // 重新提交时不重复添加
        childNodes.clear();
        for (MultiItemEntity multiItemEntity : adapter.getData()) {
            // Only check-item rows present in the adapter data are collected; category and project
            // rows are skipped.
            if (multiItemEntity.getItemType() == InspectTableAdapter.childNode) {
                childNodes.add((InspectCarTableChildNodeBean) multiItemEntity);
            }
        }
        String json = gson.toJson(childNodes);
        DebugLog.json(json);
        mPresenter.saveVehicleInspectionInfo(JsonRequestBuilder.build(json));
        showDialog();
    }

    private void loadInspectTable() {
        // checkClass comes from the launching intent and selects which table the presenter
        // fetches.
        mPresenter.queryVehicleInspectionProject(checkClass);
        showDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_status:
                // The dialog opens even when the item has no photo; in that case its image stays
                // empty.
                RxDialogScaleView imageScaleDialog = new RxDialogScaleView(mContext);
                ImageView imageView = imageScaleDialog.getImageView();
                InspectCarTableChildNodeBean bean = (InspectCarTableChildNodeBean) this.adapter.getData().get(position);

                if (bean.list != null && bean.list.size()>0) {
                    // Shows the locally picked file, which onActivityResult recorded for this row.
                    GlideUtils.loadCrossFade(this, bean.mImageLocalPath, imageView);
                }
                imageScaleDialog.show();
                break;
            case R.id.img_take_photo:
                // The position is saved before the picker opens, because the result comes back
                // later in onActivityResult. Request code 2 is the one matched there.
                selectedPosition = position;
                ImagePicker.openPicker(this, 1, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The first returned path is uploaded and is also kept on the row as its local
                    // preview path.
                    mPresenter.uploadPhoto(JsonRequestBuilder.build("msg", ImagePicker.getResultPaths(data).get(0)));
                    ((InspectCarTableChildNodeBean) adapter.getData().get(selectedPosition)).mImageLocalPath = ImagePicker.getResultPaths(data).get(0);
                    showDialog("正在上传...");
                }
                break;
        }
    }

    class InspectTableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CommonViewHolder> {
        /**
         * Each bean's getItemType must return one of these values for its layout to be chosen.
         */
        static final int projectItem = 0;
        static final int projectColumnItem = 1;
        static final int childNode = 2;

        InspectTableAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(projectItem, R.layout.activity_order_inspect_car_table_item_title);
            addItemType(projectColumnItem, R.layout.activity_order_inspect_car_table_item_subtitle);
            addItemType(childNode, R.layout.activity_order_inspect_car_table_item);
        }

        @Override
        protected void convert(CommonViewHolder helper, MultiItemEntity item) {

            switch (helper.getItemViewType()) {
                case projectItem:
                    final InspectCarTableBean lv0 = (InspectCarTableBean) item;
                    helper.setText(R.id.txt_type_title, lv0.class_name);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, because rows shift whenever
                            // groups expand or collapse.
                            int pos = helper.getAdapterPosition();
                            if (lv0.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    });
                    break;
                case projectColumnItem:
                    final InspectCarTableProjectBean lv1 = (InspectCarTableProjectBean) item;
                    helper.setText(R.id.txt_type_title, lv1.column_name);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (lv1.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    });
                    break;
                case childNode:
                    final InspectCarTableChildNodeBean lv2 = (InspectCarTableChildNodeBean) item;
                    helper.setText(R.id.txt_child_type, lv2.column_name);
                    // When a photo entry exists, the thumbnail address is built from the first
                    // entry; otherwise the icon is hidden, which also resets recycled rows.
                    if (lv2.list != null && lv2.list.size()>0){
                        helper.setVisible(R.id.img_status,true);
                        GlideUtils.loadCrossFade(OrderInspectCarActivity.this, "http://www.carservice.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + lv2.list.get(0), helper.getView(R.id.img_status));
                    }else {
                        helper.setVisible(R.id.img_status,false);
                    }
                    // An empty string is set explicitly so a recycled row does not keep another
                    // item's remark.
                    if (TextUtils.isEmpty(lv2.remark)) {
                        helper.setText(R.id.edt_remarks, "");
                    } else {
                        helper.setText(R.id.edt_remarks, lv2.remark);
                    }

                    // These clicks go to onItemChildClick; the download and upload icons have no
                    // case there, so they do nothing.
                    helper.addOnClickListener(R.id.img_take_photo)
                            .addOnClickListener(R.id.img_download)
                            .addOnClickListener(R.id.img_upload)
                            .addOnClickListener(R.id.img_status);
                    // A two-column grid with scrolling disabled lets all answers lay out inside
                    // the outer list row.
                    CustomGridLayoutManager manager = new CustomGridLayoutManager(OrderInspectCarActivity.this, 2);
                    manager.setScrollEnabled(false);
                    RecyclerView recyclerView = helper.getView(R.id.rcc_status);
                    recyclerView.setLayoutManager(manager);
                    // A new answer adapter is created on each bind, wrapping the item's own answer
                    // list, so selection flags are written straight onto the beans.
                    final AnswerAdapter answerAdapter = new AnswerAdapter(lv2.answerList);
                    recyclerView.setAdapter(answerAdapter);
                    answerAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            InspectCarTableAnswerBean currentItem = (InspectCarTableAnswerBean) adapter.getData().get(position);
                            // Single choice: tapping the already selected answer does nothing.
                            // Otherwise the new answer is marked and the old one is cleared; -1
                            // means none was selected. For example, with answer 0 selected,
                            // tapping 1 clears 0, marks 1 and copies option 1's option_id into
                            // valuez.
                            if ( lv2.selectedAnswerPosition != position ) {
                                currentItem.isSelect = true;
                                lv2.valuez=currentItem.option_id;
                                if (lv2.selectedAnswerPosition != -1) {
                                    ((InspectCarTableAnswerBean) adapter.getData().get(lv2.selectedAnswerPosition)).isSelect = false;
                                }
                                lv2.selectedAnswerPosition = position;

                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                    // The remark is saved only when the field loses focus, which is why
                    // onViewClicked shifts focus before serialising.
                    helper.getView(R.id.edt_remarks).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                String content = ((EditText) (helper.getView(R.id.edt_remarks))).getText().toString().trim();
                                lv2.remark = content;
                            }
                        }
                    });
                    break;
            }

        }
    }

    class AnswerAdapter extends BaseQuickAdapter<InspectCarTableAnswerBean, CommonViewHolder> {

        public AnswerAdapter(@Nullable List<InspectCarTableAnswerBean> data) {
            super(R.layout.activity_order_inspect_car_table_status_item, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, InspectCarTableAnswerBean item) {
            helper.setText(R.id.txt_status, item.option_name);
            // The selected flag drives the text view's selected drawable state.
            helper.getView(R.id.txt_status).setSelected(item.isSelect);
        }

    }
}
