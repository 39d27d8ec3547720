/*
 * Puts the title bar and root layout from PhoneActivity's layout into the activity's fields and
 * routes clicks on the confirm button to onClickEvent. The button is kept in confirmView, so
 * unbind can clear the two fields and then remove that listener. A second unbind throws, because
 * target is already null.
 */
package com.tornefen.aj.ui.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Held only so that unbind can remove the listener from the confirm button.
   */
  private View confirmView;

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickEvent'");
    confirmView = view;
    // Debouncing drops a click that follows straight after another, so a double tap reaches
    // onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRootView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
