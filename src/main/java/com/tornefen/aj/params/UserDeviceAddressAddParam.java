/*
 * Serializable bean with the fields for adding a lock's address; presenters turn it into JSON with
 * a default Gson, so the field names, including the spelling realtyAdress, become the JSON keys.
 */
package com.tornefen.aj.params;

import java.io.Serializable;

public class UserDeviceAddressAddParam implements Serializable {
    private String deviceId;//锁的设备编码

    /**
     * Boxed Integer, so it can stay null, and a default Gson leaves null fields out of the JSON.
     */
    private Integer houseId;//用户房屋ID

    public String getCommunityName() {
        return communityName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getHouseId() {
        return houseId;
    }

    public String getRealtyAdress() {
        return realtyAdress;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHouseId(Integer houseId) {
        this.houseId = houseId;
    }

    public void setRealtyAdress(String realtyAdress) {
        this.realtyAdress = realtyAdress;
    }

    private String realtyAdress;

    private String communityName;//小区名称

}
