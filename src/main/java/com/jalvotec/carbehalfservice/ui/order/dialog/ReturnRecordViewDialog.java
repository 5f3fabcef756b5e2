/*
 * Shows a read-only list of return records in a dialog. setRecords copies the given records into
 * the dialog's own list, and onCreateDialog wraps that same list in a RecordAdapter inside a
 * vertical RecyclerView, where each row shows a record's remarks and formatted return time. The
 * only button closes the dialog.
 */
package com.jalvotec.carbehalfservice.ui.order.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.GridDividerDecoration;
import unnamed.DateFormatUtils;

public class ReturnRecordViewDialog extends RxAppCompatDialogFragment {
    private RecyclerView recyclerView;
    private List<ReturnRecordBean> records = new ArrayList<>();
    private RecordAdapter adapter;

    /**
     * Clearing and refilling keeps the list object that the adapter is built on; nothing here
     * notifies the adapter, so records are normally set before the dialog is created. A null
     * argument throws at addAll.
     */
    public void setRecords(List<ReturnRecordBean> records) {
        this.records.clear();
        this.records.addAll(records);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_return_record_view, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the dialog's own list, not the caller's.
        recyclerView.setAdapter(adapter = new RecordAdapter(records));
        recyclerView.addItemDecoration(new GridDividerDecoration(getActivity(), 1));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.order_return_number_calendar)
                .setView(view)
                .setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }

    class RecordAdapter extends BaseQuickAdapter<ReturnRecordBean, CommonViewHolder> {

        public RecordAdapter(@Nullable List<ReturnRecordBean> data) {
            super(R.layout.dialog_return_record_view_item, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, ReturnRecordBean item) {
            bindRecord(helper, item);
        }

        protected void bindRecord(CommonViewHolder helper, ReturnRecordBean item) {
            // return_time must be non-null; its time field is taken as epoch milliseconds by the
            // Date constructor.
            helper.setText(R.id.txt_message, item.remarks)
                    .setText(R.id.txt_time, DateFormatUtils.formatDate(new Date(item.return_time.time)));
        }
    }
}
