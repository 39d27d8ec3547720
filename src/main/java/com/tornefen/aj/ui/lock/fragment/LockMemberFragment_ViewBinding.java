/*
 * Binds LockMemberFragment's mRoot, mSwipeRefresh and mRecyclerView to views found by id in the
 * source view, and clears them on unbind. Each lookup is required, so a missing or wrongly typed
 * view makes the constructor throw with the quoted field name.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockMemberFragment_ViewBinding implements Unbinder {
  private LockMemberFragment target;

  public LockMemberFragment_ViewBinding(LockMemberFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRoot'", FrameLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // A plain RecyclerView here, where LockMemberFragment1 requires a SwipeMenuRecyclerView for
    // the same id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockMemberFragment target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
