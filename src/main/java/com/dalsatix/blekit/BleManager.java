package com.dalsatix.blekit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The one connection to a fridge lock. The screens set the device (from a scan or a MAC address),
 * connect with the shared BleGattCallback and write hex command frames from InstructManager.
 */
public class BleManager {

    /**
     * Bytes per write: the payload of one packet at the default ATT MTU of 23.
     */
    private static final int PACKET_SIZE = 20;

    private static BleManager instance;

    private Context mContext;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private BleGattCallback bleGattCallback;
    /**
     * Packets of the commands not yet written. A packet stays at the head while it is being
     * written and is removed when the write is confirmed.
     */
    private final LinkedList<byte[]> packets = new LinkedList<>();
    private boolean writing;

    private BleManager(Context context) {
        mContext = context.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null)
            bluetoothAdapter = bluetoothManager.getAdapter();
        bleGattCallback = new BleGattCallback(this);
    }

    public static synchronized BleManager getInstance(Context context) {
        if (instance == null)
            instance = new BleManager(context);
        return instance;
    }

    public boolean checkIfSupportBle() {
        return bluetoothAdapter != null
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isOpen() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void openBle() {
        if (bluetoothAdapter != null)
            bluetoothAdapter.enable();
    }

    /**
     * Throws IllegalArgumentException for a malformed address.
     */
    public BluetoothDevice getRemoteDevice(String mac) {
        return bluetoothAdapter.getRemoteDevice(mac);
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BleGattCallback getBleGattCallback() {
        return bleGattCallback;
    }

    /**
     * Connects to the device set last; without one nothing happens.
     */
    public void connectDevice(boolean autoConnect, BleGattCallback callback) {
        if (device == null)
            return;
        bluetoothGatt = device.connectGatt(mContext, autoConnect, callback);
    }

    /**
     * Queues the hex command (one or more frames) in packets of 20 bytes and starts writing them
     * to the lock's write characteristic, one packet per confirmed write.
     */
    public void writeData(String hex) {
        byte[] data = CommonUtils.hexStringToBytes(hex);
        synchronized (packets) {
            for (int i = 0; i < data.length; i += PACKET_SIZE) {
                int length = Math.min(PACKET_SIZE, data.length - i);
                byte[] packet = new byte[length];
                System.arraycopy(data, i, packet, 0, length);
                packets.add(packet);
            }
            resumeWriting();
        }
    }

    /**
     * Called by the callback when a packet is written: drops it and writes the next one.
     */
    void writeNext() {
        synchronized (packets) {
            if (!packets.isEmpty())
                packets.removeFirst();
            writePacket();
        }
    }

    /**
     * Writes the head packet unless one is being written. writeData calls it after queueing, and
     * the callback once the lock can take writes, for the packets queued before its services were
     * found or while the notification was being turned on.
     */
    void resumeWriting() {
        synchronized (packets) {
            if (!writing)
                writePacket();
        }
    }

    private void writePacket() {
        writing = false;
        if (packets.isEmpty() || bluetoothGatt == null)
            return;
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(UUIDManager.SERVICE_UUID));
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(UUIDManager.WRITE_UUID));
        if (characteristic == null)
            return;
        characteristic.setValue(packets.getFirst());
        // Set before the call: the confirmation may arrive before writeCharacteristic returns.
        writing = true;
        if (!bluetoothGatt.writeCharacteristic(characteristic))
            writing = false;
    }

    /**
     * Drops the connection and any packets not yet written.
     */
    public void closeGatt() {
        synchronized (packets) {
            packets.clear();
            writing = false;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }
}
