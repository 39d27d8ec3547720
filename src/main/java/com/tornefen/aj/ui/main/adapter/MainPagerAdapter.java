/*
 * Serves fragments to a ViewPager in the order addFragment was called, with list index equal to
 * page position. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged treats every
 * page as changed. addFragment does not notify, so callers add all fragments and then call
 * notifyDataSetChanged themselves.
 */
package com.tornefen.aj.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 fragment 适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
  private final List<Fragment> fragments = new ArrayList<Fragment>();
  private final List<String> titles = new ArrayList<String>();
  private FragmentManager fragmentManager;

  public MainPagerAdapter(FragmentManager fm) {
    super(fm);
    fragmentManager = fm;
  }


  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  // item at a position
  @Override
  public Fragment getItem(int position) {
    // Returns the stored instance rather than creating one; FragmentPagerAdapter calls this only
    // when its FragmentManager holds no fragment for that position.
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }

  // item count
  @Override
  public int getCount() {
    return fragments.size();
  }

  // page title
  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  /**
   * Empties both lists and notifies at once, so the pager drops its pages right away.
   */
  public void clearFragments() {
    titles.clear();
    fragments.clear();
    notifyDataSetChanged();
  }
}
