/*
 * Runs a chain of server checks before the caller may go on into a fund page or a purchase. The
 * checks are, in order: user state, account info, pending to-do items, and then either a warning
 * lookup (fund detail or fixed investment pages) or a fund-detail request followed by a
 * pre-purchase risk check (buy page). Each success callback starts the next request. The chain
 * ends in one of two ways: it calls OnContinueCallback.doContitue, or it shows a dialog whose
 * buttons may resume the chain, record a trace, or leave. Fund share type, business flag and risk
 * level are cached by the fund-detail step and reused by later checks and trace records.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.common.RiskResultActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.bean.RiskBeforeBuyBean;
import com.cyroza.fund.android.bean.ToDoThingsListBean;
import com.cyroza.fund.android.bean.WarnMessageBean;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * Holds one flow per instance, because the cached fund values and the loading dialog are reused
 * across the successive asynchronous steps.
 */
public class CompliaceInspectIntercept {

    /**
     * Compared against "enter_fund_detail", "fixed_investment" and "enter_fund_buy"; any other
     * value makes the to-do step end without a further request.
     */
    private String mPageType;
    private Context mContext;
    private String mFundCode;
    /**
     * These three cached values start null and are set only by the three-argument doIntercept.
     * Once all three are non-empty, a later to-do pass skips the fund-detail request.
     */
    private String mSharetype;
    private String mFundRiskLevel;
    private String mBusinflag;

    private CommonModel commonModel;
    /**
     * One loading dialog is shared by every step; the terminal callbacks close it through
     * dismissDialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * May be null; then a passing check calls nothing, and the dialogs that would continue only
     * close.
     */
    private OnContinueCallback onContinueCallback;

    public static interface OnContinueCallback {
        void doContitue();
    }

    /**
     * Only stores the arguments and creates the model and loading dialog; no request is sent until
     * doInterceptGetUserState is called.
     */
    public CompliaceInspectIntercept(Context context, String fundCode, String pageType,
            OnContinueCallback callback) {
        mContext = context;
        mFundCode = fundCode;
        onContinueCallback = callback;
        mPageType = pageType;
        commonModel = new CommonModelImpl();
        loadingDialog = new LoadingDialog();
    }

    /**
     * Entry point of the chain; the loading dialog is shown here and stays up across the following
     * requests.
     */
    public void doInterceptGetUserState() {
        loadingDialog.show(mContext);
        commonModel.getUserState(new BaseCallback<String>(mContext, loadingDialog) {
            @Override
            protected void success(String data) {
                GetUserStateBean bean = new Gson().fromJson(data, GetUserStateBean.class);
                // A null bean or any code other than Constants.request_success returns without
                // calling dismissDialog in this method.
                if (bean == null || !bean.code.equals(Constants.request_success)) {
                    return;
                }

                String userState = bean.data.userState;
                // Example: userState "2" goes on to getUserAccInfo; "1" and "0" leave the chain
                // for account opening or login; any other value shows a retry toast and closes the
                // loading dialog.
                if ("1".equals(userState)) { // 直接跳过去开户操作
                    openAccount();
                } else if ("0".equals(userState)) { // 直接跳过去登录操作
                    reLogin();
                } else if ("2".equals(userState)) { // 直接跳过去获取用户账户详情
                    getUserAccInfo();
                } else {
                    ToastUtils.show(mContext.getString(R.string.try_it_later));
                    dismissDialog();
                }
            }

            @Override
            protected void failure() {
                super.failure();
                dismissDialog();
            }
        });
    }

    /**
     * The returned data is not read; any success simply moves on to the to-do list.
     */
    public void getUserAccInfo() {
        loadingDialog.show(mContext);
        commonModel.getUserAccInfo(new BaseCallback<String>(mContext) {
            @Override
            protected void success(String data) {
                // 直接跳过去获取待办事项列表操作
                getToDoThingsList();
            }

            @Override
            protected void failure() {
                super.failure();
                dismissDialog();
            }
        });
    }

    /**
     * Decides between resolving pending items and continuing to the page-specific checks. It is
     * also re-entered after each item is resolved, so items are handled one at a time until none
     * remain.
     */
    public void getToDoThingsList() {
        commonModel.getToDoThingsList(
                new BaseCallback<String>(mContext) {
                    @Override
                    protected void success(String data) {
                        ToDoThingsListBean bean = new Gson().fromJson(data, ToDoThingsListBean.class);
                        // totalrecord is parsed as an integer. For example, "2" shows the first
                        // item's dialog, while "0" branches on mPageType.
                        if (Integer.valueOf(bean.data.totalrecord) > 0) {
                            showTodoThingsTransfer(bean);
                        } else {
                            if (mPageType.equals("enter_fund_detail")
                                    || mPageType.equals("fixed_investment")) {
                                getWarnMessage();
                            } else if (mPageType.equals("enter_fund_buy")) {
                                // All three values are non-empty only after a fund-detail request
                                // in this instance. In that case, for example when returning from
                                // a resolved to-do, only the risk check is repeated.
                                if (!TextUtils.isEmpty(mSharetype) && !TextUtils.isEmpty(mBusinflag) && !TextUtils.isEmpty(mFundRiskLevel)) {
                                    doIntercept(mSharetype, mBusinflag);
                                } else {
                                    doIntercept(mFundCode, null, null);
                                }
                            }
                        }
                    }

                    @Override
                    protected void failure() {
                        super.failure();
                        dismissDialog();
                    }
                });
    }

    /**
     * confirmflg is "0" from the confirm buttons and "1" from the cancel button of the two-button
     * to-do dialog. Success re-runs getToDoThingsList rather than continuing directly, so the
     * chain proceeds only when no items remain.
     */
    public void makeToDoThings(String confirmflg, String serialno, String businflag,
            String requestno) {
        loadingDialog.show(mContext);
        commonModel.makeToDoThings(confirmflg, serialno, businflag, requestno,
                new BaseCallback<String>(mContext, loadingDialog) {
                    @Override
                    protected void success(String data) {
                        LogUtils.i("makeToDoThings result:" + data);
                        // 继续下一个流程：待办完成之后，再去查看是否还有更多待办事项，然后根据需要，获取预警信息
                        getToDoThingsList();
                    }
                });
    }

    /**
     * Asks for warning info on mFundCode with a fixed "0" argument. onComplete closes the loading
     * dialog whether the request succeeds or fails.
     */
    public void getWarnMessage() {
        commonModel.getWarnMessage(mFundCode, "0", new BaseCallback<String>(mContext) {
            @Override
            protected void success(String data) {
                WarnMessageBean bean = new Gson().fromJson(data, WarnMessageBean.class);
                // Here canSub "0" means continue without a prompt; any other value shows the risk
                // dialog.
                if (bean.data.canSub.equals("0")) {
                    if (onContinueCallback != null) {
                        // Only the fund detail page opens FundDetailActivity, with null risk level
                        // and check state; fixed investment just calls the callback.
                        if (mPageType.equals("enter_fund_detail")) {
                            FundDetailActivity.intentStart(mContext, mFundCode, null, null);
                        }
                        onContinueCallback.doContitue();
                    }
                } else {
                    showFundDetailWainingDialog(bean);
                }
            }

            @Override
            protected void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * Fetches fund detail, caches share type and risk level, and derives the business flag before
     * the risk check. Example: declarestate "1" gives "022"; declarestate "0" with subscribestate
     * "1" gives "020"; any other pair gives "022".
     */
    public void doIntercept(String fundCode, String sharetype, String businflag) {
        commonModel.doPostFundDetail_S010(fundCode, sharetype, businflag,
                new BaseCallback<String>(mContext) {
                    @Override
                    protected void success(String data) {
                        FundDetailNew.DataBean db = new Gson().fromJson(data, FundDetailNew.class).data;
                        String sharetype = db.sharetype;
                        // Cached so showNotLowestRiskDialog, showLowestRiskDialog and the to-do
                        // dialogs can send them in trace records.
                        mSharetype = sharetype;
                        mFundRiskLevel = db.fundRiskLevel;
                        String declarestate = db.declarestate;
                        String subscribestate = db.subscribestate;
                        String busin = "022";
                        if ("1".equals(declarestate)) {
                            busin = "022";
                        } else if ("1".equals(subscribestate)) {
                            busin = "020";
                        } else {
                            busin = "022";
                        }
                        mBusinflag = busin;
                        // Passes the share type returned by the server, not the sharetype
                        // argument, which this success callback shadows.
                        doIntercept(sharetype, busin);
                    }

                    @Override
                    protected void failure() {
                        super.failure();
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the pre-purchase risk request for mFundCode with the given share type and business
     * flag. Unlike getWarnMessage, canSub "1" here means continue; any other value shows a warning
     * dialog. The loading dialog is closed in onComplete either way.
     */
    public void doIntercept(String sharetype, String businflag) {
        PrivateParams.RiskAssessment_P006 p = new PrivateParams.RiskAssessment_P006(mFundCode, sharetype, businflag, null);
        commonModel.doPostRiskAssessment_P006(p, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String data) {
                RiskBeforeBuyBean bean = new Gson().fromJson(data, RiskBeforeBuyBean.class);
                if (bean.getData().getCanSub().equals("1")) {
                    if (onContinueCallback != null) {
                        onContinueCallback.doContitue();
                    }
                } else {
                    showWarnMessageTransfer(bean);
                }
            }

            @Override
            protected void onComplete() {
                dismissDialog();
            }

        });
    }

    /**
     * The result is only logged, so the user's flow never waits on it. warnid is null when called
     * from the to-do dialogs.
     */
    public void saveRequestTraceInfo(String busincode, String ipaddress, final String warnid,
            String fundCode, String chanelriskresult, String warnType) {
        commonModel.saveRequestTraceInfo(busincode, ipaddress, warnid, fundCode, chanelriskresult,
                warnType, new BaseCallback<String>(mContext) {
                    @Override
                    protected void success(String data) {
                        LogUtils.i("saveRequestTraceInfo result:" + data);
                    }
                });
    }

    /**
     * 待办事项dialog
     */
    private void showTodoThingsTransfer(ToDoThingsListBean bean) {
        // The loading dialog is closed first so the prompt is not covered. Only the first entry of
        // returnlist is shown: "090" gets the two-button dialog, "AAA" and "BBB" the one-button
        // notice, and other flags show nothing.
        dismissDialog();
        if (bean.data.returnlist.get(0).businflag.equals("090")) {
            showTodoThingsDialog(bean.data.returnlist.get(0));
        } else if (bean.data.returnlist.get(0).businflag.equals("AAA")) {
            showWarmPromptDialog(bean.data.returnlist.get(0));
        } else if (bean.data.returnlist.get(0).businflag.equals("BBB")) {
            showWarmPromptDialog(bean.data.returnlist.get(0));
        }
    }

    /**
     * 温馨提示dialog
     */
    private void showWarmPromptDialog(final ToDoThingsListBean.ToDoThings todothings) {
        // A single-button notice; confirming both marks the item with "0" and saves a trace
        // record.
        final CommonDialog promptDialog = new CommonDialog(mContext, "温馨提示",
                todothings.content);
        promptDialog.setButtonText(null, "我知道了");
        promptDialog.setCancelBtnVisibility(View.GONE);
        promptDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {

                // Resolving the item re-enters getToDoThingsList through makeToDoThings, which
                // continues the chain.
                makeToDoThings("0", todothings.serialno, todothings.businflag, todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null,
                        mFundCode, mFundRiskLevel, todothings.warningtype);
                promptDialog.dismiss();

            }

            @Override
            public void doCancel() {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    /**
     * 待办事项dialog
     */
    private void showTodoThingsDialog(final ToDoThingsListBean.ToDoThings todothings) {
        // Both buttons resolve the item: confirm sends "0" and saves a trace, cancel sends "1"
        // without a trace. Either way, the to-do list is checked again afterwards.
        final CommonDialog todoDialog = new CommonDialog(mContext, "待办事项",
                todothings.content);
        todoDialog.setButtonText("终止定投", "继续定投");
        todoDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                makeToDoThings("0", todothings.serialno, todothings.businflag, todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null,
                        mFundCode, mFundRiskLevel, todothings.warningtype);
                todoDialog.dismiss();
            }

            @Override
            public void doCancel() {
                makeToDoThings("1", todothings.serialno, todothings.businflag, todothings.requestno);
                todoDialog.dismiss();
            }
        });
        todoDialog.show();
    }

    /**
     * 风险提示dialog
     */
    private void showFundDetailWainingDialog(final WarnMessageBean warnMessageBean) {

        // The checkbox appears only on the fund detail page, and its state is passed to
        // FundDetailActivity together with userRiskLevel. Cancel just closes the dialog and ends
        // the chain.
        final CommonDialog assessmentDialog = new CommonDialog(mContext, "风险提示",
                warnMessageBean.data.content);
        assessmentDialog.setButtonText("暂不查看", "继续查看");
        if (mPageType.equals("enter_fund_detail")) {
            assessmentDialog.showCheckBox();
        }
        assessmentDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
                if (onContinueCallback != null) {
                    if (mPageType.equals("enter_fund_detail")) {
                        FundDetailActivity.intentStart(mContext, mFundCode,
                                warnMessageBean.data.userRiskLevel,
                                assessmentDialog.getCheckState());
                    }
                    onContinueCallback.doContitue();
                }
            }

            @Override
            public void doCancel() {
                assessmentDialog.dismiss();
            }
        });
        assessmentDialog.show();

    }

    private void showWarnMessageTransfer(RiskBeforeBuyBean bean) {
        // Warning type "A" gets the dialog that can continue the flow; every other type gets the
        // dialog that never calls doContitue.
        if (bean.getData().getWarningType().equals("A")) {
            showNotLowestRiskDialog(bean);
        } else {
            showLowestRiskDialog(bean);
        }
    }

    /**
     * Tips go into a separate scrollable area. Confirm records a trace with the warning number and
     * then continues; both happen only when a callback is set.
     */
    private void showNotLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        CommonScrollViewDialog assessmentDialog = new CommonScrollViewDialog(mContext,
                "风险提示", riskBeforeBuyBean.getData().getRiskShowStrText(),
                RiskShowTips(riskBeforeBuyBean.getData().getRiskShowTips()));

        assessmentDialog.setButtonText("取消", "确认");
        assessmentDialog.setOnDialogClicklistener(new CommonScrollViewDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
                if (onContinueCallback != null) {
                    saveRequestTraceInfo(mBusinflag, NetUtils.getIPAddress(mContext),
                            riskBeforeBuyBean.getData().getWarningNo(), mFundCode,
                            mFundRiskLevel, riskBeforeBuyBean.getData().getWarningType());
                    onContinueCallback.doContitue();
                }
            }

            @Override
            public void doCancel() {
                assessmentDialog.dismiss();
            }
        });
        assessmentDialog.show();
    }

    private void showLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        // Tips are appended to the main text here instead of shown separately.
        CommonDialog assessmentDialog = new CommonDialog(mContext, "风险提示",
                riskBeforeBuyBean.getData().getRiskShowStrText() + RiskShowTips(
                        riskBeforeBuyBean.getData().getRiskShowTips()));
        assessmentDialog.setButtonText("查看测评结果", "暂不购买");
        // Neither button continues the flow. doCancel opens RiskResultActivity and saves a trace;
        // doConfirm only closes the dialog.
        assessmentDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
            }

            @Override
            public void doCancel() {
                RiskResultActivity.intentStart(mContext);
                saveRequestTraceInfo(mBusinflag, NetUtils.getIPAddress(mContext),
                        riskBeforeBuyBean.getData().getWarningNo(), mFundCode,
                        mFundRiskLevel, riskBeforeBuyBean.getData().getWarningType());
                assessmentDialog.dismiss();
            }
        });
        assessmentDialog.show();
    }

    /**
     * Replaces the callback given to the constructor; passing null makes passing checks end
     * without a further action.
     */
    public void setOnContinueCallback(OnContinueCallback mOnContinueCallback) {
        this.onContinueCallback = mOnContinueCallback;
    }

    /**
     * Ends the chain by routing to "/open_count"; nothing here restarts the checks afterwards.
     */
    private void openAccount() {
        dismissDialog();
        FundRouter.getInstance().uri(mContext, "/open_count").startActivity();
    }

    /**
     * Ends the chain by showing login; the caller has to start doInterceptGetUserState again to
     * re-run the checks.
     */
    private void reLogin() {
        dismissDialog();
        LoginProxy.getInstance().showLogin(mContext);
    }

    private void dismissDialog() {
        // The isAdded check makes repeat calls from several end points do nothing once the dialog
        // is already gone.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Turns null into "", so the string concatenation in showLowestRiskDialog does not print the
     * text "null".
     */
    private String RiskShowTips(String tips) {
        if (tips != null) {
            return tips;
        } else {
            return "";
        }
    }
}
