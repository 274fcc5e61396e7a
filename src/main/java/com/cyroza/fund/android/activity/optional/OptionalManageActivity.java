/*
 * Hosts two watchlist-management fragments in a ViewPager under two text tabs with a sliding
 * underline. The underline is half the screen wide and its left margin follows the pager's scroll
 * offset, while tab colors are redrawn whenever the scroll state changes or a tab is tapped.
 * currentItem records the visible page so a result from the add screen refreshes only the fragment
 * the user was looking at.
 */
package com.cyroza.fund.android.activity.optional;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.fragment.optional.ManageOpentionalCurrencyFragment;
import com.cyroza.fund.android.fragment.optional.ManageOpentionalOpenFragment;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理自选
 */
public class OptionalManageActivity extends BaseActivity {
    private TextView tv_add, tv_finish, tv_open, tv_currency;
    private View mView;
    private ViewPager mViewPager;
    private  MyPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private ManageOpentionalOpenFragment mManageOpentionalOpenFragment;
    private ManageOpentionalCurrencyFragment mManageOpentionalCurrencyFragment;
    /**
     * Static, so its value is shared by every instance of this activity and survives a new
     * instance until initView resets it to 0.
     */
    private static int currentItem;
    private int screenWidth;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_optional_manage);

        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_currency = (TextView) findViewById(R.id.tv_currency);
        mView = findViewById(R.id.view_line);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Must run after mView is found, since it resizes that underline view.
        initTabLineWidth();
        // Clearing first guarantees the adapter sees exactly two fragments, at index 0 and 1,
        // which the tab code relies on.
        mFragments.clear();
        mManageOpentionalOpenFragment = new ManageOpentionalOpenFragment();
        mManageOpentionalCurrencyFragment = new ManageOpentionalCurrencyFragment();
        mFragments.add(mManageOpentionalOpenFragment);
        mFragments.add(mManageOpentionalCurrencyFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        currentItem = 0;
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

    }

    /**
     * 初始化滑动indicate滚动条的宽度
     */
    private void initTabLineWidth() {
        //获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
        // Half the screen width, one slot per tab; the cast assumes the underline's parent is a
        // LinearLayout.
        lp.width = screenWidth / 2;
        mView.setLayoutParams(lp);
    }


    @Override
    protected void initListener() {

        //滑动状态监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * @param position
             * @param positionOffset 从0到1
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager margin is included so the offset fraction matches a full page step.
                Integer pageWidth = mViewPager.getWidth() + mViewPager.getPageMargin();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
                // The added 0.0 forces floating division. Example: screenWidth 1080, position 0,
                // offsetPixels 540, pageWidth 1080 gives 0 + 0.5 × 540 = 270, halfway between the
                // tabs; position 1 at rest gives 540.
                lp.leftMargin = (int) (screenWidth * position / 2 + positionOffsetPixels / (pageWidth + 0.0) * screenWidth / 2);
                mView.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update currentItem here, while tab taps set it directly, so
                // onActivityResult sees the visible page either way.
                currentItem = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int currentPage = mViewPager.getCurrentItem();

                // Resetting both tabs before highlighting one keeps exactly one tab red; the
                // opposite order would leave both black.
                resetTextColor();
                selectTabIndicator(currentPage);
            }
        });
        //开放式基金tab点击
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextColor();
                selectTabIndicator(0);
                mViewPager.setCurrentItem(0);
                currentItem = 0;
            }
        });
        //货币基金tab点击
        tv_currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextColor();
                selectTabIndicator(1);
                mViewPager.setCurrentItem(1);
                currentItem = 1;
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OptionalManageActivity.this, OptionalSearchActivity.class);
                // Request code 8 is not checked on return; any result triggers a refresh.
                startActivityForResult(intent, 8);
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG,"管理onActivityResult， currentItem="+currentItem);
        // Only the fragment on the visible page is refreshed, whatever request or result code
        // arrived.
        if (currentItem == 0){
            mManageOpentionalOpenFragment.refreshData();
        }
        if (currentItem == 1){
            mManageOpentionalCurrencyFragment.refreshData();
        }
    }

    private void resetTextColor() {
        tv_open.setTextColor(getResources().getColor(R.color.black_1));
        tv_currency.setTextColor(getResources().getColor(R.color.black_1));
    }

    /**
     * Indices other than 0 and 1 leave both tabs in their reset color.
     */
    private void selectTabIndicator(int index) {
        switch (index) {
            case 0:
                tv_open.setTextColor(getResources().getColor(R.color.red_2));
                break;
            case 1:
                tv_currency.setTextColor(getResources().getColor(R.color.red_2));
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt fragments from the list rather than creating new ones, so the
            // held references match what the pager shows.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (position == 0) {
                mManageOpentionalOpenFragment = (ManageOpentionalOpenFragment) fragment;
            } else if (position == 1) {
                mManageOpentionalCurrencyFragment = (ManageOpentionalCurrencyFragment) fragment;
            }
            return fragment;
        }
    }
}
