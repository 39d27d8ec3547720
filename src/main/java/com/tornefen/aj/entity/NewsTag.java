/*
 * Holds one news tag as a serializable bean: an Integer id, a name, an image, a Short news type,
 * and create and update times, each read or written unchanged.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * 新闻标签
 */
public class NewsTag implements Serializable {

    private Long createTime;

    private String mainImg;

    private Short newsType;

    /**
     * tagId is an Integer, the same type as the entries in NewsInfo's tagIdLst; nothing here
     * checks that the ids match.
     */
    private Integer tagId;

    private String tagName;

    private Long upLongTime;

    public Long getCreateTime() {
        return createTime;
    }

    public String getMainImg() {
        return mainImg;
    }

    public Short getNewsType() {
        return newsType;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setNewsType(Short newsType) {
        this.newsType = newsType;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }
}
