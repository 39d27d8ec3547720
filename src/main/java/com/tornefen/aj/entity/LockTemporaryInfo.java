/*
 * Serializable bean for a temporary user of a lock: an id, a string lockId, a nickname, a
 * temporary password, a type, a begin/end window and two Integer counters, temporaryInit and
 * temporaryRest. Accessors store and return values unchanged, so nothing here decrements a counter
 * or checks the window.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockTemporaryInfo implements Serializable {
    private Long temporaryUserId;

    private String lockId;

    private String nickName;

    private String temporaryPwd;

    private Short temporaryType;

    /**
     * Boxed Long times may be null, unlike the primitive long window in LockGrant, which reads 0
     * when unset.
     */
    private Long beginTime;

    private Long endTime;

    /**
     * temporaryInit and temporaryRest are independent Integers, and setting one never adjusts the
     * other. Neither is bounded, so whatever a caller sets is kept, e.g. a rest of 7 alongside an
     * init of 5.
     */
    private Integer temporaryInit;

    private Integer temporaryRest;

    public Long getBeginTime() {
        return beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getLockId() {
        return lockId;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getTemporaryInit() {
        return temporaryInit;
    }

    public String getTemporaryPwd() {
        return temporaryPwd;
    }

    public Integer getTemporaryRest() {
        return temporaryRest;
    }

    public Short getTemporaryType() {
        return temporaryType;
    }

    public Long getTemporaryUserId() {
        return temporaryUserId;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTemporaryInit(Integer temporaryInit) {
        this.temporaryInit = temporaryInit;
    }

    public void setTemporaryPwd(String temporaryPwd) {
        this.temporaryPwd = temporaryPwd;
    }

    public void setTemporaryRest(Integer temporaryRest) {
        this.temporaryRest = temporaryRest;
    }

    public void setTemporaryType(Short temporaryType) {
        this.temporaryType = temporaryType;
    }

    public void setTemporaryUserId(Long temporaryUserId) {
        this.temporaryUserId = temporaryUserId;
    }
}
