/*
 * Serializable record linking a house to a lock: houseLockId identifies the link, houseId the
 * house and lockId the lock as a string, alongside a display name and two timestamps. Every field
 * is a reference, so an unset one reads as null, and only the default constructor exists.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class HouseLock implements Serializable {

    private Long houseLockId;

    private Long houseId;

    private String lockId;

    /**
     * Boxed Long, so unboxing a null value throws NullPointerException.
     */
    private Long upLongTime;

    private Long createTime;

    private String deviceName;

    public Long getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Long getHouseId() {
        return houseId;
    }

    public Long getHouseLockId() {
        return houseLockId;
    }

    public String getLockId() {
        return lockId;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setHouseLockId(Long houseLockId) {
        this.houseLockId = houseLockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }
}
