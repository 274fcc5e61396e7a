/*
 * Gates an action behind two server requests and exposes progress as flags that a caller can poll.
 * doInterceptGetUserState asks for the user state, and state "2" chains into getUserAccInfo, whose
 * success calls the continue callback. executing starts true and is set false on each branch that
 * ends the flow. noPassFlag stays true until the account-info request succeeds, so NoPassState()
 * reads false only after the action was let through.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * 判断是否开户、是否登录的工具类
 */
public class OpenAccOrLoginIntercept {
    private Context mContext;
    public OnContinueCallback mOnContinueCallback;
    private CommonModel commonModel;
    private LoadingDialog loadingDialog;
    /**
     * True until getUserAccInfo succeeds. Only the constructor sets it to true, so once an
     * instance has passed it keeps reporting a pass.
     */
    private boolean noPassFlag;
    /**
     * Set true in the constructor, so executingState() already reads true before
     * doInterceptGetUserState is called.
     */
    private boolean executing;

    public OpenAccOrLoginIntercept(Context mContext, OnContinueCallback mOnContinueCallback) {
        this.mContext = mContext;
        loadingDialog = new LoadingDialog();
        commonModel = new CommonModelImpl();
        this.mOnContinueCallback = mOnContinueCallback;
        noPassFlag = true;
        executing = true;
    }

    /**
     * 拦截登录获取用户登录状态
     */
    public void doInterceptGetUserState() {
        loadingDialog.show(mContext);
        commonModel.getUserState(new BaseCallback<String>(mContext, loadingDialog) {
            @Override
            protected void success(String response) {
                GetUserStateBean getUserStateBean = new Gson().fromJson(response, GetUserStateBean.class);
                // On a null parse or a non-success code the else branch below ends the flow.
                if (getUserStateBean != null && getUserStateBean.code.equals(Constants.request_success)) {
                    String userState = getUserStateBean.data.userState;
                    if ("1".equals(userState)) {
                        //去开户
                        openAccount();
                    } else if ("0".equals(userState)) {
                        //重新登录
                        reLogin();
                    } else if ("2".equals(userState)) {
                        //获取用户账户信息
                        getUserAccInfo();
                    } else {
                        ToastUtils.show(mContext.getString(R.string.try_it_later));
                        // An unknown state value ends the flow here, after a toast.
                        executing = false;
                    }
                } else {
                    executing = false;
                }
            }

            @Override
            protected void failure() {
                super.failure();
                executing = false;
            }
        });
    }

    public void getUserAccInfo() {
        // Shown here as well so that a direct call also gets a loading indicator. dismissLoading
        // closes it on both outcomes.
        loadingDialog.show(mContext);
        // The cast requires mContext to be a FragmentActivity. Any other Context throws
        // ClassCastException at this point.
        commonModel.getUserAccInfo(new OkHttpRedirectCallBack<String>((FragmentActivity) mContext) {

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(mContext.getString(R.string.try_it_later));
                dismissLoading();
                executing = false;
            }

            @Override
            public void success(String result) {
                // The response body is not inspected: any successful reply counts as a pass. The
                // callback runs before the flags change, so code inside doContitue still sees
                // noPassFlag and executing as true.
                if (mOnContinueCallback != null) {
                    mOnContinueCallback.doContitue();
                }
                noPassFlag = false;
                executing = false;
                dismissLoading();
            }
        });
    }

    /**
     * 去开户
     */
    private void openAccount() {
        // Reached only from the state callback, after show() in doInterceptGetUserState.
        loadingDialog.dismiss();
        FundRouter.getInstance().uri(mContext, "/open_count").startActivity();
        executing = false;
    }

    /**
     * 重新登录
     */
    private void reLogin() {
        loadingDialog.dismiss();
        LoginProxy.getInstance().showLogin(mContext);
        executing = false;
    }

    public interface OnContinueCallback {
        /**
         * The returned boolean is not read by this class.
         */
        boolean doContitue();
    }

    /**
     * 关闭加载中对话框
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    public boolean NoPassState() {
        return noPassFlag;
    }

    public boolean executingState() {
        return executing;
    }
}
