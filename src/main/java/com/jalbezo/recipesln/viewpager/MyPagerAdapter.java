/*
 * Pages are added through addFragments and served by getItem and getCount straight from a list
 * that only grows. instantiateItem and destroyItem keep a static position-to-fragment map of live
 * pages, which getRegisteredFragment reads without needing an adapter instance.
 */
package com.jalbezo.recipesln.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages through the fragments added to it, in the order they were added, and remembers the
 * fragment the pager instantiated at each position.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * The map is static, so every adapter writes into it: the last adapter to instantiate a
     * position owns that entry.
     */
    private static final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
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
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager already holds instead of calling
        // getItem, so the returned fragment is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed on destroy, so lookups return null for pages that are no longer
        // live.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public static Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
