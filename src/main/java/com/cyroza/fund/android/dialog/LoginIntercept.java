/*
 * Checks the user's account state with the server before a protected action is allowed to proceed,
 * and sends the user elsewhere when that state does not allow it. getUserLoginState shows a
 * loading dialog, requests the state through CommonModel, parses the JSON reply with Gson and then
 * runs a fixed order of checks: account opened, supplementary info filled in, risk assessment
 * done, and finally the CRS registration prompt. OnContinueCallback.doContitue is called only when
 * every check passes and no CRS prompt is due.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.account.FundCRSUserInfoWriteActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class LoginIntercept {
    private LoadingDialog loadingDialog;
    private CommonModel commonModel;
    private Context mContext;
    private OnContinueCallback onContinueCallback;

    /**
     * Builds a new CommonModelImpl and LoadingDialog for each instance. Nothing is requested until
     * getUserLoginState is called.
     */
    public LoginIntercept(Context mContext, OnContinueCallback mOnContinueCallback) {
        this.mContext = mContext;
        commonModel = new CommonModelImpl();
        loadingDialog = new LoadingDialog();
        this.onContinueCallback = mOnContinueCallback;
    }

    /**
     * 拦截登录获取用户登录状态
     */
    public void getUserLoginState() {
        // The loading dialog is also handed to BaseCallback below. The branches that navigate away
        // close it themselves through dismissDialog.
        loadingDialog.show(mContext);
        commonModel.getUserState(new BaseCallback<String>(mContext, loadingDialog) {

            @Override
            protected void success(String response) {
                GetUserStateBean getUserStateBean = new Gson().fromJson(response, GetUserStateBean.class);
                // Gson gives null for an empty body, which is why the null check is here. A code
                // other than Constants.request_success takes none of the branches below.
                if (getUserStateBean != null && getUserStateBean.code.equals(Constants.request_success)) {
                    String userState = getUserStateBean.data.userState;
                    // "1" leads to account opening and "0" to a new login. "2" runs the
                    // post-opening checks, and any other value shows a retry-later toast.
                    if ("1".equals(userState)) {
                        //去开户
                        openAccount();
                    } else if ("0".equals(userState)) {
                        //重新登录
                        reLogin();
                    } else if ("2".equals(userState)) {
                        //该用户开户成功，判断补登记状态
                        boolean additionInfoState = Boolean.valueOf(getUserStateBean.data.additionInfoState);
                        //获取到了crs登记信息，判断是否需要跳转(false不需要更新，true提示跳转)
                        //true弹窗提前更新 false不提示
                        boolean crsInfoState = getUserStateBean.data.crsInfoState;
                        //判断风险评测
                        String riskQueryState = getUserStateBean.data.riskQueryState;
                        // The checks run in a fixed priority: missing supplementary info wins over
                        // a pending risk assessment, which wins over the CRS prompt. For example,
                        // additionInfoState "true" with riskQueryState "1" shows the assessment
                        // dialog and never reaches the CRS check. Boolean.valueOf yields true only
                        // for "true" in any letter case, so null or any other text counts as not
                        // filled in.
                        if (!additionInfoState) {
                            //更新个人信息
                            OpenAccountSupplementActivity.intentStart(mContext);
                        } else {
                            // Any riskQueryState other than "0" sends the user to the assessment
                            // dialog instead of continuing.
                            if (!riskQueryState.equals("0")) {
                                //风险评测
                                Common.showToAssessmentDialog(mContext);
                            } else {
                                if (crsInfoState) { //提示crs登记弹窗
                                    // Neither button of this dialog calls the continue callback,
                                    // so the protected action does not run while a CRS prompt is
                                    // due.
                                    final CommonDialog commonDialog = new CommonDialog(mContext, mContext.getString(R.string.crs_dialog_title), mContext.getString(R.string.crs_dialog_content));
                                    commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                                        @Override
                                        public void doConfirm() {
                                            FundCRSUserInfoWriteActivity.intentStart(mContext);
                                            commonDialog.dismiss();
                                        }

                                        @Override
                                        public void doCancel() {
                                            commonDialog.dismiss();
                                        }
                                    });
                                    commonDialog.setButtonText(mContext.getString(R.string.withhold__write), mContext.getString(R.string.promptly_write));
                                    commonDialog.show();
                                } else {
                                    // The callback is optional. When none is set, a fully passed
                                    // check simply ends here.
                                    if (onContinueCallback != null) {
                                        onContinueCallback.doContitue();
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(mContext.getString(R.string.try_it_later));
                        dismissDialog();
                    }
                }
            }

            @Override
            protected void failure() {
                // super.failure() keeps BaseCallback's own failure handling before the loading
                // dialog is closed here.
                super.failure();
                dismissDialog();
            }
        });
    }

    /**
     * 去开户
     */
    private void openAccount() {
        // Closes the loading dialog before routing to the account-opening page.
        dismissDialog();
        FundRouter.getInstance().uri(mContext, "/open_count").startActivity();
    }

    /**
     * 关闭loadingDialog
     */
    private void dismissDialog() {
        // isAdded keeps dismiss from running on a dialog that is not currently added.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 重新登录
     */
    private void reLogin() {
        dismissDialog();
        LoginProxy.getInstance().showLogin(mContext);
    }

    /**
     * Implemented by the caller to run the action that was held back behind the state check.
     */
    public interface OnContinueCallback {
        void doContitue();
    }
}
