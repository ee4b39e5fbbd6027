package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments. Only the page on screen is resumed, so a page's first resume
 * is the moment it is first shown.
 */
public class TMNewsPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public TMNewsPageAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
