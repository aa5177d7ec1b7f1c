/*
 * Binds SettingActivity's two text fields and six clickable views by id. Each clickable view gets
 * a DebouncingOnClickListener that forwards to the single onClick, which then switches on the view
 * id. These views are kept so unbind can detach their listeners. unbind clears the fields and
 * listeners, and throws if called a second time.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View personalInfoView;
  private View clearCacheView;
  private View exitView;
  private View updateView;
  private View resetPassView;
  private View helpCenterView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout mismatch fails while binding.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Click-only views: the activity gets no field for them, so they are held here solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_personal_info, "method 'onClick'");
    personalInfoView = view;
    // Repeated quick taps are dropped, so one tap opens a screen or dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_pass, "method 'onClick'");
    resetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onClick'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field first makes a repeated unbind throw at the check.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvCache = null;

    // Detaching the listeners drops their references to the activity, so these views stop calling
    // onClick.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
