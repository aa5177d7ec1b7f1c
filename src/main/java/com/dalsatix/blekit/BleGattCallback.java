package com.dalsatix.blekit;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

/**
 * GATT events of the lock connection. A connection turns on notifications of the lock's notify
 * characteristic once its services are found; every notification goes to the CharacterInterface
 * and every connection change to the BleStateInterface. All of these run on the Bluetooth binder
 * thread, so listeners post to a Handler before touching views.
 */
public class BleGattCallback extends BluetoothGattCallback {

    private final BleManager bleManager;
    private CharacterInterface characterInterface;
    private BleStateInterface bleStateInterface;

    BleGattCallback(BleManager bleManager) {
        this.bleManager = bleManager;
    }

    public void setOnCharacterInterface(CharacterInterface characterInterface) {
        this.characterInterface = characterInterface;
    }

    public void setOnConnectedChange(BleStateInterface bleStateInterface) {
        this.bleStateInterface = bleStateInterface;
    }

    /**
     * A failed status is reported through onBleGattStatus only; a successful change reports the
     * new state, and a new connection starts the service discovery.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (bleStateInterface != null)
                bleStateInterface.onBleGattStatus(status);
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        }
        if (bleStateInterface != null)
            bleStateInterface.onConnectedChange(newState);
    }

    /**
     * Subscribes to the notify characteristic: locally, and on the lock through its client
     * configuration descriptor.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS)
            return;
        BluetoothGattService service = gatt.getService(UUID.fromString(UUIDManager.SERVICE_UUID));
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(UUIDManager.NOTIFY_UUID));
        if (characteristic == null)
            return;
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(UUIDManager.NOTIFY_DESCRIPTOR));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        } else {
            bleManager.resumeWriting();
        }
    }

    /**
     * Notifications are on, so the commands queued meanwhile can go out.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        bleManager.resumeWriting();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characterInterface != null)
            characterInterface.notifyChanged(gatt, characteristic);
    }

    /**
     * One packet has gone out, so the next one of the pending command can follow.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        bleManager.writeNext();
    }

    public interface CharacterInterface {
        void notifyChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public interface BleStateInterface {
        void onConnectedChange(int newState);

        void onBleGattStatus(int status);
    }
}
