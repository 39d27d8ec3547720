/*
 * Binds LockRecordFragment's three view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockRecordFragment_ViewBinding implements Unbinder {
  private LockRecordFragment target;

  public LockRecordFragment_ViewBinding(LockRecordFragment target, View source) {
    this.target = target;

    // Throws if a view id is absent or of the wrong type, and the message names the field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockRecordFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
