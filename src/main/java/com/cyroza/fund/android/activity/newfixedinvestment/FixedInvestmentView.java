/*
 * Callbacks the create presenter uses to read the chosen cycle, trade day and amount, and to show
 * fund info, the next trade date, disclosure data and the amount range.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.FundDetailNew;

public interface FixedInvestmentView extends BaseView {
    /**
     * Read again each time a request is built.
     */
    String getCycleUnit();

    String getTradeDay();

    String getAmount();

    void setFundInfo(FundDetailNew.DataBean fundDetailBean);

    void finishActivity();

    void setNextWorkDate(String nextWorkDate);

    void setQueryFundinfo(String s);

    void setInvestStartAmount(String minValue, String maxValue);
}
