/*
 * Binds MessageActivity's views and strings from a source view. The constructor finds the four
 * views by id, with a type check, and reads both strings from the source view's context resources.
 * unbind clears the four view fields but leaves the strings set. unbind works once, because target
 * is nulled before anything else, so a second call throws IllegalStateException.
 */
package com.tornefen.aj.ui.message;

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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted text names the field
    // in the error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.textNotice = res.getString(R.string.text_notice);
    target.textPush = res.getString(R.string.text_push);

  }

  @Override
  public void unbind() {
    // Taking a local copy first lets the field be nulled, so that the check above catches any
    // repeated unbind.
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mRootView = null;
    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
