/*
 * Holds one resource entry, with a code, id, title, resource url and target url plus creation and
 * update times, as a serializable bean of wrapper-typed fields with plain accessors and no logic.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class AppResource implements Serializable {
	// 创建时间
	private Long createTime;
	// 资源Code
	private String resourceCode;
	// 资源ID
	private Long resourceId;
	// 目标链接地址
	private String targetUrl;
	// 标题
	private String title;
	// 更新时间
	private Long upLongTime;
	// 资源Url
	private String url;

	public Long getCreateTime() {
		return createTime;
	}

	public String getResourceCode() {
		return resourceCode;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The update time lives in a field named upLongTime, so the bean-style property name is
	 * upLongTime and its accessor pair is getUpLongTime and setUpLongTime.
	 */
	public Long getUpLongTime() {
		return upLongTime;
	}

	public String getUrl() {
		return url;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpLongTime(Long upLongTime) {
		this.upLongTime = upLongTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
