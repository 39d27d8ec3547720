/*
 * Renders filtered lock log rows with a type text, the user's nickname and the creation time to
 * the second.
 */
package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.EnumLockAction;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class LockFilterAdapter extends BaseQuickAdapter<HomeLockLog, BaseViewHolder> {

  public LockFilterAdapter() {
    super(R.layout.list_item_lock_filter);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeLockLog item) {
    short action = item.getActionType();
    // Action 2 shows the getLockRecord text alone; any other action appends the EnumLockAction
    // name to that same text.
    helper.setText(R.id.tv_type, item.getActionType() == 2
        ? HomeLockLog.getLockRecord(action, item.getSubType())
        : HomeLockLog.getLockRecord(action, item.getSubType()) + EnumLockAction.getName(item.getActionType()));

    helper.setText(R.id.tv_name, item.getNickName());
    helper.setText(R.id.tv_time, DateUtil.formatDateTimeSeconds(item.getCreateTime()));
  }
}
