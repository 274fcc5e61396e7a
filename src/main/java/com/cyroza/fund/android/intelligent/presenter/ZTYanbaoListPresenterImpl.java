/*
 * Loads a page of research list items through the model with a loading dialog. It hands the
 * results and loadType to the view and switches between the data, empty and error pages.
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.smartinvest.ResearchListBean;
import com.cyroza.fund.android.intelligent.contract.ZTYanbaoListContract;
import com.cyroza.fund.android.intelligent.model.ZTYanbaoListModelImpl;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class ZTYanbaoListPresenterImpl implements ZTYanbaoListContract.Presenter{
    private ZTYanbaoListContract.Model mModel;
    private ZTYanbaoListContract.View mView;
    private LoadingDialog loadingDialog;

    public ZTYanbaoListPresenterImpl(ZTYanbaoListContract.View mView){
        this.mView = mView;
        mModel = new ZTYanbaoListModelImpl();
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void loadData(final int loadType) {
        // Shown on every load and handed to the callback with the context, as the radar list does.
        loadingDialog.show(mView.getContext());

        mModel.loadResearchListData(loadType, new BaseCallback<String>(mView.getContext(), loadingDialog) {
            @Override
            protected void success(String response) {

                ResearchListBean researchListBean = new Gson().fromJson(response, ResearchListBean.class);
                List<ResearchListBean.DataBean.ResultsBean> results = researchListBean.getData().getResults();

                // The view always receives the results, even when null or empty, before a page is
                // chosen.
                mView.loadDataFinish(results, loadType);

                // Example: a null list or zero items shows the no-data page, and any items show
                // the data page.
                if (results != null && results.size() > 0) {
                    mView.showHasDataPage();
                } else {
                    mView.showNoDataPage();
                }
            }

            @Override
            protected void onCatch() {
                // The base onCatch runs before the error page is shown.
                super.onCatch();
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                mView.showErrorPage();
            }
        });
    }

}
