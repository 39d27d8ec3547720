/*
 * Assigns the three required views of RecordAttendProcessFragment's layout to its bound fields on
 * construction and sets them to null in unbind(). Lookups throw when an id is absent or the view
 * type differs, so the constructor must receive the inflated layout.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class RecordAttendProcessFragment_ViewBinding implements Unbinder {
  private RecordAttendProcessFragment target;

  public RecordAttendProcessFragment_ViewBinding(RecordAttendProcessFragment target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordAttendProcessFragment target = this.target;
    // Clearing target first makes any later unbind() call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
