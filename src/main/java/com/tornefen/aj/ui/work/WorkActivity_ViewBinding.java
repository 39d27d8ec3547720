/*
 * Connects a WorkActivity to its layout: the constructor looks up four views in the given source
 * view by id and stores each in the activity's field, and unbind nulls them all again. The two
 * calls pair up, one bind then one unbind per instance.
 */
package com.tornefen.aj.ui.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has another
   * type, so binding stops at the first view the layout lacks.
   */
  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mSwipeRefresh = null;
    target.recyclerView = null;
    target.mTitleView = null;
  }
}
