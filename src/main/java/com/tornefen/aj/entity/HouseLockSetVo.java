/*
 * Carries a house-lock link id, the lock id and a setting flag held as a Short. Unset fields are
 * null, so code comparing isSetting with a number must check for null before unboxing it.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class HouseLockSetVo implements Serializable {

    private Long houseLockId;

    private String lockId;

    private Short isSetting;

    public Long getHouseLockId() {
        return houseLockId;
    }

    public Short getIsSetting() {
        return isSetting;
    }

    public String getLockId() {
        return lockId;
    }

    public void setHouseLockId(Long houseLockId) {
        this.houseLockId = houseLockId;
    }

    public void setIsSetting(Short isSetting) {
        this.isSetting = isSetting;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }
}
