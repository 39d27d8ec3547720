/*
 * Connects HomeLifeFragment to its layout: the constructor looks up the root frame, swipe layout
 * and list by id, each required and cast to its field type, and reads the text_life string; unbind
 * clears those view fields again.
 */
package com.tornefen.aj.ui.home.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class HomeLifeFragment_ViewBinding implements Unbinder {
  private HomeLifeFragment target;

  public HomeLifeFragment_ViewBinding(HomeLifeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all three.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", FrameLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    target.textLife = context.getResources().getString(R.string.text_life);
  }

  @Override
  public void unbind() {
    HomeLifeFragment target = this.target;
    // A second unbind throws; textLife is left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
