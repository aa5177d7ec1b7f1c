/*
 * Adapts NetBroadcastReceiver's network-change callback to CenterFragment by forwarding each
 * status unchanged to onNetworkChanged; create is the only way to build one.
 */
package com.evritro.distribution.ui.home.fragment;

import com.evritro.distribution.ui.home.map.NetBroadcastReceiver;

final class CenterFragmentNetChangeListener implements NetBroadcastReceiver.NetEventListener {
  private final CenterFragment fragment;

  private CenterFragmentNetChangeListener(CenterFragment fragment) {
    this.fragment = fragment;
  }

  public static NetBroadcastReceiver.NetEventListener create(CenterFragment fragment) {
    return new CenterFragmentNetChangeListener(fragment);
  }

  @Override
  public void onNetChange(int netStatus) {
    // No filtering or deduplication happens here, so repeated identical statuses each reach the
    // fragment.
    fragment.onNetworkChanged(netStatus);
  }
}
