/*
 * Carries four fields of a push message, namely detail id, main image, message text and target
 * link, a subset of AppPushDetail's fields, with plain accessors, no logic, and null for anything
 * never set.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class AppPushVo implements Serializable {

    //push详情ID
    private Long detailId;
    //主图
    private String mainImg;
    //消息内容
    private String msgInfo;
    //跳转链接
    private String targetUrl;

    public Long getDetailId() {
        return detailId;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
