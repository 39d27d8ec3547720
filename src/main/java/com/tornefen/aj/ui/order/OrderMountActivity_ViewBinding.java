/*
 * Connects an OrderMountActivity's @BindView fields to the views under a given root, and routes
 * clicks on the mount and mount-time buttons to its onClickEvent. Each required view is looked up
 * by id and cast to the field's type. The description string names the field or method in the
 * error raised if a view is missing. unbind nulls the fields, detaches both listeners and can run
 * only once.
 */
package com.tornefen.aj.ui.order;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class OrderMountActivity_ViewBinding implements Unbinder {
  private OrderMountActivity target;

  /**
   * The two buttons have no field on the activity; they are kept here only so unbind can remove
   * their listeners.
   */
  private View btnMountView;

  private View btnMountTimeView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public OrderMountActivity_ViewBinding(final OrderMountActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvDealerPhone = Utils.findRequiredViewAsType(source, R.id.tv_dealerPhone, "field 'tvDealerPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.switchInstall = Utils.findRequiredViewAsType(source, R.id.switch_install, "field 'switchInstall'", SwitchCompat.class);
    target.etCommunityName = Utils.findRequiredViewAsType(source, R.id.et_communityName, "field 'etCommunityName'", EditText.class);
    target.etHouseAddress = Utils.findRequiredViewAsType(source, R.id.et_houseAddress, "field 'etHouseAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvMountTime = Utils.findRequiredViewAsType(source, R.id.tv_mountTime, "field 'tvMountTime'", TextView.class);
    // Only a click method is bound to this button, so the description names the method, not a
    // field.
    view = Utils.findRequiredView(source, R.id.btn_mount, "method 'onClickEvent'");
    btnMountView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Same handler as the mount button; onClickEvent tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_mountTime, "method 'onClickEvent'");
    btnMountTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMountActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvDealerPhone = null;
    target.tvCompany = null;
    target.switchInstall = null;
    target.etCommunityName = null;
    target.etHouseAddress = null;
    target.etPhone = null;
    target.etNote = null;
    target.tvMountTime = null;

    // Removing the listeners drops their captured reference to the activity.
    btnMountView.setOnClickListener(null);
    btnMountView = null;
    btnMountTimeView.setOnClickListener(null);
    btnMountTimeView = null;
  }
}
