/*
 * Feeds a view pager one page per entry of a caller-supplied fragment list, so page position is
 * the list index and the page count is the list size.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sydavel.fbc.base.BaseFragment;

import java.util.List;

public class ElectricSignPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public ElectricSignPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so getItem and getCount always read its current
        // contents.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
