/*
 * Holds one user's entry on a lock as a serializable bean: a lock id, a user id and a lock-user
 * id, a nickname, a group of Short flags and settings, a temporary password with its settings, and
 * create and update times. Every field is a nullable wrapper, and every accessor reads or writes
 * its field with no checks or conversions, so null means the value was never set.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 门锁用户信息
 */
public class LockUserInfo implements Serializable {

    private Long createTime;

    /**
     * The is-prefixed fields are Short rather than boolean, so they can hold values other than 0
     * and 1 and can be null; nothing here limits their range.
     */
    private Short isCard;

    private Short isDelAll;

    private Short isFinger;

    private Short isPwd;

    private Short isTemporary;

    private String lockId;

    /**
     * lockUserId is an Integer while userId is a Long; they are separate fields, and neither is
     * derived from the other.
     */
    private Integer lockUserId;

    private String nickName;

    private Short sosSet;

    private Short temporaryInit;

    /**
     * temporaryPwd is stored and returned as given; no member of the class checks its format or
     * ties it to isTemporary, temporaryType, temporaryInit or temporaryRest.
     */
    private String temporaryPwd;

    private Short temporaryRest;

    private Short temporaryType;

    private Long updateTime;

    private Long userId;

    public Long getCreateTime() {
        return createTime;
    }

    public Short getIsCard() {
        return isCard;
    }

    public Short getIsDelAll() {
        return isDelAll;
    }

    public Short getIsFinger() {
        return isFinger;
    }

    public Short getIsPwd() {
        return isPwd;
    }

    public Short getIsTemporary() {
        return isTemporary;
    }

    public String getLockId() {
        return lockId;
    }

    public Integer getLockUserId() {
        return lockUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public Short getSosSet() {
        return sosSet;
    }

    public Short getTemporaryInit() {
        return temporaryInit;
    }

    public String getTemporaryPwd() {
        return temporaryPwd;
    }

    public Short getTemporaryRest() {
        return temporaryRest;
    }

    public Short getTemporaryType() {
        return temporaryType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsCard(Short isCard) {
        this.isCard = isCard;
    }

    public void setIsDelAll(Short isDelAll) {
        this.isDelAll = isDelAll;
    }

    public void setIsFinger(Short isFinger) {
        this.isFinger = isFinger;
    }

    public void setIsPwd(Short isPwd) {
        this.isPwd = isPwd;
    }

    public void setIsTemporary(Short isTemporary) {
        this.isTemporary = isTemporary;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(Integer lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSosSet(Short sosSet) {
        this.sosSet = sosSet;
    }

    public void setTemporaryInit(Short temporaryInit) {
        this.temporaryInit = temporaryInit;
    }

    public void setTemporaryPwd(String temporaryPwd) {
        this.temporaryPwd = temporaryPwd;
    }

    public void setTemporaryRest(Short temporaryRest) {
        this.temporaryRest = temporaryRest;
    }

    public void setTemporaryType(Short temporaryType) {
        this.temporaryType = temporaryType;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
