/*
 * Scan callback that gives a device whose address equals the configured MAC to the BleManager
 * singleton, then passes each result to the listener when one is set.
 */
package com.dalsatix.blekit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

public class MyLeScanCallback implements BluetoothAdapter.LeScanCallback {

    private Context mContext;
    /**
     * mac stays null with the one-argument constructor, so no device address matches it and only
     * the listener sees results.
     */
    private String mac;
    private LeScanInterface leScanInterface;

    public MyLeScanCallback(Context context) {
        this.mContext = context;
    }

    public MyLeScanCallback(Context context, String mac) {
        this.mac = mac;
        this.mContext = context;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
        String address = bluetoothDevice.getAddress();
        if (TextUtils.equals(mac, address)) {
            BleManager instance = BleManager.getInstance(mContext);
            instance.setDevice(bluetoothDevice);
        }
        // The listener is set through setOnLeScan and may be absent.
        if (leScanInterface != null)
            leScanInterface.onMyLeScan(bluetoothDevice, i, bytes);
    }

    public interface LeScanInterface {
        void onMyLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes);
    }

    public void setOnLeScan(LeScanInterface lScan) {
        this.leScanInterface = lScan;
    }
}
