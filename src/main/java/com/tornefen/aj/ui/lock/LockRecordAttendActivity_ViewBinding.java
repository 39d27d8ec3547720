/*
 * Connects LockRecordAttendActivity's root layout, title bar, tab layout and view pager fields to
 * views found by id in the source view. It also fills the four tab and title text fields from
 * string resources. unbind clears only the view fields and throws if it is called twice.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockRecordAttendActivity_ViewBinding implements Unbinder {
  private LockRecordAttendActivity target;

  public LockRecordAttendActivity_ViewBinding(LockRecordAttendActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The strings are read from the resources of the source view's context, so they follow the
    // same configuration as the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textAllMessage = res.getString(R.string.text_all_message);
    target.textCompleted = res.getString(R.string.text_completed);
    target.textProcessing = res.getString(R.string.text_processing);
    target.recordAttendTitle = res.getString(R.string.record_attend_title);
  }

  @Override
  public void unbind() {
    LockRecordAttendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields keep their values after unbind, because only the view references are
    // cleared.
    target.mRootView = null;
    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
