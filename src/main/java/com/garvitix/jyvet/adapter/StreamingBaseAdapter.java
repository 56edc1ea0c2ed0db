/*
 * Serves a caller-supplied list of fragments to a view pager, one page per element; setFragments
 * must run before the pager asks for pages, since getItem and getCount read the list directly.
 */
package com.garvitix.jyvet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class StreamingBaseAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public void setFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    public StreamingBaseAdapter(FragmentManager fm) {
        super(fm);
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
