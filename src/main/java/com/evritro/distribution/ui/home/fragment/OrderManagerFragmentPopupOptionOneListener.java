/*
 * A click listener that binds one OrderManagerFragment to one PopupWindow; each click calls
 * onPopupCancelClick with that window and the clicked view.
 */
package com.evritro.distribution.ui.home.fragment;

import android.view.View;
import android.widget.PopupWindow;

final class OrderManagerFragmentPopupOptionOneListener implements View.OnClickListener {
  private final OrderManagerFragment fragment;

  private final PopupWindow popupWindow;

  private OrderManagerFragmentPopupOptionOneListener(OrderManagerFragment fragment,
      PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener create(OrderManagerFragment fragment, PopupWindow popupWindow) {
    return new OrderManagerFragmentPopupOptionOneListener(fragment, popupWindow);
  }

  @Override
  public void onClick(View p0) {
    // The popup captured at creation is passed, so each popup needs its own listener.
    fragment.onPopupCancelClick(popupWindow, p0);
  }
}
