/*
 * Supplies the message screen's pages, with the notice fragment at position 0 and the push
 * fragment at position 1. The page count comes from the constructor.
 */
package com.tornefen.aj.ui.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.ui.message.fragment.MessageNoticeFragment;
import com.tornefen.aj.ui.message.fragment.MessagePushFragment;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    private int tabCount = 0;

    public MessagePagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Only positions 0 and 1 create a fragment, and any other position returns null.
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position.
        switch (position) {
            case 0:
                fragment = MessageNoticeFragment.newInstance();
                break;
            case 1:
                fragment = MessagePushFragment.newInstance();
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
