/*
 * Loads one page of groups through CombineInvestListModel while a loading dialog is shown. It
 * parses the reply with Gson and hands the group list and the original loadType to
 * CombineInvestListActivity.loadDataFinish.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.CombineGroupListBean;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class CombineInvestListPresenter {

    private CombineInvestListModel mModel;
    private CombineInvestListActivity mView;

    public CombineInvestListPresenter(CombineInvestListActivity view) {
        this.mView = view;
        this.mModel = new CombineInvestListModel();
    }

    public void getGroupInvestmentList(final int loadType) {
        // Each load creates and shows its own dialog and passes it to the callback together with
        // the view.
        LoadingDialog dialog = new LoadingDialog();
        dialog.show(mView);
        mModel.getGroupInvestmentList(loadType, new BaseCallback<String>(mView, dialog) {
            @Override
            protected void success(String response) {
                CombineGroupListBean groupListBean = new Gson().fromJson(response, CombineGroupListBean.class);
                // loadType is passed back unchanged with the rows, so the screen receives the same
                // value it asked with.
                mView.loadDataFinish(groupListBean.getData().getGroupInvestmentList(), loadType);
            }
        });
    }
}
