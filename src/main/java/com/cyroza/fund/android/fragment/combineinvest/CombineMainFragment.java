/*
 * Shows the main screen of a combined investment: a header with a banner, the daily gain and the
 * starting amount, above a sticky pager of three child pages. initView looks up the views.
 * initData then builds the children, gives them all the same argument Bundle and posts a request
 * keyed by groupId, using views that initView must already have found. The request callback fills
 * the header and passes the starting amount, buy flag and ascending amount to the host activity
 * through getMainDetailCallBack. It also publishes the market view through a static constant and
 * an event, while initEvent keeps the indicator in step with pager swipes.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.GroupInvestmentDetailMainBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.FrescoUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ScreenUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.SimpleViewPagerIndicator;
import com.cyroza.fund.android.view.StickyNavLayout;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class CombineMainFragment extends BaseFragment {
    private StickyNavLayout stickynavlayout;
    private TextView mDayIncrease;
    private TextView mMarketPoint;
    private TextView mStartSum;
    private String combinefundName;
    private String mCombineFundCode;
    /**
     * Raw strings from the response; startSum and ascendAmount default to "0.0" when missing so
     * they can be parsed as doubles.
     */
    private String startSum, buySign, ascendAmount, marketpoint, increase;
    private SimpleDraweeView mImageHeader;

    private Bundle bundle;

    private CombineDetailFragment mCombineDetailFragment;
    private CombineYieldRateFragment mCombineYieldRateFragment;
    private CombineAssetDeployFragment mCombineAssetDeployFragment;

    private SimpleViewPagerIndicator mIndicator;
    /**
     * Tab titles in the same order as mFragments; the adapter takes its page count from this
     * array, so both must keep the same length and order.
     */
    private String[] mTitles = new String[]{"收益率", "组合明细", "资产配置"};
    List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private ViewPager mViewPager;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackMainDetail;

    /**
     * 组合投资主页面的数据回调接口
     */
    public interface getMainDetailCallBack {
        /**
         * Implemented by the host activity and called after each successful response with the
         * parsed starting amount, buy flag and ascending amount.
         */
        void getMainDetail(Double mStartSum, String buySign, Double ascendAmount);
    }

    public getMainDetailCallBack changeData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement getMainDetailCallBack, or this cast throws
        // ClassCastException while attaching.
        changeData= (CombineMainFragment.getMainDetailCallBack)getActivity();

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_combine_for_main, container, false);
        mIndicator = (SimpleViewPagerIndicator) view.findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);
        mImageHeader = (SimpleDraweeView) view.findViewById(R.id.iv_image);
        mStartSum = (TextView) view.findViewById(R.id.tv_start_sum);
        mDayIncrease = (TextView) view.findViewById(R.id.tv_increase);
        mMarketPoint = (TextView) view.findViewById(R.id.tv_marketpoint);
        mIndicator.setIndicatorColor(Color.BLUE);
        // With three pages, a limit of 2 keeps every other page alive from any position, so
        // switching tabs does not recreate a child.
        mViewPager.setOffscreenPageLimit(2);
        stickynavlayout = (StickyNavLayout) view.findViewById(R.id.stickynavlayout);
        return view;
    }

    @Override
    protected void initData() {
        mIndicator.setTitles(mTitles);
        mIndicator.setIndicatorColor(Color.BLUE);

        // Cleared first so that a repeated initData does not append a second set of pages after
        // the first three.
        mFragments.clear();
        mCombineYieldRateFragment = new CombineYieldRateFragment();
        mCombineDetailFragment = new CombineDetailFragment();
        mCombineAssetDeployFragment = new CombineAssetDeployFragment();
        // This one Bundle instance goes to all three children below, so the combineFundCode key
        // added here reaches each of them; without arguments the children get null and no request
        // is sent.
        bundle = getArguments();
        if (null != bundle) {
            mCombineFundCode = bundle.getString("groupId");
            combinefundName = bundle.getString("combinefundName");
            if (!TextUtils.isEmpty(mCombineFundCode)) {
                // Copies groupId under a second key, e.g. groupId "A1" also becomes
                // combineFundCode "A1".
                bundle.putString("combineFundCode", mCombineFundCode);
                doPostMainDetail(mCombineFundCode);
            }
        }
        mCombineYieldRateFragment.setArguments(bundle);
        mCombineDetailFragment.setArguments(bundle);
        mCombineAssetDeployFragment.setArguments(bundle);

        mFragments.add(mCombineYieldRateFragment);
        mFragments.add(mCombineDetailFragment);
        mFragments.add(mCombineAssetDeployFragment);
        // getCount returns the title count rather than mFragments.size(), and getItem indexes
        // mFragments directly.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Selects the first tab in both the pager and the indicator before binding them, so they
        // start in agreement.
        mIndicator.setItemId(0);
        mIndicator.setItem(mViewPager);
    }

    private void doPostMainDetail(String fundCode) {
        // Without a network only a toast is shown: no request is made and the header keeps its
        // layout defaults.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("groupId", fundCode));
        mLoadDataCallbackMainDetail = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    GroupInvestmentDetailMainBean groupInvestmentDetailMainBean = gson.fromJson(response, GroupInvestmentDetailMainBean.class);
                    // Any other response code is ignored silently; a malformed body or a null data
                    // field throws into the catch below, which only logs.
                    if (Constants.SUCCESS_CODE.equals(groupInvestmentDetailMainBean.code)) {
                        FrescoUtils.setControllerListener(mImageHeader, groupInvestmentDetailMainBean.data.banner, ScreenUtils.getScreenWidth(mActivity), stickynavlayout);
                        marketpoint = groupInvestmentDetailMainBean.data.marketView;
                        increase = groupInvestmentDetailMainBean.data.dailyGain;
                        startSum = groupInvestmentDetailMainBean.data.startingAmount;
                        buySign = groupInvestmentDetailMainBean.data.buySign;
                        ascendAmount = groupInvestmentDetailMainBean.data.ascendAmount;
                       //容错处理，防止null转换异常出现
                        if (startSum==null){ startSum="0.0";}
                        if (ascendAmount==null){ascendAmount="0.0";}
                        // The defaults above stop Double.valueOf from failing on null; a
                        // non-numeric string still throws NumberFormatException and lands in the
                        // catch, skipping the rest of the header updates.
                        changeData.getMainDetail(Double.valueOf(startSum), buySign, Double.valueOf(ascendAmount));
                        // The static MARKET_POINT_CONTENT and the event change only for a
                        // non-empty view; an empty one leaves any earlier value in place.
                        if (!TextUtils.isEmpty(marketpoint)) {
                            //市场观点显示处理
                            Constants.MARKET_POINT_CONTENT = marketpoint;
                            //若市场观点有内容，发布消息
                            CombineYieldRateFragment.eventPost(new MessageEvent.MarketPointStatusChange(true));
                        }
                        // getActivity() supplies the colours and is null once the fragment is
                        // detached, so the daily gain is left untouched then.
                        if (isAdded()) {
                            // 若收益率为正显示红字，如果是负显示绿字，如果为0，显示红字
                            if (increase != null) {
                                // Only the positive branch prepends "+"; zero, or any string that
                                // neither check accepts, takes the unsigned red branch.
                                if (StringUtils.isPositiveNumber(increase)) {
                                    mDayIncrease.setText("+" + DecimalFormatUtils.decimalToPercentage(increase));
                                    mDayIncrease.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                                } else if (StringUtils.isNegativeNumber(increase)) {
                                    mDayIncrease.setText(DecimalFormatUtils.decimalToPercentage(increase));
                                    mDayIncrease.setTextColor(getActivity().getResources().getColor(R.color.green_1));
                                } else {
                                    mDayIncrease.setText(DecimalFormatUtils.decimalToPercentage(increase));
                                    mDayIncrease.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                                }
                            } else {
                                mDayIncrease.setText("--");
                                mDayIncrease.setTextColor(getActivity().getResources().getColor(R.color.black_1));
                            }
                        }
                        // startSum was already defaulted above, so the text is shown as received,
                        // e.g. "1000", or "0.0" when the field was missing.
                        if (startSum != null) {
                            mStartSum.setText(startSum);
                        } else {
                            mStartSum.setText("--");
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and null fields end here and are only logged, so the header
                    // keeps whatever it showed before.
                    showRuningLog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showRuningLog();
            }
        };
        OkHttpHelper.post("https://m.fund.example/m/v1/details/getmajorinfo", mLoadDataCallbackMainDetail, params);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional offset so the indicator follows the finger between tabs,
                // not only on page changes.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setItemId(position);
                // Bounds the title lookup used as the analytics event label.
                if (position < mTitles.length) {
                    TCAgent.onEvent(mActivity, "530002", mTitles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showRuningLog() {
        // getString needs an attached fragment, so a failure that arrives after detachment is
        // dropped without logging.
        if (isAdded()) {
            LogUtils.i(TAG, getString(R.string.request_fail));
        }
    }


}
