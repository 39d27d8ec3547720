/*
 * Looks up the required root layout, swipe refresh and recycler views by id and assigns them to
 * RecordAttendFragment's @BindView fields; unbind() sets them back to null. Each lookup throws if
 * the id is missing or the view has another type.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class RecordAttendFragment_ViewBinding implements Unbinder {
  private RecordAttendFragment target;

  public RecordAttendFragment_ViewBinding(RecordAttendFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordAttendFragment target = this.target;
    // A repeated unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
