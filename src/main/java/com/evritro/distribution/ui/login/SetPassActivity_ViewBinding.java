/*
 * Connects SetPassActivity's password field, reveal row and icon to its fields, and the
 * tv_set_pass view's clicks to its onClick through a debouncing listener. The reveal row gets no
 * listener here, because the activity sets a touch listener on it itself. unbind works once: it
 * clears target, nulls the three fields, then removes the button listener.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this button.
   */
  private View tvSetPassView;

  public SetPassActivity_ViewBinding(SetPassActivity target, View source) {
    this.target = target;

    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.rlDisplayPass = Utils.findRequiredViewAsType(source, R.id.rl_display_pass, "field 'rlDisplayPass'", RelativeLayout.class);
    target.ivDisplayPass = Utils.findRequiredViewAsType(source, R.id.iv_display_pass, "field 'ivDisplayPass'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_pass, "method 'onClick'");
    tvSetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled.
    SetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.rlDisplayPass = null;
    target.ivDisplayPass = null;

    tvSetPassView.setOnClickListener(null);
    tvSetPassView = null;
  }
}
