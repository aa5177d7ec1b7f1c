/*
 * Looks up the required RecyclerView in the given view tree and stores it in
 * CommonQuestionActivity's rvCommonQuestion field. unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.evritro.distribution.ui.home.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
  private CommonQuestionActivity target;

  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout has no view with this id.
    target.rvCommonQuestion = Utils.findRequiredViewAsType(source, R.id.rv_common_question, "field 'rvCommonQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvCommonQuestion = null;
  }
}
