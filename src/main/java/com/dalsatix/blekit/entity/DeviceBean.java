/*
 * Parses a device packet: the base header plus two slices of the same raw string, a mac and a
 * trailing data segment.
 */
package com.dalsatix.blekit.entity;

import com.dalsatix.blekit.CommonUtils;

public class DeviceBean extends BaseBean {

    /**
     * The offsets are passed as begin/end to CommonUtils.getSpecData; the mac range 10..34 spans
     * 24 characters and ends exactly where the 20-character data range 34..54 starts.
     */
    private final int MAC_BEGIN = 10;
    private final int MAC_END = 34;
    private final int PRE_DATA_BEGIN = 34;
    private final int PRE_DATA_END = 54;

    private String data;
    private String mac;

    public DeviceBean(String data) {
        super(data);
        mac = CommonUtils.getSpecData(data, MAC_BEGIN, MAC_END);
        this.data = CommonUtils.getSpecData(data, PRE_DATA_BEGIN, PRE_DATA_END);
    }

    public String getData() {
        return data;
    }

    public String getMac() {
        return mac;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

}
