/*
 * Fills the tab layout and pager fields of HomeFragment from its layout and its two title strings
 * from resources, then clears the view fields on unbind.
 */
package com.tornefen.aj.ui.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The strings are read through the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textLife = res.getString(R.string.text_life);
    target.textQuestion = res.getString(R.string.text_question);
  }

  /**
   * Only the views are nulled and the string fields keep their values; a second call throws.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
