/*
 * Feeds a ViewPager a fixed fragment list with optional titles and can remove those fragments from
 * the FragmentManager. getPageTitle falls back to the superclass when no title exists at a
 * position. setPageTitle replaces a title and calls notifyDataSetChanged so the tabs refresh.
 * clear rebuilds each page's tag in FragmentPagerAdapter's own format, looks each fragment up and
 * removes every one found in one immediately committed transaction.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class TypeTabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private ArrayList<String> mTitles;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    public TypeTabFragmentAdapter(@NonNull FragmentManager fragmentManager, int behavior, List<Fragment> list, ArrayList<String> titles) {
        super(fragmentManager, behavior);
        this.mFragmentManager = fragmentManager;
        this.mFragmentList = list;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }


    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);

    }

    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored; mTitles must be non-null here, unlike in
        // getPageTitle.
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }

    public void clear(@NonNull ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // getItemId defaults to the position, so the tags built here are the ones
        // FragmentPagerAdapter gave the fragments it attached in this container.
        for (int i = 0; i < mFragmentList.size(); i++) {
            final long itemId = getItemId(i);
            // Do we already have this fragment?
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs synchronously, and does not throw if the host's state has already been saved.
        mCurTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Must match FragmentPagerAdapter's tag format exactly, or findFragmentByTag finds nothing and
     * clear removes no fragment.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
