/*
 * Sets the MVP shape of the user's fixed-investment list. The view gets paged results with their
 * page index, the three page states, and a CommonAdapter to show. The model adds a plain list call
 * and doPostI005 next to the paged load.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.FixedInvestListBean;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.List;

public class MyFixedInvestmentContract {

    public interface View extends BaseView {

        void loadDataFinish(List<FixedInvestListBean.DataBean.ResultsBean> results, int pageIndex);

        /**
         * The overload takes an extra flag, isBoolean, whose use is left to the implementation.
         */
        void loadDataFinish(List<FixedInvestListBean.DataBean.ResultsBean> results, int pageIndex, boolean isBoolean);

        void showNoDataPage();

        void showHasDataPage();

        void showErrorPage();

        void setListAdapter(CommonAdapter adapter);
    }

    public interface Presenter extends BasePresenter {

        void loadData(int pageIndex);
    }

    public interface Model extends BaseListViewModel {

        void loadData(int pageIndex, OkHttpHelper.ResultCallback callback);

        /**
         * Unlike loadData, this takes no page index.
         */
        void loadFixInvestList(OkHttpHelper.ResultCallback callback);

        void doPostI005(OkHttpHelper.ResultCallback callback);
    }
}
