/*
 * Shows temporary access entries with a name, a description of their limit and an optional
 * password that the row's checkbox masks or reveals. Type 0 describes a count limit from the
 * initial and remaining open counts, type 1 describes a time window, and a null or any other type
 * leaves the description empty.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.holder.BaseViewHolder;

public class TemporaryAdapter extends BaseQuickAdapter<LockTemporaryInfo, BaseViewHolder> {

  public TemporaryAdapter() {
    super(R.layout.list_item_temporary);
  }

  @Override
  protected void convert(BaseViewHolder helper, LockTemporaryInfo item) {

    helper.setText(R.id.tv_name, item.getNickName());
    boolean hasPwd = !TextUtils.isEmpty(item.getTemporaryPwd());
    // The password block is hidden when the password is null or empty.
    helper.getView(R.id.layout_pwd).setVisibility(hasPwd ? View.VISIBLE : View.GONE);
    String info = "";
    if (item.getTemporaryType() != null && item.getTemporaryType() == 0) {
      // text_open_times receives the initial count first and the remaining count second.
      info = String.format(mContext.getResources().getString(R.string.text_open_times), item.getTemporaryInit(), item.getTemporaryRest());
    } else if (item.getTemporaryType() != null && item.getTemporaryType() == 1) {
      String beginTime = DateUtil.formatShortDateTime(item.getBeginTime());
      String endTime = DateUtil.formatShortDateTime(item.getEndTime());
      // Both ends of the window are formatted with formatShortDateTime before they fill
      // text_open_period.
      info = String.format(mContext.getResources().getString(R.string.text_open_period), beginTime, endTime);
    }
    helper.setText(R.id.tv_desc, info);

    final TextView pwdView = helper.getView(R.id.tv_pwd);
    pwdView.setText(item.getTemporaryPwd());
    // Checked means masked. Each bind resets to checked, so a revealed password hides again when
    // the row is reused.
    pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    CheckBox checkBox = helper.getView(R.id.check_show);
    checkBox.setChecked(true);
    // The new listener replaces the one set by the row's previous item, so toggling acts on this
    // bind's password view.
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
          // Unchecking sets the visible-password variation, which shows the password as plain
          // text.
          pwdView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
      }
    });
  }
}
