/*
 * Hands the given fragments to a ViewPager in list order and labels the pages from two string
 * resources, 已完成 first and 异常 second.
 */
package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorronor.shbstaff.R;

import java.util.List;

/**
 * Pages the history's fragments, titled 已完成 and 异常 in that order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        // Exactly two titles exist, so the fragments list may hold at most two pages; a third page
        // would make getPageTitle throw ArrayIndexOutOfBoundsException.
        titles = new String[]{context.getString(R.string.已完成), context.getString(R.string.异常)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
