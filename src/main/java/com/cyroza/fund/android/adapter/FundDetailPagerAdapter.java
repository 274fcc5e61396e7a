/*
 * Serves a fixed set of pages that are already built to a ViewPager, with one tab title per
 * position. instantiateItem adds the page view to the container and returns that same view as the
 * page's key, which is why isViewFromObject compares by identity. destroyItem only detaches the
 * view, and the list keeps it so it can be added again.
 */
package com.cyroza.fund.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 基金详情 ViewPager Adapter
 */
public class FundDetailPagerAdapter extends PagerAdapter {
    //title数组
    private List<String> mTitleList;
    //ViewList
    private List<View> mViewList;

    public FundDetailPagerAdapter(List<View> viewList, List<String> titleList) {
        mViewList = viewList;
        mTitleList = titleList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share their index with mViewList, so the title list needs at least as many
        // entries as there are views.
        return mTitleList.get(position);

    }


}
