/*
 * Binds LockUserActivity1's root layout, title bar, refresh layout and swipe-menu list from the
 * given root view, looking each one up by id and required type. unbind sets those four fields back
 * to null and clears the target, so each binding instance can be unbound only once.
 */
package com.tornefen.aj.ui.lock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LockUserActivity1_ViewBinding implements Unbinder {
  private LockUserActivity1 target;

  public LockUserActivity1_ViewBinding(LockUserActivity1 target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    LockUserActivity1 target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.titleView = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
