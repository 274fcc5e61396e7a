/*
 * Loads the smart-investment list for a loadType and sets the view to the data, empty or error
 * page. loadData shows the loading dialog and hands it to the BaseCallback constructor. success
 * parses the JSON with Gson, gives the results and loadType to the view, and then chooses the page
 * by whether the list has entries (an empty next page leaves it as it is).
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestListBean;
import com.cyroza.fund.android.intelligent.contract.SmartInvestmentContract;
import com.cyroza.fund.android.intelligent.model.SmartInvestmentModelImpl;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class SmartInvestmentPresenterImpl implements SmartInvestmentContract.Presenter{

    LoadingDialog loadingDialog;
    private SmartInvestmentContract.View mView;
    private SmartInvestmentContract.Model mModel;

    public SmartInvestmentPresenterImpl(SmartInvestmentContract.View view){
        this.mView=view;
        mModel=new SmartInvestmentModelImpl();
        loadingDialog = new LoadingDialog();
    }

    public void loadData(final int loadType){
        loadingDialog.show(mView.getContext());
        mModel.loadSmartInvestList(loadType, new BaseCallback<String>(mView.getContext(),loadingDialog) {
            @Override
            protected void success(String json) {
                SmartInvestListBean smartInvestListBean = new Gson().fromJson(json,SmartInvestListBean.class);
                // A null or empty results list still reaches loadDataFinish before the empty page
                // is shown; an empty next page keeps the rows shown.
                List<SmartInvestListBean.DataBean.ResultsBean> data = smartInvestListBean.getData().getResults();

                mView.loadDataFinish(data,loadType);
                if(data !=null&& data.size()>0 ){
                    mView.showHasDataPage();
                }else if(loadType != BaseListViewModel.LOAD_MORE){
                    mView.showNoDataPage();
                }
            }

            @Override
            protected void onCatch() {

                // This hook does not call super.onCatch(), so any base-class handling for it is
                // replaced by showing the error page.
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
