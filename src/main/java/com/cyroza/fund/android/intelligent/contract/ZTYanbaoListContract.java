/*
 * Sets the MVP shape of the research article list: the presenter's loadData(pageIndex) is served
 * by the model's loadResearchListData, and the view gets each page and one of three page states.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.smartinvest.ResearchListBean;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.List;

public class ZTYanbaoListContract {
    public interface View extends BaseView {

        /**
         * Results are paired with the page they belong to.
         */
        void loadDataFinish(List<ResearchListBean.DataBean.ResultsBean> results, int pageIndex);

        void showNoDataPage();

        void showHasDataPage();

        void showErrorPage();
    }

    public interface Presenter extends BasePresenter {

        void loadData(int pageIndex);
    }

    public interface Model extends BaseListViewModel {

        /**
         * As with the radar list, the callback is a raw ResultCallback.
         */
        void loadResearchListData(int pageIndex, OkHttpHelper.ResultCallback callback);
    }

}
