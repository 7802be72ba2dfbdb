/*
 * Supplies a fixed list of fragments, with a tab title for each, to a view pager through
 * FragmentPagerAdapter.
 */
package com.android.dahua.dhplaymodule.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles =  new ArrayList<>();
    /**
     * Stores the caller's lists themselves. titles needs at least as many entries as fragments,
     * because getPageTitle indexes it by page position.
     */
    public PlayFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end falls back to the first fragment instead of throwing.
        if (i < fragments.size())
            return fragments.get(i);
        else
            return fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }

}
