/*
 * Carries one account record as plain fields with getters and setters and no checks: identity,
 * tenant and landlord ids, mobile, password fields, and times held as Long numbers, while birthday
 * stays text. Because the types are boxed, any field is null when the source omits it. Callers
 * must null-check before unboxing; for example, getIsDisable() == 1 throws NullPointerException
 * when isDisable was never set.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class SitUser implements Serializable{
	private String birthday;
	private Long createTime; // 创建时间
	/**
	 * Kept separately from password; nothing in this class links or compares the two.
	 */
	private String curPwd; // 当前密码
	private Short gender; // 用户性别
	/**
	 * A Short rather than a boolean, so the disabled state is an integer code; the shown code
	 * gives no meaning to any particular value.
	 */
	private Short isDisable; // 是否禁用
	private Long landlordId;
	private Long loginTime; // 上次登录时间
	private String mobile; // 用户账户：手机号码
	private String password; // 用户密码
	private Long tenantId; // 租户ID
	private Long upLongTime;
	private Long userId; // 用户ID
	private String userName; // 用户姓名

	public String getBirthday() {
		return birthday;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getCurPwd() {
		return curPwd;
	}

	public Short getGender() {
		return gender;
	}

	public Short getIsDisable() {
		return isDisable;
	}

	public Long getLandlordId() {
		return landlordId;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public Long getTenantId() {
		return tenantId;
	}

	public Long getUpLongTime() {
		return upLongTime;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setCurPwd(String curPwd) {
		this.curPwd = curPwd;
	}

	public void setGender(Short gender) {
		this.gender = gender;
	}

	public void setIsDisable(Short isDisable) {
		this.isDisable = isDisable;
	}

	public void setLandlordId(Long landlordId) {
		this.landlordId = landlordId;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public void setUpLongTime(Long upLongTime) {
		this.upLongTime = upLongTime;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
