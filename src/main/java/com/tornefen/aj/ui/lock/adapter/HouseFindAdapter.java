package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.HouseVo;
import com.chad.library.adapter.holder.b_2;
import com.chad.library.adapter.holder.c_2;

/**
 * Each row shows only the house address.
 */
public class HouseFindAdapter extends b_2<HouseVo, c_2> {

  public HouseFindAdapter() {
    super(R.layout.list_item_lock_find);
  }

  @Override
  protected void a(c_2 helper, HouseVo item) {
    helper.a(R.id.tv_address, item.getHouseAddr());
  }
}
