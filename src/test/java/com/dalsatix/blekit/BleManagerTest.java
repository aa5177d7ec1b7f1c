/*
 * Runs BleManager against Robolectric's shadow Bluetooth classes. It connects to a device and
 * gives the resulting gatt a service holding the write and notify characteristics from
 * UUIDManager. It checks that the open-lock command lands on the write characteristic as raw
 * bytes. Then it pushes a notification through the connection's callback and checks that a
 * listener set on BleGattCallback gets it as hex whose order is the unlock command.
 */
package com.dalsatix.blekit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Robolectric supplies the shadow gatt used to find the connection, add services and read the
 * written bytes.
 */
@RunWith(RobolectricTestRunner.class)
// the kit needs no more than a plain Application
@Config(application = Application.class)
public class BleManagerTest {

    @Test
    public void writesFrameToLockAndPassesNotificationOn() {
        Context context = RuntimeEnvironment.getApplication();
        BleManager bleManager = BleManager.getInstance(context);
        BluetoothDevice device = bleManager.getRemoteDevice("00:11:22:33:44:55");
        bleManager.setDevice(device);
        bleManager.connectDevice(false, bleManager.getBleGattCallback());

        // the lock's service as the device offers it
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(UUIDManager.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(UUIDManager.WRITE_UUID), BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(UUIDManager.NOTIFY_UUID), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        // Added before discovery, so that discoverServices below reports this service.
        shadowGatt.addDiscoverableService(service);

        // a command given before the lock's services are found goes out once they are
        bleManager.writeData(InstructManager.openLock());
        gatt.discoverServices();
        // The bytes are the hex frame openLock returns, FFFF03040007, taken two digits at a time.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF, 0x03, 0x04, 0x00, 0x07},
                shadowGatt.getLatestWrittenBytes());

        final List<String> received = new ArrayList<>();
        bleManager.getBleGattCallback().setOnCharacterInterface(new BleGattCallback.CharacterInterface() {
            @Override
            public void notifyChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                // Upper-cased to match the case of the frames InstructManager builds.
                received.add(CommonUtils.bytesToHexString(characteristic.getValue()).toUpperCase());
            }
        });
        notify.setValue(new byte[]{(byte) 0xFF, (byte) 0xFF, 0x03, 0x04, 0x00, 0x07});
        // Calls the callback the shadow gatt holds, as the platform does when the device changes a
        // characteristic.
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(1, received.size());
        assertEquals(InstructManager.INSTRUCT_UNLOCK.intValue(), DataUtils.getOrder(received.get(0)));

        // Closes the gatt that connectDevice opened.
        bleManager.closeGatt();
    }
}
