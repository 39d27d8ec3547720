/*
 * Connects a WorkDetailActivity to its layout. The constructor finds each view by id, stores it in
 * the matching field and routes clicks on the finish button to onClickEvent, and unbind undoes all
 * of this. The button's view is kept in its own field, so unbind can still remove the listener
 * after the activity's field has been nulled.
 */
package com.tornefen.aj.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  /**
   * Kept apart from target.btnFinish, which unbind clears before it reaches the listener removal.
   */
  private View btnFinishView;

  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMountTime = Utils.findRequiredViewAsType(source, R.id.tv_mountTime, "field 'tvMountTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The button is looked up once as a plain View and then cast, because the same view serves
    // both the field and the click listener. The message names both uses, so a missing id is
    // reported for each.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClickEvent'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    // Clicks go through ButterKnife's debouncing listener, so a burst of taps arriving together
    // reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvStatus = null;
    target.tvCommunity = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvMountTime = null;
    target.tvNote = null;
    target.btnFinish = null;

    // Removing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable through the button.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
