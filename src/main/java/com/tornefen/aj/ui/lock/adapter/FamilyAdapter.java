/*
 * Renders each lock user as a family row: the nickname, the user id formatted into record_title, a
 * fixed male avatar, and one badge each for fingerprint, password and card access.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.view.View;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class FamilyAdapter extends BaseQuickAdapter<LockUserInfo, BaseViewHolder> {

  public FamilyAdapter() {
    super(R.layout.list_item_family);
  }

  @Override
  protected void convert(BaseViewHolder helper, LockUserInfo item) {
    helper.setText(R.id.tv_name, item.getNickName());
    helper.setText(R.id.tv_phone, String.format(mContext.getResources().getString(R.string.record_title), item.getUserId()));
    helper.setImageResource(R.id.iv_image, R.mipmap.ic_avatar_male);
    // A badge shows only when its flag is exactly 1; a null or any other value sets GONE, so the
    // hidden badge takes no space in the row.
    helper.getView(R.id.tv_finger).setVisibility(item.getIsFinger() != null && item.getIsFinger() == 1 ? View.VISIBLE : View.GONE);
    helper.getView(R.id.tv_pwd).setVisibility(item.getIsPwd() != null && item.getIsPwd() == 1 ? View.VISIBLE : View.GONE);
    helper.getView(R.id.tv_card).setVisibility(item.getIsCard() != null && item.getIsCard() == 1 ? View.VISIBLE : View.GONE);
  }
}
