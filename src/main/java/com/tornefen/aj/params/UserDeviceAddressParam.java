/*
 * Serializable bean for changing an existing lock address, which addrId identifies;
 * DeviceAddPresenter serializes it with a default Gson, so field names become JSON keys and any
 * null field is left out.
 */
package com.tornefen.aj.params;

import java.io.Serializable;

public class UserDeviceAddressParam implements Serializable {
    /**
     * Kept as a String, unlike the Integer houseId of the add form.
     */
    private String addrId;//地址ID

    private String deviceId;//锁的设备编码

    public String getAddrId() {
        return addrId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRealtyAdress() {
        return realtyAdress;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRealtyAdress(String realtyAdress) {
        this.realtyAdress = realtyAdress;
    }

    private String realtyAdress;


    private String communityName;//小区名称

}
