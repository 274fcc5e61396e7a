/*
 * Sets the MVP shape of the radar article list: a paged loadData on the presenter, a paged radar
 * load on the model, and on the view the results plus three page-state switches.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.smartinvest.RadarListBean;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.List;

public class ZTRadarListContract {

    public interface View extends BaseView {

        /**
         * pageIndex is passed back with the results so the view knows which page they fill.
         */
        void loadDataFinish(List<RadarListBean.DataBean.ResultsBean> results, int pageIndex);

        void showNoDataPage();

        void showHasDataPage();

        void showErrorPage();
    }

    public interface Presenter extends BasePresenter {

        void loadData(int pageIndex);
    }

    public interface Model extends BaseListViewModel {

        /**
         * A raw ResultCallback is used, so the reply type is not fixed here.
         */
        void loadRadarListData(int pageIndex, OkHttpHelper.ResultCallback callback);
    }

}
