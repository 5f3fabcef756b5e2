/*
 * Binds MyFriendCircleActivity's header text view on construction, failing if the id is missing or
 * the view is not a TextView, and clears it on unbind.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import butterknife.internal.Utils;

public class MyFriendCircleActivity_ViewBinding implements Unbinder {

    private MyFriendCircleActivity target;

    @UiThread
    public MyFriendCircleActivity_ViewBinding(MyFriendCircleActivity target, View source) {
        this.target = target;

        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFriendCircleActivity target = this.target;
        // unbind works once; a second call throws because target was set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtContent = null;
    }
}
