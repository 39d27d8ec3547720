/*
 * Fills one list_item_lock row per LockDeviceVo with a title, model and colour text, signal and
 * battery icons, and a thumbnail. The title is the house address when the experience flag is set
 * and the device name otherwise.
 */
package com.tornefen.aj.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ImageLoader;
import com.tornefen.aj.entity.EnumBatteryImage;
import com.tornefen.aj.entity.EnumSingalImage;
import com.tornefen.aj.entity.LockDeviceVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

/**
 * 锁设备适配器
 *
 */
public class LockDeviceAdapter extends BaseQuickAdapter<LockDeviceVo, BaseViewHolder> {


  public LockDeviceAdapter() {
    super(R.layout.list_item_lock);
  }

  // binds one list item to its view holder
  @Override
  protected void convert(BaseViewHolder helper, LockDeviceVo item) {
    // Model and colour are each formatted into a string resource template, so those templates must
    // hold one placeholder apiece.
    helper.setText(R.id.tv_address, CommonUtils.isShortFlagSet(item.getIsExperience()) ? item
        .getHouseAddr() : item.getDeviceName())
        .setText(R.id.tv_model,
            String.format(mContext.getResources().getString(R.string.text_model),
                item.getLockModel()))
        .setText(R.id.tv_color,
            String.format(mContext.getResources().getString(R.string.tv_color),
                item.getColor()));
    ImageView ivSingal = helper.getView(R.id.iv_singal);
    // A null signal clears the icon, so a recycled row does not keep the previous device's icon;
    // battery is handled the same way below.
    if (item.getSingal() != null) {
      // The value is narrowed with shortValue before EnumSingalImage maps it to a drawable
      // resource.
      helper.setImageResource(R.id.iv_singal, EnumSingalImage.getName(item.getSingal().shortValue()));
    } else {
      ivSingal.setImageDrawable(null);
    }
    ImageView ivBattery = helper.getView(R.id.iv_battery);
    if (item.getBattery() != null) {
      helper.setImageResource(R.id.iv_battery, EnumBatteryImage.getName(item.getBattery().shortValue()));
    } else {
      ivBattery.setImageDrawable(null);
    }
    if (!TextUtils.isEmpty(item.getCatImg())) {
      // Only the first entry from splitPipe is shown, with the image_normal and image_radius
      // dimensions passed as pixel sizes.
      String[] images = CommonUtils.splitPipe(item.getCatImg());
      ImageLoader.loadImageWithTransforms((Activity) mContext, images[0],
          DimenUtil.dimenToPixelSize(mContext, R.dimen.image_normal),
          DimenUtil.dimenToPixelSize(mContext, R.dimen.image_radius),
          helper.getView(R.id.iv_image));
    } else {
      ImageView imageView = helper.getView(R.id.iv_image);
      ImageLoader.loadImage((Activity) mContext, "", imageView);
    }
  }
}
