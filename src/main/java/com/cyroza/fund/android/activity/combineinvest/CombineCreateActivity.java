/*
 * Hosts the portfolio detail screen: it reads the portfolio code and name from its launching
 * intent, shows the name as the title, and passes both to a CombineMainFragment placed in the
 * content frame. The fragment reports the minimum purchase amount, buy flag and increment back
 * through getMainDetail, which stores them and either enables the buy button or greys it out.
 * Tapping buy opens CombineInvestBuyActivity with those stored values. intentStart builds the
 * intent with the extras initView reads.
 */
package com.cyroza.fund.android.activity.combineinvest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestBuyActivity;
import com.cyroza.fund.android.fragment.combineinvest.CombineMainFragment;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 组合主页
 */

public class CombineCreateActivity extends BaseActivity implements View.OnClickListener, CombineMainFragment.getMainDetailCallBack {
    private CombineMainFragment mCombineMainFragment; //组合主页

    private TextView mTitle;  //标题

    private LinearLayout mBack;  //返回按钮

    private String fundName;   //基金名称

    private String mCombineFundCode;    //组合代码

    private LinearLayout ll_btn_buy;  //买入按钮

    private TextView tv_btn_buy;  //买入按钮

    private String buySign;  //买入flag

    private double startSum;   //起投额

    private double ascendAmount;  //递增额


    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired in onResume and onPause under the same label, so each visit is
        // timed as one page view.
        TCAgent.onPageStart(this, "组合详情页");

    }


    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "组合详情页");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_combine_for_main);
        ActivityContainer.getInstance().addActivity(this);
        mTitle = findViewById(R.id.top_bar_title);
        mBack = findViewById(R.id.ll_back);
        // A fragment restored with the activity is reused, not added again. commit() is scheduled
        // rather than run at once, so the arguments set a few lines below are in place before the
        // fragment attaches.
        mCombineMainFragment = (CombineMainFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (mCombineMainFragment == null) {
            mCombineMainFragment = new CombineMainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, mCombineMainFragment).commit();
        }
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        fundName = intent.getStringExtra("combinefundName");
        mCombineFundCode = intent.getStringExtra("combinefundCode");
        mTitle.setText(fundName);
        // The fragment receives the portfolio code under the key "groupId", not under the intent's
        // key.
        bundle.putString("groupId", mCombineFundCode);
        bundle.putString("combinefundName", fundName);
        mCombineMainFragment.setArguments(bundle);
        StatusBarUtil.setColor(CombineCreateActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(CombineCreateActivity.this, true);

        ll_btn_buy = findViewById(R.id.ll_btn_buy);
        tv_btn_buy = findViewById(R.id.tv_btn_buy);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        ll_btn_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_btn_buy:
                TCAgent.onEvent(this, "530004");
                // startSum and ascendAmount are the values last reported by getMainDetail; before
                // that callback arrives they are still the field defaults of 0.0.
                CombineInvestBuyActivity.intentStart(this, startSum, ascendAmount, mCombineFundCode);
                break;
        }
    }

    public static void intentStart(Context context, String code, String name) {
        Intent intent = new Intent(context, CombineCreateActivity.class);
        // These extra keys must match the ones initView reads.
        intent.putExtra("combinefundCode", code);
        intent.putExtra("combinefundName", name);
        context.startActivity(intent);
    }


    //接收数据的回调
    @Override
    public void getMainDetail(Double transMinAmount, String buySign, Double ascendAmount) {
        startSum = transMinAmount;
        this.buySign = buySign;
        this.ascendAmount = ascendAmount;

        // Only flag "0" enables buying; any other value makes the button unclickable, so the buy
        // case in onClick is not reached, and shows the suspended-purchase text on gray.
        if (buySign.equals("0")) { //可以购买
            ll_btn_buy.setClickable(true);
            tv_btn_buy.setText(R.string.buy_now);
            ll_btn_buy.setBackgroundColor(ContextCompat.getColor(CombineCreateActivity.this, R.color.notify_red));
        } else { //不可以购买
            ll_btn_buy.setClickable(false);
            tv_btn_buy.setText(R.string.suspend_purchase);
            ll_btn_buy.setBackgroundColor(ContextCompat.getColor(CombineCreateActivity.this, R.color.gray));
        }
    }


}
