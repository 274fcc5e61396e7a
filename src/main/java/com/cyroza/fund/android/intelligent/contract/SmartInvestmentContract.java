/*
 * Sets the MVP shape of the smart-investment list. The presenter's loadData(pageIndex) leads to
 * the model's loadSmartInvestList. The view then gets each page with its index, one of three page
 * states, and a CommonAdapter to show.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestListBean;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.List;

/**
 * 智能定投列表
 */
public class SmartInvestmentContract {
    /**
     * Results come with their pageIndex so the view can tell a first page from a later one.
     */
    public interface View extends BaseView {

        //加载完成
        void loadDataFinish(List<SmartInvestListBean.DataBean.ResultsBean> results, int pageIndex);

        //无数据页面
        void showNoDataPage();

        //显示有数据页面
        void showHasDataPage();

        //错误反馈页面
        void showErrorPage();

        //设置适配器
        void setListAdapter(CommonAdapter adapter);
    }

    public interface Presenter extends BasePresenter {

        //加载数据
        void loadData(int pageIndex);
    }

    /**
     * Extends BaseListViewModel, so list models share its base members.
     */
    public interface Model extends BaseListViewModel {

        //加载数据
        void loadSmartInvestList(int pageIndex, OkHttpHelper.ResultCallback callback);
    }
}
