/*
 * Shows lock members with their nickname and mobile, and an avatar chosen by the admin flag.
 */
package com.tornefen.aj.ui.lock.adapter;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.UserHouseLock;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class LockMemberAdapter extends BaseQuickAdapter<UserHouseLock, BaseViewHolder> {

  public LockMemberAdapter() {
    super(R.layout.list_item_member);
  }

  @Override
  protected void convert(BaseViewHolder helper, UserHouseLock item) {
    if(item != null) {
      helper.setText(R.id.tv_name, item.getNickName());
      helper.setText(R.id.tv_phone, item.getMobile());
      // An admin flag of exactly 1 selects the admin avatar; any other value gives the male
      // avatar.
      helper.setImageResource(R.id.iv_image, item.getIsAdmin() == 1 ? R.mipmap.ic_avatar_admin : R.mipmap.ic_avatar_male);
    }
  }
}
