/*
 * Callbacks the presenter uses to push list results, page states and login state into the screen,
 * and to read the current sort order.
 */
package com.cyroza.fund.android.activity.optional;

import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.OptionFundListBean;

import java.util.List;

/**
 * 自选基金列表View
 */

public interface OptionFundView extends BaseView {
    /**
     * 加载数据完成
     */
    void loadDataFinish(List<OptionFundListBean.DataBean.ResultsBean> resultsBeen, int loadType);


    void showNoDataPage();


    void showHasDataPage();

    /**
     * Presenter需要使用当前页面排序规则，排序间的切换由Activity控制
     */
    String getCurrSortOOrder();

    /**
     * 登陆状态被拦截；
     */
    void showNoLogin();
}
