/*
 * Runs the checks a user must pass before buying a single fund or a group product, and calls the
 * caller's OnContinueCallback only when the purchase may go ahead. doInterceptGetUserState is the
 * entry point: it shows the shared loading dialog, checks account state, supplementary info, risk
 * assessment and CRS collection, and then starts one suitability check. Each network stage either
 * chains to the next stage or ends by dismissing the loading dialog. The constructor used decides
 * the route: fund code only fetches fund detail first, share type plus business flag go straight
 * to the fund risk match, and a group id uses the group match. Fields written by earlier responses
 * are read later when a warning's acceptance is traced.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.account.FundCRSUserInfoWriteActivity;
import com.cyroza.fund.android.activity.common.RiskResultActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.bean.RiskBeforeBuyBean;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class FundBuyCompliaceInspectIntercept{

    /**
     * Set only by the group match response in doIntercept(). The one-argument saveRequestTraceInfo
     * sends it, so it stays null until a group match has returned.
     */
    private String resultsJson;
    private String mGroupId;
    private String mFundCode;
    /**
     * mShareType, mBusinflag and mFundRiskLevel come either from a constructor or from the fund
     * detail response. They are read again when a trace is saved for a warning.
     */
    private String mShareType;
    private String mBusinflag;
    private String mFundRiskLevel;
    /**
     * Null-checked before every call, so with no callback a passing check simply ends without
     * further action.
     */
    private OnContinueCallback onContinueCallback;
    /**
     * One instance is shared by every stage. It is shown only in doInterceptGetUserState and
     * closed through dismissDialog.
     */
    private LoadingDialog loadingDialog;
    private CommonModel commonModel;
    private Context mContext;

    /**
     * Leaves share type, business flag and risk level empty, so the suitability step first
     * requests fund detail to fill them.
     */
    public FundBuyCompliaceInspectIntercept(Context context, String fundCode, OnContinueCallback callback) {
        this.mContext = context;
        this.mFundCode = fundCode;
        this.onContinueCallback = callback;
        this.commonModel = new CommonModelImpl();
        this.loadingDialog = new LoadingDialog();
    }

    /**
     * With share type and business flag both set and no group id, the suitability step skips the
     * fund detail request.
     */
    public FundBuyCompliaceInspectIntercept(Context context, String fundCode, String shareType, String businflag, String fundRiskLevel, OnContinueCallback callback) {
        this.mContext = context;
        this.mFundCode = fundCode;
        this.mShareType = shareType;
        this.mBusinflag = businflag;
        this.mFundRiskLevel = fundRiskLevel;
        this.onContinueCallback = callback;
        this.commonModel = new CommonModelImpl();
        this.loadingDialog = new LoadingDialog();
    }

    /**
     * Sets mGroupId, which sends the suitability step to the group risk match.
     */
    public FundBuyCompliaceInspectIntercept(Context context, String groupId, String fundRiskLevel, OnContinueCallback callback) {
        this.mContext = context;
        this.mGroupId = groupId;
        this.onContinueCallback = callback;
        this.commonModel = new CommonModelImpl();
        this.loadingDialog = new LoadingDialog();
    }

    public void doInterceptGetUserState(){
        loadingDialog.show(mContext);
        commonModel.getUserState(new BaseCallback<String>(mContext, loadingDialog) {

            @Override
            protected void success(String jsonStr) {
                Gson gson = new Gson();
                GetUserStateBean bean = gson.fromJson(jsonStr, GetUserStateBean.class);
                // A null bean or a non-success code returns here without calling dismissDialog or
                // the continue callback.
                if (bean == null || !bean.code.equals(Constants.request_success)){
                    return;
                }
                // userState "1" leads to opening an account and "0" forces a new login, both after
                // closing the loading dialog. "2" goes on to the remaining checks, and any other
                // value shows a try-later toast.
                String userState = bean.data.userState;
                if ("1".equals(userState)){
                    openAccount();
                }else if ("0".equals(userState)){
                    reLogin();
                }else if ("2".equals(userState)){
                    // Boolean.valueOf on a string is true only for "true", ignoring case, so null
                    // or any other text counts as not yet supplemented.
                    boolean additionInfoState = Boolean.valueOf(bean.data.additionInfoState);
                    boolean crsInfoState = bean.data.crsInfoState;
                    String riskQueryState = bean.data.riskQueryState;
                    // The checks run in a fixed order and each returns on its first hit. A user
                    // missing supplementary info is sent there first, even if an assessment or CRS
                    // is also needed.
                    if (!additionInfoState) { //信息补录状态
                        //补录信息
                        OpenAccountSupplementActivity.intentStart(mContext);
                        return;
                    }
                    // Only riskQueryState "0" passes. equals is called on the value itself, so it
                    // must be non-null.
                    if (!riskQueryState.equals("0")) { //风险测评状态
                        //去做测评
                        Common.showToAssessmentDialog(mContext);
                        return;
                    }
                    // When CRS info is still required, confirm opens the CRS form and cancel only
                    // closes the dialog. Neither button resumes the purchase.
                    if (crsInfoState){  //CRS信息采集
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
                        return;
                    }
                    //合规检测逻辑
                    if ( TextUtils.isEmpty(mGroupId) && TextUtils.isEmpty(mShareType) && TextUtils.isEmpty(mBusinflag) && TextUtils.isEmpty(mFundRiskLevel) ) {
                        doIntercept(mFundCode, null, null);
                    } else if ( TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mShareType) && !TextUtils.isEmpty(mBusinflag) ) {
                        doIntercept(mShareType, mBusinflag);
                    } else {
                        doIntercept();
                    }
                }else {
                    ToastUtils.show(mContext.getString(R.string.try_it_later));
                    FundBuyCompliaceInspectIntercept.this.dismissDialog();
                }
            }

            @Override
            protected void failure() {
                super.failure();
                FundBuyCompliaceInspectIntercept.this.dismissDialog();
            }
        });
    }

    /**
     * Fetches fund detail to learn share type, risk level and business flag, stores them in the
     * fields, then runs the fund suitability match. The passed share type and flag only shape the
     * detail request.
     */
    public void doIntercept(String fundCode, String shareType, String businflag) {
        commonModel.doPostFundDetail_S010(fundCode, shareType, businflag, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String jsonStr) {
                Gson gson = new Gson();
                FundDetailNew fundDetailNew = gson.fromJson(jsonStr, FundDetailNew.class);
                // The response is used without a null check, so data must be present.
                FundDetailNew.DataBean detailBean = fundDetailNew.data;
                mShareType = detailBean.sharetype;
                mFundRiskLevel = detailBean.fundRiskLevel;
                String declarestate = detailBean.declarestate;
                String subscribestate = detailBean.subscribestate;
                //022认购 020申购
                String businessFlag = "1".equals(declarestate) ? "022" : "1".equals(subscribestate) ? "020" : "022";
                mBusinflag = businessFlag;
                doIntercept(mShareType, mBusinflag);
            }

            @Override
            protected void failure() {
                super.failure();
                // Only failure closes the loading dialog here; on success it stays open for the
                // next stage, which closes it in onComplete.
                FundBuyCompliaceInspectIntercept.this.dismissDialog();
            }
        });
    }

    /**
     * Matches the user's risk profile against mFundCode with the given share type and flag. canSub
     * "1" continues directly; any other value shows a warning chosen by warning type.
     */
    public void doIntercept(String shareType, String businflag) {
        PrivateParams.RiskAssessment_P006 riskParams = new PrivateParams.RiskAssessment_P006(mFundCode, shareType, businflag, null);
        commonModel.doPostRiskAssessment_P006(riskParams, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String jsonStr) {
                Gson gson = new Gson();
                RiskBeforeBuyBean bean = gson.fromJson(jsonStr, RiskBeforeBuyBean.class);
                if (bean.getData().getCanSub().equals("1")) {  //可购买
                    if (onContinueCallback != null) {
                        onContinueCallback.doContitue();
                    }
                } else {  //不可以购买
                    showWarnMessageTransfer(bean);
                }
            }

            @Override
            protected void onComplete() {
                FundBuyCompliaceInspectIntercept.this.dismissDialog();
            }
        });

    }

    /**
     * Group version of the suitability match, keyed by mGroupId.
     */
    public void doIntercept() {
        commonModel.getGroupRiskMatch(mGroupId, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String jsonStr) {
                Gson gson = new Gson();
                RiskBeforeBuyBean bean = gson.fromJson(jsonStr, RiskBeforeBuyBean.class);
                // Stored before the canSub check so the group trace can send it if the user
                // accepts a warning.
                resultsJson = bean.getData().getResultsJson();
                if (bean.getData().getCanSub().equals("1")) {  //可购买
                    if (onContinueCallback != null) {
                        onContinueCallback.doContitue();
                    }
                } else {  //不可以购买
                    showWarnMessageTransfer(bean);
                }
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                FundBuyCompliaceInspectIntercept.this.dismissDialog();
            }
        });
    }

    /**
     * 保存适当性输出流水
     *
     * @param businflag     业务代码
     * @param ipaddress     用户设备IP地址
     * @param warningno     适当性提示信息的编号
     * @param fundcode      基金代码
     * @param fundRiskLevel 基金风险等级
     * @param warningType   警示的类型
     */
    public void saveRequestTraceInfo(String businflag ,String ipaddress, String warningno, String fundcode, String fundRiskLevel, String warningType) {
        // The result is only logged and no failure override is given, so a failed trace never
        // blocks or changes the purchase flow.
        commonModel.saveRequestTraceInfo(businflag, ipaddress, warningno, fundcode, fundRiskLevel, warningType, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String jsonStr) {
                LogUtils.i("saveRequestTraceInfo result:" + jsonStr);
            }
        });
    }

    /**
     * 保存组合产品的适当性输出流水，附带风险匹配结果 resultsJson
     *
     * @param ipaddress 用户设备IP地址
     */
    public void saveRequestTraceInfo(String ipaddress) {
        // Sends whatever resultsJson the latest group match left, which is null if none has run.
        commonModel.saveRequestTraceInfo(ipaddress, resultsJson, new BaseCallback<String>(mContext) {
            @Override
            protected void success(String jsonStr) {
                LogUtils.i("saveRequestTraceInfo result:" + jsonStr);
            }
        });
    }

    /**
     * 风险警示框
     *
     * @param bean
     */
    private void showWarnMessageTransfer(final RiskBeforeBuyBean bean) {
        // Warning type "A" gets a scrollable dialog that can still continue the purchase. Any
        // other type gets a dialog with no way to continue.
        if (bean.getData().getWarningType().equals("A")) {
            showNotLowestRiskDialog(bean);
        } else {
            showLowestRiskDialog(bean);
        }
    }

    /**
     * 购买极低风险等级的产品的警告弹窗
     *
     * @param riskBeforeBuyBean
     */
    private void showLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        // Neither button here calls onContinueCallback. doCancel opens the risk result screen and
        // records a trace from the single-fund fields, or the group match result for a group.
        final CommonDialog assessmentDialog = new CommonDialog(mContext, "风险提示",
                riskBeforeBuyBean.getData().getRiskShowStrText() + RiskShowTips(riskBeforeBuyBean.getData().getRiskShowTips()));
        assessmentDialog.setButtonText("查看测评结果", "暂不购买");
        assessmentDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
            }

            @Override
            public void doCancel() {
                RiskResultActivity.intentStart(mContext);
                if (TextUtils.isEmpty(mGroupId)) {
                    saveRequestTraceInfo(mBusinflag, NetUtils.getIPAddress(mContext), riskBeforeBuyBean.getData().getWarningNo(), mFundCode, mFundRiskLevel, riskBeforeBuyBean.getData().getWarningType());
                } else {
                    saveRequestTraceInfo(NetUtils.getIPAddress(mContext));
                }
                assessmentDialog.dismiss();
            }
        });
        assessmentDialog.show();
    }

    /**
     * 非极低风险等级的产品的警告弹窗
     *
     * @param riskBeforeBuyBean
     */
    private void showNotLowestRiskDialog(final RiskBeforeBuyBean riskBeforeBuyBean) {
        // Its confirm button closes the dialog, saves a trace and then continues the purchase. The
        // trace is saved only when a callback exists.
        final CommonScrollViewDialog assessmentDialog = new CommonScrollViewDialog(mContext, "风险提示",
                riskBeforeBuyBean.getData().getRiskShowStrText(), RiskShowTips(riskBeforeBuyBean.getData().getRiskShowTips()));
        assessmentDialog.setButtonText("取消", "确认");
        assessmentDialog.setOnDialogClicklistener(new CommonScrollViewDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                assessmentDialog.dismiss();
                if (onContinueCallback != null) {
                    // With no group id, the trace uses the fund fields filled by earlier stages;
                    // otherwise it sends the stored group match result.
                    if (TextUtils.isEmpty(mGroupId)) {
                        saveRequestTraceInfo(mBusinflag, NetUtils.getIPAddress(mContext), riskBeforeBuyBean.getData().getWarningNo(), mFundCode, mFundRiskLevel, riskBeforeBuyBean.getData().getWarningType());
                    } else {
                        saveRequestTraceInfo(NetUtils.getIPAddress(mContext));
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


    /**
     * Replaces the callback for all later checks, including responses still pending.
     */
    public void setOnContinueCallback(OnContinueCallback callback){
        this.onContinueCallback = callback;
    }

    public interface OnContinueCallback{
        void doContitue();
    }

    private void openAccount(){
        dismissDialog();
        FundRouter.getInstance().uri(mContext, "/open_count").startActivity();
    }

    private void reLogin(){
        dismissDialog();
        LoginProxy.getInstance().showLogin(mContext);
    }

    /**
     * The isAdded check lets any stage call this without knowing whether the dialog is still
     * showing.
     */
    private void dismissDialog(){
        if (loadingDialog !=null && loadingDialog.isAdded()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 为 null 时返回空字符串
     *
     * @param str
     * @return
     */
    private String RiskShowTips(String str) {
        // Keeps string concatenation in the warning text from printing "null" when the tips are
        // missing.
        if (str != null) {
            return str;
        } else {
            return "";
        }
    }
}
