/*
 * Shows a lock's activity log as a header row followed by records in alternating right and left
 * boxes. getItemViewType returns -1 for position 0 and alternates types 0 and 1 below the data
 * size, and convert sends both box types to bindRecord, which varies only the box image by type. A
 * record with action type 2 is highlighted: its date and time turn red, the content view is
 * selected, the box is red, and the content comes from HomeLockLog.getLockRecord instead of the
 * user's name plus the action name.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.entity.EnumLockAction;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

import java.util.List;

public class HomeLockRecordAdapter extends BaseMultiItemQuickAdapter<HomeLockLog, BaseViewHolder> {

  /**
   * Scratch fields that each bindRecord call overwrites; they hold the last bound row's values,
   * not per-row state.
   */
  private int actionType;
  private boolean isHighlighted;

  public HomeLockRecordAdapter(List<HomeLockLog> data) {
    super(data);
    // The -1 header type matches what getItemViewType returns for position 0; convert binds
    // nothing into it.
    addItemType(-1, R.layout.layout_record_header);
    addItemType(0, R.layout.list_item_record_rightbox);
    addItemType(1, R.layout.list_item_record_leftbox);
  }

  private void bindRecord(BaseViewHolder helper, HomeLockLog item, int boxType) {
    actionType = item.getActionType();
    isHighlighted = item.getActionType() == 2;
    TextView textView = helper.getView(R.id.tv_content);
    textView.setSelected(isHighlighted);
    // Lets content longer than the box scroll inside the text view.
    textView.setMovementMethod(ScrollingMovementMethod.getInstance());

    helper.setTextColor(R.id.tv_time, isHighlighted ? Constants.COLOR_RED : Constants.COLOR_TEXT);
    helper.setTextColor(R.id.tv_date, isHighlighted ? Constants.COLOR_RED : Constants.COLOR_TEXT);
    helper.setImageResource(R.id.iv_type, HomeLockLog.getImageType(actionType, item.getSubType()));
    // A highlighted row shows only the getLockRecord text. Any other row names the user by
    // nickname, or by record_title filled with the lock user id when the nickname is empty, and
    // then appends the action name.
    helper.setText(R.id.tv_content, isHighlighted ? HomeLockLog.getLockRecord(actionType, item.getSubType()) : (TextUtils.isEmpty(item.getNickName())
        ? String.format(mContext.getResources().getString(R.string.record_title), item.getLockUserId())
        : item.getNickName()) + EnumLockAction.getName(item.getActionType()));
    if (boxType == 0) {
      helper.setImageResource(R.id.iv_box, isHighlighted ? R.mipmap.ic_right_box_red : R.mipmap.ic_right_box_blue);
    } else {
      helper.setImageResource(R.id.iv_box, isHighlighted ? R.mipmap.ic_left_box_red : R.mipmap.ic_left_box_blue);
    }

    helper.setText(R.id.tv_date, DateUtil.formatDotDate(item.getUpdateTime()));
    helper.setText(R.id.tv_time, DateUtil.formatTime(item.getUpdateTime()));
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeLockLog item) {

    if (item == null) return;

    // Type -1 matches no case, so the header keeps its layout as inflated.
    switch (helper.getItemViewType()) {
      case 0:
        bindRecord(helper, item, 0);
        break;
      case 1:
        bindRecord(helper, item, 1);
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header. Below mData.size(), odd positions use type 0 and even ones type 1: 1
    // is right, 2 is left, 3 is right.
    if (position == 0) {
      return -1;
    } else if (position < mData.size()) {
      return position % 2 != 0 ? 0 : 1;
    } else {
      // Positions at or past mData.size() take the base adapter's own type.
      return super.getItemViewType(position);
    }
  }
}
