/*
 * Binds three required views from the inflated layout into package-visible fields of
 * RecordAttendCompleteFragment, and unbind() sets them back to null so the fragment stops holding
 * views after teardown. The constructor needs the inflated layout, because each lookup throws when
 * an id is missing or the view has another type.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class RecordAttendCompleteFragment_ViewBinding implements Unbinder {
  private RecordAttendCompleteFragment target;

  public RecordAttendCompleteFragment_ViewBinding(RecordAttendCompleteFragment target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordAttendCompleteFragment target = this.target;
    // A second unbind() call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
