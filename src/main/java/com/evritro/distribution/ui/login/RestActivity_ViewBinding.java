/*
 * Connects the tv_ok view's clicks to RestActivity.onClick through a debouncing listener. unbind
 * detaches it and throws if it is called twice.
 */
package com.evritro.distribution.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class RestActivity_ViewBinding implements Unbinder {
  private RestActivity target;

  /**
   * Kept so unbind can remove the listener; the activity has no field for this view.
   */
  private View tvOkView;

  public RestActivity_ViewBinding(RestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
