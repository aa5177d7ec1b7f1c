/*
 * Fixed GATT UUID strings for a service, its write, read and notify characteristics, and
 * descriptor 0x2902.
 */
package com.dalsatix.blekit;

public interface UUIDManager {

    String SERVICE_UUID  = "00001234-0000-1000-8000-00805f9b34fb";
    String WRITE_UUID = "00001235-0000-1000-8000-00805f9b34fb";
    String READ_UUID = "00001236-0000-1000-8000-00805f9b34fb";
    String NOTIFY_UUID = "00001236-0000-1000-8000-00805f9b34fb";
    String NOTIFY_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

}
