/*
 * Holds one push message entry for a user as a serializable bean of wrapper-typed fields with
 * plain accessors and no logic. Unset fields read as null, including the numeric ids and both Long
 * times.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class AppPushDetail implements Serializable {
	// 创建时间
	private Long createTime;
	// push详情ID
	private Long detailId;
	// 是否已读
	private Short isRead;
	// 主图
	private String mainImg;
	// 消息内容
	private String msgInfo;
	// push消息ID
	private Long pushId;
	// 用户ID
	private Long sitUserId;
	// 跳转链接地址
	private String targetUrl;
	// 更新时间
	private Long updateTime;

	public Long getCreateTime() {
		return createTime;
	}

	public Long getDetailId() {
		return detailId;
	}

	/**
	 * The read flag is a boxed Short rather than a boolean; it stays null until set, so comparing
	 * it with a primitive unboxes it and throws NullPointerException when unset.
	 */
	public Short getIsRead() {
		return isRead;
	}

	public String getMainImg() {
		return mainImg;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public Long getPushId() {
		return pushId;
	}

	public Long getSitUserId() {
		return sitUserId;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public void setIsRead(Short isRead) {
		this.isRead = isRead;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

	public void setPushId(Long pushId) {
		this.pushId = pushId;
	}

	public void setSitUserId(Long sitUserId) {
		this.sitUserId = sitUserId;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
}
