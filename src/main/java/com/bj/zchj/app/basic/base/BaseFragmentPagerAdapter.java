/*
 * Feeds a ViewPager from two parallel lists: fragments by position, and titles by the same
 * position.
 */
package com.bj.zchj.app.basic.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description: ViewPager的fragment适配器，标题与fragment按下标一一对应
 * Titles feed TabLayout.setupWithViewPager through getPageTitle.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitleList;
    private final List<Fragment> mFragmentList;

    /**
     * The lists are held by reference, not copied, so callers must not change them while the pager
     * shows them.
     */
    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitleList = titleList;
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Assumes the fragment list exists and the position is in range. getCount returns zero for
        // a null list, so the pager then never asks.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a title of its own shows none.
        if (mTitleList != null && position >= 0 && position < mTitleList.size()) {
            return mTitleList.get(position);
        }
        return super.getPageTitle(position);
    }
}
