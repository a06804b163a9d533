/*
 * Serves a fixed list of fragments as pager pages by index, with optional tab titles taken by the
 * same index from a parallel list that can be edited later.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment适配器
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;
    private ArrayList<String> mTitles;

    public FragmentAdapter(FragmentManager fm, int behavior, List<Fragment> list, ArrayList<String> titles) {
        super(fm, behavior);
        this.mFragmentList = list;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or too-short title list falls back to the base class, which gives no title.
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }

    /**
     * Out-of-range positions are ignored; a valid one replaces the title in the shared list and
     * notifies observers so they read the titles again.
     */
    public void setPageTitle(int position, String title) {
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
