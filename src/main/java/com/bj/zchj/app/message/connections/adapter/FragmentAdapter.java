/*
 * Pages over a fixed list of fragments, with an optional list of titles matched to pages by index
 * and editable through setPageTitle.
 */
package com.bj.zchj.app.message.connections.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private ArrayList<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, ArrayList<String> titles) {
        // With this behavior only the page in view is resumed and the others stop at STARTED. Work
        // a fragment does in onResume therefore runs each time its page becomes current.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = mFragmentList;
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

        // Positions past the end of the titles, or no title list at all, fall back to the base
        // class title, which is null.
        if (mTitles != null && position < this.mTitles.size()) {
            return this.mTitles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    /**
     * 设置Title
     */
    public void setPageTitle(int position, String title) {
        if (position < 0 || position >= this.mTitles.size())
            return;
        this.mTitles.set(position, title);
        // Notifying the change makes the pager and anything reading its titles pick up the new
        // text.
        notifyDataSetChanged();
    }
}
