/*
 * Builds and submits a smart fixed-investment plan, creating one when no invest id is given and
 * modifying it otherwise. getFundDetailData must succeed first, because it stores fundId and the
 * fund data whose share type the submission uses. getFundDetail separately caches fundDetailBean
 * for the trace record. createZNDT runs the risk check only for new plans, then the trade-password
 * prompt, and the password flows through getSmartInvestUpdateParams into the model. On a "0000"
 * reply it posts status events and opens the plan detail screen.
 */
package com.cyroza.fund.android.intelligent.presenter;

import android.text.TextUtils;

import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.bean.smartinvest.SmartFundDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartNextTradeDateBean;
import com.cyroza.fund.android.bean.smartinvest.SmartUpdateResultBean;
import com.cyroza.fund.android.dialog.RiskAssessmentIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTPlanDetailActivity;
import com.cyroza.fund.android.intelligent.contract.ZNDTCreateContract;
import com.cyroza.fund.android.intelligent.model.ZNDTCreateModelImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

public class ZNDTCreatePresenterImpl implements ZNDTCreateContract.Presenter{

    private ZNDTCreateContract.View mView;
    private ZNDTCreateContract.Model mModel;
    private CommonModel commonModel;
    private LoadingDialog loadingDialog;

    /**
     * Set only by getFundDetailData; createZNDT refuses to go on while it is null.
     */
    private SmartFundDetailBean.DataBean smartFundDetailBean;

    private String fundId;
    /**
     * Kept from the last createZNDT call; null or empty means a new plan, and both the params
     * builder and the success branch check it.
     */
    private String investId;

    private String fundShareType;
    private String fundRiskLevel;
    /**
     * Filled by getFundDetail and read by saveRequestTraceInfo2020 for businCode, so that call
     * needs getFundDetail to have succeeded earlier.
     */
    private FundDetailNew.DataBean fundDetailBean;

    public ZNDTCreatePresenterImpl(ZNDTCreateContract.View view){
        this.mView = view;
        mModel=new ZNDTCreateModelImpl();
        commonModel = new CommonModelImpl();
        loadingDialog = new LoadingDialog();
    }

    public void createZNDT(final String investId, final FundDetailQuery fundDetailQuery){
        // The TCAgent event is recorded before any check, so it is logged even when the submission
        // stops below.
        TCAgent.onEvent(mView.getContext(), "440002");
        this.investId = investId;
        // Without fund data from getFundDetailData, a toast asks the user to reopen the screen and
        // nothing is submitted.
        if(smartFundDetailBean == null){
            ToastUtils.show("未获取到基金信息，请重新进入此界面");
            return;
        }
        // An empty investId means a new plan: the risk-assessment intercept for the fund code runs
        // first, and the password intercept opens only if it continues. An existing plan goes
        // straight to the password prompt.
        if(TextUtils.isEmpty(investId)){
        new RiskAssessmentIntercept(mView.getContext(), smartFundDetailBean.getFundCode(), new RiskAssessmentIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                new TradePasswordIntercept(mView.getContext(), new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String password) {
                        updateSmartInvest(password,fundDetailQuery);
                    }
                }).doIntercept();
            }
        }).doIntercept();
        }else{
            new TradePasswordIntercept(mView.getContext(), new PasswordInputInterface() {
                @Override
                public void inputFinish(String password) {
                    updateSmartInvest(password,fundDetailQuery);
                }
            }).doIntercept();
        }
    }

    /**
     * Builds the request from the cached fundShareType and the entered password, then hands it to
     * the overload below.
     */
    private void updateSmartInvest(String password, FundDetailQuery fundDetailQuery) {
        if(TextUtils.isEmpty(fundShareType)){
            ToastUtils.show("未获取到指数基金配置信息");
            return;
        }
        updateSmartInvest(getSmartInvestUpdateParams(fundShareType,password),fundDetailQuery);
    }

    private void updateSmartInvest(PrivateParams.SmartInvestUpdate params, final FundDetailQuery fundDetailQuery) {
        // No loading dialog is passed here, and only a "0000" reply gets any handling in this
        // callback.
        mModel.updateSmartInvest(params, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                SmartUpdateResultBean smartUpdateResultBean = new Gson().fromJson(json,SmartUpdateResultBean.class);
                if("0000".equals(smartUpdateResultBean.getCode())){
                    // An empty investId field means a plan was created; otherwise an existing plan
                    // was changed, and the plan list is also told to refresh.
                    if(TextUtils.isEmpty(investId)){
                        ToastUtils.show("智能定投计划创建成功");

                        // 保存请求留痕信息（含基金风险等级）
                        if(fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0
                                && fundDetailQuery.getData().getResults() != null && ! fundDetailQuery.getData().getResults().isEmpty()
                                && fundDetailQuery.getData().getResults().get(0) != null){
                            // The trace is saved only when the query has a positive countdown time
                            // and a non-null first result, whose notice code goes along with the
                            // fund code.
                            FundDetailQuery.DataBean.ResultsBean resultsBean = fundDetailQuery.getData().getResults().get(0);
                            saveRequestTraceInfo2020(smartFundDetailBean.getFundCode(), resultsBean.getNoticecode());
                        }

                        FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
                    }else{
                        MINEDTActivity.eventPost(new MessageEvent.SmartStatusChange(true));
                        FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
                        ToastUtils.show("智能定投计划修改成功");
                    }
                    // This local id from the reply shadows the investId field and is what the
                    // detail screen receives, for new and modified plans alike.
                    int investId =smartUpdateResultBean.getData().getInvestId();

                    // Opens the plan detail with the fund name, the fund code and the id turned
                    // into a string.
                    ZNDTPlanDetailActivity.intentStartWithoutIntercept(mView.getContext(),smartFundDetailBean.getFundName(),smartFundDetailBean.getFundCode(),""+investId);
                }
            }
        });
    }

    /**
     * 保存请求留痕信息（含基金风险等级）
     */
    private void saveRequestTraceInfo2020(String fundCode, String noticecode) {
        // Sends the business code from fundDetailBean, the user's trade account, the fund's risk
        // level and the notice code. The empty success means the reply is not used.
        commonModel.saveRequestTraceInfoFixed2020(
                fundDetailBean.businCode,
                fundCode,
                ApplicationInstaller.getUser().getTradeacco(),
                smartFundDetailBean.getFundRiskLevel(),
                noticecode,
                new BaseCallback<String>(mView.getContext()) {

                    @Override
                    protected void success(String result) {}
                });
    }

    /**
     * Assembles the update request from the stored fund and plan ids, the values currently entered
     * on the view and the user's account data.
     */
    private PrivateParams.SmartInvestUpdate getSmartInvestUpdateParams(String sharetype,String tradePassword) {
        PrivateParams.SmartInvestUpdate params = new PrivateParams.SmartInvestUpdate();
        // investId is set only when modifying a plan; a new plan leaves the field at its default.
        if(!TextUtils.isEmpty(investId)){
            params.investId = investId;
        }
        params.fundId = fundId;
        params.cycleUnit = mView.getCycleUnit();
        params.tradeDay = mView.getTradeDay();
        params.tradePassword = tradePassword;
        params.amount = mView.getAmount();
        // firstTradeMonth and endDate are fixed literals sent with every request.
        params.firstTradeMonth = "000000";
        params.sharetype = sharetype;
        params.tradeacco = ApplicationInstaller.getUser().getTradeacco();
        params.endDate = "99991231";
        params.bankName = BankUtils.getBankName();
        params.bankacco = ApplicationInstaller.getUser().getBankacco();

        // A maxProfit of -1 from the view means no take-profit, so stopProfit and maxProfit are
        // both "0". Any other value, e.g. 15.5f, gives stopProfit "1" and maxProfit "15.5".
        float maxProfit = mView.getMaxProfit();
        if(maxProfit!=-1){
            params.stopProfit = "1";
            params.maxProfit = String.valueOf(maxProfit);
        }else{
            params.stopProfit = "0";
            params.maxProfit = "0";
        }
        // The session key, trade account and bank account are read from
        // ApplicationInstaller.getUser() at submit time.
        params.sessionKey = ApplicationInstaller.getUser().getSessionkey();
        return params;
    }

    public void getFundDetailData(String fundId){
        // fundId is stored before the request, so it is set for later submissions even if this
        // reply fails.
        this.fundId=fundId;
        mModel.getFixInvestDetail(fundId, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                // Caches the fund data and its share type; createZNDT and updateSmartInvest both
                // depend on these values.
                smartFundDetailBean = new Gson().fromJson(json,SmartFundDetailBean.class).getData();
                fundShareType = smartFundDetailBean.getFundShareType();
                fundRiskLevel = smartFundDetailBean.getFundRiskLevel();
                // Posts the fund's high-level value to ZNDTCreateActivity as an event, then gives
                // the fund data to the view.
                ZNDTCreateActivity.eventPost(new MessageEvent.getZNDTFundRiskLevel(smartFundDetailBean.getHighLevel()));
                mView.setFundInfo(smartFundDetailBean);
            }
        });
    }

    public void getNextTradeDay(){
        // The next trade date is asked for using the cycle unit and trade day shown on the view at
        // call time.
        mModel.getNextTradeDay(mView.getCycleUnit(), mView.getTradeDay(), new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                SmartNextTradeDateBean smartNextTradeDateBean = new Gson().fromJson(json,SmartNextTradeDateBean.class);
                String nextWorkTime =smartNextTradeDateBean.getData().getNextWorkDate();
                mView.setNextWorkDate(nextWorkTime);
            }
        });

    }

    @Override
    public void getFundDetail(String businCode) {
        mModel.getFundDetail(businCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                fundDetailBean = new Gson().fromJson(json, FundDetailNew.class).data;
                // Besides caching the parsed data for the trace record, the raw JSON goes to the
                // view unchanged.
                mView.setFundDetail(json);
            }
        });
    }

    @Override
    public void getQueryFundinfo(String fundCode) {
        mModel.getQueryFundinfo(fundCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String result) {
                mView.setQueryFundinfo(result);
            }
        });
    }

    /**
     * Returns null until getFundDetailData has succeeded.
     */
    public SmartFundDetailBean.DataBean getSmartFundDetailBean() {
        return smartFundDetailBean;
    }
}
