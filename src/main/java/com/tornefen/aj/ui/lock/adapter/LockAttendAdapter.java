/*
 * Binds an attendance order row: its status name, a summary with a month-day range built from the
 * begin and end times, and a tv_dowm control that is visible only for order status 2, whose clicks
 * go to the adapter's child click listener.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.view.View;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class LockAttendAdapter extends BaseQuickAdapter<LockAttendOrder, BaseViewHolder> {

  public LockAttendAdapter() {
    super(R.layout.list_item_attend);
  }

  @Override
  protected void convert(BaseViewHolder helper, LockAttendOrder item) {
    helper.setText(R.id.tv_status, item.getStatusName());
    DateUtil.formatMonth(item.getCreateTime());
    String beginTime = DateUtil.formatMonthDay(item.getBeginTime().longValue());
    String endTime = DateUtil.formatMonthDay(item.getEndTime().longValue());
    // Status 2 fills text_completed_attend and any other status fills text_processing_attend; both
    // receive one string made of the begin date, a hyphen and the end date.
    String desc = item != null && (item.getOrderStatus() == 2) ? String.format(mContext.getResources().getString(R.string.text_completed_attend), beginTime + "-" + endTime) : String.format(mContext.getResources().getString(R.string.text_processing_attend), beginTime + "-" + endTime);
    helper.setText(R.id.tv_summary, desc);
    helper.getView(R.id.tv_dowm).setVisibility(item.getOrderStatus() == 2 ? View.VISIBLE : View.GONE);

    // tv_dowm is registered for child clicks on every row, although it is GONE unless the status
    // is 2.
    helper.addChildClickViewIds(R.id.tv_dowm);
  }
}
