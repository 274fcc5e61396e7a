/*
 * Shows the fund market as tabs: a ViewPager of fragments, one per fund category, linked to a
 * TabLayout, with a search button and a back button in the title bar. initData first fills an
 * ordered map of category keys to tab titles. setupViewPager then turns each map entry into a
 * FundMarketCommonFragment tab and adds three fixed tabs after them. onClick either closes the
 * screen or routes to the search page. TCAgent records when the page starts and ends, and logs tab
 * and search events.
 */
package com.cyroza.fund.android.activity.market;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.adapter.ViewPagerAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基金超市
 */
public class FundSupermarketActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_function)
    ImageView iv_function;//右侧搜索按钮
    @BindView(R.id.ll_back)
    LinearLayout ll_back;//返回按钮
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;//tab
    @BindView(R.id.viewpager)
    ViewPager viewpager;//fragment容器
    /**
     * Maps the key passed to each fragment to its tab title. A LinkedHashMap keeps insertion
     * order, so tabs appear in the order the puts run, not in hash order.
     */
    private Map<String, String> fundTypeMap;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_supermarket);
    }

    @Override
    protected void initData() {
        setTitle("基金超市");
        iv_function.setVisibility(View.VISIBLE);
        iv_function.setImageResource(R.mipmap.fund_search);
        // The map must be filled before setupViewPager iterates it; swapping these two calls would
        // hit a null map.
        setFundTypeMapData();
        setupViewPager(viewpager);
    }

    /**
     * 基金类型筛选
     */
    private void setFundTypeMapData() {
        fundTypeMap = new LinkedHashMap<>();
        fundTypeMap.put("0", getString(R.string.all));
        fundTypeMap.put("1", getString(R.string.share_type));
        fundTypeMap.put("3", getString(R.string.blend_type));
        fundTypeMap.put("6", getString(R.string.index_type));
        fundTypeMap.put("2", getString(R.string.bond_type));
        fundTypeMap.put("8", getString(R.string.qdii_type));
    }

    private void setupViewPager(final ViewPager viewpager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Entry order fixes tab order, so keys 0, 1, 3, 6, 2, 8 become the first six tabs in
        // exactly that sequence.
        for (Map.Entry<String, String> fundType : fundTypeMap.entrySet()) {
            adapter.addFragment(FundMarketCommonFragment.newInstance(fundType.getKey()), fundType.getValue());
        }
        // These three tabs always come after every map entry, so the last tab is the one built
        // with key 4. Two of the three use FundMarketCurrencyFragment rather than the common
        // fragment.
        adapter.addFragment(FundMarketCurrencyFragment.newInstance("7"), getString(R.string.finance_type));
        adapter.addFragment(FundMarketCommonFragment.newInstance("5"), getString(R.string.break_even_type));
        adapter.addFragment(FundMarketCurrencyFragment.newInstance("4"), getString(R.string.currency_type));
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The same event is sent whichever tab is selected; reselecting the current tab
                // sends nothing.
                TCAgent.onEvent(FundSupermarketActivity.this, "480002");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initListener() {
        ll_function.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_function:
                TCAgent.onEvent(this, "480001");
                // noLogin is applied to the shared FundRouter immediately before the uri call, so
                // these two calls must stay in this order.
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(this, "/FundSearchActivity").startActivity();
                break;
        }
    }

    /**
     * 基金超市页面跳转
     *
     * @param context
     */
    public static void intentStart(Context context) {
        Intent intent = new Intent(context, FundSupermarketActivity.class);
        context.startActivity(intent);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // recorded as one start and one end.
        TCAgent.onPageStart(this, "基金超市");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "基金超市");
    }
}
