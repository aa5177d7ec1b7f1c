/*
 * A click listener that keeps one PopupWindow and, on click, calls the static
 * OrderManagerFragment.dismissPopup with that window and the clicked view.
 */
package com.evritro.distribution.ui.home.fragment;

import android.view.View;
import android.widget.PopupWindow;

final class OrderManagerFragmentPopupDismissListener implements View.OnClickListener {
  private final PopupWindow popupWindow;

  private OrderManagerFragmentPopupDismissListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener create(PopupWindow popupWindow) {
    return new OrderManagerFragmentPopupDismissListener(popupWindow);
  }

  @Override
  public void onClick(View p0) {
    // No fragment instance is held, only the popup.
    OrderManagerFragment.dismissPopup(popupWindow, p0);
  }
}
