/*
 * Maps one house linked to a user, with a plain getter and setter for each field: community,
 * district and house ids, address and room text, and create and update times.
 * LockUserService.getUserHouse deserializes the list returned by /user/houseLst into these
 * objects, one element per entry.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class UserHouse implements Serializable{
	private Integer communityId;
	private String communityName;
	private Long createTime;
	private Integer districtId;
	private Integer houseId;
	private String realtyAdress;
	private String roomInfo;
	/**
	 * Typed Integer here, while UserHouseLock keeps its sitUserId as Long. Moving an id between
	 * the two therefore needs an explicit conversion, and values above Integer.MAX_VALUE
	 * (2147483647) cannot be held here.
	 */
	private Integer sitUserId;
	private Long updateTime;
	private Integer userHouseId;

	public Integer getCommunityId() {
		return communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public Integer getDistrictId() {
		return districtId;
	}

	public Integer getHouseId() {
		return houseId;
	}

	public String getRealtyAdress() {
		return realtyAdress;
	}

	public String getRoomInfo() {
		return roomInfo;
	}

	public Integer getSitUserId() {
		return sitUserId;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public Integer getUserHouseId() {
		return userHouseId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}

	public void setHouseId(Integer houseId) {
		this.houseId = houseId;
	}

	public void setRealtyAdress(String realtyAdress) {
		this.realtyAdress = realtyAdress;
	}

	public void setRoomInfo(String roomInfo) {
		this.roomInfo = roomInfo;
	}

	public void setSitUserId(Integer sitUserId) {
		this.sitUserId = sitUserId;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserHouseId(Integer userHouseId) {
		this.userHouseId = userHouseId;
	}
}
