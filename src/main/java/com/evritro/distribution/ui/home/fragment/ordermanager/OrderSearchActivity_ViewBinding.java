/*
 * Binds OrderSearchActivity's views by id and sends clicks on the two clear buttons to its onClick
 * through debouncing listeners. The constructor looks up each required view, failing if one is
 * absent or of the wrong type. It keeps the clickable views so unbind can detach their listeners.
 * unbind works once: it nulls the target's view fields and the listeners, and throws if called
 * again.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  private View viewIvClear;

  private View viewTvClear;

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etConditions = Utils.findRequiredViewAsType(source, R.id.et_conditions, "field 'etConditions'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
    // fragmentRes is declared as a plain View, so no cast is needed.
    target.fragmentRes = Utils.findRequiredView(source, R.id.fragment_rest_m, "field 'fragmentRes'");
    // tv_clear has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.etConditions = null;
    target.rvSearch = null;
    target.layout = null;
    target.fragmentRes = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
