/*
 * Binds lock log rows: the record name that EnumRecord looks up from the action code as text, plus
 * the creation date and time, with colors chosen by the action.
 */
package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.entity.EnumRecord;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class LockRecordAdapter extends BaseQuickAdapter<LockLog, BaseViewHolder> {

  public LockRecordAdapter() {
    super(R.layout.list_item_lock_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, LockLog item) {
    short action = item.getActionType();
    String warnKey = EnumRecord.WARN.getKey();
    String openKey = EnumRecord.OPEN.getKey();
    // The enum keys are strings, so each check parses one to an Integer and compares it
    // numerically. A warning row is red in all three texts, an open row uses the main color only
    // for the date and time, and any other action uses the plain text color.
    helper.setTextColor(R.id.tv_record, action == Integer.valueOf(warnKey) ? Constants.COLOR_RED : Constants.COLOR_TEXT);
    helper.setTextColor(R.id.tv_month, action == Integer.valueOf(warnKey) ? Constants.COLOR_RED : action == Integer.valueOf(openKey) ? Constants.COLOR_MAIN : Constants.COLOR_TEXT);
    helper.setTextColor(R.id.tv_year, action == Integer.valueOf(warnKey) ? Constants.COLOR_RED : action == Integer.valueOf(openKey) ? Constants.COLOR_MAIN : Constants.COLOR_TEXT);

    // String.valueOf turns the short back into key form; for example, action 3 becomes "3".
    helper.setText(R.id.tv_record, EnumRecord.getName(String.valueOf(action)));

    helper.setText(R.id.tv_year, DateUtil.formatDotDate(item.getCreateTime()));
    helper.setText(R.id.tv_month, DateUtil.formatTime(item.getCreateTime()));
  }
}
