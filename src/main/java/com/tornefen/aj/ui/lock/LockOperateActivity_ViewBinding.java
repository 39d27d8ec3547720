/*
 * Connects LockOperateActivity's title bar, root layout and view pager fields to views found by id
 * in the given source view, and clears them again in unbind. Each lookup throws an exception
 * naming the field if the view is absent or has another type.
 */
package com.tornefen.aj.ui.lock;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockOperateActivity_ViewBinding implements Unbinder {
  private LockOperateActivity target;

  public LockOperateActivity_ViewBinding(LockOperateActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LockOperateActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRootView = null;
    target.mViewPager = null;
  }
}
