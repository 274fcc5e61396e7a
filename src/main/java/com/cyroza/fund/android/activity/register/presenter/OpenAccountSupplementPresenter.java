/*
 * Connects the supplementary account screen to its model. Loading the user record and saving edits
 * both show one shared loading dialog, give it to the BaseCallback, and report back to
 * OpenAccountSupplementView. Only the success path is handled here; everything else is left to
 * BaseCallback.
 */
package com.cyroza.fund.android.activity.register.presenter;

import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementView;
import com.cyroza.fund.android.activity.register.model.OpenAccountSupplementModel;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class OpenAccountSupplementPresenter {
    private OpenAccountSupplementView mView;
    private OpenAccountSupplementModel mModel;
    /**
     * Final and created once, so both requests reuse the same dialog instance.
     */
    private final LoadingDialog loadingDialog;

    public OpenAccountSupplementPresenter(OpenAccountSupplementView view) {
        mView = view;
        mModel = new OpenAccountSupplementModel();
        loadingDialog = new LoadingDialog();
    }

    public void getHundsunUserInfo() {
        loadingDialog.show(mView.getContext());
        mModel.getHundsunUserInfo(new BaseCallback<String>(mView.getContext(),loadingDialog) {
            @Override
            protected void success(String s) {
                PassportInfoBean passportInfo =  new Gson().fromJson(s,PassportInfoBean.class);
                // Only the inner DataBean reaches the view; if the reply has no data, setUserInfo
                // receives null.
                PassportInfoBean.DataBean userInfoBean = passportInfo.getData();
                mView.setUserInfo(userInfoBean);
            }
        });

    }

    public void modifyHundsunUserInfo(OpenAccountParams openAccountParams) {
        loadingDialog.show(mView.getContext());
        mModel.modifyHundsunUserInfo(openAccountParams,new BaseCallback<String>(mView.getContext(),loadingDialog) {
            @Override
            protected void success(String s) {
                // The response body is not read; any reply that reaches success counts as saved.
                mView.modifySuccess();
            }
        });
    }
}
