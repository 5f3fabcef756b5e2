/*
 * Wires ScanerCodeActivity's four annotated fields to views in the source layout and attaches
 * DebouncedClickListeners. Toolbar-right clicks go to choosePicture and light-icon clicks go to
 * onViewClicked. Both clicked views are kept in fields so unbind can remove their listeners after
 * nulling the target's fields, and unbind throws if called a second time.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class ScanerCodeActivity_ViewBinding implements Unbinder {
  private ScanerCodeActivity target;

  private View toolbarRightView;

  private View lightView;

  @UiThread
  public ScanerCodeActivity_ViewBinding(final ScanerCodeActivity target, View source) {
    this.target = target;

    View view;
    // The view found here serves both the typed field lookup and the click listener; the quoted
    // text names both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'choosePicture'");
    target.mToolbarRight = Utils.findRequiredViewAsType(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.choosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light, "field 'mImgLight' and method 'onViewClicked'");
    target.mImgLight = Utils.findRequiredViewAsType(view, R.id.img_light, "field 'mImgLight'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // These two are plain field bindings with no click handler, so no view is kept for them.
    target.mTxtLight = Utils.findRequiredViewAsType(source, R.id.txt_light, "field 'mTxtLight'", TextView.class);
    target.mLytCaptureCrop = Utils.findRequiredViewAsType(source, R.id.lyt_capture_crop, "field 'mLytCaptureCrop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanerCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRight = null;
    target.mImgLight = null;
    target.mTxtLight = null;
    target.mLytCaptureCrop = null;

    // Listeners are cleared through the kept views rather than the target's fields, which were
    // nulled just above.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    lightView.setOnClickListener(null);
    lightView = null;
  }
}
