/*
 * Binds AdviceFeedbackActivity's toolbar button, feedback box and counter onto the activity.
 * Debounced taps on the button go to onViewClicked. unbind nulls those fields, detaches the click
 * listener and throws if it is called twice.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class AdviceFeedbackActivity_ViewBinding implements Unbinder {

	private AdviceFeedbackActivity target;

	private View toolbarRightView;

	@UiThread
	public AdviceFeedbackActivity_ViewBinding(final AdviceFeedbackActivity target, View source) {
		this.target = target;

		View view;
		// One view serves both as the mToolbarRight field and as the click source, so it is looked
		// up once and then cast.
		view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'onViewClicked'");
		target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
		toolbarRightView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View p0) {
				target.onViewClicked();
			}
		});
		target.mEdtAdvice = Utils.findRequiredViewAsType(source, R.id.edt_advice, "field 'mEdtAdvice'", CustomEditText.class);
		target.mTxtResidue = Utils.findRequiredViewAsType(source, R.id.txt_residue, "field 'mTxtResidue'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AdviceFeedbackActivity target = this.target;
		// A cleared target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbarRight = null;
		target.mEdtAdvice = null;
		target.mTxtResidue = null;

		toolbarRightView.setOnClickListener(null);
		toolbarRightView = null;
	}
}
