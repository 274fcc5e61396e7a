/*
 * Drives the group purchase screen: it calls CombineInvestBuyModel, parses each JSON reply with
 * Gson and pushes the data into CombineInvestBuyActivity. Loading the group detail stores the fund
 * rows in results and then starts the workday query with the code of a QDII fund from those rows.
 * The workday reply becomes a notice cached in buyNotify. A purchase first waits for the trade
 * password, then fetches the user's trade account, then posts the order, and finally opens
 * FundBuyResultActivity with the cached notice and closes the screen. getGroupInfo must therefore
 * finish before buyGroup completes, or the notice is not set yet.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundBuyResultActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.CombineBuyResultBean;
import com.cyroza.fund.android.bean.CombineFareBean;
import com.cyroza.fund.android.bean.CombineGroupDetailBean;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.UserTradeAccInfoBean;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.UIUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class CombineInvestBuyPresenter {

    /**
     * The screen receives every result and is also passed to each BaseCallback.
     */
    private final CombineInvestBuyActivity mView;
    private CombineInvestBuyModel mModel;
    /**
     * Assigned only when a password is entered in buyGroup; saveRequestTraceInfo2020 reads it and
     * is reached only from inside that flow, so it is set by then.
     */
    private CommonModel commonModel;
    /**
     * Fund rows from the last group-detail reply; null until getGroupInfo succeeds, and read by
     * the view through getResults.
     */
    private List<CombineGroupDetailBean.DataBean.ResultsBean> results;
    /**
     * Notice built by getWorkDateInfo and handed to the purchase result screen; null until a
     * workday reply with the success code arrives.
     */
    private String buyNotify;

    public CombineInvestBuyPresenter(CombineInvestBuyActivity view) {
        mView = view;
        mModel = new CombineInvestBuyModel();
    }

    /**
     * 获取组合详情
     */
    public void getGroupInfo(String id) {
        mModel.getGroupInfo(id, new BaseCallback<String>(mView) {
            @Override
            protected void success(String response) {
                CombineGroupDetailBean groupDetailBean = new Gson().fromJson(response, CombineGroupDetailBean.class);
                results = groupDetailBean.getData().getResults();
                //部分组合列表
                mView.setPartListViewData(results);
                String fundCode = getQDIIFundCode(results);
                // The workday query starts only after the detail arrives, because the fund code it
                // sends comes from these rows.
                getWorkDateInfo(fundCode);
            }
        });
    }

    /**
     * Scans every row and keeps the last one whose fund type is "QDII" or "8". For rows typed
     * [other, QDII A, QDII B] it returns B's code; with no match it returns null, and the workday
     * request then goes out without a fund code.
     */
    private String getQDIIFundCode(List<CombineGroupDetailBean.DataBean.ResultsBean> results) {
        String fundCode = null;
        for (CombineGroupDetailBean.DataBean.ResultsBean bean : results) {
            if ("QDII".equals(bean.getFundtype()) || "8".equals(bean.getFundtype())) {
                fundCode = bean.getFundcode();
            }
        }
        return fundCode;
    }

    /**
     * 获取费率
     */
    public void getGroupFare(String id, String money) {
        mModel.getGroupFare(id, money, new BaseCallback<String>(mView) {
            @Override
            protected void success(String response) {
                CombineFareBean fareBean = new Gson().fromJson(response, CombineFareBean.class);
                mView.setFare(fareBean.getData());
            }
        });
    }

    /**
     * 资讯信息
     */
    public void queryFundinfo(String combCode) {
        mModel.queryFundinfo(combCode, new BaseCallback<String>(mView) {
            @Override
            protected void success(String response) {
                mView.queryFundinfo(response);
            }

            // The empty override replaces BaseCallback's failure handling, so a failed info query
            // leaves the screen as it was.
            @Override
            protected void failure() {

            }
        });
    }

    public List<CombineGroupDetailBean.DataBean.ResultsBean> getResults() {
        return results;
    }

    /**
     * 工作日信息
     */
    public void getWorkDateInfo(String fundcode) {
        mModel.getWorkDateInfo(fundcode, new BaseCallback<String>(mView) {
            @Override
            protected void success(String response) {
                GoldGetBuyNotifyBean bean = new Gson().fromJson(response, GoldGetBuyNotifyBean.class);
                // Only a reply whose code equals Constants.SUCCESS_CODE changes the notice; any
                // other reply keeps the previous buyNotify.
                if (bean.getCode().equals(Constants.SUCCESS_CODE)) {
                    String serverDate = null;
                    String IsWordDate = bean.getData().getIsWorkdate();
                    String ServerTime = bean.getData().getServerTime();
                    String Workdate = bean.getData().getWorkdate();
                    String NextWorkdate = bean.getData().getNextWorkdate();
                    String ThirdWorkdate = bean.getData().getThirdWorkdate();
                    // The 15 o'clock check below runs on this date string, which comes from the
                    // server's timestamp and not from the device clock.
                    serverDate = DateFormatUtil.stampToDate(ServerTime);
                    String Notify = "";
                    // IsWorkdate "0" picks the first wording. Otherwise beforeFifteen on the
                    // server date chooses between the other two. All three join monthAndDay of
                    // Workdate, NextWorkdate and ThirdWorkdate with different string resources.
                    if ("0".equals(IsWordDate)) {
                        Notify = UIUtils.getString(R.string.txt_trading_day) + UIUtils.getString(R.string.txt_will)
                                + DateFormatUtil.monthAndDay(Workdate) + UIUtils.getString(R.string.txt_can)
                                + UIUtils.getString(R.string.txt_a_purchase) + DateFormatUtil.monthAndDay(NextWorkdate)
                                + UIUtils.getString(R.string.txt_sure_buy) + DateFormatUtil.monthAndDay(ThirdWorkdate)
                                + UIUtils.getString(R.string.txt_check_income);
                    } else {
                        if (DateFormatUtil.beforeFifteen(serverDate)) {
                            Notify = DateFormatUtil.monthAndDay(Workdate) + UIUtils.getString(R.string.txt_buy_before_fifteen)
                                    + DateFormatUtil.monthAndDay(NextWorkdate) + UIUtils.getString(R.string.txt_sure_buy)
                                    + DateFormatUtil.monthAndDay(ThirdWorkdate) + UIUtils.getString(R.string.txt_check_income);
                        } else {
                            Notify = UIUtils.getString(R.string.txt_after_fifteen) + UIUtils.getString(R.string.txt_will) + DateFormatUtil.monthAndDay(Workdate)
                                    + UIUtils.getString(R.string.txt_a_purchase) + DateFormatUtil.monthAndDay(NextWorkdate)
                                    + UIUtils.getString(R.string.txt_sure_buy) + DateFormatUtil.monthAndDay(ThirdWorkdate)
                                    + UIUtils.getString(R.string.txt_check_income);
                        }
                    }
                    buyNotify = Notify;
                    mView.setWorkDateInfo(Notify);
                }
            }
        });
    }

    /**
     * 购买
     */
    public void buyGroup(String groupId, String investsum, FundDetailQuery fundDetailQuery) {
        // One dialog serves the whole purchase: it is shown only after the password comes in and
        // is passed only to the order callback.
        LoadingDialog dialog = new LoadingDialog();
        // No request is made until the intercept calls inputFinish with a password; the
        // doIntercept call at the end of this method sets that in motion.
        TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(mView, new PasswordInputInterface() {
            @Override
            public void inputFinish(final String password) {
                dialog.show(mView);
                commonModel = new CommonModelImpl();
                commonModel.getUserTradeAccInfo(new BaseCallback<String>(mView) {
                    private boolean ordered;

                    @Override
                    protected void success(String s) {
                        UserTradeAccInfoBean userTradeAccInfoBean = new Gson().fromJson(s, UserTradeAccInfoBean.class);
                        // The order uses the tradeacco of the first entry in the fetched account
                        // list, and the password as typed, which the model encodes before sending.
                        mModel.buyGroup(groupId, investsum, userTradeAccInfoBean.data.tradeaccolist.get(0).tradeacco, password, new BaseCallback<String>(mView, dialog) {
                            @Override
                            protected void success(String response) {
                                CombineBuyResultBean bean = new Gson().fromJson(response, CombineBuyResultBean.class);
                                // A trace record is saved only when the caller passed a
                                // FundDetailQuery with a positive countdown time and a non-null
                                // first result. If any link in that chain is missing, the step is
                                // skipped without error.
                                if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0 && fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty() && fundDetailQuery.getData().getResults().get(0) != null) {
                                    FundDetailQuery.DataBean.ResultsBean results = fundDetailQuery.getData().getResults().get(0);
                                    saveRequestTraceInfo2020(results.getCombcode(), results.getNoticecode());
                                }
                                // The result screen gets the amount, the server's code and
                                // message, and the cached workday notice. This screen is then
                                // closed whatever the code says.
                                FundBuyResultActivity.intentStart(mView, investsum, bean.getCode(), bean.getMsg(), buyNotify == null ? "" : buyNotify);
                                mView.finish();
                            }
                        });
                        ordered = true;
                    }

                    // Any outcome but a sent order dismisses the dialog here; after a sent
                    // order, the order's callback dismisses it.
                    @Override
                    protected void onComplete() {
                        if (!ordered) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        tradePasswordIntercept.doIntercept();
    }

    private void saveRequestTraceInfo2020(String combcode, String noticecode) {
        // Sends the fixed type "022" with the logged-in user's trade account. The empty success
        // handler ignores the reply.
        commonModel.saveRequestTraceInfo2020("022", combcode, ApplicationInstaller.getUser().getTradeacco(),
                noticecode, new BaseCallback<String>(mView) {
                    @Override
                    protected void success(String response) {
                    }
                });
    }
}
