/*
 * Binds HistoryGoodsDetailActivity to its layout. The constructor stores the product list and
 * order number label on the activity and sends copy button clicks to its onClick. unbind clears
 * those fields and the listener, and throws if called twice.
 */
package com.evritro.distribution.ui.home.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class HistoryGoodsDetailActivity_ViewBinding implements Unbinder {
  private HistoryGoodsDetailActivity target;

  private View tvCopyView;

  public HistoryGoodsDetailActivity_ViewBinding(final HistoryGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvProductDetail = Utils.findRequiredViewAsType(source, R.id.rv_product_detail, "field 'rvProductDetail'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The copy button has no activity field, so this binding keeps the view itself in order to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductDetail = null;
    target.tvOrderNo = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
