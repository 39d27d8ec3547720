/*
 * Carries one lock installation work order as a serializable bean. It groups ids for the order,
 * house, dealer, admin and category with contact mobiles, door measurements, lock model and
 * colour, Short status codes and several times. Every accessor reads or writes one field with no
 * validation, so values come out exactly as they were set. All fields are nullable wrappers except
 * selfService, which is a primitive short.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 锁安装工单信息
 */
public class LockWorkOrder implements Serializable {

    private String adminMobile;

    private Long adminUserId;

    private Long catId;

    private String catImg;

    /**
     * The cleading sizes and doorThickness are Integers with no unit or range enforced here; any
     * value, including a negative number or null, is kept as given.
     */
    private Integer cleadingLength;

    private Integer cleadingWidth;

    private String color;

    private String communityName;

    private String companyName;

    private Long createTime;

    private String dealerAccount;

    private Long dealerId;

    /**
     * dealerMobiles is a single String; nothing here splits, trims or checks its content.
     */
    private String dealerMobiles;

    private Integer doorThickness;

    /**
     * doorType, openType, orderStatus, orderType and whoScan are Short codes; the class defines no
     * constants for them and accepts any value, including null.
     */
    private Short doorType;

    private Long houseId;

    private String lockId;

    private String lockModel;

    private String mobile;

    private Long mountTime;

    /**
     * oldWorkOrder has the same Long type as workOrderId, but nothing here links the two; it is
     * only stored and returned.
     */
    private Long oldWorkOrder;

    private Short openType;

    private Short orderStatus;

    private Short orderType;

    private String realtyAdress;

    /**
     * selfService is a primitive short, unlike the other codes: it reads 0 rather than null when
     * never set, so readers cannot tell an unset value from an explicit 0.
     */
    private short selfService;

    private Long sitUserId;

    private Long skuOrderId;

    /**
     * createTime, mountTime and upLongTime are plain Longs that nothing fills in automatically;
     * each stays null until a caller sets it.
     */
    private Long upLongTime;

    private String userMessage;

    private Short whoScan;

    /**
     * workOrderId is not generated here; it stays null until a caller sets it.
     */
    private Long workOrderId;

    private String workmanMobile;

    public String getAdminMobile() {
        return adminMobile;
    }

    public Long getAdminUserId() {
        return adminUserId;
    }

    public Long getCatId() {
        return catId;
    }

    public String getCatImg() {
        return catImg;
    }

    public Integer getCleadingLength() {
        return cleadingLength;
    }

    public Integer getCleadingWidth() {
        return cleadingWidth;
    }

    public String getColor() {
        return color;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDealerAccount() {
        return dealerAccount;
    }

    public Long getDealerId() {
        return dealerId;
    }

    public String getDealerMobiles() {
        return dealerMobiles;
    }

    public Integer getDoorThickness() {
        return doorThickness;
    }

    public Short getDoorType() {
        return doorType;
    }

    public Long getHouseId() {
        return houseId;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockModel() {
        return lockModel;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getMountTime() {
        return mountTime;
    }

    public Long getOldWorkOrder() {
        return oldWorkOrder;
    }

    public Short getOpenType() {
        return openType;
    }

    public Short getOrderStatus() {
        return orderStatus;
    }

    public Short getOrderType() {
        return orderType;
    }

    public String getRealtyAdress() {
        return realtyAdress;
    }

    /**
     * Returns the primitive value, so callers never get null here, only 0 when nothing was set.
     */
    public short getSelfService() {
        return selfService;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public Long getSkuOrderId() {
        return skuOrderId;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public Short getWhoScan() {
        return whoScan;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public String getWorkmanMobile() {
        return workmanMobile;
    }

    public void setAdminMobile(String adminMobile) {
        this.adminMobile = adminMobile;
    }

    public void setAdminUserId(Long adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public void setCleadingLength(Integer cleadingLength) {
        this.cleadingLength = cleadingLength;
    }

    public void setCleadingWidth(Integer cleadingWidth) {
        this.cleadingWidth = cleadingWidth;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDealerAccount(String dealerAccount) {
        this.dealerAccount = dealerAccount;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerMobiles(String dealerMobiles) {
        this.dealerMobiles = dealerMobiles;
    }

    public void setDoorThickness(Integer doorThickness) {
        this.doorThickness = doorThickness;
    }

    public void setDoorType(Short doorType) {
        this.doorType = doorType;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMountTime(Long mountTime) {
        this.mountTime = mountTime;
    }

    public void setOldWorkOrder(Long oldWorkOrder) {
        this.oldWorkOrder = oldWorkOrder;
    }

    public void setOpenType(Short openType) {
        this.openType = openType;
    }

    public void setOrderStatus(Short orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(Short orderType) {
        this.orderType = orderType;
    }

    public void setRealtyAdress(String realtyAdress) {
        this.realtyAdress = realtyAdress;
    }

    /**
     * Takes a primitive, so passing a boxed Short that is null fails with a NullPointerException
     * during unboxing, before this body runs.
     */
    public void setSelfService(short selfService) {
        this.selfService = selfService;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setSkuOrderId(Long skuOrderId) {
        this.skuOrderId = skuOrderId;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public void setWhoScan(Short whoScan) {
        this.whoScan = whoScan;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkmanMobile(String workmanMobile) {
        this.workmanMobile = workmanMobile;
    }
}
