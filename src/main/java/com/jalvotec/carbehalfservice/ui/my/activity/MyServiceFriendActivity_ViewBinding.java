/*
 * Connects the service-friend screen's header field to the R.id.txt_content view, and clears it on
 * unbind. unbind may succeed only once.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import butterknife.internal.Utils;

public class MyServiceFriendActivity_ViewBinding implements Unbinder {
  private MyServiceFriendActivity target;

  @UiThread
  public MyServiceFriendActivity_ViewBinding(MyServiceFriendActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a TextView.
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceFriendActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtContent = null;
  }
}
