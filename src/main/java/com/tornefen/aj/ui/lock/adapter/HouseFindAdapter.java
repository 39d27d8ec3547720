/*
 * Shows each found house's address as a single line of text in list_item_lock_find.
 */
package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.HouseVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class HouseFindAdapter extends BaseQuickAdapter<HouseVo, BaseViewHolder> {

  public HouseFindAdapter() {
    super(R.layout.list_item_lock_find);
  }

  @Override
  protected void convert(BaseViewHolder helper, HouseVo item) {
    helper.setText(R.id.tv_address, item.getHouseAddr());
  }
}
