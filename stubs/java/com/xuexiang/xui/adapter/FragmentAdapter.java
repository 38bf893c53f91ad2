/**
 * Stand-in for XUI's FragmentAdapter (com.xuexiang.xui), which is not served from Maven: a
 * FragmentPagerAdapter over a fixed array of fragments.
 */
package com.xuexiang.xui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final T[] mFragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }
}
