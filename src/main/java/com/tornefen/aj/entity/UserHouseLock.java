/*
 * Describes one member of a house's lock: the user (id, mobile, nick name), whether they are
 * admin, their remote-open and app/SMS notification settings, and the attached lock devices.
 * LockService.getMemberLst and LockUserService.getMemberLst both return lists of it for a
 * houseLockId. On the server, these settings are changed by separate POST calls such as
 * /lock/appWarn and /lock/enRemoteOpen.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;
import java.util.List;

public class UserHouseLock implements Serializable{
	/**
	 * The notification and permission flags are Short codes, so null means the value was absent
	 * from the response.
	 */
	private Short appWarnSet; // app通知
	private Long createTime;
	private Long houseId;
	private Long houseLockId;
	private Short isAdmin; // 是否是管理员
	/**
	 * The getter returns, and the setter stores, this same list reference, so edits made to it
	 * through either path change this object's contents.
	 */
	private List<LockInfo> lockInfos; // 设备列表
	private String mobile; // 手机号码
	private String nickName; // 昵称
	private Short remoteOpen; // 是否允许远程开锁
	private Long sitUserId;
	private Short smsWarnSet; // 短信通知
	private Long userHouseLockId;

	public Short getAppWarnSet() {
		return appWarnSet;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public Long getHouseId() {
		return houseId;
	}

	public Long getHouseLockId() {
		return houseLockId;
	}

	public Short getIsAdmin() {
		return isAdmin;
	}

	public List<LockInfo> getLockInfos() {
		return lockInfos;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public Short getRemoteOpen() {
		return remoteOpen;
	}

	public Long getSitUserId() {
		return sitUserId;
	}

	public Short getSmsWarnSet() {
		return smsWarnSet;
	}

	public Long getUserHouseLockId() {
		return userHouseLockId;
	}

	public void setAppWarnSet(Short appWarnSet) {
		this.appWarnSet = appWarnSet;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setHouseId(Long houseId) {
		this.houseId = houseId;
	}

	public void setHouseLockId(Long houseLockId) {
		this.houseLockId = houseLockId;
	}

	public void setIsAdmin(Short isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setLockInfos(List<LockInfo> lockInfos) {
		this.lockInfos = lockInfos;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRemoteOpen(Short remoteOpen) {
		this.remoteOpen = remoteOpen;
	}

	public void setSitUserId(Long sitUserId) {
		this.sitUserId = sitUserId;
	}

	public void setSmsWarnSet(Short smsWarnSet) {
		this.smsWarnSet = smsWarnSet;
	}

	public void setUserHouseLockId(Long userHouseLockId) {
		this.userHouseLockId = userHouseLockId;
	}

}
