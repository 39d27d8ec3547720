package com.tornefen.aj.ui.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.holder.b_2;
import com.chad.library.adapter.holder.c_2;

/**
 * 活动适配器
 *
 */
public class ActivityAdapter extends b_2<ActivityInfo, c_2> {
  public ActivityAdapter() {
    super(R.layout.list_item_activity);
  }

  // binds one list item to its view holder
  @Override
  protected void a(c_2 holder, ActivityInfo item) {
    ImageView imageView = (ImageView) holder.b(R.id.iv_image);
    ImageLoader.loadImage((Activity) b_3, item.getMainImg(), imageView);
  }
}
