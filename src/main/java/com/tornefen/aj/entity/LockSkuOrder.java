/*
 * Serializable order bean pairing a dealer (id and account) with a lock model, catId and catImg,
 * color, delivery address, contact mobiles, a user message, a payable fee with payment serial and
 * type, order and closed codes, an owner id, timestamps, a company name and a work-order flag.
 * Every field is a boxed wrapper or a String that starts as null and passes through its accessors
 * unchanged. No totals, status transitions or checks are computed here.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockSkuOrder implements Serializable {
    private Long skuOrderId;

    private Long dealerId;

    private String dealerAccount;

    private Long catId;

    private String catImg;

    private String lockModel;

    /**
     * A single free-text address; the class does not split it into parts.
     */
    private String deliveryAddr;

    private String mobile;

    /**
     * mobile and dealerMobiles are independent strings; setting one leaves the other untouched.
     */
    private String dealerMobiles;

    private String color;

    private String userMessage;

    /**
     * Float is binary floating point, so decimal amounts such as 0.1 are held only approximately.
     * Adding many fees together can therefore drift from the exact decimal total.
     */
    private Float payableFee;

    private String paymentSerial;

    private Short paymentType;

    /**
     * orderStatus and closedType are separate codes, and nothing in this class keeps them
     * consistent with each other.
     */
    private Short orderStatus;

    private Long sitUserId;

    private Long createTime;

    /**
     * Named upLongTime, like the matching fields in LandlordInfo and LockUser.
     */
    private Long upLongTime;

    private Short closedType;

    private String companyName;

    /**
     * Boxed flag, so a caller can tell null apart from any numeric value only by checking before
     * unboxing.
     */
    private Short hasWorkOrder;

    public Long getCatId() {
        return catId;
    }

    public String getCatImg() {
        return catImg;
    }

    public Short getClosedType() {
        return closedType;
    }

    public String getColor() {
        return color;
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

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public Short getHasWorkOrder() {
        return hasWorkOrder;
    }

    public String getLockModel() {
        return lockModel;
    }

    public String getMobile() {
        return mobile;
    }

    public Short getOrderStatus() {
        return orderStatus;
    }

    public Float getPayableFee() {
        return payableFee;
    }

    public String getPaymentSerial() {
        return paymentSerial;
    }

    public Short getPaymentType() {
        return paymentType;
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

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public void setClosedType(Short closedType) {
        this.closedType = closedType;
    }

    public void setColor(String color) {
        this.color = color;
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

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public void setHasWorkOrder(Short hasWorkOrder) {
        this.hasWorkOrder = hasWorkOrder;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderStatus(Short orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Accepts null, which leaves the fee unset rather than zero.
     */
    public void setPayableFee(Float payableFee) {
        this.payableFee = payableFee;
    }

    public void setPaymentSerial(String paymentSerial) {
        this.paymentSerial = paymentSerial;
    }

    public void setPaymentType(Short paymentType) {
        this.paymentType = paymentType;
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
}
