/*
 * Shows ActivityInfo items in list_item_activity rows and fills only each row's image, from the
 * item's main image. The cast of mContext to Activity for ImageLoader requires the adapter's
 * context to be an Activity.
 */
package com.tornefen.aj.ui.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

/**
 * 活动适配器
 *
 */
public class ActivityAdapter extends BaseQuickAdapter<ActivityInfo, BaseViewHolder> {
  public ActivityAdapter() {
    super(R.layout.list_item_activity);
  }

  // binds one list item to its view holder
  @Override
  protected void convert(BaseViewHolder holder, ActivityInfo item) {
    ImageView imageView = holder.getView(R.id.iv_image);
    ImageLoader.loadImage((Activity) mContext, item.getMainImg(), imageView);
  }
}
