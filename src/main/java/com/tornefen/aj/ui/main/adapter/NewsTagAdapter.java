/*
 * Lays out NewsTag items as fixed-width cells, each showing the tag name and a rounded image. The
 * width is the screen width less twice 18 dp, split five ways. It is computed once in the
 * constructor, so it does not follow later changes in screen width.
 */
package com.tornefen.aj.ui.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornefen.aj.R;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ImageLoader;
import com.tornefen.aj.entity.NewsTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class NewsTagAdapter extends BaseQuickAdapter<NewsTag, BaseViewHolder> {
  private int itemWidth;

  public NewsTagAdapter() {
    super(R.layout.layout_home_tag_item);
    // Worked example: on a 1080 px wide screen where 18 dp is 54 px, (1080 - 108) / 5 = 972 / 5
    // gives 194 px after integer division.
    itemWidth = (DeviceUtils.getScreenWidth() - DimenUtil.dpToPx(18.0F) * 2) / 5;
  }

  // binds one list item to its view holder
  @Override
  protected void convert(BaseViewHolder helper, NewsTag item) {
    LinearLayout rootView = helper.getView(R.id.mRootView);
    // The cast holds only because this row's root view is a direct child of a RecyclerView.
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView
        .getLayoutParams();
    // Overrides the layout's own width on every bind, so recycled rows always get the computed
    // width.
    layoutParams.width = itemWidth;
    rootView.setLayoutParams(layoutParams);
    helper.setText(R.id.tv_content, item.getTagName());
    ImageView imageView = helper.getView(R.id.iv_image);
    ImageLoader.loadRoundedImage((Activity) mContext, item.getMainImg(),
        DimenUtil.dimenToPixelSize(mContext, R.dimen.image_tag), imageView);
  }
}
