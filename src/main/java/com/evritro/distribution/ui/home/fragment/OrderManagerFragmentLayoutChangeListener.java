/*
 * Receives the ten order counts reported through OrderCounter's callback and passes them to
 * OrderManagerFragment.updateCounts for display.
 */
package com.evritro.distribution.ui.home.fragment;

import com.evritro.distribution.utils.color.OrderCounter;

final class OrderManagerFragmentLayoutChangeListener implements OrderCounter.OrderCountCallback {
  private final OrderManagerFragment fragment;

  private OrderManagerFragmentLayoutChangeListener(OrderManagerFragment fragment) {
    this.fragment = fragment;
  }

  public static OrderCounter.OrderCountCallback create(OrderManagerFragment fragment) {
    return new OrderManagerFragmentLayoutChangeListener(fragment);
  }

  @Override
  public void onCountsLoaded(int notAccepted, int pending, int currentExecuted, int waybill, int historyExecuted,
      int cancelled, int leave, int received, int urged, int returnRegion) {
    // All ten arguments are int, so the order must match updateCounts exactly; swapping two would
    // compile and show counts under the wrong tabs.
    fragment.updateCounts(notAccepted, pending, currentExecuted, waybill, historyExecuted, cancelled, leave, received, urged, returnRegion);
  }
}
