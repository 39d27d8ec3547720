/*
 * Binds each LockWorkOrder to a list_item_work row. Model, colour and apply time are formatted
 * into string-resource templates, and the status is shown by name and coloured. The first image
 * from getCatImg() is loaded with a size and corner radius taken from dimension resources. The
 * context is cast to Activity for every image load, so the adapter must be used where mContext is
 * an Activity.
 */
package com.tornefen.aj.ui.work.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.EnumOrderStatus;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

/**
 * @Name: WorkOrderAdapter
 * @Description: 工单列表
 */

public class WorkOrderAdapter extends BaseQuickAdapter<LockWorkOrder, BaseViewHolder> {
	public WorkOrderAdapter() {
		super(R.layout.list_item_work);
	}

	@Override
	protected void convert(BaseViewHolder helper, LockWorkOrder item) {
		// A null or empty model or colour is substituted as an empty string, so the template never
		// shows the word null.
		helper.setText(R.id.tv_model, String.format(mContext.getResources().getString(R.string.text_model), TextUtils.isEmpty(item.getLockModel()) ? "" : item.getLockModel()));
		helper.setText(R.id.tv_color, String.format(mContext.getResources().getString(R.string.tv_color), TextUtils.isEmpty(item.getColor()) ? "" : item.getColor()));
		// Red for any known status other than EnumOrderStatus.THIRD; green for THIRD and also when
		// the status is null.
		helper.setTextColor(R.id.tv_status, item.getOrderStatus() != null && item.getOrderStatus() != EnumOrderStatus.THIRD.getKey() ? mContext.getResources().getColor(R.color.theme_red)
			: mContext.getResources().getColor(R.color.theme_green));
		helper.setText(R.id.tv_status, EnumOrderStatus.getName(item.getOrderStatus()));
		helper.setText(R.id.tv_time, String.format(mContext.getResources().getString(R.string.apply_time), DateUtil.formatRelativeTimeOrEmpty(item.getCreateTime())));
		if (!TextUtils.isEmpty(item.getCatImg())) {
			// Only the first entry of the split array is displayed.
			String[] imgUrl = CommonUtils.splitPipe(item.getCatImg());
			ImageLoader.loadImageWithTransforms((Activity) mContext, imgUrl[0], DimenUtil.dimenToPixelSize(mContext, R.dimen.image_normal), DimenUtil.dimenToPixelSize(mContext, R.dimen.image_radius), helper.getView(R.id.iv_image));
		} else {
			ImageLoader.loadImage((Activity) mContext, "", helper.getView(R.id.iv_image));
		}
	}
}
