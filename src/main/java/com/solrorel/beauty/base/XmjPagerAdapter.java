/*
 * Hands a ViewPager the fragments in the given list by position. FragmentPagerAdapter calls
 * getItem only for a page it has not yet added, and the page count follows the list size.
 */
package com.solrorel.beauty.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class XmjPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public XmjPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
