/*
 * Binds a list of image url strings to list_item_image rows. Each url loads into iv_image with the
 * image_normal size and the image_radius value, both read from dimension resources as pixels, and
 * mContext is cast to Activity for ImageLoader.
 */
package com.tornefen.aj.ui.order.adapter;

import android.app.Activity;

import com.tornefen.aj.R;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

/**
 * 图片列表
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public ImageAdapter() {
		super(R.layout.list_item_image);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		ImageLoader.loadImageWithTransforms((Activity) mContext, item, DimenUtil.dimenToPixelSize(mContext, R.dimen.image_normal), DimenUtil.dimenToPixelSize(mContext, R.dimen.image_radius), helper.getView(R.id.iv_image));
	}
}
