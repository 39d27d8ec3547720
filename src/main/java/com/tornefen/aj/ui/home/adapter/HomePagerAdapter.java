/*
 * Supplies the fragments of a two-page home pager, building a new list fragment for each page
 * index while the page count comes from the creator of the adapter.
 */
package com.tornefen.aj.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tornefen.aj.ui.home.fragment.HomeLifeFragment;
import com.tornefen.aj.ui.home.fragment.HomeQuestionFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private int count;

    public HomePagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 yields HomeLifeFragment and position 1 HomeQuestionFragment; any other
        // position returns null.
        switch (position) {
            case 0:
                fragment = HomeLifeFragment.newInstance();
                break;
            case 1:
                fragment = HomeQuestionFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
