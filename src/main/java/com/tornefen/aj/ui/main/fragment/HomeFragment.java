/*
 * Hosts a two-tab screen: a TabLayout with the life and question titles above a ViewPager, whose
 * HomePagerAdapter is sized by the tab count. Swiping the pager moves the tab indicator through
 * TabLayoutOnPageChangeListener, and selecting a tab moves the pager, so the two stay on the same
 * position.
 */
package com.tornefen.aj.ui.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.ui.home.adapter.HomePagerAdapter;

public class HomeFragment extends BaseFragment {
  @BindView(R.id.mTabLayout) TabLayout mTabLayout;
  @BindView(R.id.mViewPager) ViewPager mViewPager;
  @BindString(R.string.text_life) String textLife;
  @BindString(R.string.text_question) String textQuestion;
  HomePagerAdapter pagerAdapter;

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override protected void initData() {
    super.initData();
    // The tabs are added before the adapter is built because getTabCount() sizes it, and here that
    // count is 2.
    mTabLayout.addTab(mTabLayout.newTab().setText(textLife));
    mTabLayout.addTab(mTabLayout.newTab().setText(textQuestion));
    pagerAdapter = new HomePagerAdapter(getChildFragmentManager(),mTabLayout.getTabCount());
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mViewPager.setCurrentItem(0);
    // Only selection is handled; reselecting the current tab does nothing.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
      }
      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }
      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initView() {
    super.initView();
  }

  @Override public void onActivityCreated(Bundle outState) {
    super.onActivityCreated(outState);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }
}
