/*
 * Drives the investment plan detail screen. It loads trade list pages, the plan detail and the
 * fund detail from the model and passes each to the view. The plan detail and fund detail are kept
 * in fields for later actions. A status change goes through a confirm dialog, then a compliance
 * check (for resume only), then a trade password prompt, and then the model call. A "0000" reply
 * broadcasts an event and switches the view's state. getFundDetail must succeed before a status
 * change can proceed, and loadSmartInvestDetail must succeed before editing.
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartStatusChangeBean;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.intelligent.contract.ZNDTPlanDetailContract;
import com.cyroza.fund.android.intelligent.model.ZNDTPlanDetailModelImpl;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.CustomDialogNoTitle;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class ZNDTPlanDetailPresenterImpl implements ZNDTPlanDetailContract.Presenter {

    /**
     * Operation codes passed to the model and matched by both switches: "3" stops the plan, "1"
     * pauses it and "0" resumes it.
     */
    private static final String OPTYPE_STOP = "3";
    private static final String OPTYPE_PAUSE = "1";
    private static final String OPTYPE_START = "0";

    private ZNDTPlanDetailContract.Model mModel;
    private ZNDTPlanDetailContract.View mView;
    private LoadingDialog loadingDialog;
    /**
     * Null until loadSmartInvestDetail succeeds; toZNDTCreateActivity refuses to navigate while it
     * is null.
     */
    private SmartInvestDetailBean.DataBean smartInvestDetailBean;
    /**
     * Null until getFundDetail succeeds. While it is null, confirming a status change only shows a
     * toast. Its fund code feeds the compliance check.
     */
    private FundDetailNew mFundDetail;


    public ZNDTPlanDetailPresenterImpl(ZNDTPlanDetailContract.View mView) {
        this.mView = mView;

        mModel = new ZNDTPlanDetailModelImpl();
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void loadData(int loadType, String tradeId) {

        // loadType is passed unchanged to the model and back to loadDataFinish, so the view can
        // tell which kind of load the results belong to. No loading dialog is used here.
        mModel.loadTradeListData(loadType, tradeId, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String response) {
                List<SmartTradeListBean.DataBean.ResultsBean> results = new Gson().fromJson(response, SmartTradeListBean.class)
                        .getData().getResults();

                mView.loadDataFinish(results, loadType);
            }
        });
    }

    @Override
    public void loadSmartInvestDetail(String investId) {
        mModel.loadSmartInvestDetail(investId, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String response) {
                smartInvestDetailBean = new Gson().fromJson(response, SmartInvestDetailBean.class).getData();
                mView.setSmartInvestDetail(smartInvestDetailBean);
            }
        });
    }

    @Override
    public void toZNDTCreateActivity(String investId, String fundCode) {
        if (smartInvestDetailBean == null) {
            ToastUtils.show("基金详情信息获取失败，无法进行修改操作");
            return;
        }
        //去定投计划修改页
        ZNDTCreateActivity.intentStart(mView.getContext(), investId, "" + smartInvestDetailBean.getFundId(), smartInvestDetailBean);
    }

    @Override
    public void changeSmartStatus(String investId, String opType) {
        // Stays empty if opType matches none of the three codes, and the dialog then shows no
        // message.
        String text = "";

        // Each case reports event "440003" with a label and loads the confirm message from string
        // resources.
        switch (opType) {
            case OPTYPE_STOP:
                TCAgent.onEvent(mView.getContext(), "440003", "终止");
                text = mView.getContext().getResources().getString(R.string.fixed_investment_stop);
                break;
            case OPTYPE_PAUSE:
                TCAgent.onEvent(mView.getContext(), "440003", "暂停");
                text = mView.getContext().getResources().getString(R.string.fixed_investment_pause);
                break;
            case OPTYPE_START:
                TCAgent.onEvent(mView.getContext(), "440003", "恢复");
                text = mView.getContext().getResources().getString(R.string.fixed_investment_restore);
                break;
        }

        CustomDialogNoTitle customDialogNoTitle = new CustomDialogNoTitle(mView.getContext()
                , text
                , "取消"
                , "确认");
        customDialogNoTitle.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The dialog is dismissed before any check, so it closes even when the fund detail
                // is missing.
                customDialogNoTitle.dismiss();
                if (mFundDetail != null) {

                    // Only resume goes through the compliance check with the fund code. Its
                    // doContitue callback continues to the password step. Stop and pause go
                    // straight to the password prompt.
                    if (OPTYPE_START.equals(opType)) {
                        new FundBuyCompliaceInspectIntercept(
                                mView.getContext(),
                                mFundDetail.data.fundcode,
                                new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                                    @Override
                                    public void doContitue() {
                                        tradePasswordIntercept(investId, opType);
                                    }
                                }).doInterceptGetUserState();
                    } else {
                        tradePasswordIntercept(investId, opType);
                    }

                } else {
                    ToastUtils.show("未获取到基金信息");
                }
            }

            @Override
            public void doCancel() {
                customDialogNoTitle.dismiss();
            }
        });
        customDialogNoTitle.show();
    }

    @Override
    public void getFundDetail(String fundcode) {
        mModel.getFundDetail(fundcode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String response) {
                mFundDetail = new Gson().fromJson(response, FundDetailNew.class);

                // Guards against parsing that yields no object before the fund code and name are
                // read.
                if (mFundDetail != null) {
                    mView.setFundInfo(mFundDetail.data.fundcode, mFundDetail.data.fundname);
                }
            }
        });
    }

    /**
     * Both parameters are captured by the anonymous callbacks below, so they must not change.
     */
    private void tradePasswordIntercept(final String investId, final String opType) {
        // 交易密码弹出框拦截
        TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(mView.getContext(),
                new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String password) {

                        // The dialog appears only after a password is entered and is handed to the
                        // callback with the context.
                        loadingDialog.show(mView.getContext());
                        mModel.changeSmartStatus(investId, opType, password,
                                new BaseCallback<String>(mView.getContext(), loadingDialog) {
                                    @Override
                                    protected void success(String response) {
                                        SmartStatusChangeBean data = new Gson().fromJson(response, SmartStatusChangeBean.class);
                                        // Only code "0000" counts as success; any other code
                                        // leaves the view unchanged here.
                                        if ("0000".equals(data.getCode())) {
                                            // Posts SmartStatusChange(true) through
                                            // MINEDTActivity.eventPost so that listeners for that
                                            // event learn the plan changed.
                                            MINEDTActivity.eventPost(new MessageEvent.SmartStatusChange(true));
                                            // Each code shows its toast and moves the view to its
                                            // state: stop calls endStatus, pause calls stopStatus
                                            // and resume calls reaginStatus.
                                            switch (opType) {
                                                case OPTYPE_STOP:
                                                    mView.endStatus();
                                                    ToastUtils.show("该定投计划已终止");
                                                    break;
                                                case OPTYPE_PAUSE:
                                                    ToastUtils.show("该定投计划已暂停");
                                                    mView.stopStatus();
                                                    break;
                                                case OPTYPE_START:
                                                    ToastUtils.show("该定投计划已恢复");
                                                    mView.reaginStatus();
                                                    break;
                                            }
                                        }
                                    }
                                });
                    }
                });
        // Starts the password prompt; inputFinish runs with the entered password.
        tradePasswordIntercept.doIntercept();
    }

}
