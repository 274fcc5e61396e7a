/*
 * Loads a page of radar list items through the model with a loading dialog. It passes the results
 * and loadType to the view, then shows the data, empty or error page based on the outcome.
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.smartinvest.RadarListBean;
import com.cyroza.fund.android.intelligent.contract.ZTRadarListContract;
import com.cyroza.fund.android.intelligent.model.ZTRadarListModelImpl;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class ZTRadarListPresenterImpl implements ZTRadarListContract.Presenter {
    private ZTRadarListContract.Model mModel;
    private ZTRadarListContract.View mView;
    private LoadingDialog loadingDialog;

    public ZTRadarListPresenterImpl(ZTRadarListContract.View mView) {
        this.mView = mView;
        mModel = new ZTRadarListModelImpl();
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void loadData(final int loadType) {

            // Shown on every load and handed to the callback with the context.
            loadingDialog.show(mView.getContext());

        mModel.loadRadarListData(loadType, new BaseCallback<String>(mView.getContext(), loadingDialog) {
            @Override
            protected void success(String response) {

                RadarListBean radarListBean = new Gson().fromJson(response, RadarListBean.class);
                List<RadarListBean.DataBean.ResultsBean> results = radarListBean.getData().getResults();

                // The view always receives the results, even when they are null or empty, before a
                // page is chosen.
                mView.loadDataFinish(results, loadType);

                // Example: zero results show the no-data page, and one or more show the data page.
                if (results != null && results.size() > 0) {
                    mView.showHasDataPage();
                } else {
                    mView.showNoDataPage();
                }

            }

            @Override
            protected void onCatch() {
                mView.showErrorPage();
            }

            @Override
            protected void failure() {
                // The base handling runs first, then the error page replaces the list.
                super.failure();
                mView.showErrorPage();
            }
        });
    }
}
