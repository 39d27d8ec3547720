/*
 * Serializable bean that joins a lock, identified by a string lockId, to a user record. It carries
 * its own Integer lockUserId, a sitUserId, a nickUserId, a nickname, an sosSet flag and two
 * timestamps. Every field is boxed or a String and is stored and returned unchanged by the
 * accessors.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockUser implements Serializable {
    /**
     * 门锁用户id
     */
    private Integer lockUserId;
    /**
     * 单点登陆用户id
     */
    private Long sitUserId;

    /**
     * A Long like sitUserId; the class does not relate the two ids.
     */
    private Long nickUserId;
    /**
     * 门锁id
     */

    private String lockId;

    private Long createTime;

    private Long upLongTime;

    /**
     * Boxed Short flag that reads as null until set.
     */
    private Short sosSet;
    /**
     * 门锁用户姓名
     */

    private String nickName;

    public Long getCreateTime() {
        return createTime;
    }

    public String getLockId() {
        return lockId;
    }

    /**
     * The id is an Integer, narrower than the Long ids used across these beans. It cannot hold
     * values above Integer.MAX_VALUE, which is 2147483647.
     */
    public Integer getLockUserId() {
        return lockUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getNickUserId() {
        return nickUserId;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public Short getSosSet() {
        return sosSet;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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

    public void setNickUserId(Long nickUserId) {
        this.nickUserId = nickUserId;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setSosSet(Short sosSet) {
        this.sosSet = sosSet;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }
}
