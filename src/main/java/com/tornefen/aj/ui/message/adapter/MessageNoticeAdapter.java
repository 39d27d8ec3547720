/*
 * Fills list_item_notice rows from MsgDetail items, setting the title, the summary and the
 * creation time through DateUtil.formatShortDateTime. It marks the title view selected only for
 * read items.
 */
package com.tornefen.aj.ui.message.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.MsgDetail;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class MessageNoticeAdapter extends BaseQuickAdapter<MsgDetail, BaseViewHolder> {


    public MessageNoticeAdapter() {
        super(R.layout.list_item_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDetail item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_summary, item.getSummary());
        helper.setText(R.id.tv_time, DateUtil.formatShortDateTime(item.getCreateTime()));
        // A null read flag counts as unread (0). Only exactly 1 selects the title, so a value such
        // as 2 also shows as unread.
        int isRead = item.getIsRead() == null ? 0 : item.getIsRead();
        helper.getView(R.id.tv_title).setSelected(isRead == 1);

    }

}
