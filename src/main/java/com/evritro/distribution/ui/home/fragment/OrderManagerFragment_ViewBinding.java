/*
 * Butter Knife view binding for OrderManagerFragment: the constructor looks up each required view
 * in the root, assigns it to the fragment's fields, and routes three buttons to the fragment's
 * onClick; unbind reverses this once. The three clickable views are kept in their own fields, so
 * unbind can remove their listeners after the fragment's fields are cleared.
 */
package com.evritro.distribution.ui.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evritro.distribution.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private OrderManagerFragment target;

  private View btnBackView;

  private View ibShareView;

  private View ivMoreView;

  public OrderManagerFragment_ViewBinding(final OrderManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time,
    // not later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before its debounce resets, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    // The ib_share view is stored in the field ibSearch; the message string names that field for
    // errors.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibSearch' and method 'onClick'");
    target.ibSearch = Utils.castView(view, R.id.ib_share, "field 'ibSearch'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarLayout'", RelativeLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // tv_num is cast to ImageView, so the layout must declare an ImageView-compatible view under
    // that id or castView throws.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderManagerFragment target = this.target;
    // A second unbind throws here instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.contentTitle = null;
    target.ibSearch = null;
    target.actionbarLayout = null;
    target.vpContainer = null;
    target.tabs = null;
    target.tvNum = null;
    target.ivMore = null;

    // Listener removal comes after the fragment's fields are nulled, since the listeners still
    // hold target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
