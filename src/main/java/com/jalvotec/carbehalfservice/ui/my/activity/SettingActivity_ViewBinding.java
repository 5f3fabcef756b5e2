/*
 * Connects the six rows of the settings screen to SettingActivity.onViewClicked. The constructor
 * looks up each row in the source view, keeps a reference and sets a DebouncedClickListener that
 * forwards the clicked view. unbind clears the target and every listener and reference, and it may
 * run only once per binding.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

/**
 * Sends clicks from the six rows of the settings screen to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each row view is kept only so unbind can remove its listener.
   */
  private View lytAboutUsView;

  private View lytFeedbackView;

  private View lytPlatformAgreementView;

  private View lytVersionUpdateView;

  private View tvExitView;

  private View lytRefreshOccupyView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyt_about_us, "method 'onViewClicked'");
    lytAboutUsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // Every row forwards to one method, which must tell the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_feedback, "method 'onViewClicked'");
    lytFeedbackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_platform_agreement, "method 'onViewClicked'");
    lytPlatformAgreementView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_version_update, "method 'onViewClicked'");
    lytVersionUpdateView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_refresh_occupy, "method 'onViewClicked'");
    lytRefreshOccupyView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class's hold on the target activity.
    lytAboutUsView.setOnClickListener(null);
    lytAboutUsView = null;
    lytFeedbackView.setOnClickListener(null);
    lytFeedbackView = null;
    lytPlatformAgreementView.setOnClickListener(null);
    lytPlatformAgreementView = null;
    lytVersionUpdateView.setOnClickListener(null);
    lytVersionUpdateView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    lytRefreshOccupyView.setOnClickListener(null);
    lytRefreshOccupyView = null;
  }
}
