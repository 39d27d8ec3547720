/*
 * Fills list_item_push rows from AppPushDetail items, showing msgInfo as the title and the
 * creation time as a short date. It marks the title selected only for read items.
 */
package com.tornefen.aj.ui.message.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.AppPushDetail;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class MessagePushAdapter extends BaseQuickAdapter<AppPushDetail, BaseViewHolder> {


    public MessagePushAdapter() {
        super(R.layout.list_item_push);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppPushDetail item) {
        helper.setText(R.id.tv_title, item.getMsgInfo());
        helper.setText(R.id.tv_time, DateUtil.formatShortDateTime(item.getCreateTime()));
        // A null read flag counts as unread, and only a value of exactly 1 selects the title.
        int isRead = item.getIsRead() == null ? 0 : item.getIsRead();
        helper.getView(R.id.tv_title).setSelected(isRead == 1);

    }

}
