/*
 * Connects LockRecordFilterActivity's title bar, root layout, swipe layout, record list and name
 * label to views found by id in the source view, and sends clicks on the filter button to
 * onClickEvent. unbind clears those fields and removes the click listener, and it throws if it is
 * called a second time.
 */
package com.tornefen.aj.ui.lock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockRecordFilterActivity_ViewBinding implements Unbinder {
  private LockRecordFilterActivity target;

  /**
   * Kept so unbind can remove the click listener from the filter button, which has no field in the
   * activity.
   */
  private View tvFilterView;

  public LockRecordFilterActivity_ViewBinding(final LockRecordFilterActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickEvent'");
    tvFilterView = view;
    // The debouncing listener drops a click that comes before an earlier click has been handled,
    // so a fast double tap opens the filter dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockRecordFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
    target.tvName = null;

    // Removing the listener drops its reference to the activity, which the button would otherwise
    // keep.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
