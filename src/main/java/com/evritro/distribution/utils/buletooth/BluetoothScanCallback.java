/*
 * Callback through which a caller receives a list of found Bluetooth devices.
 */
package com.evritro.distribution.utils.buletooth;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BluetoothScanCallback {
    void onDevicesFound(List<BluetoothDevice> newInfoList);
}
