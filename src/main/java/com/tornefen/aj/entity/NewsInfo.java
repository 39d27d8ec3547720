/*
 * Represents one news item in a list that can show different row layouts. It does this through
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType
 * to pick the layout for each item. The item type is fixed by the constructor, and TEXT and IMG
 * are the two values the class defines. The other fields are plain nullable values, each read or
 * written unchanged by its accessor, and the class is serializable.
 */
package com.tornefen.aj.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 新闻信息
 */
public class NewsInfo implements MultiItemEntity, Serializable {

    /**
     * Values for itemType; the constructor accepts any int, not only these two.
     */
    public static final int TEXT = 1;//文字
    public static final int IMG = 2;//图片

    /**
     * itemType has no setter, so it can only be chosen when the object is built.
     */
    private int itemType;
    private Integer cityId;
    private Long communityId;
    private String communityName;
    private String content;
    private Long createTime;
    private String districtNames;
    private String mainImg;
    private Long newsId;
    private Short newsType;
    private Long omsUserId;
    private Short onlineStatus;
    /**
     * tagIdLst and tagIds are kept apart: setting one leaves the other as it was, so a caller that
     * fills only one must not expect the other to follow.
     */
    private List<Integer> tagIdLst;
    private String tagIds;
    private String title;
    private Long upLongTime;

    /**
     * This is the only constructor and it takes an argument, so every instance must name its item
     * type up front.
     */
    public NewsInfo(int itemType) {
        this.itemType = itemType;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDistrictNames() {
        return districtNames;
    }

    /**
     * Returns the value fixed at construction; a multi-type adapter uses it to choose the row view
     * for this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMainImg() {
        return mainImg;
    }

    public Long getNewsId() {
        return newsId;
    }

    public Short getNewsType() {
        return newsType;
    }

    public Long getOmsUserId() {
        return omsUserId;
    }

    public Short getOnlineStatus() {
        return onlineStatus;
    }

    public List<Integer> getTagIdLst() {
        return tagIdLst;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpLongTime() {
        return upLongTime;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(Short newsType) {
        this.newsType = newsType;
    }

    public void setOmsUserId(Long omsUserId) {
        this.omsUserId = omsUserId;
    }

    public void setOnlineStatus(Short onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setTagIdLst(List<Integer> tagIdLst) {
        this.tagIdLst = tagIdLst;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }
}
