/*
 * Serializable view object that flattens a lock's device data, house and community details,
 * warning settings and related dealer and company text into one bean. Each field has a getter and
 * setter that store and return the value unchanged; nothing is derived or validated. Every field
 * except isAdmin is a reference type that stays null until set.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockDeviceVo implements Serializable {

    private Long houseLockId;

    private Long reqId;

    /**
     * lockId is a String here, while LockInfo keeps a Long lockId beside a String lockSn. Carrying
     * a value between the two needs an explicit conversion.
     */
    private String lockId;

    private String deviceName;

    private Short battery;

    /**
     * The field and its accessors use the spelling singal. Tools that map JavaBeans properties by
     * accessor name (getSingal/setSingal) therefore expect the property to be called singal.
     */
    private Short singal;

    private Long mountTime;

    private Long bindTime;

    /**
     * Primitive short, unlike the boxed flags around it. It can never be null and is 0 on a new
     * instance, so an unset value cannot be told apart from an explicit 0.
     */
    private short isAdmin;
    /**
     * 房源地址ID
     */
    private String addrId;

    /**
     * A String here, whereas LockInfo stores color as a Short.
     */
    private String color;
    /**
     * 小区ID
     */
    private Long communityId;
    /**
     * 是否体验锁
     */
    private Short isExperience;

    private String catImg;
    /**
     * 小区名称
     */
    private String communityName;

    /**
     * 远程开锁类型
     */
    private Short remoteOpen;

    private String lockModel;

    private String remoteOpenModel;

    /**
     * appWarnSet, smsWarnSet and propertyWarnSet are three separate boxed Shorts with no shared
     * logic. Each may be null independently of the others.
     */
    private Short appWarnSet;

    private Short smsWarnSet;

    private Short propertyWarnSet;

    /**
     * Kept as one String; the class does not split, parse or check it.
     */
    private String dealerMobiles;

    private String houseAddr;
    /**
     * 是否有考勤
     */
    private Short hasAttend;

    private String companyName;

    private String temporaryOpenModel;

    /**
     * An Integer, while communityId is a Long, so the two ids have different ranges.
     */
    private Integer districtId;

    public String getAddrId() {
        return addrId;
    }

    public Short getAppWarnSet() {
        return appWarnSet;
    }

    public Short getBattery() {
        return battery;
    }

    public Long getBindTime() {
        return bindTime;
    }

    public String getCatImg() {
        return catImg;
    }

    public String getColor() {
        return color;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDealerMobiles() {
        return dealerMobiles;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public Short getHasAttend() {
        return hasAttend;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public Long getHouseLockId() {
        return houseLockId;
    }

    /**
     * Returns the primitive, so callers never see null, even when setIsAdmin was never called.
     */
    public short getIsAdmin() {
        return isAdmin;
    }

    public Short getIsExperience() {
        return isExperience;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockModel() {
        return lockModel;
    }

    public Long getMountTime() {
        return mountTime;
    }

    public Short getPropertyWarnSet() {
        return propertyWarnSet;
    }

    public Short getRemoteOpen() {
        return remoteOpen;
    }

    public String getRemoteOpenModel() {
        return remoteOpenModel;
    }

    public Long getReqId() {
        return reqId;
    }

    public Short getSingal() {
        return singal;
    }

    public Short getSmsWarnSet() {
        return smsWarnSet;
    }

    public String getTemporaryOpenModel() {
        return temporaryOpenModel;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setAppWarnSet(Short appWarnSet) {
        this.appWarnSet = appWarnSet;
    }

    public void setBattery(Short battery) {
        this.battery = battery;
    }

    public void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDealerMobiles(String dealerMobiles) {
        this.dealerMobiles = dealerMobiles;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setHasAttend(Short hasAttend) {
        this.hasAttend = hasAttend;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public void setHouseLockId(Long houseLockId) {
        this.houseLockId = houseLockId;
    }

    public void setIsAdmin(short isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsExperience(Short isExperience) {
        this.isExperience = isExperience;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public void setMountTime(Long mountTime) {
        this.mountTime = mountTime;
    }

    public void setPropertyWarnSet(Short propertyWarnSet) {
        this.propertyWarnSet = propertyWarnSet;
    }

    public void setRemoteOpen(Short remoteOpen) {
        this.remoteOpen = remoteOpen;
    }

    public void setRemoteOpenModel(String remoteOpenModel) {
        this.remoteOpenModel = remoteOpenModel;
    }

    public void setReqId(Long reqId) {
        this.reqId = reqId;
    }

    public void setSingal(Short singal) {
        this.singal = singal;
    }

    public void setSmsWarnSet(Short smsWarnSet) {
        this.smsWarnSet = smsWarnSet;
    }

    public void setTemporaryOpenModel(String temporaryOpenModel) {
        this.temporaryOpenModel = temporaryOpenModel;
    }
}
