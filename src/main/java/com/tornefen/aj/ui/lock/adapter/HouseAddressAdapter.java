/*
 * Lists the user's houses by community name and address, and marks at most one row as chosen by
 * setting its check view pressed. updateSelection stores the flag and the position, then redraws
 * every row.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.UserHouse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class HouseAddressAdapter extends BaseQuickAdapter<UserHouse, BaseViewHolder> {

  private int selectedPosition;// 当前选中的Item
  private boolean selected;

  public HouseAddressAdapter() {
    super(R.layout.list_item_address);
  }

  @Override
  protected void convert(BaseViewHolder helper, UserHouse item) {
    final int position = helper.getLayoutPosition();

    TextView textView = helper.getView(R.id.check_show);
    // A row is pressed only when selection is on and its layout position equals selectedPosition;
    // with selected false every row is cleared, whatever the position.
    if (!selected || position != selectedPosition) {
      textView.setPressed(false);
    } else {
      textView.setPressed(true);
    }

    helper.setText(R.id.tv_name, item.getCommunityName());
    helper.setText(R.id.tv_address, item.getRealtyAdress());
  }

  /**
   * 更新选中项并刷新UI
   */
  public void updateSelection(boolean selected, int position) {
    this.selectedPosition = position;
    this.selected = selected;
    // A full refresh is used so the row that was pressed before is cleared as well.
    notifyDataSetChanged();
  }
}
