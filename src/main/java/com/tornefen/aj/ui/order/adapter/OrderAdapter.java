/*
 * Binds LockSkuOrder items to list_item_order rows showing model, color, status name, formatted
 * create time and a picture. Text uses format strings from resources, with an empty string for a
 * missing model or color. The picture is the first entry of the split catImg.
 */
package com.tornefen.aj.ui.order.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.EnumOrderStatus;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

/**
 * 订单列表
 */
public class OrderAdapter extends BaseQuickAdapter<LockSkuOrder, BaseViewHolder> {

	public OrderAdapter() {
		super(R.layout.list_item_order);
	}

	@Override
	protected void convert(BaseViewHolder helper, LockSkuOrder item) {
		helper.setText(R.id.tv_model, String.format(mContext.getResources().getString(R.string.text_model), TextUtils.isEmpty(item.getLockModel()) ? "" : item.getLockModel()));
		helper.setText(R.id.tv_color, String.format(mContext.getResources().getString(R.string.tv_color), TextUtils.isEmpty(item.getColor()) ? "" : item.getColor()));
		// A null status shows nothing; otherwise EnumOrderStatus.getName supplies the text.
		helper.setText(R.id.tv_status, item.getOrderStatus() == null ? "" : EnumOrderStatus.getName(item.getOrderStatus()));
		helper.setText(R.id.tv_time, String.format(mContext.getResources().getString(R.string.order_time), DateUtil.formatRelativeTimeOrEmpty(item.getCreateTime())));
		if (!TextUtils.isEmpty(item.getCatImg())) {
			// Only the first element of the split catImg is loaded.
			String[] imgUrl = CommonUtils.splitPipe(item.getCatImg());
			ImageLoader.loadImageWithTransforms((Activity) mContext, imgUrl[0], DimenUtil.dimenToPixelSize(mContext, R.dimen.image_normal), DimenUtil.dimenToPixelSize(mContext, R.dimen.image_radius), helper.getView(R.id.iv_image));
		} else {
			// A row without catImg still gets a load call for iv_image, with an empty url.
			ImageLoader.loadImage((Activity) mContext, "", helper.getView(R.id.iv_image));
		}
	}
}
