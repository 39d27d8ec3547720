/*
 * Connects a LockGrantFragment to its inflated views. The constructor assigns the four view fields
 * by id and routes clicks on the grant button and both time icons to onClickEvent. It also fills
 * the string fields from resources. unbind reverses this by clearing the fields and the click
 * listeners, and it may be called only once.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockGrantFragment_ViewBinding implements Unbinder {
  private LockGrantFragment target;

  /**
   * Kept so unbind can remove the listener that was set on this view.
   */
  private View viewGrant;

  private View viewBeginTime;

  private View viewEndTime;

  public LockGrantFragment_ViewBinding(final LockGrantFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has another type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_grant, "method 'onClickEvent'");
    viewGrant = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on grant triggers
    // onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_begin_time, "method 'onClickEvent'");
    viewBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_time, "method 'onClickEvent'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once, at bind time, from the source view's resources.
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneIllegal = res.getString(R.string.phone_illegal);
    target.startTimeEmpty = res.getString(R.string.start_time_empty);
    target.endTimeEmpty = res.getString(R.string.end_time_empty);
    target.grantSuccess = res.getString(R.string.grant_success);
  }

  @Override
  public void unbind() {
    LockGrantFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.etPhone = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;

    // Removing the listeners stops these views from calling into the unbound fragment.
    viewGrant.setOnClickListener(null);
    viewGrant = null;
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
