/*
 * Connects an OrderDetailActivity's view fields to the views under a given root, and later
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the activity; the description string names the field in the error raised if the
 * view is missing. The install button is also a click target that forwards to the activity's
 * onClickEvent. unbind nulls every field, detaches the button's listener and can run only once.
 */
package com.tornefen.aj.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's btnInstall field is nulled
   * separately.
   */
  private View btnInstallView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_deliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    // The install button is looked up once as a plain View, then cast for the field, so the field
    // and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onClickEvent'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", TextView.class);
    btnInstallView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap triggers onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.llModel = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.scrollView = null;
    target.tvOrderId = null;
    target.tvDate = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvDeliveryAddress = null;
    target.tvCompany = null;
    target.tvNumber = null;
    target.tvFree = null;
    target.btnInstall = null;
    target.llModel = null;
    target.llColor = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
