/*
 * Declares the string keys used with FundRouter and binds each routed key to its Activity class in
 * one setup call. initRouter must run before FundRouter.startActivity is used with these keys.
 * Otherwise the lookup finds no class and the launch only logs an error.
 */
package com.cyroza.fund.android.activity.router;

import android.support.annotation.NonNull;

import com.cyroza.fund.android.activity.account.FundAccountActivity;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.assets.FundAssetTradeRecordActivity;
import com.cyroza.fund.android.activity.common.FundBuyActivity;
import com.cyroza.fund.android.activity.common.FundRedemActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitBuyActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitIncomDetail;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitTradeDetailActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitRedeemActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.goldetf.GoldTradeRecordActivity;
import com.cyroza.fund.android.activity.market.FundSearchActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestPlanDetailActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestmentCreateActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTPlanDetailActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static members. The key strings are the exact lookup keys in FundRouter's map, so
 * callers must pass the same strings.
 */
public class RouterManager {


    /**
     * Keys are plain path-like strings. Their text need not match the class bound to them, since
     * only the map links a key to an Activity.
     */
    public static final String EVERYDAY_PROFIT_BUY = "/EverydayProfitBuyActivity";

    public static final String EVERYDAY_PROFIT_REDEEM = "/EverydayProfitRedeemActivity";

    public static final String EVERYDAY_PROFIT_INCOME_DETAIL = "/EverydayProfitIncomDetail";

    public static final String EVERYDAY_PROFIT_TRADE_DETAIL = "/EverydayProfitTradeDetailActivity";

    public static final String FIXED_iNVEST_DETAIL = "/FixedInvestPlanDetailActivity";

    public static final String OPTION_FUND = "/OptionFundActivity";

    public static final String OPEN_COUNT = "/open_count";

    public static final String ZNDT_CREAT = "/ZNDTCreateActivity";

    public static final String Fixed_CREAT = "/FixedInvestmentCreateActivity";

    public static final String FUND_BUY = "/FundBuyActivity";

    public static final String FUND_REDEM = "/FundRedemActivity";

    public static final String GOLD_ETF_MAIN = "/GoldETFMainActivity";

    public static final String ZNDT_FUND_DETAIL = "/ZNDTPlanDetailActivity";

    public static final String GOLD_TRADE_RECORD = "/GoldTradeRecordActivity";

    public static final String FUND_ASSET = "/FundAssetActivity";

    public static final String FUND_ASSET_RECORD = "/FundAssetTradeRecordActivity";

    public static final String EVERYDAY_PROFIT_HOME = "/EverydayProfitHomeActivity";

    public static final String LOGIN = "/login";

    public static final String OPEN_ACCOUNT = "/OpenAccountActivity";

    public static final String FUND_SUPERMARKET = "/FundSupermarketActivity";

    public static final String FUND_ACCOUNT = "/FundAccountActivity";

    public static final String FUND_SEARCH = "/FundSearchActivity";

    /**
     * Each bind puts one entry in the router's map, and calling this twice rebinds the same pairs.
     * Whether an Activity gets the login check depends on its class implementing
     * LoginInterceptable, not on anything here.
     */
    public static void initRouter(@NonNull FundRouter router) {
        router.bind(EVERYDAY_PROFIT_BUY, EverydayProfitBuyActivity.class);
        router.bind(EVERYDAY_PROFIT_REDEEM, EverydayProfitRedeemActivity.class);
        router.bind(EVERYDAY_PROFIT_TRADE_DETAIL, EverydayProfitTradeDetailActivity.class);
        router.bind(EVERYDAY_PROFIT_INCOME_DETAIL, EverydayProfitIncomDetail.class);

        // OPEN_COUNT is the key bound to OpenAccountActivity. FundRouter also opens that screen on
        // its own when userState is "1".
        router.bind(OPEN_COUNT, OpenAccountActivity.class);

        router.bind(ZNDT_CREAT, ZNDTCreateActivity.class);

        router.bind(Fixed_CREAT, FixedInvestmentCreateActivity.class);

        router.bind(FUND_BUY, FundBuyActivity.class);
        router.bind(FUND_REDEM, FundRedemActivity.class);

        router.bind(GOLD_ETF_MAIN, GoldETFMainActivity.class);

        router.bind(ZNDT_FUND_DETAIL, ZNDTPlanDetailActivity.class);

        router.bind(GOLD_TRADE_RECORD, GoldTradeRecordActivity.class);

        router.bind(FUND_ASSET, FundAssetActivity.class);

        router.bind(FUND_ASSET_RECORD, FundAssetTradeRecordActivity.class);

        router.bind(EVERYDAY_PROFIT_HOME, EverydayProfitHomeActivity.class);

        router.bind(FUND_SUPERMARKET, FundSupermarketActivity.class);

        router.bind(FUND_SEARCH, FundSearchActivity.class);

        router.bind(FIXED_iNVEST_DETAIL, FixedInvestPlanDetailActivity.class);

        router.bind(OPTION_FUND,OptionFundActivity.class);

        router.bind(FUND_ACCOUNT, FundAccountActivity.class);

    }

    /**
     * Source-retention annotation with no members. The compiler discards it, so it only marks key
     * values for readers and tools and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouterKey {

    }


}
