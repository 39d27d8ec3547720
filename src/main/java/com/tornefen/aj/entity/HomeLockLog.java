/*
 * Log entry for a lock event shown in a list, plus static lookups that turn an action type and
 * sub-type pair into an icon resource id or a text label. actionType chooses which enum to consult
 * and subType is the key passed to it, so the same subType means different things under different
 * action types. The entry implements MultiItemEntity for a BaseRecyclerViewAdapterHelper adapter.
 */
package com.tornefen.aj.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HomeLockLog implements MultiItemEntity, Serializable {

    /**
     * 注册信息
     */
    public static final short ACTION_TYPE_OFFLINE_REGISTER = 0x00;

    /**
     * 开锁信息
     */
    public static final short ACTION_TYPE_OFFLINE_OPEN = 0x01;

    /**
     * 警报信息
     */
    public static final short ACTION_TYPE_WARN = 0x02;

    /**
     * Row type values. getItemType below returns 0 for every entry, the same value as TYPE_RIGHT.
     */
    public static final int TYPE_TOP = -1;

    public static final int TYPE_LEFT = 1;

    public static final int TYPE_RIGHT = 0;


    /**
     * Returns the constant 0, so every HomeLockLog shares one adapter view type regardless of its
     * fields.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    private String lockSn;

    private Integer lockUserId;

    /**
     * Boxed Short. Passing it to getImageType or getLockRecord unboxes it, so a null value throws
     * NullPointerException at the call.
     */
    private Short subType;

    /**
     * Chooses the lookup enum in getImageType and getLockRecord. The same null-unboxing rule as
     * for subType applies.
     */
    private Short actionType;

    private Long lockTime;

    private String param1;

    private Long logId;

    private Long createTime;

    private String nickName;

    private Long updateTime;

    private Long msgId;

    private Short version;

    private String actionRemark;

    private Short errorCode;

    private String passwd;

    private Long channelId;

    private Short initiatorType;

    private Short showType;

    private String userMobile;

    /**
     * Dispatches on actionType, then delegates to that enum's lookup with subType as the key; the
     * short constants are valid int case labels. Example: (1, 2) reaches EnumOpenImage and gives
     * ic_open_pwd. (0, 9) reaches EnumRegisterImage, which falls back to the finger icon. An
     * action type with no case, such as 4, returns 0.
     */
    public static int getImageType(int actionType, int subType) {
        switch (actionType) {
            case HomeLockLog.ACTION_TYPE_OFFLINE_OPEN:
                return EnumOpenImage.getName(subType);
            case HomeLockLog.ACTION_TYPE_WARN:
                return EnumAlarmImage.getName(subType);
            case HomeLockLog.ACTION_TYPE_OFFLINE_REGISTER:
                return EnumRegisterImage.getName(subType);
            // Action types 0x03 and 0x0A have no named constant and get only an image mapping, so
            // getLockRecord returns "" for both.
            case 0x03:
                return EnumRemoteImage.getName(subType);
            case 0x0A:
                return EnumTemporaryImage.getName(subType);
        }
        return 0;
    }

    /**
     * Text counterpart of getImageType, covering only the register, open and warn action types.
     * Example: (1, 4) gives EnumOpenLock's card text and (0, 3) gives the finger-plus-password
     * text. Any other action type, or a sub-type the chosen enum lacks, yields "".
     */
    public static String getLockRecord(int actionType, int subType) {
        switch (actionType) {
            case HomeLockLog.ACTION_TYPE_OFFLINE_OPEN:
                return EnumOpenLock.getName(subType);
            case HomeLockLog.ACTION_TYPE_WARN:
                return EnumAlarm.getName(subType);
            case HomeLockLog.ACTION_TYPE_OFFLINE_REGISTER:
                return EnumRegister.getName(subType);
        }
        return "";
    }

    public String getLockSn() {
        return lockSn;
    }

    public Integer getLockUserId() {
        return lockUserId;
    }

    public Short getSubType() {
        return subType;
    }

    public Short getActionType() {
        return actionType;
    }

    public Long getLockTime() {
        return lockTime;
    }

    public String getParam1() {
        return param1;
    }

    public Long getLogId() {
        return logId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Long getMsgId() {
        return msgId;
    }

    public Short getVersion() {
        return version;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public Short getErrorCode() {
        return errorCode;
    }

    public String getPasswd() {
        return passwd;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Short getInitiatorType() {
        return initiatorType;
    }

    public Short getShowType() {
        return showType;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public void setLockUserId(Integer lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setSubType(Short subType) {
        this.subType = subType;
    }

    public void setActionType(Short actionType) {
        this.actionType = actionType;
    }

    public void setLockTime(Long lockTime) {
        this.lockTime = lockTime;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setVersion(Short version) {
        this.version = version;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public void setErrorCode(Short errorCode) {
        this.errorCode = errorCode;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setInitiatorType(Short initiatorType) {
        this.initiatorType = initiatorType;
    }

    public void setShowType(Short showType) {
        this.showType = showType;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

}
