/*
 * Plain serializable data holder for a landlord record. Each private field has one getter and one
 * setter with no validation, defaults or derived values, so every value comes back exactly as it
 * was set. Every field is a boxed wrapper or a String, so each one reads as null until its setter
 * runs.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before such a change then fail to
 * deserialize.
 */
public class LandlordInfo implements Serializable {
    private Long landlordId;

    private String userName;

    private String mobile;

    /**
     * Boxed Short, so a caller that compares it with a number unboxes it and must first rule out
     * null.
     */
    private Short isDisable;

    /**
     * Stored exactly as given: the class neither transforms nor hides it, and getPassword returns
     * the same string reference.
     */
    private String password;

    private Long createTime;

    private Long upLongTime;

    private Long sitUserId;

    public Long getCreateTime() {
        return createTime;
    }

    public Short getIsDisable() {
        return isDisable;
    }

    public Long getLandlordId() {
        return landlordId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsDisable(Short isDisable) {
        this.isDisable = isDisable;
    }

    public void setLandlordId(Long landlordId) {
        this.landlordId = landlordId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
