/*
 * Sets the MVP shape of the screen that creates a smart investment plan. The view gives the form
 * input as strings (amount, cycle unit, trade day) plus a float maximum profit. It gets fund
 * detail, next work date and fund query info back as raw response strings, to parse itself. The
 * presenter loads these by fund code, then submits through createZNDT. The model sends create and
 * update through the same updateSmartInvest call.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.bean.smartinvest.SmartFundDetailBean;
import com.cyroza.fund.android.net.OkHttpHelper;

/**
 * 新建智能定投
 */
public class ZNDTCreateContract {

    /**
     * The set methods take unparsed response text, except setFundInfo, which takes a
     * SmartFundDetailBean.DataBean.
     */
    public interface View extends BaseView {

        //获取投资金额
        String getAmount();

        //获取投资周期
        String getCycleUnit();

        //获取投资日期
        String getTradeDay();

        //获取最大收益率
        float getMaxProfit();

        //设置基金详情数据
        void setFundDetail(String res);

        //设置当前选择的基金信息
        void setFundInfo(SmartFundDetailBean.DataBean smartFundDetailBean);

        //设置获取下一个工作日
        void setNextWorkDate(String res);

        //设置基金适用性等查询信息
        void setQueryFundinfo(String res);

        //关闭当前页面
        void finishActivity();
    }

    /**
     * getSmartFundDetailBean returns the selected fund's data to the caller directly, not through
     * a callback.
     */
    public interface Presenter extends BasePresenter {

        //获取基金详情数据
        void getFundDetail(String fundCode);

        //获取定投基金信息
        SmartFundDetailBean.DataBean getSmartFundDetailBean();

        //获取基金交易数据
        void getFundDetailData(String fundCode);

        //获取下一个工作日
        void getNextTradeDay();

        //获取基金交易数据
        void getQueryFundinfo(String fundCode);

        //新增智能定投
        void createZNDT(String investId, FundDetailQuery fundDetailQuery);
    }

    /**
     * getNextTradeDay takes the cycle unit and trade day, not a fund code.
     */
    public interface Model extends BaseModel {

        //获取基金详情数据
        void getFundDetail(String fundCode, OkHttpHelper.ResultCallback callback);

        //获取智能定投详情
        void getFixInvestDetail(String fundId, OkHttpHelper.ResultCallback callback);

        //获取下一个工作日
        void getNextTradeDay(String cycleUnit, String tradeDay, OkHttpHelper.ResultCallback callback);

        //获取基金交易数据
        void getQueryFundinfo(String fundCode, OkHttpHelper.ResultCallback callback);

        //新增|更新 智能定投
        void updateSmartInvest(PrivateParams.SmartInvestUpdate smartInvestUpdate, OkHttpHelper.ResultCallback callback);
    }

}
