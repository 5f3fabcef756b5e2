/*
 * Connects AccountDetailsActivity's views. It stores the two date text views on the activity and
 * sends taps on either date row to onClickView through a DebouncedClickListener. The row views are
 * kept so that unbind can detach their listeners. unbind clears every reference and throws if it
 * runs a second time.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class AccountDetailsActivity_ViewBinding implements Unbinder {

	private AccountDetailsActivity target;

	private View startTimeView;
	private View endTimeView;

	@UiThread
	public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Butter Knife's findRequired lookups throw when an id is missing, so the layout must
		// contain all four ids.
		target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
		target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.lyt_start_time, "method 'onClickView'");
		startTimeView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lyt_end_time, "method 'onClickView'");
		endTimeView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountDetailsActivity target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtStartTime = null;
		target.txtEndTime = null;

		startTimeView.setOnClickListener(null);
		startTimeView = null;
		endTimeView.setOnClickListener(null);
		endTimeView = null;
	}
}
