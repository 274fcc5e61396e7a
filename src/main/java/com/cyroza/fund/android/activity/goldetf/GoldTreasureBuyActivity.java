/*
 * Runs the purchase screen for one fixed gold fund: it loads date notices and fund data, checks
 * the amount the user types, and submits the order. Loading is one chain of requests: initData
 * starts the workday-info request, its success starts S010, and S010's success starts S022, which
 * closes the shared loading dialog. S010 sets businflag, sharetype and tradeacco, which S022, S021
 * and T003 all send, so those later requests depend on S010 having finished. Each text change in
 * the amount field schedules an S021 fee query. Tapping pay checks the amount, runs the risk and
 * trade-password intercepts, then sends T003 and opens the result screen.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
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
import com.cyroza.fund.android.activity.common.FundBuyResultActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.ResultS010;
import com.cyroza.fund.android.bean.ResultS021;
import com.cyroza.fund.android.bean.ResultS022;
import com.cyroza.fund.android.bean.ResultT003;
import com.cyroza.fund.android.dialog.RiskAssessmentIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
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
 * Handles its own clicks through onClick; fields bound with BindView are set by the time initData
 * and initListener run.
 */
public class GoldTreasureBuyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private LoginAgainDialog dialog;
    private CustomDialogOk customDialogOk;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_weihao)
    TextView tv_bank_weihao;
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView iv_bank_logo;
    @BindView(R.id.tv_sure_pay)
    TextView tv_sure_pay;
    @BindView(R.id.txt_poundage)
    TextView txt_poundage;
    @BindView(R.id.txt_buy_notify)
    TextView txt_buy_notify;
    @BindView(R.id.edit_min_buy)
    EditText edit_min_buy;
    @BindView(R.id.img_question_mark)
    LinearLayout img_question_mark;

    /**
     * Set from the logged-in user only after S010 succeeds, and sent with T003.
     */
    private String tradeacco = "";
    private String fundName = "";
    /**
     * Copied from the first S010 record; until then it stays empty, and any S021 or T003 sent
     * earlier carries the empty value.
     */
    private String sharetype = "";
    private String pernetvalue = "";
    private String declarestate = "";
    private String subscribestate = "";
    private String fundrisklevel = "";
    /**
     * Chosen in doPostS010 from declarestate and subscribestate; stays empty if S010 returns no
     * records, and is then sent empty to S022, S021 and T003.
     */
    private String businflag = "";
    /**
     * Every request on this screen uses this one constant fund code; no path changes it.
     */
    private String mFundCode = Constants.GOLD_INGOT_FUNDCODE;
    /**
     * Minimum amount as text from S022; stays null until S022 returns at least one limit.
     */
    private String minium_buy;
    private String workDayFlag;
    /**
     * Compared with the server's isWorkdate value to choose the first notice template.
     */
    private String WORK_DAY_FLAG = "0";
    /**
     * These three dates from the workday-info response feed both the notice on this screen and the
     * date text passed to the result screen after T003 succeeds.
     */
    private String mBuyDate;
    private String mBuySureDate;
    private String mIncomeDate;
    /**
     * Holds the server timestamp, which is replaced by its formatted date before beforeFifteen
     * reads it.
     */
    private String mServiceTime;

    private LoadDialog mLoadDialog;
    private List<OkHttpHelper.Param> mMParamsGoldBuyNotify;
    private List<OkHttpHelper.Param> mMParamsS010;
    private List<OkHttpHelper.Param> mMParamsS021;
    /**
     * Created once in initData and cleared before each fee query, because S021 runs again after
     * every amount change.
     */
    private List<OkHttpHelper.Param> mMParamsS022;

    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldBuyNotify;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS010;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS021;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS022;
    /**
     * Each callback is rebuilt on every call of its request method, so a field always holds the
     * callback of that request's latest call.
     */
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackT003;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_gold_treasure_buy);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.txt_title_to_buy);
        mMParamsS021 = new ArrayList<>();
        // The loading dialog and the login-again dialog must exist before the request chain
        // starts, since every callback in the chain uses them.
        mLoadDialog = new LoadDialog(this);
        dialog = new LoginAgainDialog();
        // The commission-rules trigger starts hidden.
        img_question_mark.setVisibility(View.GONE);
        // BankUtils fills the bank logo, name, tail and amount views in one call.
        BankUtils.setBankInfo(iv_bank_logo,tv_bank_name,tv_bank_weihao,tv_amount);
        // Starts the chain workday-info, then S010, then S022.
        doPostGoldBuyNotify();
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        tv_sure_pay.setOnClickListener(this);
        // Every edit of the amount goes through inputSumWatcher, which trims the text and
        // schedules a fee query.
        edit_min_buy.addTextChangedListener(inputSumWatcher);
        img_question_mark.setOnClickListener(this);
    }

    private void doPostGoldBuyNotify() {
        // With no network the loader is never shown and the chain never starts, so the fund fields
        // keep their empty defaults.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mLoadDialog.show();

        mMParamsGoldBuyNotify = new ArrayList<>();
        // The session key is sent only when getHangSengLogin() returns "1"; otherwise an empty
        // string is sent.
        mMParamsGoldBuyNotify.add(new OkHttpHelper.Param("fund['sessionkey']",
                ApplicationInstaller.getHangSengLogin().equals("1")?
                ApplicationInstaller.getUser().getSessionkey():""));
        mLoadDataCallbackGoldBuyNotify = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    GoldGetBuyNotifyBean bean = gson.fromJson(response, GoldGetBuyNotifyBean.class);

                    // Only a success code continues the chain; any other code closes the loader
                    // and shows the server message.
                    if (bean.getCode().equals(Constants.SUCCESS_CODE)) {
                        workDayFlag = bean.getData().getIsWorkdate();
                        mServiceTime = bean.getData().getServerTime();
                        mBuyDate = bean.getData().getWorkdate();
                        mBuySureDate = bean.getData().getNextWorkdate();
                        mIncomeDate = bean.getData().getThirdWorkdate();

                        // The raw timestamp is converted first, because beforeFifteen reads the
                        // converted value.
                        mServiceTime = DateFormatUtil.stampToDate(mServiceTime);
                        // Three notice templates: one when isWorkdate equals WORK_DAY_FLAG, and
                        // for other values one template each for before and after the
                        // beforeFifteen cut. All three use the same three dates in month-and-day
                        // form.
                        if (workDayFlag.equals(WORK_DAY_FLAG)) {
                            String notifyText = getString(R.string.txt_trading_day)+getString(R.string.txt_will)+
                                    DateFormatUtil.monthAndDay(mBuyDate)+getString(R.string.txt_can)+getString(R.string.txt_a_purchase)+
                                    DateFormatUtil.monthAndDay(mBuySureDate)+getString(R.string.txt_sure_buy)+
                                    DateFormatUtil.monthAndDay(mIncomeDate)+getString(R.string.txt_check_income);
                            txt_buy_notify.setText(notifyText);
                        } else {
                            if (DateFormatUtil.beforeFifteen(mServiceTime)) {
                                String notifyText = DateFormatUtil.monthAndDay(mBuyDate)+
                                        getString(R.string.txt_buy_before_fifteen)+DateFormatUtil.monthAndDay(mBuySureDate)+
                                        getString(R.string.txt_sure_buy)+DateFormatUtil.monthAndDay(mIncomeDate)+getString(R.string.txt_check_income);
                                txt_buy_notify.setText(notifyText);
                            } else {
                                String notifyText = getString(R.string.txt_after_fifteen)+getString(R.string.txt_will)+
                                        DateFormatUtil.monthAndDay(mBuyDate)+getString(R.string.txt_a_purchase)+
                                        DateFormatUtil.monthAndDay(mBuySureDate)+getString(R.string.txt_sure_buy)+
                                        DateFormatUtil.monthAndDay(mIncomeDate)+getString(R.string.txt_check_income);
                                txt_buy_notify.setText(notifyText);
                            }
                        }
                        // The loader is left showing here, and S022 later closes it.
                        doPostS010();
                    } else {
                        mLoadDialog.dismiss();
                        ToastUtils.show(bean.getMessage(), GoldTreasureBuyActivity.this);
                    }
                } catch (Exception e) {
                    mLoadDialog.dismiss();
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    txt_buy_notify.setText("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                // On a network failure the notice is blanked and the chain stops here.
                txt_buy_notify.setText("");
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(GoldTreasureBuyActivity.this,Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/goldETF/findGoldWorkdateInfoApi",mLoadDataCallbackGoldBuyNotify, mMParamsGoldBuyNotify);
    }


    private void doPostS010() {
        mLoadDataCallbackS010 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();

                try {
                    ResultS010 result = gson.fromJson(response, ResultS010.class);
                    // On the success code the fund fields are filled and the chain goes on to
                    // S022; two other codes open the login-again dialog.
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // With an empty return list the fund fields stay empty, but S022 is still
                        // requested.
                        if (result.getResults().getReturnlist().size() > 0) {
                            fundName = result.getResults().getReturnlist().get(0).getFundname();
                            sharetype = result.getResults().getReturnlist().get(0).getSharetype();
                            pernetvalue = result.getResults().getReturnlist().get(0).getPernetvalue();
                            declarestate = result.getResults().getReturnlist().get(0).getDeclarestate();
                            subscribestate = result.getResults().getReturnlist().get(0).getSubscribestate();
                            fundrisklevel = result.getResults().getReturnlist().get(0).getFundrisklevel();

                            // Example: declarestate "1" gives businflag "022"; declarestate "0"
                            // with subscribestate "1" gives "020"; if neither is "1", businflag is
                            // "022" and the pay button is disabled and relabelled.
                            if ("1".equals(declarestate)) {
                                businflag = "022";
                            } else if ("1".equals(subscribestate)) {
                                businflag = "020";
                            } else {
                                businflag = "022";
                                tv_sure_pay.setClickable(false);
                                tv_sure_pay.setText(R.string.suspend_purchase);
                                tv_sure_pay.setBackgroundResource(R.drawable.shape_btn_disable);
                            }
                        }

                        // tradeacco is read on every successful response, even when the return
                        // list is empty.
                        tradeacco = ApplicationInstaller.getUser().getTradeacco();
                        // S022 is started only from here, after businflag is set, because S022
                        // sends it.
                        doPostS022();
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || Constants.ETS5BP9951.equals(result.getResults().getCode())) {
                        mLoadDialog.dismiss();
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        mLoadDialog.dismiss();
                    }
                } catch (Exception e) {
                    // A parse failure closes the loader and shows a server-error toast, and S022
                    // is not requested.
                    LogUtils.i(TAG, getString(R.string.request_fail)+e.getMessage().toString());
                    mLoadDialog.dismiss();
                    ToastUtils.show(GoldTreasureBuyActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(GoldTreasureBuyActivity.this, Constants.NET_TIMEOUT);
                mLoadDialog.dismiss();
            }
        };
        mMParamsS010 = new ArrayList<>();
        mMParamsS010.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS010.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        // HttpParamsUtil adds the S010 function number to the fund parameters before the post.
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS010, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS010, mMParamsS010));
    }


    private void doPostS022() {
        mLoadDataCallbackS022 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // S022 ends the loading chain, so the loader is closed first, whatever the
                // response holds.
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    ResultS022 result = gson.fromJson(response, ResultS022.class);

                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // Example: a first limit with minValue 10 makes the hint read min-buy
                        // text, then 10, then the yuan text, and sets minium_buy to "10". Later
                        // limits are ignored.
                        if (result.getResults().getLimits().size() > 0) {
                            edit_min_buy.setHint(getString(R.string.min_buy_amount_one)
                                    + result.getResults().getLimits().get(0).getMinValue() + getString(R.string.yuan));

                            minium_buy = result.getResults().getLimits().get(0).getMinValue() + "";
                        }
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || Constants.ETS5BP9951.equals(result.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    // On a parse failure minium_buy stays null, and the minimum check in onClick
                    // then goes to its catch.
                    LogUtils.e(TAG, getString(R.string.request_fail));
                    ToastUtils.show(GoldTreasureBuyActivity.this,Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                mLoadDialog.dismiss();
                ToastUtils.show(GoldTreasureBuyActivity.this, Constants.NET_TIMEOUT);
            }
        };
        mMParamsS022 = new ArrayList<>();
        mMParamsS022.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS022.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsS022.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS022,HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS022,mMParamsS022));
    }

    /**
     * Called 500 ms after each amount change with the field's text at that moment. It sends
     * businflag and sharetype, which are only filled after S010 succeeds.
     */
    private void doPostS021(String requestBala) {
        mLoadDataCallbackS021 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultS021 result = gson.fromJson(response, ResultS021.class);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // The fee line changes only when the first fee has a non-empty rate; it
                        // then shows that fee's fare, not the rate.
                        if (!TextUtils.isEmpty(result.getResults().getFees().get(0).getFeerate())) {
                            String fare = result.getResults().getFees().get(0).getFare();
                            String poundageText = getString(R.string.txt_poundage)+fare+getString(R.string.yuan);
                            txt_poundage.setText(poundageText);
                        }
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || Constants.ETS5BP9951.equals(result.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    // Fee failures are only logged, with no toast, and the previous fee text stays
                    // on screen.
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
            }
        };

        // The shared list is emptied first so that parameters from earlier queries do not pile up.
        mMParamsS021.clear();
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsS021.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        mMParamsS021.add(new OkHttpHelper.Param("fund['sharetype']", sharetype));
        mMParamsS021.add(new OkHttpHelper.Param("fund['requestbala']", requestBala));
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS021,HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS021,mMParamsS021));
    }


    /**
     * Submits the purchase order (T003).
     *
     * @param tradePassword trade password entered by the user
     */
    private void doPostT003(final String tradePassword) {
        mMLoadDataCallbackT003 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    // The loader opened by the password step closes as soon as any response
                    // arrives, before parsing.
                    mLoadDialog.dismiss();
                    ResultT003 result = gson.fromJson(response, ResultT003.class);
                    Intent intent = new Intent(GoldTreasureBuyActivity.this, FundBuyResultActivity.class);
                    // The result screen receives the raw code, the amount text and the server
                    // message.
                    intent.putExtra(Constants.code, result.getResults().getCode());
                    intent.putExtra(Constants.sum, edit_min_buy.getText().toString());
                    intent.putExtra(Constants.message, result.getResults().getMessage());
                    // This activity is added to ActivityContainer before the result is checked, so
                    // it is added on failure too.
                    ActivityContainer.getInstance().addActivity(GoldTreasureBuyActivity.this);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        intent.putExtra(Constants.buy_or_redem_flag,Constants.gold_buy_success);
                        // The date text joins four fixed strings and the three stored dates with
                        // full-width commas, and ends with a full-width full stop.
                        String buyDateInfo = getString(R.string.txt_apply_buy_res_info_1)+"\uff0c"
                                +getString(R.string.txt_apply_buy_res_info_2)+DateFormatUtil.monthAndDay(mBuyDate)
                                +"\uff0c"+getString(R.string.txt_apply_buy_res_info_3)+DateFormatUtil.monthAndDay(mBuySureDate)+"\uff0c"
                                +getString(R.string.txt_apply_buy_res_info_4)+DateFormatUtil.monthAndDay(mIncomeDate)+"\u3002";
                        intent.putExtra(Constants.buy_date_info,buyDateInfo);
                        startActivity(intent);
                    } else {
                        // On any code other than success the result screen is not opened; the
                        // server message is shown and the user stays on this screen.
                        ToastUtils.show(result.getResults().getMessage(), GoldTreasureBuyActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    mLoadDialog.dismiss();
                    ToastUtils.show(GoldTreasureBuyActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                mLoadDialog.dismiss();
                ToastUtils.show(GoldTreasureBuyActivity.this, Constants.NET_TIMEOUT);
            }
        };

        // A fresh list is built on every submit, unlike the shared S021 list.
        List<OkHttpHelper.Param> mMParamsT003 = new ArrayList<>();
        mMParamsT003.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // The amount is sent as the text in the field when T003 is sent.
        mMParamsT003.add(new OkHttpHelper.Param("fund['applysum']", edit_min_buy.getText().toString()));
        mMParamsT003.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        mMParamsT003.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsT003.add(new OkHttpHelper.Param("fund['sharetype']", sharetype));
        mMParamsT003.add(new OkHttpHelper.Param("fund['tradeacco']", tradeacco));
        mMParamsT003.add(new OkHttpHelper.Param("fund['tradepassword']", tradePassword));
        mMParamsT003.add(new OkHttpHelper.Param("fund['detailcapitalmode']", "01"));

        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallbackT003,HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT003,mMParamsT003));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among back, the commission-rules trigger and pay.
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.img_question_mark) {
            // Shows the commission rules in a dialog that a touch outside cannot close; it closes
            // only from its confirm button.
            customDialogOk = new CustomDialogOk(this,
                    getString(R.string.txt_commission_rules_title),
                    getString(R.string.txt_commission_rules),
                    getString(R.string.txt_known));
            customDialogOk.setCanceledOnTouchOutside(false);
            customDialogOk.show();
            customDialogOk.setClicklistener(new CustomDialogOk.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    customDialogOk.dismiss();
                }
            });
        } else if (id == R.id.tv_sure_pay) {
            LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
            // The event is recorded before any check, so taps that are later rejected are counted
            // too.
            TCAgent.onEvent(GoldTreasureBuyActivity.this, "400001");
            if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                ToastUtils.show(Constants.NET_NOT_CONNECT, this);
                return;
            }
            // Rapid repeat taps are dropped before any dialog or request starts.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // If getHangSengLogin() does not return "1", only the login-again dialog is shown, and
            // the amount is never checked.
            if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                dialog.show(getSupportFragmentManager(), TAG);
            } else {
                if (TextUtils.isEmpty(edit_min_buy.getText())) {
                    ToastUtils.show(getString(R.string.input_application_amount), GoldTreasureBuyActivity.this);
                    return;
                } else {
                    // Rejects text starting with "0" or ".", and values that are zero or less.
                    // Example: "05", ".5" and "0.5" are all rejected, and "5" passes.
                    if (edit_min_buy.getText().toString().startsWith("0")||edit_min_buy.getText().toString().startsWith(".")||
                            Double.parseDouble(edit_min_buy.getText().toString())<=0){
                        ToastUtils.show(getString(R.string.input_correct_application_amount), GoldTreasureBuyActivity.this);
                        return;
                    }
                }

                try {
                    // Example: with minium_buy "10", an amount of "8" is rejected and "100"
                    // passes. If minium_buy cannot be parsed, the catch logs it and the order goes
                    // on without this check.
                    Double minimumBuy = Double.parseDouble(minium_buy);

                    if (Double.parseDouble(edit_min_buy.getText().toString()) < minimumBuy) {
                        ToastUtils.show(getString(R.string.application_amount_cannot_less_buy), GoldTreasureBuyActivity.this);
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.change_error)+e.getMessage().toString());
                }

                // The order runs risk assessment first; only when it continues is the
                // trade-password intercept run.
                if ((!TextUtils.isEmpty(edit_min_buy.getText())) && !(Double.parseDouble(edit_min_buy.getText().toString())<=0.0d)) {
                    RiskAssessmentIntercept riskAssessmentIntercept = new RiskAssessmentIntercept(GoldTreasureBuyActivity.this, mFundCode, new RiskAssessmentIntercept.OnContinueCallback() {
                        @Override
                        public void doContitue() {
                            TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(GoldTreasureBuyActivity.this, new PasswordInputInterface() {
                                @Override
                                public void inputFinish(String password) {
                                    // The loader is shown only after a password is entered, and
                                    // T003 gets the password directly.
                                    mLoadDialog.show();
                                    doPostT003(password);
                                }
                            });
                            tradePasswordIntercept.doIntercept();
                        }
                    });
                    riskAssessmentIntercept.doIntercept();
                }
            }
        }
    }

    /**
     * Limits the amount field to 8 digits before the dot and 2 after it, then schedules a fee
     * query after every change.
     */
    TextWatcher inputSumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // At most 8 integer digits and 2 decimal places; the fee is queried after a short delay
            String temp = s.toString();
            // posDot is -1 when there is no dot. Each rule below deletes one character, and that
            // deletion fires this watcher again.
            int posDot = temp.indexOf(".");
            // Example: typing a ninth digit into "12345678" gives "123456789", and deleting index
            // 8 turns it back into "12345678".
            if (posDot == -1 && temp.length() > 8) {
                s.delete(8, 9);
            }
            // When the dot sits past index 8, the text from index 8 on is removed and the decimal
            // part of the text, as it was before the deletion, is appended.
            if (posDot != -1 && posDot > 8) {
                s.delete(8, temp.length());
                s.append(temp.substring(posDot, temp.length()));
            }
            // Example: "12.345" has posDot 2 and length 6, so 6 - 2 - 1 = 3 decimals, which is
            // more than 2, and deleting index 5 gives "12.34".
            if (posDot >= 0) {
                int length = temp.length();
                if (length - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
            // Every change schedules its own query and none is cancelled, so fast typing sends one
            // S021 per change. Each query reads the text when it runs, 500 ms later, not the text
            // at the moment of the change.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doPostS021(s.toString());
                }
            }, 500);
        }
    };

}
