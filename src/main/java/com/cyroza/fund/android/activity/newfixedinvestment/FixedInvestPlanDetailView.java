/*
 * Callbacks the plan-detail presenter uses to read the fund code and to push trade records, plan
 * detail and status changes onto the screen.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.FixedInvestDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;

import java.util.List;

public interface FixedInvestPlanDetailView extends BaseView {
    /**
     * Checked for null before any status change is allowed.
     */
    String getFundCode();

    void setFundInfo(String fundName, String fundCode);

    void loadDataFinish(List<SmartTradeListBean.DataBean.ResultsBean> dataBeans, int loadtype);

    void showNoData();

    /**
     * Called after a successful pause; reaginStatus follows a resume and endStatus a stop.
     */
    void stopStatus();

    void reaginStatus();

    void endStatus();

    void setSmartInvestDetail(FixedInvestDetailBean.DataBean agreemengSerial);

    void profitStatus();
}
