/*
 * Binds the four view fields of LockHomeRecordFragment by id from a source view, and clears them
 * on unbind.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockHomeRecordFragment_ViewBinding implements Unbinder {
  private LockHomeRecordFragment target;

  public LockHomeRecordFragment_ViewBinding(LockHomeRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    LockHomeRecordFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.tvText = null;
  }
}
