/*
 * Connects OrderExceptionFragment to its layout. The constructor finds each required view in the
 * source view, casts it, stores it in the fragment's fields, and routes ib_share clicks through a
 * debouncing listener to the fragment's onClick. unbind undoes this by clearing the fields and
 * detaching that listener. It must run at most once, because a second call throws.
 */
package com.evritro.distribution.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderExceptionFragment_ViewBinding implements Unbinder {
  private OrderExceptionFragment target;

  private View ibSearchView;

  /**
   * Each lookup fails with an error naming the field when the view is missing or has the wrong
   * type, so the layout must contain every listed id.
   */
  public OrderExceptionFragment_ViewBinding(final OrderExceptionFragment target, View source) {
    this.target = target;

    View view;
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    // The ib_share view serves both a field and a click handler. It is kept in ibSearchView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibSearch' and method 'onClick'");
    target.ibSearch = Utils.castView(view, R.id.ib_share, "field 'ibSearch'", ImageButton.class);
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarLayout'", RelativeLayout.class);
    target.mRVnewOrder = Utils.findRequiredViewAsType(source, R.id.rv_excepend, "field 'mRVnewOrder'", RecyclerView.class);
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrClassicFrameLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout'", RootFrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderExceptionFragment target = this.target;
    // The target is cleared on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTitle = null;
    target.ibSearch = null;
    target.actionbarLayout = null;
    target.mRVnewOrder = null;
    target.pcf = null;
    target.layout = null;

    // Removing the listener stops the view from calling back into the released fragment.
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
  }
}
