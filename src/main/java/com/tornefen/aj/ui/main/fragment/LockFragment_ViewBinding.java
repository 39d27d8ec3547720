/*
 * Assigns the root FrameLayout, swipe layout and list of LockFragment to views found by id, and
 * nulls them on unbind.
 */
package com.tornefen.aj.ui.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockFragment_ViewBinding implements Unbinder {
  private LockFragment target;

  /**
   * Each lookup requires both the id and its class, and the quoted field name identifies a lookup
   * that fails.
   */
  public LockFragment_ViewBinding(LockFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", FrameLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nulling target before the fields makes a repeated unbind throw IllegalStateException.
   */
  @Override
  public void unbind() {
    LockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
