/*
 * Serializable log-entry bean for a lock, keyed by the string lockSn rather than a lockId. It
 * records an action type, the acting sitUserId and mobile, a password string, a remark, an error
 * code, an initiator type, a show type, a channel id and timestamps. Every field is boxed or a
 * String and passes through its accessors unchanged, so an unset field reads as null. Nothing in
 * the class interprets the numeric codes.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockLog implements Serializable {
    private Long logId;

    private Long channelId;

    private String lockSn;

    /**
     * actionType, errorCode, initiatorType and showType are all Short codes with no constants or
     * checks here. Any short value, including a negative one, is accepted.
     */
    private Short actionType;

    private Long sitUserId;

    private Short showType;

    /**
     * Stored as a plain string and returned unchanged by getPasswd.
     */
    private String passwd;

    private String userMobile;

    /**
     * Free text with no length limit at this level.
     */
    private String actionRemark;

    private Short errorCode;

    private Short initiatorType;

    private Long createTime;

    private Long updateTime;

    public String getActionRemark() {
        return actionRemark;
    }

    public Short getActionType() {
        return actionType;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Short getErrorCode() {
        return errorCode;
    }

    public Short getInitiatorType() {
        return initiatorType;
    }

    public String getLockSn() {
        return lockSn;
    }

    public Long getLogId() {
        return logId;
    }

    public String getPasswd() {
        return passwd;
    }

    public Short getShowType() {
        return showType;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public void setActionType(Short actionType) {
        this.actionType = actionType;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setErrorCode(Short errorCode) {
        this.errorCode = errorCode;
    }

    public void setInitiatorType(Short initiatorType) {
        this.initiatorType = initiatorType;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setShowType(Short showType) {
        this.showType = showType;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
