/*
 * Binds LoginActivity's annotated views, its register click handler and its tab-title array, and
 * clears them again on unbind. The constructor looks up each view by id and fails if a view is
 * missing or of the wrong type. unbind may be called only once.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;
    /**
     * The register view, kept so unbind can remove its click listener.
     */
    private View sourceView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'onViewClicked'");
        target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
        sourceView = view;
        // Clicks reach onViewClicked through DebouncedClickListener, not through a plain listener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        // mTitles is read once from resources rather than from a view, and unbind leaves it in
        // place.
        target.mTitles = context.getResources().getStringArray(R.array.tab_title_login);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mToolbarTitle = null;
        target.mToolbarRight = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
