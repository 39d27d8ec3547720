package com.tornefen.aj.ui.lock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends p {

  /**
   * c(position) reads titles by the same index, but addFragment fills only fragments. A title must
   * exist for each position asked for.
   */
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();
  private FragmentManager fragmentManager;

  public TabPagerAdapter(FragmentManager fm) {
    super(fm);
    fragmentManager = fm;
    a();
  }

  @Override
  public Fragment a(int position) {
    return fragments.get(position);
  }

  @Override
  public int b() {
    return fragments.size();
  }

  public void clearAll() {
    titles.clear();
    fragments.clear();
    c();
  }

  @Override
  public CharSequence c(int position) {
    return titles.get(position);
  }

  @Override
  public int a(Object obj) {
    return -2;
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }

}
