/*
 * Describes one house with its community, address, district and colour, together with the lock
 * mounted there: its id, serial, model code, version string, mount time and edition type. Numeric
 * fields are boxed, so any of them can be null when absent. The class does no validation and only
 * stores what the setters give it.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class HouseVo implements Serializable {

    private Long communityId;

    private Long houseId;

    private String houseAddr;

    private Short color;

    private Integer districtId;

    private String dealerMobiles;

    /**
     * lockId and lockSn are kept as separate strings, and nothing here relates one to the other.
     */
    private String lockId;

    /**
     * EnumLockModel.getName takes an int key, so turning this into a label unboxes it. A null
     * value throws there, and a key with no constant gives "".
     */
    private Short lockModel;

    private Long mountTime;

    private String lockSn;

    private String lockVersion;

    private String communityName;

    private Short editionType;

    /**
     * Held as a Short rather than a boolean, so null means unset. Comparisons must check for null
     * before unboxing.
     */
    private Short isExperience;

    public Short getIsExperience() {
        return isExperience;
    }

    public void setIsExperience(Short isExperience) {
        this.isExperience = isExperience;
    }

    public Short getColor() {
        return color;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDealerMobiles() {
        return dealerMobiles;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public Short getEditionType() {
        return editionType;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public Long getHouseId() {
        return houseId;
    }

    public String getLockId() {
        return lockId;
    }

    public Short getLockModel() {
        return lockModel;
    }

    public Long getMountTime() {
        return mountTime;
    }

    public void setColor(Short color) {
        this.color = color;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDealerMobiles(String dealerMobiles) {
        this.dealerMobiles = dealerMobiles;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setEditionType(Short editionType) {
        this.editionType = editionType;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockModel(Short lockModel) {
        this.lockModel = lockModel;
    }

    public void setMountTime(Long mountTime) {
        this.mountTime = mountTime;
    }

    public String getLockSn() {
        return lockSn;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }
}
