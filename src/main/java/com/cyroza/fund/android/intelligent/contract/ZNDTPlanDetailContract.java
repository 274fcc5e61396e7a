/*
 * Sets the MVP shape of a smart-investment plan's detail screen. The presenter loads the plan by
 * planId, the fund by fundCode, and a paged trade list. The view gets the detail bean, the fund
 * info, and one of four status callbacks. changeSmartStatus changes the plan's state, and
 * toZNDTCreateActivity goes on to the create screen with planId and fundCode.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.List;

/**
 * 定投计划详情
 */
public class ZNDTPlanDetailContract {

    /**
     * The four status methods are separate calls, so the presenter picks one for the plan's
     * current state.
     */
    public interface View extends BaseView {

        //刷新数据
        void loadDataFinish(List<SmartTradeListBean.DataBean.ResultsBean> results, int pageIndex);

        //定投中
        void reaginStatus();

        //已暂停
        void stopStatus();

        //已终止
        void endStatus();

        //已止盈
        void profitStatus();

        //设置定投详情
        void setSmartInvestDetail(SmartInvestDetailBean.DataBean smartInvestDetailBean);

        //基金信息
        void setFundInfo(String fundCode, String fundName);
    }

    /**
     * changeSmartStatus takes only planId and type here, while the model's version also needs a
     * fundCode, so the presenter has to supply it.
     */
    public interface Presenter extends BasePresenter {

        //加载定投详情数据
        void loadSmartInvestDetail(String planId);

        //加载基金详情数据
        void getFundDetail(String fundCode);

        //加载列表数据
        void loadData(int pageIndex, String planId);

        //状态操作
        void changeSmartStatus(String planId, String type);

        //去智能定投页面
        void toZNDTCreateActivity(String planId, String fundCode);
    }

    /**
     * Its callbacks are typed ResultCallback<String>, so results arrive as response text.
     */
    public interface Model extends BaseModel {

        //加载定投详情数据
        void loadSmartInvestDetail(String planId, OkHttpHelper.ResultCallback<String> callback);

        //加载基金详情数据
        void getFundDetail(String fundCode, OkHttpHelper.ResultCallback<String> callback);

        //加载列表数据
        void loadTradeListData(int pageIndex, String planId, OkHttpHelper.ResultCallback<String> callback);

        //状态操作
        void changeSmartStatus(String planId, String type, String password, OkHttpHelper.ResultCallback<String> callback);

    }

}
