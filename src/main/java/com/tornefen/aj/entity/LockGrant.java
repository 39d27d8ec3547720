/*
 * Serializable record that ties a user mobile and a lock serial (lockSn) to a grant password and
 * grant flag, along with owner and channel ids, a validity window, a close type, a visitor mobile
 * and a second password field. Accessors pass values through unchanged. The four time fields are
 * primitive long, so they start at 0 and can never be null. The ids and flags are boxed and start
 * as null.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockGrant implements Serializable {
    private Long grantId;

    private String userMobile;

    private String lockSn;

    /**
     * Kept apart from passwd below; the class neither relates nor compares the two.
     */
    private String grantPasswd;

    private Short isGrant;

    private Long sitUserId;

    private Long channelId;

    private long createTime;

    private long updateTime;

    /**
     * With primitive longs, an unset window reads as begin 0 and end 0. Neither setBeginTime nor
     * setEndTime compares the two values.
     */
    private long beginTime;

    private long endTime;

    private Short closeType;

    /**
     * Stored separately from userMobile; both are plain strings with no format check here.
     */
    private String visitorMobile;

    private String passwd;

    public long getBeginTime() {
        return beginTime;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Short getCloseType() {
        return closeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Long getGrantId() {
        return grantId;
    }

    public String getGrantPasswd() {
        return grantPasswd;
    }

    public Short getIsGrant() {
        return isGrant;
    }

    public String getLockSn() {
        return lockSn;
    }

    public String getPasswd() {
        return passwd;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    /**
     * Takes a primitive, so a caller passing a null Long hits a NullPointerException during
     * unboxing, before this method body runs.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setCloseType(Short closeType) {
        this.closeType = closeType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGrantId(Long grantId) {
        this.grantId = grantId;
    }

    public void setGrantPasswd(String grantPasswd) {
        this.grantPasswd = grantPasswd;
    }

    public void setIsGrant(Short isGrant) {
        this.isGrant = isGrant;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setVisitorMobile(String visitorMobile) {
        this.visitorMobile = visitorMobile;
    }
}
