/*
 * Binds the four views and two prompt strings of the address-add screen onto its fields, and
 * clears the view fields again on unbind.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type. A layout change that drops or retypes one of these views therefore fails here, at bind
    // time.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inputName = res.getString(R.string.input_community_name);
    target.inputAddress = res.getString(R.string.input_address);
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind throws. Only the view references are cleared; the two string fields keep
    // their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etName = null;
    target.etAddress = null;
  }
}
