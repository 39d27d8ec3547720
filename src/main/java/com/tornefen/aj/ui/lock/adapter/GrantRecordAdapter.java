/*
 * Binds one grant record per row: the visitor's mobile, the begin and end times down to the
 * second, and a state text that CommonUtils derives from the grant flag and the close type
 * together.
 */
package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.entity.LockGrant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class GrantRecordAdapter extends BaseQuickAdapter<LockGrant, BaseViewHolder> {

  public GrantRecordAdapter() {
    super(R.layout.list_item_grant_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, LockGrant item) {

    helper.setText(R.id.tv_phone, item.getVisitorMobile());
    helper.setText(R.id.tv_begin_time, DateUtil.formatDateTimeSeconds(item.getBeginTime()));
    helper.setText(R.id.tv_end_time, DateUtil.formatDateTimeSeconds(item.getEndTime()));

    Short isGrant = item.getIsGrant();
    Short closeType = item.getCloseType();

    // Both Shorts are unboxed here, so each record must carry a non-null isGrant and closeType.
    helper.setText(R.id.tv_state, CommonUtils.getAuthStatusText(isGrant.shortValue(), closeType.shortValue()));
  }
}
