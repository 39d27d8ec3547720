/*
 * Holds one promotional photo record as plain fields with matching getters and setters and no
 * logic of its own. Every value, including the create and update dates and the sort key, is kept
 * as a String. Being Serializable, instances can be written out by Java serialization.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 宣传照Entity
 */
public class ScreenPhoto implements Serializable{

	private String id;
	private String title;
	private String url;
	private String color;
	/**
	 * The getter is isNewRecord() and the setter is setNewRecord(), so bean-based mappers see a
	 * property named newRecord. Field-based Gson mapping instead reads and writes the JSON key
	 * isNewRecord.
	 */
	private boolean isNewRecord;
	private String remarks;
	private String createBy;
	/**
	 * Dates are stored as the text received; nothing in this class parses them or checks their
	 * format.
	 */
	private String createDate;
	private String updateBy;
	private String updateDate;
	private String sortBy;
	private String delFlag;

	public String getColor() {
		return color;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getId() {
		return id;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSortBy() {
		return sortBy;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getUrl() {
		return url;
	}

	public boolean isNewRecord() {
		return isNewRecord;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
