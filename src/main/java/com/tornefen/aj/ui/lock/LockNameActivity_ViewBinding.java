/*
 * Connects LockNameActivity's three annotated views and one string to the given source view. It
 * also gives the save button a debounced click listener that calls onClickEvent. unbind nulls the
 * view fields, removes that listener, and can only run once.
 */
package com.tornefen.aj.ui.lock;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockNameActivity_ViewBinding implements Unbinder {
  private LockNameActivity target;

  /**
   * The save button has no field on the activity; it is kept here only so unbind can remove its
   * listener.
   */
  private View btnSaveView;

  public LockNameActivity_ViewBinding(final LockNameActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Bound for its click method only, so the message passed for a missing id names just
    // 'onClickEvent'.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    btnSaveView = view;
    // Quick repeat taps are dropped, so one burst of taps leads to one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    // The string field is filled from the source view's resources and is not cleared by unbind.
    Resources res = source.getContext().getResources();
    target.inputDeviceName = res.getString(R.string.input_device_name);
  }

  @Override
  public void unbind() {
    LockNameActivity target = this.target;
    // Once target is null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etContent = null;

    // Clearing the listener drops the view's link to target through the anonymous callback.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
