/*
 * Runs a chain of server checks before a fund-group action, and ends either in the caller's
 * OnContinueCallback or in a dialog, a screen or a login prompt. doInterceptGetUserState starts
 * the chain. The user state picks the account-opening route, the login prompt or getUserAccInfo,
 * and getUserAccInfo leads on to getToDoThingsList. Pending to-do items are shown one per round
 * trip, because each answer posted by makeToDoThings queries the list again. Once the list is
 * empty, mPageType decides whether the group risk check in doIntercept runs, and that check either
 * continues at once or shows a risk dialog. One LoadingDialog is shared across the whole chain and
 * is closed by dismissDialog at each end point.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.RiskResultActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.bean.RiskBeforeBuyBean;
import com.cyroza.fund.android.bean.ToDoThingsListBean;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class CombineIntercept {
    private Context mContext;
    private LoadingDialog loadingDialog;
    private CommonModel commonModel;
    private OnContinueCallback onContinueCallback;
    private String groupId;
    private String mPageType;
    private String mSharetype;
    private String mBusinflag;
    private String mFundRiskLevel;
    /**
     * Set from every group risk response. While it is non-empty, the six-argument
     * saveRequestTraceInfo ignores its other arguments and sends only the IP together with this
     * JSON.
     */
    private String resultsJson;

    /**
     * Only stores the arguments and creates the model and loading dialog; no request runs until a
     * public step is called. groupId is the only value the group risk query is sent.
     */
    public CombineIntercept(Context mContext, String groupId, String mPageType, OnContinueCallback onContinueCallback) {
        this.mContext = mContext;
        this.onContinueCallback = onContinueCallback;
        this.mPageType = mPageType;
        this.groupId = groupId;

        commonModel = new CommonModelImpl();
        loadingDialog = new LoadingDialog();
    }

    /**
     * 拦截总入口
     */
    public void doInterceptGetUserState() {
        // The loading dialog stays up across the following requests and is closed by whichever
        // branch ends the chain.
        loadingDialog.show(mContext);
        commonModel.getUserState(new BaseCallback<String>(mContext, loadingDialog) {
            @Override
            protected void success(String result) {
                GetUserStateBean stateBean = new Gson().fromJson(result, GetUserStateBean.class);
                // A null bean, or a code other than Constants.request_success, takes none of the
                // branches below.
                if (stateBean != null && stateBean.code.equals(Constants.request_success)) {
                    String userState = stateBean.data.userState;
                    // Only "1", "0" and "2" carry on. Any other state shows the try-later toast
                    // and closes the loading dialog.
                    if ("1".equals(userState)) {
                        openAccount();
                    } else if ("0".equals(userState)) {
                        reLogin();
                    } else if("2".equals(userState)) {
                        getUserAccInfo();
                    }else{
                        ToastUtils.show(mContext.getString(R.string.try_it_later));
                        dismissDialog();
                    }
                }
            }

            @Override
            protected void failure() {
                // A failure ends the chain, so the shared loading dialog is closed here after the
                // base handling.
                super.failure();
                dismissDialog();
            }
        });
    }

    /**
     * The response body is never read; success only moves on to getToDoThingsList while the
     * loading dialog stays shown.
     */
    public void getUserAccInfo() {
        loadingDialog.show(mContext);
        commonModel.getUserAccInfo(new BaseCallback<String>(mContext) {
            @Override
            protected void success(String result) {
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
     * 查询是否有待办事项需要提醒
     * 1.详情
     * 2.定投
     * 3.购买
     */
    public void getToDoThingsList() {
        // Called after getUserAccInfo and again after every makeToDoThings, so this is the head of
        // the to-do loop. It goes back to a dialog while items remain and moves on to the
        // page-type checks only when totalrecord is 0.
        commonModel.getToDoThingsList(new BaseCallback<String>(mContext) {
            @Override
            protected void success(String result) {
                ToDoThingsListBean listBean = new Gson().fromJson(result, ToDoThingsListBean.class);
                // totalrecord arrives as a numeric string. For example, "2" shows the first of two
                // items, while "0" falls through to the page-type branches.
                if (Integer.valueOf(listBean.data.totalrecord) > 0) {
                    showTodoThingsTransfer(listBean);
                } else if (mPageType.equals("enter_fund_detail") || mPageType.equals("fixed_investment")) {
                    //1.进入基金详情 2.进入定投页面 需要判断风险控制
                    getWarnMessage();
                } else if (mPageType.equals("enter_fund_buy")) {
                    //3.基金购买需要
                    if (!TextUtils.isEmpty(mSharetype) && !TextUtils.isEmpty(mBusinflag) && !TextUtils.isEmpty(mFundRiskLevel)) {
                        doIntercept(mSharetype, mBusinflag);
                    } else {
                        doIntercept(null, null, null);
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
     * 待办事项dialog跳转
     */
    private void showTodoThingsTransfer(ToDoThingsListBean listBean) {
        // The loading dialog is closed before a to-do dialog appears; makeToDoThings shows it
        // again once the user answers.
        dismissDialog();

        // Only the first returned item is handled in each round. "090" gets the two-button dialog,
        // and "AAA" and "BBB" get the single-button notice. Any other flag shows nothing, so the
        // chain stops there.
        if (listBean.data.returnlist.get(0).businflag.equals("090")) {
            showTodoThingsDialog(listBean.data.returnlist.get(0));
        } else if (listBean.data.returnlist.get(0).businflag.equals("AAA")) {
            showWarmPromptDialog(listBean.data.returnlist.get(0));
        } else if (listBean.data.returnlist.get(0).businflag.equals("BBB")) {
            showWarmPromptDialog(listBean.data.returnlist.get(0));
        }
    }

    /**
     * 待办事项是否跳转提醒dialog
     */
    private void showWarmPromptDialog(final ToDoThingsListBean.ToDoThings todothings) {
        final CommonDialog promptDialog;
        promptDialog = new CommonDialog(mContext, "温馨提示", todothings.content);
        promptDialog.setButtonText(null, "我知道了");
        // With the cancel button hidden, doConfirm is the only way on. It answers "0" and records
        // a trace that carries the stored fund risk level and the item's warning type.
        promptDialog.setCancelBtnVisibility(View.GONE);
        promptDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {

            @Override
            public void doConfirm() {
                makeToDoThings("0", todothings.serialno, todothings.businflag, todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null, null, mFundRiskLevel, todothings.warningtype);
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
     * 待办事项是否跳转dialog
     */
    private void showTodoThingsDialog(final ToDoThingsListBean.ToDoThings todothings) {
        final CommonDialog todoDialog;
        todoDialog = new CommonDialog(mContext, "待办事项", todothings.content);
        todoDialog.setButtonText("终止定投", "继续定投");
        // Both buttons answer the item, with "0" for confirm and "1" for cancel, but only confirm
        // also records a trace.
        todoDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {

            @Override
            public void doConfirm() {
                makeToDoThings("0", todothings.serialno, todothings.businflag, todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null, null, mFundRiskLevel, todothings.warningtype);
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
     * 已知待办事项，点击dialog之后执行
     * dialog点击确认和取消，调用接口，获得下一条需要跳转的dialog内容
     */
    public void makeToDoThings(String operation, String serialno, String businflag, String requestno) {
        // On success the list is fetched again, and that is how the next to-do item, if there is
        // one, gets shown.
        loadingDialog.show(mContext);
        commonModel.makeToDoThings(operation, serialno, businflag, requestno, new BaseCallback<String>(mContext, loadingDialog) {
            @Override
            protected void success(String result) {
                LogUtils.i("makeToDoThings result:" + result);
                getToDoThingsList();
            }
        });
    }

    /**
     * 购买拦截
     */
    public void doIntercept(String sharetype, String businflag, String fundRiskLevel) {
        // The three arguments are not passed on; the group risk query depends only on groupId.
        doIntercept(null, null);
    }

    /**
     * 组合风险匹配拦截
     */
    public void doIntercept(final String sharetype, final String businflag) {
        // Queried by groupId alone; sharetype and businflag are not sent.
        commonModel.getGroupRiskMatch(groupId, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String result) {
                RiskBeforeBuyBean riskBeforeBuyBean = new Gson().fromJson(result, RiskBeforeBuyBean.class);
                // Kept even when the purchase is allowed, so every later trace call switches to
                // the JSON form.
                resultsJson = riskBeforeBuyBean.getData().getResultsJson();
                // canSub "1" continues straight away, with no dialog and no trace. Any other value
                // leads to a risk dialog.
                if (riskBeforeBuyBean.getData().getCanSub().equals("1")) {
                    if (onContinueCallback != null) {
                        onContinueCallback.doContitue();
                    }
                } else {
                    showWarnMessageTransfer(riskBeforeBuyBean);
                }
            }

            @Override
            protected void onComplete() {
                // The loading dialog is closed in onComplete, so it is not closed only on success.
                super.onComplete();
                dismissDialog();
            }
        });
    }

    /**
     * 基金详情界面获取提示内容
     */
    public void getWarnMessage() {
    }

    /**
     * 点击确认/取消之后记录
     */
    public void saveRequestTraceInfo(String businflag, String ip, String warningNo, String requestNo,
                                     String fundRiskLevel, String warningType) {
        // After any risk check that returned results, only ip is used and the stored JSON replaces
        // the other fields. For example, a to-do confirmation made after doIntercept sends the IP
        // plus that JSON.
        if (TextUtils.isEmpty(resultsJson)) {
            commonModel.saveRequestTraceInfo(businflag, ip, warningNo, requestNo, fundRiskLevel, warningType, new BaseCallback<String>(mContext) {
                @Override
                protected void success(String result) {
                    LogUtils.i("saveRequestTraceInfo result:" + result);
                }
            });
        } else {
            saveRequestTraceInfo(ip);
        }
    }

    public void saveRequestTraceInfo(String ip) {
        commonModel.saveRequestTraceInfo(ip, resultsJson, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String result) {
                LogUtils.i("saveRequestTraceInfo result:" + result);
            }
        });
    }

    private void showWarnMessageTransfer(RiskBeforeBuyBean riskBeforeBuyBean) {
        // Warning type "A" gets the two-part dialog whose confirm can continue. Any other type
        // gets a dialog that can only open the risk result screen or close.
        if (riskBeforeBuyBean.getData().getWarningType().equals("A")) {
            showNotLowestRiskDialog(riskBeforeBuyBean);
        } else {
            showLowestRiskDialog(riskBeforeBuyBean);
        }
    }

    /**
     * 非最低风险级别假设dialog
     */
    private void showNotLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        final CommonScrollViewDialog assessmentDialog;

        // RiskShowTips turns null tips into empty text, so the second content view is never given
        // null from here.
        assessmentDialog = new CommonScrollViewDialog(mContext, "风险提示", riskBeforeBuyBean.getData().getRiskShowStrText(), RiskShowTips(riskBeforeBuyBean.getData().getRiskShowTips()));
        assessmentDialog.setButtonText("取消", "确认");
        assessmentDialog.setOnDialogClicklistener(new CommonScrollViewDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
                // The trace is saved, and the action continued, only when a callback is set.
                // Without a callback, confirm just closes the dialog.
                if (onContinueCallback != null) {
                    saveRequestTraceInfo(NetUtils.getIPAddress(mContext));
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

    /**
     * 最低风险级别假设dialog
     */
    private void showLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        final CommonDialog assessmentDialog;

        // The warning text and the tips are joined into one body; null tips add nothing to it.
        assessmentDialog = new CommonDialog(mContext, "风险提示", riskBeforeBuyBean.getData().getRiskShowStrText() + RiskShowTips(riskBeforeBuyBean.getData().getRiskShowTips()));
        assessmentDialog.setButtonText("查看测评结果", "暂不购买");
        assessmentDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {

            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
            }

            @Override
            public void doCancel() {
                // The first button, which fires doCancel, opens RiskResultActivity and records a
                // trace with this warning's number and type. The second button only closes the
                // dialog.
                RiskResultActivity.intentStart(mContext);
                saveRequestTraceInfo(mBusinflag, NetUtils.getIPAddress(mContext), riskBeforeBuyBean.getData().getWarningNo(), null, mFundRiskLevel, riskBeforeBuyBean.getData().getWarningType());
                assessmentDialog.dismiss();
            }
        });
        assessmentDialog.show();

    }

    /**
     * Replaces the callback passed to the constructor. A null callback turns every continue path
     * into a no-op, because each path checks for it.
     */
    public void setOnContinueCallback(OnContinueCallback onContinueCallback) {
        this.onContinueCallback = onContinueCallback;
    }

    /**
     * 继续执行原有操作
     */
    public interface OnContinueCallback {
        void doContitue();
    }

    /**
     * 开户页面
     */
    private void openAccount() {
        dismissDialog();

        // The loading dialog is closed first, then the chain ends by starting the "/open_count"
        // route.
        FundRouter.getInstance().uri(mContext, "/open_count").startActivity();
    }

    /**
     * 重新登录
     */
    private void reLogin() {
        dismissDialog();

        LoginProxy.getInstance().showLogin(mContext);
    }

    /**
     * 注销dialog
     */
    private void dismissDialog() {
        // Guarded by isAdded, so calling it when the dialog was never shown or is already gone
        // does nothing. Many end points of the chain rely on this.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 风险提示返回
     * 提示内容为null则返回空
     */
    private String RiskShowTips(String tips) {
        // Returns the tips unchanged, or empty text for null, so that string concatenation never
        // shows "null".
        if (tips != null) {
            return tips;
        } else {
            return "";
        }
    }
}
