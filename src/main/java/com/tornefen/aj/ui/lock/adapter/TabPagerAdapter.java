/*
 * Backs a ViewPager with a growable list of fragments and a parallel list of optional titles.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop and
 * recreate its pages, which clearAll relies on to empty the pager.
 */
package com.tornefen.aj.ui.lock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  /**
   * getPageTitle(position) reads titles by the same index; a page added by addFragment has no title (null).
   */
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();
  private FragmentManager fragmentManager;

  public TabPagerAdapter(FragmentManager fm) {
    super(fm);
    fragmentManager = fm;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  public void clearAll() {
    // Titles and fragments are cleared together, so their indexes keep matching for pages added
    // later.
    titles.clear();
    fragments.clear();
    notifyDataSetChanged();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A position past the title list yields null instead of throwing.
    return position < titles.size() ? titles.get(position) : null;
  }

  @Override
  public int getItemPosition(Object obj) {
    return POSITION_NONE;
  }

  public void addFragment(Fragment fragment) {
    // Nothing is notified here, so notifyDataSetChanged must follow the adds before the pager sees
    // the new count.
    fragments.add(fragment);
  }

}
