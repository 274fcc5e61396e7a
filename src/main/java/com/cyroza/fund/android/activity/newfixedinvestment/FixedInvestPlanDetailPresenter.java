/*
 * Drives the screen for one fixed-investment plan. It loads the plan's trade list and plan detail
 * through FixedInvestPlanDetailModel, parses each JSON reply with Gson and passes the beans to
 * FixedInvestPlanDetailView. The detail bean is cached in smartInvestDetailBean, and later edit
 * calls read it, so loadSmartInvestDetail must succeed before toZNDTCreateActivity can open the
 * edit screen. A status change goes through a confirm dialog, a compliance check when resuming,
 * and a trade-password prompt before the model request. On the success code, the view switches to
 * the matching state and a SmartStatusChange event is posted.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.FixedInvestDetailBean;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.smartinvest.SmartStatusChangeBean;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.CustomDialogNoTitle;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class FixedInvestPlanDetailPresenter {
    private FixedInvestPlanDetailView mView;
    private FixedInvestPlanDetailModel mModel;
    private FundDetailNew mFundDetail;
    /**
     * Set only by loadSmartInvestDetail and null until that reply arrives; toZNDTCreateActivity
     * refuses to continue while it is null, and getFundDetail reads its fund code.
     */
    private FixedInvestDetailBean.DataBean smartInvestDetailBean;
    /**
     * One dialog reused for every status change; it is shown before the request and also handed to
     * that request's BaseCallback.
     */
    private LoadingDialog loadingDialog;

    private static final String OPTYPE_PAUSE = "1";//暂停
    private static final String OPTYPE_STOP = "3";//终止
    /**
     * Resume code; it is the only opType that passes through the purchase compliance check before
     * the password prompt.
     */
    private static final String OPTYPE_START = "0";

    public FixedInvestPlanDetailPresenter(FixedInvestPlanDetailView fixedInvestPlanDetailView) {
        mView = fixedInvestPlanDetailView;
        mModel = new FixedInvestPlanDetailModel();
        loadingDialog = new LoadingDialog();
    }

    /**
     * loadType is passed unchanged to both the model and loadDataFinish, so the view can tell
     * which kind of load has finished.
     */
    public void loadData(int loadType, String investId) {
        mModel.loadTradeListData(loadType, investId, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                SmartTradeListBean smartTradeListBean = new Gson().fromJson(data, SmartTradeListBean.class);
                List<SmartTradeListBean.DataBean.ResultsBean> results = smartTradeListBean.getData().getResults();
                // A missing or empty first page shows the empty state (an empty next page keeps the
                // rows shown), but loadDataFinish still runs afterwards with that same list.
                if ((results == null || results.size() == 0) && loadType != BaseListViewModel.LOAD_MORE) {
                    mView.showNoData();
                }
                mView.loadDataFinish(results, loadType);
            }
        });
    }

    public void loadSmartInvestDetail(String agreemengSerial) {
        mModel.loadSmartInvestDetail(agreemengSerial, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                // Caches the bean before handing it to the view, so later edit requests reuse this
                // exact object.
                smartInvestDetailBean = new Gson().fromJson(data, FixedInvestDetailBean.class).getData();
                mView.setSmartInvestDetail(smartInvestDetailBean);
            }
        });
    }

    public void toZNDTCreateActivity(String investId, String agreemengSerial) {
        if (smartInvestDetailBean == null) {
            ToastUtils.show("基金详情信息获取失败，无法进行修改操作");
            return;
        }
        // investId, not agreemengSerial, is forwarded, and it arrives in getFundDetail as the plan
        // serial for the edit screen.
        getFundDetail(smartInvestDetailBean.getFundCode(), investId);
    }

    /**
     * Records an analytics event and picks the confirmation text by opType; nothing is sent to the
     * server until the user confirms.
     */
    public void changeSmartStatus(final String investId, final String opType) {
        String content = "";
        switch (opType) {
            case OPTYPE_PAUSE:
                TCAgent.onEvent(mView.getContext(),"440003","暂停");
                content = mView.getContext().getResources().getString(R.string.fixed_investment_pause);
                break;
            case OPTYPE_STOP:
                TCAgent.onEvent(mView.getContext(),"440003","终止");
                content = mView.getContext().getResources().getString(R.string.fixed_investment_stop);
                break;
            case OPTYPE_START:
                TCAgent.onEvent(mView.getContext(),"440003","恢复");
                content = mView.getContext().getResources().getString(R.string.fixed_investment_restore);
                break;
        }

        final CustomDialogNoTitle customDialogNoTitle = new CustomDialogNoTitle(
                mView.getContext(), content, "取消", "确认");
        customDialogNoTitle
                .setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        customDialogNoTitle.dismiss();
                        // Without a fund code from the view, the change is refused with a toast.
                        // Otherwise, resume ("0") runs the compliance check and reaches the
                        // password prompt only through doContitue. Pause ("1") and stop ("3") go
                        // straight to the password prompt.
                        if (mView.getFundCode() != null) {
                            if (OPTYPE_START.equals(opType)) {
                                FundBuyCompliaceInspectIntercept fundBuyCompliaceInspectIntercept
                                        = new FundBuyCompliaceInspectIntercept(mView.getContext(), mView.getFundCode(), new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                                            @Override
                                            public void doContitue() {
                                                tradePasswordIntercept(investId, opType);
                                            }
                                });
                                fundBuyCompliaceInspectIntercept.doInterceptGetUserState();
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

    /**
     * Fetches fund info only to read its risk level, then opens the create/edit screen with the
     * cached detail bean.
     */
    public void getFundDetail(String fundCode, final String agreemengSerial) {
        mModel.getFundDetail(fundCode, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                mFundDetail = new Gson().fromJson(data, FundDetailNew.class);
                // Appending "" turns the fund code into a String; a null code would become the
                // text "null".
                FixedInvestmentCreateActivity.intentStart(mView.getContext(), agreemengSerial, smartInvestDetailBean.getFundCode() + "", smartInvestDetailBean, mFundDetail.data.fundRiskLevel);
            }
        });
    }

    /**
     * The password entered in the prompt is sent together with investId and opType, and the
     * loading dialog is shown first.
     */
    private void tradePasswordIntercept(final String investId, final String opType) {
        TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(mView.getContext(), new PasswordInputInterface() {
            @Override
            public void inputFinish(String input) {
                loadingDialog.show(mView.getContext());
                mModel.changeSmartStatus(investId, opType, input, new BaseCallback<String>(mView.getContext(),loadingDialog) {
                    @Override
                    protected void success(String data) {
                        SmartStatusChangeBean smartStatusChangeBean = new Gson().fromJson(data, SmartStatusChangeBean.class);
                        // Only code "0000" counts as success; any other code leaves the view
                        // unchanged with no message from this handler. On success,
                        // SmartStatusChange is posted before the view switches state.
                        if ("0000".equals(smartStatusChangeBean.getCode())) {
                            MINEDTActivity.eventPost(new MessageEvent.SmartStatusChange(false));
                            switch (opType) {
                                case OPTYPE_PAUSE:
                                    ToastUtils.show("该定投计划已暂停");
                                    mView.stopStatus();
                                    break;
                                case OPTYPE_STOP:
                                    mView.endStatus();
                                    ToastUtils.show("该定投计划已终止");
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
        tradePasswordIntercept.doIntercept();
    }
}
