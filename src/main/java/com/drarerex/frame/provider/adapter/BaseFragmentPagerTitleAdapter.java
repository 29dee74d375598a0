/*
 * Adds page titles to BaseFragmentPagerAdapter through a titles list kept parallel to the
 * fragments. Every add passes through addFragmentWithTitle, which records a title first, and each
 * removal drops the title at the same position. getPageTitle falls back to the base title where no
 * entry exists.
 */
package com.drarerex.frame.provider.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerTitleAdapter extends BaseFragmentPagerAdapter {
    private final List<String> titles;

    public BaseFragmentPagerTitleAdapter(FragmentManager fm) {
        super(fm);
        this.titles = new ArrayList<>();
    }

    @Override
    public synchronized void addFragment(BaseFragment<?, ?, ?> baseFragment) {
        // Routing plain adds here gives untitled fragments an empty title, so later positions
        // still line up with their titles.
        addFragmentWithTitle(baseFragment, "");
    }

    @Override
    public synchronized void removeFragment(int position) {
        if (titles.size() > position)
            titles.remove(position);

        super.removeFragment(position);
    }

    public synchronized void addFragmentWithTitle(BaseFragment<?, ?, ?> baseFragment, String title) {
        titles.add(title);
        super.addFragment(baseFragment);
    }

    @SuppressWarnings("unused")
    public synchronized void addFragmentWithTitleAndRefresh(BaseFragment<?, ?, ?> baseFragment, String title) {
        titles.add(title);
        super.addFragmentAndRefresh(baseFragment);
        // The base call adds through the override, which appends an empty title; drop it.
        titles.remove(titles.size() - 1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.size() > position ? titles.get(position) : super.getPageTitle(position);
    }

    public synchronized void replaceFragmentWithTitle(BaseFragment<?, ?, ?> baseFragment, String title, int index) {

        // The title at index is replaced only when it exists; the fragment swap is left to the
        // base class.
        if (titles.size() > index) titles.set(index, title);

        super.replaceFragment(baseFragment, index);
    }
}
