/*
 * Holds one message entry as a serializable bean: ids for the detail, its message and a user, a
 * title, a summary, a target URL, a read flag, and create and update times. Each accessor reads or
 * writes one field unchanged.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class MsgDetail implements Serializable {

    private Long createTime;

    private Long detailId;

    /**
     * isRead is a nullable Short, so an unset flag reads as null, not 0; code that tests it must
     * handle null before unboxing.
     */
    private Short isRead;

    private Long msgId;

    private Long sitUserId;

    private String summary;

    private String targetUrl;

    private String title;

    private Long updateTime;

    public Long getCreateTime() {
        return createTime;
    }

    public Long getDetailId() {
        return detailId;
    }

    public Short getIsRead() {
        return isRead;
    }

    public Long getMsgId() {
        return msgId;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public String getSummary() {
        return summary;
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

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setIsRead(Short isRead) {
        this.isRead = isRead;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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
