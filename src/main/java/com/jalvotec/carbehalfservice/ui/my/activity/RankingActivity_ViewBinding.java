/*
 * Binds RankingActivity's tab layout, view pager and toolbar title by id. It also loads the tab
 * titles from the tab_title_ranking string array. unbind clears the three view fields, may run
 * only once and throws if called again. mTitles is left set, since it holds strings, not views.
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

import butterknife.internal.Utils;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity boundActivity;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    boundActivity = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    Context context = source.getContext();
    // Resolved through the layout view's context, so the titles follow that context's resources,
    // such as its locale.
    target.mTitles = context.getResources().getStringArray(R.array.tab_title_ranking);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitle = null;
  }
}
