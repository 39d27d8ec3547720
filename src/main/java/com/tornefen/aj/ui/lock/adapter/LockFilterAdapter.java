package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.EnumLockAction;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.holder.b_2;
import com.chad.library.adapter.holder.c_2;

public class LockFilterAdapter extends b_2<HomeLockLog, c_2> {

  public LockFilterAdapter() {
    super(R.layout.list_item_lock_filter);
  }

  @Override
  protected void a(c_2 helper, HomeLockLog item) {
    short action = item.getActionType();
    // Action type 2 shows only the record text. Other types append the action name.
    helper.a(R.id.tv_type, item.getActionType() == 2
        ? HomeLockLog.getLockRecord(action, item.getSubType())
        : HomeLockLog.getLockRecord(action, item.getSubType()) + EnumLockAction.getName(item.getActionType()));

    helper.a(R.id.tv_name, item.getNickName());
    helper.a(R.id.tv_time, DateUtil.formatDateTimeSeconds(item.getCreateTime()));
  }
}
