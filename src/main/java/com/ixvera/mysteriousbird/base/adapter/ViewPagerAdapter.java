/*
 * Fragment pager adapter that reuses ViewPagerTitleAdapter and passes null in place of a title
 * list.
 */
package com.ixvera.mysteriousbird.base.adapter;

import androidx.fragment.app.FragmentManager;

import com.ixvera.mysteriousbird.base.BaseFragment;

import java.util.List;

/**
 * ViewPagerTitleAdapter without page titles
 */
public class ViewPagerAdapter extends ViewPagerTitleAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments, null);
    }
}
