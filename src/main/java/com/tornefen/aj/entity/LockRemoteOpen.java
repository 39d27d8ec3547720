/*
 * Serializable bean for a remote-open request that carries a request id, a lock id and name, a
 * verification code and an agree flag, each exposed through plain accessors.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockRemoteOpen implements Serializable {
    /**
     * 申请ID
     */
    private Long reqId;
    /**
     * 门锁唯一标识
     */

    private String lockId;
    /**
     * 门锁名称
     */

    private String lockName;
    /**
     * 验证码
     */

    private String verifyCode;

    /**
     * 是否同意远程开锁
     */
    private Short isAgree;

    /**
     * Returns the boxed flag unchanged, so a flag that was never set comes back as null rather
     * than 0. Check for null before unboxing it.
     */
    public Short getIsAgree() {
        return isAgree;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockName() {
        return lockName;
    }

    public Long getReqId() {
        return reqId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setIsAgree(Short isAgree) {
        this.isAgree = isAgree;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    /**
     * reqId is a Long, the same name and type as the reqId field in LockDeviceVo.
     */
    public void setReqId(Long reqId) {
        this.reqId = reqId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
