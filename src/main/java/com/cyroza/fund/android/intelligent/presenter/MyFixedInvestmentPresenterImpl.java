/*
 * Loads the user's fixed-investment list for a loadType and switches the view between data, empty
 * and error pages. loadData shows a loading dialog before the model fetches JSON. success parses
 * it, keeps the results in mData, works out whether more pages remain, reports to the view and
 * then picks the page state. success, onFinally and onFailure each dismiss the dialog, so it is
 * hidden on every exit path.
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.FixedInvestListBean;
import com.cyroza.fund.android.intelligent.contract.MyFixedInvestmentContract;
import com.cyroza.fund.android.intelligent.model.MyFixedInvestmentModelImpl;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class MyFixedInvestmentPresenterImpl implements MyFixedInvestmentContract.Presenter{

    MyFixedInvestmentContract.View mView;
    MyFixedInvestmentContract.Model mModel;
    LoadingDialog loadingDialog;
    /**
     * Holds the results of the most recent response whose code was "0000"; a response with any
     * other code leaves it unchanged.
     */
    private List<FixedInvestListBean.DataBean.ResultsBean> mData;

    public MyFixedInvestmentPresenterImpl(MyFixedInvestmentContract.View view){
        this.mView = view;
        mModel = new MyFixedInvestmentModelImpl();
        loadingDialog = new LoadingDialog();
    }

    public void loadData(final int loadType){
        loadingDialog.show(mView.getContext());
        mModel.loadData(loadType, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                loadingDialog.dismiss();
                FixedInvestListBean fixedInvestListBean = new Gson().fromJson(json,FixedInvestListBean.class);

                if("0000".equals(fixedInvestListBean.getCode())){
                    mData = fixedInvestListBean.getData().getResults();

                }

                // hasNextPage is true only when totalPage exceeds currentPage: totalPage 3 with
                // currentPage 2 gives true, while 3 and 3 gives false.
                int totalPage =fixedInvestListBean.getData().getTotalPage();
                int currentPage =fixedInvestListBean.getData().getCurrentPage();
                boolean hasNextPage=false;
                if(totalPage>currentPage){
                    hasNextPage = true;
                }
                // The view gets the list, loadType and page flag before the page state is switched
                // below.
                mView.loadDataFinish(mData, loadType,hasNextPage);

                // loadType 0 and 1 follow the same rule: a non-null, non-empty list shows the data
                // page, otherwise the empty page. Any other loadType leaves the page state
                // unchanged.
                switch (loadType){
                    case BaseListViewModel.LOAD_FIRST:
                        if(mData !=null&& mData.size()>0 ){
                            mView.showHasDataPage();
                        }else{
                            mView.showNoDataPage();
                        }
                        break;
                    case BaseListViewModel.LOAD_REFRESH:
                        if(mData !=null&& mData.size()>0 ){
                            mView.showHasDataPage();
                        }else{
                            mView.showNoDataPage();
                        }
                        break;
                }
            }

            @Override
            protected void onCatch() {
                // onCatch keeps the base handling through super and then shows the error page, the
                // same as onFailure does.
                super.onCatch();
                mView.showErrorPage();
            }

            @Override
            protected void onFinally() {
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                mView.showErrorPage();
                loadingDialog.dismiss();
            }
        });
    }
}
