/*
 * Links AssetsDetailView to AssetsDetailModel: each call asks the model for data, parses the JSON
 * reply with Gson and pushes the result back to the view.
 */
package com.cyroza.fund.android.activity.assets;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.AssetsTradeRecordBean;
import com.cyroza.fund.android.bean.ShareDetailBean;
import com.google.gson.Gson;

import java.util.List;

public class AssetsDetailPresenter {
    private AssetsDetailView mView;
    private AssetsDetailModel mModel;

    public AssetsDetailPresenter(AssetsDetailView view) {
        this.mView = view;
        mModel = new AssetsDetailModel();
    }

    public void getShareDetail(String fundCode) {
        mModel.getShareDetail(fundCode, new BaseCallback<String>(mView.getContext()) {

            @Override
            protected void success(String response) {
                ShareDetailBean shareDetailBean = new Gson().fromJson(response, ShareDetailBean.class);
                // The view is updated only when code equals "0000"; any other code is dropped
                // without telling the view.
                if ("0000".equals(shareDetailBean.getCode())) {
                    mView.setShareDetailInfo(shareDetailBean.getData());
                }
            }
        });

    }

    public void getFundTradeRecord(String fundCode, int loadType) {
        mModel.getFundTradeRecord(fundCode, loadType, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String response) {
                AssetsTradeRecordBean assetsTradeRecordBean = new Gson().fromJson(response, AssetsTradeRecordBean.class);
                // Unlike getShareDetail, no code is checked here; the results list and the
                // original loadType go straight to loadDataFinish, so the view knows which kind of
                // load finished.
                List<AssetsTradeRecordBean.DataBean.ResultsBean> resultsBeanList = assetsTradeRecordBean.getData().getResults();
                mView.loadDataFinish(resultsBeanList, loadType);
            }
        });
    }
}
