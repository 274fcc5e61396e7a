/*
 * Runs the screen for redeeming (selling) shares of one fund. On start it looks up the user's
 * trade account and then that account's bank card, which fill the bank row. Alongside that it runs
 * a chain of three requests: fund basic info supplies share type and fund type, the workday info
 * builds the settlement notice, and share detail supplies the redeemable share and net value. The
 * loading dialog opened by the first request is dismissed by whichever step ends the chain. The
 * amount field is trimmed by a text watcher, and the confirm button checks the input against the
 * share detail before a trade password prompt sends the sale request.
 */
package com.cyroza.fund.android.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.QueryShareDetailBean;
import com.cyroza.fund.android.bean.ResultS021;
import com.cyroza.fund.android.bean.TradeSaleBean;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.bean.UserTradeAccInfoBean;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.CustomDialogOk;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义：赎回页
 */
public class FundRedemActivity extends BaseActivity implements View.OnClickListener, LoginInterceptable {

  
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_redem_amount)
    EditText edit_redem_amount;
    @BindView(R.id.txt_redem_all)
    TextView txt_redem_all;
    @BindView(R.id.txt_poundage)
    TextView txt_poundage;
    @BindView(R.id.txt_redem_notify)
    TextView txt_redem_notify;
    @BindView(R.id.tv_sure_redem)
    TextView tv_sure_redem;
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView iv_bank_logo;
    @BindView(R.id.tv_bank_name_end_num)
    TextView tv_bank_name_end_num;

    private CustomDialogOk customDialogOk;
    private String mFundCode;
    private String mFundName;
    private String mSharetype;
    private String mFundType;                       //基金类型
    /**
     * Compared with the server's isWorkdate value; when they match, the notice uses the
     * trading-day wording that shows both the redemption date and the confirmation date.
     */
    private String WORK_DAY_FLAG = "0";              //工作日标记值
    /**
     * Raw isWorkdate value from the workday response; it is null until that response succeeds.
     */
    private String workDayFlag;                       //是否是工作日
    private String mBuyDate;                         //赎回日期
    private String mIncomeDate;                      //到账日期

    /**
     * Share detail response. It stays null until a success-code response parses, and the estimate,
     * redeem-all and confirm paths all check it before reading usableRemainShare or pernetValue.
     */
    private QueryShareDetailBean mMData;
    private List<FundCanBeRedeem.ResultsBean.ReturnlistBean> mFundList;//持有基金列表
    private LoadDialog mLoadDialog;
    private LoginAgainDialog dialog;
    /**
     * Holds the server timestamp at first, then the string DateFormatUtil.stampToDate makes of it,
     * which is what beforeFifteen reads.
     */
    private String mServiceTime;
    /**
     * Next workday from the workday response; every notice variant shows it as the confirmation
     * date.
     */
    private String mBuySureDate;
    /**
     * The request callbacks and parameter lists below are held in fields, and each new request
     * replaces the previous ones.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundInfo;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackRedeemNotify;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackTradeFare;

    private List<OkHttpHelper.Param> mMParamsFundBasicInfo;
    private FundDetailNew.DataBean mMBean;
    private List<OkHttpHelper.Param> mMParamsRedeemNotify;
    private List<OkHttpHelper.Param> mParamsShareDetail;
    private OkHttpHelper.ResultCallback mMLoadDataShareDetailCallback;
    private List<OkHttpHelper.Param> mMParamsTradeFare;
    private OkHttpHelper.ResultCallback mMLoadDataTradeSaleCallback;
    private List<OkHttpHelper.Param> mParamsTradeSale;
    /**
     * HTML notice built from the workday response; besides being shown, it is passed to the result
     * screen after a successful sale.
     */
    private String redemNotify;
    /**
     * Bank account of the first trade account. getBankInfoList shows its last four digits, which
     * works because that request only starts after this field is set.
     */
    private String bankAccount;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_redem);
    }

    /**
     * The page-start event is sent unless the fund name equals the gold_treasure string; a missing
     * name also counts as an ordinary fund. onPause mirrors this test, so start and end events
     * stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFundName == null || !mFundName.equals(getString(R.string.gold_treasure))) {
            TCAgent.onPageStart(this, "普通基金卖出页");

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFundName == null || !mFundName.equals(getString(R.string.gold_treasure))) {
            TCAgent.onPageEnd(this, "普通基金卖出页");
        }

    }

    /**
     * Reads the extras that intentStart puts in, sets the title, and starts two request paths that
     * finish independently of each other.
     */
    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
        txt_poundage.setVisibility(View.GONE);
        mFundCode = getIntent().getStringExtra("fundCode");
        mFundName = getIntent().getStringExtra("fundName");


        // The title depends only on whether the fund name equals the gold_treasure string, not on
        // the fund code.
        if (mFundName.equals(getString(R.string.gold_treasure))) {
            tv_title.setText(R.string.redeem);
        } else {
            tv_title.setText(R.string.txt_fund_sell);
        }
        // Created once here because getTradeFare clears and refills this list on each call.
        mMParamsTradeFare = new ArrayList<>();
        mLoadDialog = new LoadDialog(this);
        dialog = new LoginAgainDialog();
        //查询银行卡是否绑定
        getUserTradeAccInfo();
        //先获取基金基本信息
        doPostFundInfo();//初始化基金信息

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        tv_sure_redem.setOnClickListener(this);
        txt_redem_all.setOnClickListener(this);
        edit_redem_amount.addTextChangedListener(inputSumWatcher);
    }


    /**
     * 请求基金信息
     */
    private void doPostFundInfo() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            // Returns before the loading dialog is shown, so none of the chain runs and no dialog
            // is left open.
            return;
        }
        // The later steps dismiss this dialog; this method itself dismisses it only on failure or
        // on a parse error.
        mLoadDialog.show();
        mMParamsFundBasicInfo = new ArrayList<>();
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", mFundCode));
        mLoadDataCallbackFundInfo = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundDetailNew fdn = gson.fromJson(response, FundDetailNew.class);
                    // Only a response with data stores the share type, which the sale and fare
                    // requests send, and the fund type, which picks the notice wording, and then
                    // continues the chain.
                    if (fdn.data != null) {
                        mMBean = fdn.data;
                        mSharetype = mMBean.sharetype;
                        mFundType = mMBean.fundtype;
                        doPostGoldBuyNotify();
                    }
                } catch (Exception e) {
                    mLoadDialog.dismiss();
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();

            }
        };
        OkHttpHelper.post("https://m.service-host.example/m/v2/trade/fundBasicInfo", mLoadDataCallbackFundInfo, mMParamsFundBasicInfo);
    }

    /**
     * 请求赎回提示信息
     */
    private void doPostGoldBuyNotify() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            // Dismisses the dialog opened by doPostFundInfo, because no later step will run to do
            // it.
            mLoadDialog.dismiss();
            return;
        }
        mMParamsRedeemNotify = new ArrayList<>();
        mMParamsRedeemNotify.add(new OkHttpHelper.Param("fundcode", mFundCode));
        mLoadDataCallbackRedeemNotify = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    GoldGetBuyNotifyBean bean = gson.fromJson(response, GoldGetBuyNotifyBean.class);
                    // Every date field is read only when the response carries the success code;
                    // otherwise a toast shows the server message and the chain stops, which leaves
                    // mMData null.
                    if (bean.getCode().equals(Constants.SUCCESS_CODE)) {
                        workDayFlag = bean.getData().getIsWorkdate();//是否工作日标记
                        mServiceTime = bean.getData().getServerTime();//服务器时间
                        mBuyDate = bean.getData().getWorkdate();//赎回交易日
                        mBuySureDate = bean.getData().getNextWorkdate();//赎回确认日
                        mIncomeDate = bean.getData().getThirdWorkdate();//到账日期
                        // Converts the timestamp to the date string form that beforeFifteen
                        // expects.
                        mServiceTime = DateFormatUtil.stampToDate(mServiceTime);//服务器时间
                        //判断基金赎回提示语

                        if (!mFundType.equals("8")) {
                            // On a workday the text is trading-day text + "will" text + the red
                            // redemption date + a_redemption text + the red confirmation date +
                            // the confirmation text. Otherwise beforeFifteen on the server time
                            // chooses the before or after text, which is followed by the red
                            // confirmation date only.
                            if (workDayFlag.equals(WORK_DAY_FLAG)) {
                                redemNotify = getString(R.string.txt_trading_day) + getString(R.string.txt_will) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuyDate) + "</font>" + getString(R.string.txt_a_redemption) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            } else if (DateFormatUtil.beforeFifteen(mServiceTime)) {
                                redemNotify = getString(R.string.txt_redem_before_fifteen) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            } else {
                                redemNotify = getString(R.string.txt_redem_after_fifteen) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            }
                        } else {
                            if (workDayFlag.equals(WORK_DAY_FLAG)) {
                                redemNotify = getString(R.string.txt_trading_day) + getString(R.string.txt_will) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuyDate) + "</font>" + getString(R.string.txt_a_redemption) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation_QDII);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            } else if (DateFormatUtil.beforeFifteen(mServiceTime)) {
                                redemNotify = getString(R.string.txt_redem_before_fifteen) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation_QDII);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            } else {
                                redemNotify = getString(R.string.txt_redem_after_fifteen) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>" + getString(R.string.txt_confirmation_QDII);
                                txt_redem_notify.setText(Html.fromHtml(redemNotify));
                            }
                        }
                        //获取详情
                        doPostShareDetail();
                    } else {
                        ToastUtils.show(bean.getMessage(), FundRedemActivity.this);
                    }
                } catch (Exception e) {
                    // A parse error clears the notice rather than leaving stale text.
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    txt_redem_notify.setText("");
                }
            }


            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                txt_redem_notify.setText("");
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundRedemActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.service-host.example/m/v1/trade/workdateInfoApi", mLoadDataCallbackRedeemNotify, mMParamsRedeemNotify);
    }


    /**
     * 查询可赎回金额、最大可赎回份额、最大持仓总额
     */
    private void doPostShareDetail() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMLoadDataShareDetailCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                mLoadDialog.dismiss();
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    // Only a response with the success code is kept in mMData; the other codes
                    // carry no data and leave it as it was.
                    QueryShareDetailBean shareDetail = gson.fromJson(response, QueryShareDetailBean.class);
                    String code = shareDetail.code;
                    String msg = shareDetail.msg;
                    if (Constants.CODE0000.equals(code)) {
                        mMData = shareDetail;
                        if (!TextUtils.isEmpty(mMData.data.usableRemainShare)) {
                            // The hint shows the usable share after DecimalFormatUtils.keep2
                            // formats it. When the share is empty the hint becomes "0.00" and an
                            // error toast appears.
                            edit_redem_amount.setHint(getString(R.string.max_redem_share) + DecimalFormatUtils.keep2(mMData.data.usableRemainShare));
                        } else {
                            edit_redem_amount.setHint("0.00");
                            ToastUtils.show(getString(R.string.txt_gold_fundCode_error));
                        }

                    } else if (Constants.NOT_LOGIN_CODE.equals(code)) {
                        LoginProxy.getInstance().showLogin(FundRedemActivity.this);
                    } else if (Constants.OPEN_ACCOUNT_CODE.equals(code)) {
                        startActivity(new Intent(FundRedemActivity.this, OpenAccountActivity.class));
                    } else {
                        ToastUtils.show(FundRedemActivity.this, msg);
                    }
                } catch (Exception e) {
                    ToastUtils.show(FundRedemActivity.this, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, FundRedemActivity.this);
                mLoadDialog.dismiss();
            }
        };
        mParamsShareDetail = new ArrayList<>();
        mParamsShareDetail.add(new OkHttpHelper.Param("fundCode", mFundCode));
        OkHttpHelper.post("https://m.service-host.example/m/v1/query/shareDetail", mMLoadDataShareDetailCallback, mParamsShareDetail);
    }

    /**
     * Asks for a fee quote for a given share, using the fund code, the share type from fund info
     * and a fixed business flag, and shows the first fee entry's fare.
     */
    private void getTradeFare(String requestShare) {
        mLoadDataCallbackTradeFare = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultS021 result = gson.fromJson(response, ResultS021.class);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // The fare text is set only when the first fee entry has a fee rate; an
                        // empty fee list throws and ends in the catch, which only logs.
                        if (!TextUtils.isEmpty(result.getResults().getFees().get(0).getFeerate())) {
                            String fare = result.getResults().getFees().get(0).getFare();
                            String fareText = getString(R.string.expect_redeem) + fare + getString(R.string.yuan);
                            txt_poundage.setText(fareText);
                        }

                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || Constants.ETS5BP9951.equals(result.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
            }
        };
        // Cleared first so that repeated calls do not pile up duplicate parameters in the shared
        // list.
        mMParamsTradeFare.clear();
        mMParamsTradeFare.add(new OkHttpHelper.Param("fundcode", mFundCode));
        mMParamsTradeFare.add(new OkHttpHelper.Param("businflag", "024"));
        mMParamsTradeFare.add(new OkHttpHelper.Param("sharetype", mSharetype));
        mMParamsTradeFare.add(new OkHttpHelper.Param("requestshare", requestShare));

        OkHttpHelper.post("https://m.service-host.example/m/v1/trade/fare", mLoadDataCallbackTradeFare, mMParamsTradeFare);

    }


    /**
     * 赎回确认接口
     */
    private void doPostTradeSale(final String password) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMLoadDataTradeSaleCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismisses the dialog that the password callback in onClick showed just before
                // calling this.
                mLoadDialog.dismiss();
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    TradeSaleBean bean = gson.fromJson(response, TradeSaleBean.class);
                    // The activity is added to ActivityContainer before the result screen opens.
                    // The result screen receives the code, the raw text of the amount field and
                    // the message.
                    ActivityContainer.getInstance().addActivity(FundRedemActivity.this);
                    Intent intent = new Intent(FundRedemActivity.this, FundBuyResultActivity.class);
                    intent.putExtra(Constants.code, bean.code);
                    intent.putExtra(Constants.sum, edit_redem_amount.getText().toString());
                    intent.putExtra(Constants.message, bean.msg);

                    // Only on success does the result screen open, with the redeem-success flag,
                    // the notice text and the fund code. The other codes go to login, to account
                    // opening, or to a toast.
                    if (Constants.request_success.equals(bean.code)) {
                        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_redem_success);
                        intent.putExtra(Constants.buy_date_info, redemNotify);
                        intent.putExtra(Constants.backActCode, mFundCode);
                        startActivity(intent);
                    } else if (Constants.NOT_LOGIN_CODE.equals(bean.code)) {
                        LoginProxy.getInstance().showLogin(FundRedemActivity.this);
                    } else if (Constants.OPEN_ACCOUNT_CODE.equals(bean.code)) {
                        startActivity(new Intent(FundRedemActivity.this, OpenAccountActivity.class));
                    } else {
                        ToastUtils.show(FundRedemActivity.this, bean.msg);
                    }

                } catch (Exception e) {
                    ToastUtils.show(FundRedemActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, FundRedemActivity.this);
                mLoadDialog.dismiss();
            }
        };
        mParamsTradeSale = new ArrayList<>();
        // If building a parameter throws, for example while reading the user or encoding, the
        // stack trace is printed and the request is still posted with the parameters added so far.
        try {
            mParamsTradeSale.add(new OkHttpHelper.Param("fundcode", mFundCode));
            mParamsTradeSale.add(new OkHttpHelper.Param("applysum", edit_redem_amount.getText().toString()));
            mParamsTradeSale.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco()));
            mParamsTradeSale.add(new OkHttpHelper.Param("saleway", "0"));
            mParamsTradeSale.add(new OkHttpHelper.Param("redeemuseflag", "1"));
            mParamsTradeSale.add(new OkHttpHelper.Param("customdelayflag", "1"));
            mParamsTradeSale.add(new OkHttpHelper.Param("sharetype", mSharetype));
            mParamsTradeSale.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encode(password)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpHelper.post("https://m.service-host.example/m/v1/trade/sale", mMLoadDataTradeSaleCallback, mParamsTradeSale);

    }

    /**
     * 查询交易账号信息
     */
    public void getUserTradeAccInfo() {
        OkHttpHelper.post("https://m.service-host.example/m/v1/trade/getTradeAcNo",
                new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String v) {
                        // An empty response is ignored, so the bank row keeps its layout defaults.
                        if (TextUtils.isEmpty(v))
                            return;

                        Gson gson = new Gson();
                        try {
                            UserTradeAccInfoBean tradeAccoInfo = gson.fromJson(v, UserTradeAccInfoBean.class);
                            if (tradeAccoInfo.code.equals(Constants.request_success)) {
                                // With an empty account list nothing is stored and no card lookup
                                // follows.
                                if (tradeAccoInfo.data.tradeaccolist.size() > 0) {
                                    bankAccount = tradeAccoInfo.data.tradeaccolist.get(0).bankacco;
                                    ApplicationInstaller.getUser().setBankacco(tradeAccoInfo.data.tradeaccolist.get(0).bankacco);
                                    ApplicationInstaller.getUser().setCustomerappellation(tradeAccoInfo.data.tradeaccolist.get(0).bankacconame);
                                    ApplicationInstaller.getUser().setBankserial(tradeAccoInfo.data.tradeaccolist.get(0).bankserial);
                                    ApplicationInstaller.getUser().setOpenDate(tradeAccoInfo.data.tradeaccolist.get(0).opendate);
                                    ApplicationInstaller.getUser().setTradeacco(tradeAccoInfo.data.tradeaccolist.get(0).tradeacco);
                                    ApplicationInstaller.setUser(ApplicationInstaller.getUser());

                                    //获取银行卡信息列表
                                    getBankInfoList(tradeAccoInfo.data.tradeaccolist.get(0).bankserial);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                },
                null);
    }

    /**
     * 查询银行卡信息列表
     */
    public void getBankInfoList(String bankCode) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.Param p = new OkHttpHelper.Param("bankCode", bankCode);
        params.add(p);
        OkHttpHelper.post("https://m.service-host.example/m/v1/bank/getBankInfoList",
                new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String v) {
                        if (TextUtils.isEmpty(v))
                            return;
                        Gson gson = new Gson();
                        try {
                            UserBankInfoListBean userBankInfoList = gson.fromJson(v, UserBankInfoListBean.class);
                            List<UserBankInfoListBean.CardInfoList> cardInfoLists = userBankInfoList.data.returnList;
                            if (cardInfoLists != null && !cardInfoLists.isEmpty()) {
                                // The label is the bank name followed by the last four digits of
                                // bankAccount. For example, an account ending in 1234 shows as
                                // bankName(尾号1234).
                                tv_bank_name_end_num.setText(cardInfoLists.get(0).bankName + "(尾号" + StringUtils.subLast4(bankAccount) + ")");
                                iv_bank_logo.setImageURI(BankUtils.handleIconUrl(cardInfoLists.get(0).iconName));
                                ApplicationInstaller.getUser().setIconName(cardInfoLists.get(0).iconName);
                                ApplicationInstaller.getUser().setBankname(cardInfoLists.get(0).bankName);
                                ApplicationInstaller.getUser().setLimitNote(cardInfoLists.get(0).limitNote);
                                ApplicationInstaller.getUser().setSingleLimit(cardInfoLists.get(0).singleLimit);
                                ApplicationInstaller.setUser(ApplicationInstaller.getUser());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                },
                params);
    }

    /**
     * Limits the amount field to 8 integer digits and 2 decimals and schedules the estimate.
     * Changing the Editable inside afterTextChanged runs the watcher again, so each pass sees the
     * text already trimmed.
     */
    TextWatcher inputSumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            String temp = editable.toString();
            // temp and position are taken before any edit, so every check below compares against
            // the text as it was before this pass.
            int position = temp.indexOf(".");
            //整数部分不超过8位
            if (position == -1 && temp.length() > 8) {
                // Example: typing a ninth digit into "12345678" gives "123456789"; delete(8, 9)
                // removes it, leaving "12345678".
                editable.delete(8, 9);
            }
            if (position != -1 && (position) > 8) {
                editable.delete(8, 9);
                editable.append(temp.substring(position, temp.length()));
            }

            //小数部分大于两位
            if (position >= 0 && (temp.length() - position - 1) > 2) {
                // Example: "1.234" has the dot at 1 and 3 digits after it, so delete(4, 5) removes
                // the third decimal and leaves "1.23".
                editable.delete(position + 3, position + 4);

            }

            //当第一位是.时，清空输入
            if (position == 0) {
                // A leading dot, as in ".5", empties the field.
                editable.clear();
            }

            // Every change posts a 500 ms delayed task, which then posts the update to the label's
            // queue. Quick edits each schedule an update, and each reads the field's text when it
            // runs, so the last one reflects the final input.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延迟执行的代码
                    txt_poundage.post(new Runnable() {
                        @Override
                        public void run() {
                            //获取到份额信息成功后
                            if (mMData != null) {
                                // The estimate is pernetValue times the entered share, formatted
                                // by keep2. For example, a net value of 1.2345 and an input of 100
                                // give 123.45 before formatting; an empty field shows "0".
                                if (!editable.toString().equals("")) {
                                    //当输入框不为空时，显示预计收入的值
                                    txt_poundage.setText(getString(R.string.expect_redeem) + DecimalFormatUtils.keep2(Double.parseDouble(mMData.data.pernetValue) * Float.parseFloat(editable.toString())) + getString(R.string.yuan));
                                } else {
                                    txt_poundage.setText(getString(R.string.expect_redeem) + "0" + getString(R.string.yuan));
                                }
                            }
                        }
                    });
                }
            }, 500);


        }
    };

    /**
     * Handles back, redeem-all and confirm clicks. The question-mark id is listed but does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_question_mark:
                break;

            // The analytics event depends on whether the fund code is the gold ingot code. The
            // field is then filled with the formatted usable share, if there is one, which runs the
            // watcher like typing would.
            case R.id.txt_redem_all:
                if (isGoldETFCode()) {
                    TCAgent.onEvent(this,"410001");
                } else {
                    TCAgent.onEvent(this,"420001");
                }
                if (mMData != null) {
                    if (!TextUtils.isEmpty(mMData.data.usableRemainShare)) {
                        edit_redem_amount.setText(DecimalFormatUtils.keep2(mMData.data.usableRemainShare));
                    }

                } else {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                }
                break;
            // Checks run in order: network, double-click guard, usable share greater than zero,
            // non-empty input, positive amount, format, share detail loaded, amount not above
            // usable share. Only after all of them does the password prompt appear.
            case R.id.tv_sure_redem:
                LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
                if (isGoldETFCode()) {
                    TCAgent.onEvent(this,"410002");
                } else {
                    TCAgent.onEvent(this,"420002");
                }
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, this);
                    return;
                }
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // With no share detail this check is skipped; the mMData null check further down
                // catches that case. An empty usable share counts as none.
                if (mMData != null && (TextUtils.isEmpty(mMData.data.usableRemainShare) || Float.parseFloat(mMData.data.usableRemainShare) <= 0)) {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                    return;
                }
                if (TextUtils.isEmpty(edit_redem_amount.getText())) {
                    ToastUtils.show(getString(R.string.input_redeemable_share), this);
                    return;
                }
                // Example: "0.00" parses to 0 and is rejected here. A bare "0" also stops here, so
                // the substring(1, 2) below always has a second character to read.
                if (!TextUtils.isEmpty(edit_redem_amount.getText().toString()) && Float.parseFloat(edit_redem_amount.getText().toString()) <= 0) {
                    ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
                    return;
                }
                // Rejects a trailing dot such as "5." and a leading zero not followed by a dot
                // such as "05"; "0.5" passes.
                if (edit_redem_amount.getText().toString().endsWith(".") || (edit_redem_amount.getText().toString().startsWith("0") && !edit_redem_amount.getText().toString().substring(1, 2).equals("."))) {
                    ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
                    return;
                }
                if (mMData == null) {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                    return;
                }
                // If either value fails to parse, the stack trace is printed and the flow goes on
                // to the password prompt without this limit check.
                try {
                    if (Float.parseFloat(edit_redem_amount.getText().toString()) > Float.parseFloat(mMData.data.usableRemainShare)) {
                        ToastUtils.show(getString(R.string.redeemable_share_more_than_usable), this);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // TradePasswordIntercept collects the trade password; its callback shows the
                // loading dialog and sends the sale.
                new TradePasswordIntercept(this, new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String password) {
                        mLoadDialog.show();
                        doPostTradeSale(password);
                    }
                }).doIntercept();
                break;
        }

    }

    /**
     * True only when the fund code equals the gold ingot fund code; it only chooses which
     * analytics event ids onClick sends.
     */
    private boolean isGoldETFCode() {
        return Constants.GOLD_INGOT_FUNDCODE.equals(mFundCode);
    }

    /**
     * Activity跳转工具
     */
    public static void intentStart(Activity activity, String fundCode, String fundName) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, activity);
            return;
        }
        Intent intent = new Intent(activity, FundRedemActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("fundName", fundName);
        activity.startActivity(intent);

    }



}
