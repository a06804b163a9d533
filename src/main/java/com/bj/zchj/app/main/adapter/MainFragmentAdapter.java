/*
 * Feeds a fixed list of tab pages to a ViewPager by index, so page i of the pager is always the
 * i-th fragment of the list. The constructor gives each page an empty Bundle when it has none, and
 * the list is kept as passed.
 */
package com.bj.zchj.app.main.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description: 主界面底部四个tab的fragment适配器，页面与fragment按下标一一对应
 * The pages are made once by the activity and kept in the list, so switching tabs never makes a
 * new fragment.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MainFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the tab on screen is resumed, so a tab's onResume runs when it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Kept by reference; changing the list afterwards without notifyDataSetChanged would leave
        // getCount and the pager out of step.
        this.mFragments = fragments;
        // ARouter gives a page it makes the route's extras (an empty Bundle when there are none),
        // but only to android.app and support-library fragments; an AndroidX page gets the same
        // here, before it is added, for pages that read their arguments in onCreate.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.getArguments() == null) {
                    fragment.setArguments(new Bundle());
                }
            }
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, and
        // the same instance comes back each time.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager never calls getItem on it.
        return mFragments == null ? 0 : mFragments.size();
    }
}
