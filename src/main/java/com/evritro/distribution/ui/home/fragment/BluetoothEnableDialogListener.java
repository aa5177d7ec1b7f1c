/*
 * Adapts the confirm callback of a SubmitTipsDialog into a call on one BluetoothAdapter, built
 * only through create because the constructor is private.
 */
package com.evritro.distribution.ui.home.fragment;

import android.bluetooth.BluetoothAdapter;

import com.evritro.distribution.ui.dialog.SubmitTipsDialog;

// Turns Bluetooth on once the user confirms the dialog.
final class BluetoothEnableDialogListener implements SubmitTipsDialog.SubmitListener {
  private final BluetoothAdapter adapter;

  private BluetoothEnableDialogListener(BluetoothAdapter adapter) {
    this.adapter = adapter;
  }

  public static SubmitTipsDialog.SubmitListener create(BluetoothAdapter adapter) {
    return new BluetoothEnableDialogListener(adapter);
  }

  @Override
  public void onDetermineClick() {
    // The adapter is never null-checked, so a null adapter fails here at click time, not when the
    // listener is created.
    adapter.enable();
  }
}
