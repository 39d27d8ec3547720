/*
 * Binds LockMemberFragment1's mRoot, mSwipeRefresh and mRecyclerView to views found by id in the
 * source view, and clears them again on unbind. Each lookup is required, so a missing view or one
 * of another type makes the constructor throw, naming the quoted field in the message.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LockMemberFragment1_ViewBinding implements Unbinder {
  private LockMemberFragment1 target;

  public LockMemberFragment1_ViewBinding(LockMemberFragment1 target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRoot'", FrameLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    LockMemberFragment1 target = this.target;
    // A second unbind call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views.
    target.mRoot = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
