package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 推送信息
 */
public class HomeLockPushInfo implements Serializable {

    /**
     * Every field is boxed and starts as null, so callers must check for null before unboxing
     * subType or actionType to short.
     */
    private String lockSn;

    /**
     * Integer rather than int, so a missing user id stays null instead of reading as 0.
     */
    private Integer lockUserId;

    /**
     * 子信息
     */
    private Short subType;

    /**
     * 推送信息
     */
    private Short actionType;

    /**
     * 锁ID
     *
     * @return 锁ID
     */
    public String getLockSn() {
        return lockSn;
    }

    /**
     * 锁用户ID
     *
     * @return 锁用户ID
     */
    public Integer getLockUserId() {
        return lockUserId;
    }

    /**
     * 子信息
     *
     * @return 子信息
     */
    public Short getSubType() {
        return subType;
    }

    /**
     * 推送信息
     *
     * @return 推送信息
     */
    public Short getActionType() {
        return actionType;
    }

    /**
     * 锁ID
     *
     * @param lockSn 锁ID
     */
    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    /**
     * 锁用户ID
     *
     * @param lockUserId 锁用户ID
     */
    public void setLockUserId(Integer lockUserId) {
        this.lockUserId = lockUserId;
    }

    /**
     * 子信息
     *
     * @param subType 子信息
     */
    public void setSubType(Short subType) {
        this.subType = subType;
    }

    /**
     * 推送信息
     *
     * @param actionType 推送信息
     */
    public void setActionType(Short actionType) {
        this.actionType = actionType;
    }
}
