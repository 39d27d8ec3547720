/*
 * Holds one activity record as a serializable bean with plain getters and setters and no logic of
 * its own. Every field is a wrapper type, so any value never set reads back as null rather than
 * zero, and callers that unbox getCityId, getCreateTime or getOnlineStatus must check for null
 * first. Both times are kept as Long values, and districtNames is one String rather than a list.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
	// 公告ID
	private Long activityId;
	// 城市ID
	private Integer cityId;
	// 创建时间
	private Long createTime;
	// 区县的名称
	private String districtNames;
	// 封面图片
	private String mainImg;
	// OMS用户ID
	private Long omsUserId;
	// 活动是否在线
	private Short onlineStatus;
	// 跳转链接地址
	private String targetUrl;
	// 活动标题
	private String title;
	// 更新时间
	private Long updateTime;

	public Long getActivityId() {
		return activityId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getDistrictNames() {
		return districtNames;
	}

	public String getMainImg() {
		return mainImg;
	}

	public Long getOmsUserId() {
		return omsUserId;
	}

	/**
	 * Returns the boxed Short exactly as stored; no default is applied, so an activity whose
	 * status was never set yields null here.
	 */
	public Short getOnlineStatus() {
		return onlineStatus;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDistrictNames(String districtNames) {
		this.districtNames = districtNames;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public void setOmsUserId(Long omsUserId) {
		this.omsUserId = omsUserId;
	}

	public void setOnlineStatus(Short onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
}
