/*
 * Looks up tv_text in source, casts it to TextView and assigns it to the activity; unbind nulls
 * that field and throws if called again.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import butterknife.internal.Utils;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
