/*
 * Shows the filled inspection table of an order as one flat list. onCreate builds the list over
 * the shared items list, asks the presenter for the table using the two extras put in by start,
 * and shows a loading dialog. The presenter answers through showInspectTable, which flattens each
 * class, its columns and their child items into items in that order and redraws, or through
 * showError. TableAdapter picks a row layout from each entry's item type: a class title, a column
 * subtitle, or an item row with its chosen answer, remark and first photo.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableAnswerBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableChildNodeBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableProjectBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlideUtils;
import unnamed.InspectCarPresenter;
import unnamed.InspectCarTableContract;
import unnamed.ToastUtils;

/**
 * 查看车辆检测信息: the filled inspection table of an order, read only.
 */
public class ViewInspectCarActivity extends ToolbarActivity<InspectCarPresenter> implements InspectCarTableContract.InspectCarTableView {

    /**
     * TableAdapter is built over this same list, so showInspectTable refills it in place and then
     * only has to notify the adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private TableAdapter adapter;

    /**
     * Same extras as OrderInspectCarActivity: the order number and the check classes.
     */
    public static void start(Context context, String orderNo, String checkClass) {
        Intent intent = new Intent(context, ViewInspectCarActivity.class);
        // onCreate reads back these same two keys, so both sides must use the same key strings.
        intent.putExtra("orderId", orderNo);
        intent.putExtra("checkClass", checkClass);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_view_inspect_car;
    }

    /**
     * Left empty; all setup is in onCreate, after super.onCreate has returned.
     */
    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("查看检测信息");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in the field so showInspectTable can tell it the data changed.
        recyclerView.setAdapter(adapter = new TableAdapter(items));
        mPresenter.loadInspectionTable(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("checkClass"));
        // The dialog stays up until showInspectTable or showError calls hideDialog.
        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.showError(msg);
    }

    @Override
    public void showInspectTable(List<InspectCarTableBean> list) {
        hideDialog();
        // Class, column and item rows in table order, all shown at once.
        items.clear();
        // A second answer replaces the list rather than adding to it. For example, one class with
        // two columns of three items each gives 1 + 2 × (1 + 3) = 9 entries.
        for (InspectCarTableBean table : list) {
            items.add(table);
            for (InspectCarTableProjectBean project : table.projectList) {
                items.add(project);
                items.addAll(project.childNode);
            }
        }
        // The whole list is refreshed, since every position may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * This read-only screen has nothing to show for these results, so they are dropped.
     */
    @Override
    public void showResultList(ResultListBean bean) {
    }

    @Override
    public void showResultUpdate(ResultListBean bean) {
    }

    /**
     * Registers one layout per item type (0, 1, 2). The two header layouts share the
     * txt_type_title id, which convert fills.
     */
    class TableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CommonViewHolder> {

        TableAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.activity_order_inspect_car_table_item_title);
            addItemType(1, R.layout.activity_order_inspect_car_table_item_subtitle);
            addItemType(2, R.layout.item_view_inspect_car);
        }

        @Override
        protected void convert(CommonViewHolder helper, MultiItemEntity item) {
            // The casts follow the view type. An entity that reports type 0 must be an
            // InspectCarTableBean, and type 1 an InspectCarTableProjectBean, or the cast throws
            // ClassCastException.
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setText(R.id.txt_type_title, ((InspectCarTableBean) item).class_name);
                    break;
                case 1:
                    helper.setText(R.id.txt_type_title, ((InspectCarTableProjectBean) item).column_name);
                    break;
                default:
                    InspectCarTableChildNodeBean child = (InspectCarTableChildNodeBean) item;
                    // The stored answer is the one with state 1.
                    String answer = "";
                    // With no answer list, or no answer at state 1, the status shows empty. If
                    // several answers have state 1, the last one wins.
                    if (child.answerList != null) {
                        for (InspectCarTableAnswerBean bean : child.answerList) {
                            if (bean.state == 1) answer = bean.option_name;
                        }
                    }
                    helper.setText(R.id.txt_child_type, child.column_name)
                            .setText(R.id.txt_status, answer)
                            .setText(R.id.txt_remarks, child.remark == null ? "" : child.remark);
                    boolean hasImage = child.imgList != null && child.imgList.size() > 0;
                    // Hides the photo view when the item has no image, so a recycled row does not
                    // keep an earlier item's photo.
                    helper.setGone(R.id.img_status, hasImage);
                    if (hasImage) {
                        // Only the first image is shown, and its img_path is appended to
                        // ApiInterface.IMAGE_BASE.
                        GlideUtils.loadObject(ViewInspectCarActivity.this, ApiInterface.IMAGE_BASE + child.imgList.get(0).img_path,
                                helper.getView(R.id.img_status));
                    }
                    break;
            }
        }
    }
}
