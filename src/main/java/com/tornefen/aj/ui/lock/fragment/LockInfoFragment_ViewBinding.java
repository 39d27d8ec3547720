/*
 * Wires LockInfoFragment to its layout. Fourteen view fields are looked up by id and cast. The
 * layout_code, layout_name and layout_cName views get debounced click listeners, and all three
 * forward to onClickEvent. Those three clickable views are kept in fields so that unbind can
 * detach their listeners after clearing every view field.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockInfoFragment_ViewBinding implements Unbinder {
  private LockInfoFragment target;

  /**
   * References kept only so unbind can remove the click listeners from these views.
   */
  private View layoutCodeView;
  private View layoutNameView;
  private View layoutCNameView;

  public LockInfoFragment_ViewBinding(final LockInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", ScrollView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_communityName, "field 'tvCommunityName'", TextView.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_houseAddress, "field 'tvHouseAddress'", TextView.class);
    // layout_code is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.layout_code, "field 'layoutCode' and method 'onClickEvent'");
    target.layoutCode = Utils.castView(view, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    layoutCodeView = view;
    // Each listener captures the final target, so the view holds the fragment until unbind removes
    // the listener. DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.ivSingal = Utils.findRequiredViewAsType(source, R.id.iv_singal, "field 'ivSingal'", ImageView.class);
    target.rlBattery = Utils.findRequiredViewAsType(source, R.id.rl_battery, "field 'rlBattery'", RelativeLayout.class);
    target.rlSingal = Utils.findRequiredViewAsType(source, R.id.rl_singal, "field 'rlSingal'", RelativeLayout.class);
    // layout_name has no field and is looked up only to attach the listener. It must still exist
    // in the layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClickEvent'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // layout_cName is handled the same way: looked up only for its listener, and required in the
    // layout.
    view = Utils.findRequiredView(source, R.id.layout_cName, "method 'onClickEvent'");
    layoutCNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockInfoFragment target = this.target;
    // Calling unbind twice fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvCompany = null;
    target.tvPhone = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvCommunityName = null;
    target.tvHouseAddress = null;
    target.layoutCode = null;
    target.ivBattery = null;
    target.ivSingal = null;
    target.rlBattery = null;
    target.rlSingal = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    layoutCodeView.setOnClickListener(null);
    layoutCodeView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutCNameView.setOnClickListener(null);
    layoutCNameView = null;
  }
}
