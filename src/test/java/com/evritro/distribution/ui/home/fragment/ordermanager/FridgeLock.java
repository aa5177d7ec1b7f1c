package com.evritro.distribution.ui.home.fragment.ordermanager;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.dalsatix.blekit.CommonUtils;
import com.dalsatix.blekit.UUIDManager;
import com.evritro.distribution.AppRun;

import java.util.List;
import java.util.UUID;

/**
 * The fridge FR0001's lock, played through Robolectric's Bluetooth LE shadows: once the app has asked
 * to connect, the lock offers its service, reports the connection, keeps what the app writes and sends
 * notifications.
 */
final class FridgeLock {

    static final String ADDRESS = "C8:FD:19:4A:00:01";

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            UUID.fromString(UUIDManager.NOTIFY_UUID), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ);
    private final StringBuilder written = new StringBuilder();

    private FridgeLock(BluetoothGatt gatt) {
        this.gatt = gatt;
        app = shadowOf(gatt).getGattCallback();
    }

    /** Waits for the app's connection to the lock and lets it connect. */
    static FridgeLock answer() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        AppRun.runUntil(() -> !gatts.isEmpty());
        FridgeLock lock = new FridgeLock(gatts.get(gatts.size() - 1));
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(UUIDManager.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(UUIDManager.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        lock.notify.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString(UUIDManager.NOTIFY_DESCRIPTOR), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(lock.notify);
        shadowOf(lock.gatt).addDiscoverableService(service);
        shadowOf(lock.gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                lock.app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                lock.app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                lock.written.append(CommonUtils.bytesToHexString(c.getValue()).toUpperCase());
                lock.app.onCharacteristicWrite(g, c, status);
            }
        });
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return lock;
    }

    /** Everything the app has written to the lock so far, as hex, and forgets it. */
    String written() {
        String out = written.toString();
        written.setLength(0);
        return out;
    }

    /** The lock reports the connection lost. */
    void disconnect() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** The lock notifies the app of a frame (hex). */
    void send(String hex) {
        notify.setValue(CommonUtils.hexStringToBytes(hex));
        app.onCharacteristicChanged(gatt, notify);
    }
}
