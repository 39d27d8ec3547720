/*
 * Binds each NewsInfo to a list_item_life row: the title, a line of up to three tag names plus a
 * relative creation time, and a rounded image. Tag names come from the NewsTag list given to
 * setTags.
 */
package com.tornefen.aj.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.entity.NewsTag;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    private List<NewsTag> tags;
    /**
     * Cap on how many of an item's tag ids are turned into names.
     */
    private int maxTags = 3;

    public NewsAdapter() {
        super(R.layout.list_item_life);
    }

    private String getTagNames(String tagIds) {
        if (TextUtils.isEmpty(tagIds)) {
            return "";
        } else {
            // Tag ids come as parenthesised numbers, e.g. "(3)(7)(12)(15)": removing "(" gives
            // "3)7)12)15)", splitting on ")" gives 3, 7, 12, 15 (split drops the trailing empty
            // piece), and the first three are kept.
            tagIds = tagIds.replace("(", "");  // 替换掉 (
            String[] tags = tagIds.split("\\)"); // 分隔
            List<String> tagList = Arrays.asList(tags);
            // 获取前最大 maxTags 个标签
            int limit = Math.min(tagList.size(), maxTags);
            return buildTagNames(tagList.subList(0, limit));
        }
    }

    /**
     * Each id, in input order, is compared with every tag, and each match appends its name plus a
     * space; a non-numeric id throws on every comparison, is printed and adds nothing. Returns
     * null while setTags has not been called.
     */
    private String buildTagNames(List<String> tagIds) {
        if (this.tags == null)
            return null;

        StringBuffer sb = new StringBuffer();
        for (String tagId : tagIds) {
            for (NewsTag tag : tags) {
                try {
                    if (tag.getTagId() == Integer.valueOf(tagId)) {
                        sb.append(tag.getTagName() + " ");
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        String tags = String.format(mContext.getResources().getString(R.string.tag_time),
                getTagNames(item.getTagIds()),
                DateUtil.formatRelativeTimeOrEmpty(item.getCreateTime()));
        helper.setText(R.id.tv_time, tags);

        // The context is cast to Activity, so the adapter must be attached inside an Activity.
        ImageLoader.loadImageWithTransforms((Activity) mContext, item.getMainImg(),
                DimenUtil.dimenToPixelSize(mContext, R.dimen.image_normal),
                DimenUtil.dimenToPixelSize(mContext, R.dimen.image_radius),
                helper.getView(R.id.iv_image));
    }

    public void setTags(List<NewsTag> tags) {
        this.tags = tags;
    }
}
