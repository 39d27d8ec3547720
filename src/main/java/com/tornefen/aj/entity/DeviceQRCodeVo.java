/*
 * Carries a scanned device's id and type; it has only setters and is the type that scanQrCode
 * takes.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 设备二维码内容
 */
public class DeviceQRCodeVo implements Serializable {

    private String deviceId;

    private String deviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
