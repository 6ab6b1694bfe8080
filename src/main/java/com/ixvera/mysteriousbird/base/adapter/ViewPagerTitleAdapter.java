/*
 * Backs a ViewPager with a fixed list of fragments and matching tab titles. The page count follows
 * fragments, while getPageTitle reads titleList at the same index, so titleList needs at least as
 * many entries as fragments. Both lists are kept as the references passed in, not copied.
 */
package com.ixvera.mysteriousbird.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.mysteriousbird.base.BaseFragment;

import java.util.List;

public class ViewPagerTitleAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> titleList;

    public ViewPagerTitleAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String>
            titleList) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
