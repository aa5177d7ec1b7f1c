/*
 * Confirm handler for the tips dialog that turns Bluetooth on: onDetermineClick calls enable() on
 * the adapter that was captured by create().
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.bluetooth.BluetoothAdapter;

import com.evritro.distribution.ui.dialog.SubmitTipsDialog.SubmitListener;

final class BluetoothEnableListener implements SubmitListener {
    private final BluetoothAdapter bluetoothAdapter;

    private BluetoothEnableListener(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public static SubmitListener create(BluetoothAdapter bluetoothAdapter) {
        return new BluetoothEnableListener(bluetoothAdapter);
    }

    @Override
    public void onDetermineClick() {
        // enable() works asynchronously, so the radio may still be off when this method returns.
        this.bluetoothAdapter.enable();
    }
}
