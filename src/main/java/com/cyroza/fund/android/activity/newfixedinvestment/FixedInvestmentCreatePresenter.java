/*
 * Runs the create-or-edit screen for a fixed-investment plan. getFundDetailData must finish first,
 * because it stores the fund bean and share type that createZNDT and the request builder read;
 * createZNDT stops with a toast while the bean is null. A new plan (empty investId) passes the
 * risk-assessment intercept and then the password prompt, while an edit gets only the password
 * prompt. The password plus the view's cycle, day and amount become one FixInvestUpdate that the
 * model posts. On the success code, the plan detail screen opens and events are posted so other
 * screens refresh.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import android.text.TextUtils;

import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FixAddResultBean;
import com.cyroza.fund.android.bean.FixChangeResultBean;
import com.cyroza.fund.android.bean.FixInvestStartAmountBean;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.bean.smartinvest.SmartNextTradeDateBean;
import com.cyroza.fund.android.dialog.RiskAssessmentIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

public class FixedInvestmentCreatePresenter {
    private FixedInvestmentCreateModel mModel;
    private FixedInvestmentView mView;
    /**
     * Set by getFundDetailData's reply; until then createZNDT refuses to proceed.
     */
    private FundDetailNew.DataBean smartFundDetailBean;
    /**
     * Stored by createZNDT; both the request builder and the reply handler branch on it to tell
     * creation from editing.
     */
    private String investId;
    /**
     * Fund code remembered as soon as getFundDetailData is called and sent as fundCode when
     * creating a plan.
     */
    private String fundId;
    /**
     * Share type copied from the fund detail reply and sent as shareType.
     */
    private String fundShareType;
    private CommonModel commonModel;

    private LoadingDialog loadingDialog;

    public FixedInvestmentCreatePresenter(FixedInvestmentView view) {
        mView = view;
        mModel = new FixedInvestmentCreateModel();
        commonModel = new CommonModelImpl();
        loadingDialog = new LoadingDialog();
    }

    public void createZNDT(String investId, FundDetailQuery fundDetailQuery) {
        // The analytics event is recorded on every call, even when the method then stops because
        // the fund bean is missing.
        TCAgent.onEvent(mView.getContext(), "440002");
        this.investId = investId;
        if (smartFundDetailBean == null) {
            ToastUtils.show("未获取到基金信息，请重新进入此界面");
            return;
        }
        if (TextUtils.isEmpty(investId)) {  // 新建定投先经过风险测评拦截，再输入交易密码
            // The password prompt is built only inside the risk check's continue callback, so
            // nothing is sent unless that callback runs.
            new RiskAssessmentIntercept(mView.getContext(), smartFundDetailBean.fundcode, new RiskAssessmentIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    new TradePasswordIntercept(mView.getContext(), new PasswordInputInterface() {
                        @Override
                        public void inputFinish(String input) {
                            updateSmartInvest(input, fundDetailQuery);
                        }
                    }).doIntercept();
                }
            }).doIntercept();
        }else {
            new TradePasswordIntercept(mView.getContext(), new PasswordInputInterface() {
                @Override
                public void inputFinish(String input) {
                    updateSmartInvest(input, fundDetailQuery);
                }
            }).doIntercept();
        }
    }

    /**
     * Turns the entered password into a FixInvestUpdate, using the share type cached from the fund
     * detail reply.
     */
    private void updateSmartInvest(String passWord, FundDetailQuery fundDetailQuery) {
                if (TextUtils.isEmpty(fundShareType)) {
                    ToastUtils.show("未获取到指数基金配置信息");
                    return;
                }
                        updateSmartInvest(getInvestUpdateParams(fundShareType, passWord), fundDetailQuery);
    }

    /**
     * Parses the reply as FixAddResultBean when investId is null or empty and as FixChangeResultBean
     * otherwise. Both paths act only on code "0000", then open the plan detail screen and post
     * AssetStatusChange.
     */
    private void updateSmartInvest(PrivateParams.FixInvestUpdate privateParams, final FundDetailQuery fundDetailQuery) {
        mModel.updateSmartInvest(privateParams, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                if (TextUtils.isEmpty(investId)) {
                    FixAddResultBean fixAddResultBean = new Gson().fromJson(data, FixAddResultBean.class);
                    if ("0000".equals(fixAddResultBean.getCode())) {
                        ToastUtils.show("定投计划创建成功");

                        // The new plan's xyh is the serial handed to the detail screen; appending
                        // "" would turn a null into the text "null".
                        String xyh = fixAddResultBean.getData().getXyh();
                        /**
                         * 风险承受能力提示
                         */
                        if (fundDetailQuery != null
                                && fundDetailQuery.getData() != null
                                && fundDetailQuery.getData().getCountDownTime() > 0
                                && fundDetailQuery.getData().getResults() != null  //返回结果
                                && !fundDetailQuery.getData().getResults().isEmpty()  //结果集
                                && fundDetailQuery.getData().getResults().get(0) != null) {
                            // Reached only when the query reply has a positive countdown and a
                            // non-null first result; that result's notice code is then recorded
                            // together with the fund code.
                            FundDetailQuery.DataBean.ResultsBean firstResult = fundDetailQuery.getData().getResults().get(0);
                            saveRequestTraceInfo2020(smartFundDetailBean.fundcode, firstResult.getNoticecode());
                        }
                        FixedInvestPlanDetailActivity.intentStartWithoutIntercept(mView.getContext(), smartFundDetailBean.fundname, smartFundDetailBean.fundcode, xyh + "");
                        //定投计划创建成功刷新基金资产页面
                        FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
                    }
                } else {
                    //更新定投
                    FixChangeResultBean fixChangeResultBean = new Gson().fromJson(data, FixChangeResultBean.class);
                    if ("0000".equals(fixChangeResultBean.getCode())) {
                        // Only edits post SmartStatusChange; creation posts just the asset refresh
                        // below.
                        MINEDTActivity.eventPost(new MessageEvent.SmartStatusChange(false));
                        ToastUtils.show("定投计划修改成功");
                        FixedInvestPlanDetailActivity.intentStartWithoutIntercept(mView.getContext(), smartFundDetailBean.fundname, smartFundDetailBean.fundcode, investId + "");
                        //定投计划修改成功，刷新基金资产页面
                        FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
                    }
                }
            }

        });
    }

    //风险提示
    private void saveRequestTraceInfo2020(String fundCode,String noticeCode){
        // Also sends the bean's business code and risk level and the current user's trade account,
        // so smartFundDetailBean must already be set. The empty success handler ignores the reply.
        commonModel.saveRequestTraceInfoFixed2020(smartFundDetailBean.businCode,fundCode, ApplicationInstaller.getUser().getTradeacco(),smartFundDetailBean.fundRiskLevel,noticeCode,new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
            }
        });
    }

    /**
     * investId is copied only when it is non-empty, which keeps it null for a new plan and makes
     * the model choose the add endpoint. Cycle, day and amount are read from the view at call
     * time, and both account numbers come from the current user.
     */
    private PrivateParams.FixInvestUpdate getInvestUpdateParams(String shareType, String tradePassword) {
        PrivateParams.FixInvestUpdate privateParams = new PrivateParams.FixInvestUpdate();
        if (!TextUtils.isEmpty(investId))
            privateParams.investId = investId;
        privateParams.fundCode = fundId;
        privateParams.cycleUnit = mView.getCycleUnit();
        privateParams.tradeDay = mView.getTradeDay();
        privateParams.tradePassword = tradePassword;
        privateParams.amount = mView.getAmount();
        privateParams.shareType = shareType;
        privateParams.tradeAcco = ApplicationInstaller.getUser().getTradeacco();
        privateParams.bankAcco = ApplicationInstaller.getUser().getBankacco();
        return privateParams;
    }

    public void getFundDetailData(String fundCode) {
        // fundId is set right away, but the bean and share type are set only when the reply
        // succeeds; a failed reply leaves createZNDT blocked.
        fundId = fundCode;
        mModel.getFundDetailData(fundCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                smartFundDetailBean = new Gson().fromJson(data, FundDetailNew.class).data;
                fundShareType = smartFundDetailBean.sharetype;
                mView.setFundInfo(smartFundDetailBean);
            }
        });
    }

    public void getNextTradeDay() {
        // Reads the currently selected cycle and day from the view and shows the next trade date
        // taken from the reply.
        mModel.getNextTradeDay(mView.getCycleUnit(), mView.getTradeDay(), new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                SmartNextTradeDateBean smartNextTradeDateBean = new Gson().fromJson(data, SmartNextTradeDateBean.class);
                String nextWorkDate = smartNextTradeDateBean.getData().getNextWorkDate();
                mView.setNextWorkDate(nextWorkDate);
            }
        });
    }

    public void getQueryFundinfo(String fundCode) {
        // The raw reply string goes to the view unparsed, and failure is overridden to do nothing
        // here.
        mModel.getQueryFundinfo(fundCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                mView.setQueryFundinfo(data);
            }

            @Override
            protected void failure() {

            }
        });
    }

    public FundDetailNew.DataBean getFundDetailBean() {
        // Returns null until getFundDetailData has succeeded.
        return smartFundDetailBean;
    }

    //市场加入定投金额范围
    public void getInvestStartAmount(String fundCode) {
        // Hands the reply's minimum and maximum amounts to the view as strings.
        mModel.getInvestStartAmount(fundCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                FixInvestStartAmountBean fixInvestStartAmountBean = new Gson().fromJson(data, FixInvestStartAmountBean.class);
            if (fixInvestStartAmountBean!=null)
            mView.setInvestStartAmount(fixInvestStartAmountBean.getData().getMinValue(),fixInvestStartAmountBean.getData().getMaxValue());
            }
        });
    }
}
