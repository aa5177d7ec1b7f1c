/*
 * Supplies a fixed list of page fragments and matching tab titles to a ViewPager through
 * FragmentStatePagerAdapter.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class OrderManagerPagerAdapter extends FragmentStatePagerAdapter{
    //每个FRagment对应的标题
    private String[] titles;
    //每个页面对应的Fragment
    private List<Fragment> mFragmentList = null;

    public OrderManagerPagerAdapter(FragmentManager fm, List<Fragment> alist, String[] argsTitles) {
        super(fm);
        mFragmentList = alist;
        titles = argsTitles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position beyond the list falls back to the first fragment instead of failing.
        return (position < mFragmentList.size()) ? mFragmentList.get(position) : mFragmentList.get(0);
    }

    //重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no title when the array is null or empty; otherwise the array needs an entry for
        // each page position.
        return (titles != null && titles.length > 0) ? titles[position] : null;
    }
}
