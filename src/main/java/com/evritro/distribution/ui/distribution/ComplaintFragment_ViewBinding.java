/*
 * Binds the fragment's six view fields to the inflated layout. Clicks on the submit and choose
 * views are routed to ComplaintFragment.onClick, which switches on the view id. unbind clears the
 * fields and removes both click listeners.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class ComplaintFragment_ViewBinding implements Unbinder {
  private ComplaintFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View submitView;

  private View chooseView;

  public ComplaintFragment_ViewBinding(final ComplaintFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    chooseView = view;
    // The choose view shares the same onClick entry point; the view id tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComplaintFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.rvImages = null;
    target.etFeedback = null;
    target.tvRemainder = null;
    target.tvChoose = null;
    target.ivShow = null;

    // The listeners are removed as well, so the views stop holding a reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
