/*
 * Holds a version string, an install package url and an int update type for an app update,
 * exposing getters only and no setters.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 应用版本信息
 */
public class AppVersionVo implements Serializable {
	// 版本号
	private String appVersion;
	// 安装包路径
	private String appUrl;
	// 更新类型
	private int updateType;

	public String getAppVersion() {
		return appVersion;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public int getUpdateType() {
		return updateType;
	}
}
