/*
 * Runs the redemption screen for the gold ETF holding. On start it makes a chain of requests:
 * first the workday and date info, which fills the notice text and stores the T, T+1 and T+2
 * dates; only on success does it load the redeemable holdings (S001) and pick out the gold fund
 * record. As the user types an amount, the amount is clamped and a fee quote (S021) is requested
 * after a delay. Pressing confirm runs local checks, asks for the trade password, then submits the
 * redemption (T006) and opens the result screen, reusing the stored dates in its message.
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
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.ResultS021;
import com.cyroza.fund.android.bean.ResultSaleFund;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金ETF-赎回页面
 */
public class GoldTreasureRedemActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Views injected by the BindView annotations; they are read in initData and initListener, so
     * binding must happen before those run.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.txt_redem_notify)
    TextView txt_redem_notify;
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView iv_bank_logo;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_weihao)
    TextView tv_bank_weihao;
    @BindView(R.id.txt_redem_all)
    TextView txt_redem_all;
    @BindView(R.id.edit_redem_amount)
    EditText edit_redem_amount;
    @BindView(R.id.txt_poundage)
    TextView txt_poundage;
    @BindView(R.id.tv_sure_redem)
    TextView tv_sure_redem;
    @BindView(R.id.img_question_mark)
    LinearLayout img_question_mark;


    /**
     * Request parameter lists, one per call; the S021 list is created once in initData and cleared
     * on each fee request, the others are rebuilt on every call.
     */
    private List<OkHttpHelper.Param> mParams;
    private List<OkHttpHelper.Param> mMParamsS021;
    private List<OkHttpHelper.Param> mParamsT006;
    private List<OkHttpHelper.Param> mMParamsGoldBuyNotify;
    /**
     * Filled by the S001 response; mGoldIngotFund stays null until a record with the gold fund
     * code arrives, and every later request and the redeem-all button depend on it being set.
     */
    private List<FundCanBeRedeem.ResultsBean.ReturnlistBean> mFundList;
    private FundCanBeRedeem.ResultsBean.ReturnlistBean mGoldIngotFund;

    /**
     * Shared re-login dialog; callers check isAdded before showing it so that several responses
     * cannot add it twice.
     */
    private LoginAgainDialog dialog;

    private LoadDialog mLoadDialog;
    private CustomDialogOk customDialogOk;

    /**
     * Callbacks are held in fields but each request builds a new one, so a field always refers to
     * the latest request of that kind.
     */
    private OkHttpHelper.ResultCallback mMLoadDataCallback;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldBuyNotify;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS021;
    private OkHttpHelper.ResultCallback mMLoadDataT006Callback;

    //是否是工作日
    private String workDayFlag;
    //手否工作日标志
    private String WORK_DAY_FLAG = "0";

    // 当前时间
    private String mServiceTime;
    // T日
    private String mBuyDate;
    // T+1日
    private String mBuySureDate;
    // T+2日
    private String mIncomeDate;


    /**
     * Only sets the layout; all view setup is deferred to initData.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_gold_treasure_redem);
    }

    @Override
    protected void initData() {
        // The shared title bar is reused, so the amount label and the help icon are hidden because
        // this screen does not use them.
        tv_title.setText(R.string.redeem);
        tv_amount.setVisibility(View.GONE);
        mMParamsS021 = new ArrayList<>();

        mLoadDialog = new LoadDialog(this);
        img_question_mark.setVisibility(View.GONE);
        dialog = new LoginAgainDialog();
        // Passing null as the last argument leaves the choice of bank data to BankUtils.
        BankUtils.setBankInfo(iv_bank_logo, tv_bank_name, tv_bank_weihao, null);

        // Starts the request chain; S001 is only called from this request's success path, so a
        // failure here leaves the fund record unloaded.
        doPostGoldBuyNotify();

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        tv_sure_redem.setOnClickListener(this);
        txt_redem_all.setOnClickListener(this);
        img_question_mark.setOnClickListener(this);

        edit_redem_amount.addTextChangedListener(inputSumWatcher);
    }

    //请求并设置T时间相关参数
    private void doPostGoldBuyNotify() {
        // Without a network the chain stops here, the loading dialog is never shown and no fund
        // record is loaded.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mLoadDialog.show();

        mMParamsGoldBuyNotify = new ArrayList<>();
        // The session key is sent only when the login flag equals "1"; otherwise an empty value is
        // posted.
        mMParamsGoldBuyNotify.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));

        mLoadDataCallbackGoldBuyNotify = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                try {
                    GoldGetBuyNotifyBean response = gson.fromJson(json, GoldGetBuyNotifyBean.class);
                    // On a success code all four date values are stored before any text is built,
                    // since both notice branches and the later result message read them.
                    if (response.getCode().equals(Constants.SUCCESS_CODE)) {
                        workDayFlag = response.getData().getIsWorkdate();
                        mServiceTime = response.getData().getServerTime();
                        mBuyDate = response.getData().getWorkdate();
                        mBuySureDate = response.getData().getNextWorkdate();
                        mIncomeDate = response.getData().getThirdWorkdate();
                        // The server time arrives as a timestamp and is turned into a date string
                        // here because beforeFifteen expects the formatted form.
                        mServiceTime = DateFormatUtil.stampToDate(mServiceTime);
                        // When the flag matches, one fixed wording is used; otherwise the text
                        // depends on whether the server time is before 15:00, so the same dates
                        // can produce two different notices.
                        if (workDayFlag.equals(WORK_DAY_FLAG)) {//是工作日
                            String trading = getString(R.string.txt_trading_day) + DateFormatUtil.monthAndDay(mBuyDate) + getString(R.string.txt_can) + getString(R.string.txt_a_redemption) + DateFormatUtil.monthAndDay(mBuySureDate) + getString(R.string.txt_confirmation) + DateFormatUtil.monthAndDay(mIncomeDate) + getString(R.string.txt_fund_to_the_acc);
                            txt_redem_notify.setText(trading);
                        } else { // 非工作日
                            if (DateFormatUtil.beforeFifteen(mServiceTime)) { //十五点之前
                                String beforeFifteen = DateFormatUtil.monthAndDay(mBuyDate) + getString(R.string.txt_redem_before_fifteen) + DateFormatUtil.monthAndDay(mBuySureDate) + getString(R.string.txt_confirmation) + DateFormatUtil.monthAndDay(mIncomeDate) + getString(R.string.txt_fund_to_the_acc);
                                txt_redem_notify.setText(beforeFifteen);
                            } else { // 十五点之后
                                String afterFifteen = getString(R.string.txt_after_fifteen) + DateFormatUtil.monthAndDay(mBuyDate) + getString(R.string.txt_a_redemption) + DateFormatUtil.monthAndDay(mBuySureDate) + getString(R.string.txt_confirmation) + DateFormatUtil.monthAndDay(mIncomeDate) + getString(R.string.txt_fund_to_the_acc);
                                txt_redem_notify.setText(afterFifteen);
                            }
                        }
                        // The loading dialog is left open on purpose; the S001 callback dismisses
                        // it when the second request finishes.
                        doPostS001();
                    } else {
                        // A non-success code ends the chain, so the holdings are not requested and
                        // the dialog must be closed here.
                        mLoadDialog.dismiss();
                        ToastUtils.show(response.getMessage(), GoldTreasureRedemActivity.this);
                    }
                } catch (Exception jsonException) {
                    // A parse failure closes the dialog, logs and clears the notice; S001 is not called.
                    mLoadDialog.dismiss();
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    txt_redem_notify.setText("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Network or server failure clears the notice so no stale dates are shown.
                mLoadDialog.dismiss();
                txt_redem_notify.setText("");
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(GoldTreasureRedemActivity.this, Constants.NET_TIMEOUT);
            }
        };

        OkHttpHelper.post("https://m.fund-app.example/m/v1/goldETF/findGoldWorkdateInfoApi", mLoadDataCallbackGoldBuyNotify, mMParamsGoldBuyNotify);
    }

    /**
     * Loads the redeemable holdings list and keeps the entry whose fund code equals
     * Constants.GOLD_INGOT_FUNDCODE; its usable share drives the hint, the redeem-all button and
     * the upper bound checked on confirm.
     */
    private void doPostS001() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            mLoadDialog.dismiss();
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Dismissed first so that every outcome below, including a parse exception, closes
                // the dialog shown by the workday request.
                mLoadDialog.dismiss();
                LogUtils.i(TAG, s);
                Gson gson = new Gson();
                try {
                    FundCanBeRedeem fundCanBeRedeem = gson.fromJson(s, FundCanBeRedeem.class);
                    String code = fundCanBeRedeem.getResults().getCode();
                    String message = fundCanBeRedeem.getResults().getMessage();
                    // Only code ETS5BP0000 is treated as success; ETS2B300 and ETS5BP9951 open the
                    // re-login dialog, and any other code shows the server message.
                    if (Constants.ETS5BP0000.equals(code)) {
                        mFundList = new ArrayList<>();
                        mFundList.addAll(fundCanBeRedeem.getResults().getReturnlist());
                        // An empty list leaves mGoldIngotFund unchanged, which falls through to
                        // the error toast below.
                        if (fundCanBeRedeem.getResults() == null || mFundList.size() <= 0) {
                            //do nothing

                        } else {
                            // The loop does not break, so if several entries share the gold fund
                            // code the last one wins.
                            for (int i = 0; i < mFundList.size(); i++) {
                                if (mFundList.get(i).getFundcode().equals(Constants.GOLD_INGOT_FUNDCODE)) {
                                    mGoldIngotFund = mFundList.get(i);
                                }
                            }
                        }

                        // The hint shows the usable share rounded to two decimals, e.g. "12.5"
                        // becomes the max text followed by 12.50; a missing share or missing fund
                        // gives a 0.00 hint and an error toast.
                        if (mGoldIngotFund != null) {
                            if (!TextUtils.isEmpty(mGoldIngotFund.getUsableremainshare())) {
                                edit_redem_amount.setHint(getString(R.string.max_redem_amount) + DecimalFormatUtils.keep2(mGoldIngotFund.getUsableremainshare()));
                            } else {
                                edit_redem_amount.setHint("0.00");
                                ToastUtils.show(getString(R.string.txt_gold_fundCode_error));
                            }
                        } else {
                            edit_redem_amount.setHint("0.00");
                            ToastUtils.show(getString(R.string.txt_gold_fundCode_error));
                        }

                    } else if (Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code)) {
                        // Login-expired codes reuse the single dialog instance rather than showing
                        // a message.
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(GoldTreasureRedemActivity.this, message);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a missing results object,
                    // is reported as a server error.
                    ToastUtils.show(GoldTreasureRedemActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, GoldTreasureRedemActivity.this);
                mLoadDialog.dismiss();
            }

        };
        // Channel and data source are the only fields added here; HttpParamsUtil adds the S001
        // function number and its own common fields.
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['datasource']", "DS"));
        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParams));
    }

    /**
     * Limits the typed amount to at most 8 integer digits and 2 decimals, then schedules a fee
     * quote.
     */
    TextWatcher inputSumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // temp is a snapshot taken before any deletion, so positions computed from it refer to
            // the text as typed.
            String temp = s.toString();
            int posDot = temp.indexOf(".");

            // Without a dot, a ninth digit is removed: "123456789" becomes "12345678".
            if (posDot == -1) {
                if (temp.length() > 8) {
                    s.delete(8, 9);
                }
            }

            // With a dot after position 8, the text from index 8 on is removed and the part from
            // the old dot onward is appended again.
            if (posDot != -1 && posDot > 8) {
                s.delete(8, temp.length());
                s.append(temp.substring(posDot, temp.length()));
            }
            // 删除多余输入的字（不会显示出来）
            if (posDot >= 0) {
                // More than two digits after the dot drops the third one: "1.234" has posDot 1 and
                // 3 decimals, so index 4 is removed, giving "1.23".
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }

            // The fee request runs 500 ms later and reads s at that moment, so it sends the
            // current text; each change posts its own runnable and none are cancelled, and nothing
            // is sent until the fund record is loaded.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mGoldIngotFund != null) {
                        doPostS021(s.toString());
                    }

                }
            }, 500);

        }

    };


    /**
     * Asks for the fee on the given share amount for the gold fund, reusing the fund code and
     * share type from the S001 record, and writes the first fee entry's fare plus the currency
     * unit into the fee label.
     */
    private void doPostS021(String shareNum) {

        mLoadDataCallbackS021 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                try {
                    ResultS021 response = gson.fromJson(json, ResultS021.class);
                    // The fee label is updated only when the first fee entry has a non-empty rate;
                    // otherwise the previous fee text stays.
                    if (Constants.ETS5BP0000.equals(response.getResults().getCode())) {
                        if (!TextUtils.isEmpty(response.getResults().getFees().get(0).getFeerate())) {
                            String poundage = response.getResults().getFees().get(0).getFare() + getString(R.string.yuan);
                            txt_poundage.setText(poundage);
                        }
                    } else if (Constants.ETS2B300.equals(response.getResults().getCode()) || Constants.ETS5BP9951.equals(response.getResults().getCode())) {
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    }
                } catch (Exception jsonException) {
                    // Failures and parse errors are only logged, so the fee label keeps its old
                    // value.
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
            }

        };

        // The list is shared across calls, so it is cleared before the new values are added; the
        // business flag "024" is sent as a fixed value.
        mMParamsS021.clear();
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundcode']", mGoldIngotFund.getFundcode()));
        mMParamsS021.add(new OkHttpHelper.Param("fund['businflag']", "024"));
        mMParamsS021.add(new OkHttpHelper.Param("fund['sharetype']", mGoldIngotFund.getSharetype()));
        mMParamsS021.add(new OkHttpHelper.Param("fund['requestshare']", shareNum));

        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS021, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS021, mMParamsS021));

    }

    /**
     * Submits the redemption with the typed amount and the trade password; must run after S001 has
     * set mGoldIngotFund, which onClick checks before asking for the password.
     */
    private void doPostT006(String tradePassword) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }

        mMLoadDataT006Callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The loading dialog here is the one shown in the password callback, so this and
                // onFailure are the places it gets closed.
                mLoadDialog.dismiss();
                LogUtils.i(TAG, s);

                Gson gson = new Gson();
                try {
                    ResultSaleFund response = gson.fromJson(s, ResultSaleFund.class);
                    // The screen is registered in ActivityContainer before the result page opens,
                    // even when the submit fails and no page is started.
                    ActivityContainer.getInstance().addActivity(GoldTreasureRedemActivity.this);
                    Intent intent = new Intent(GoldTreasureRedemActivity.this, FundBuyResultActivity.class);
                    intent.putExtra(Constants.code, response.getResults().getCode());
                    intent.putExtra(Constants.sum, edit_redem_amount.getText().toString());
                    intent.putExtra(Constants.message, response.getResults().getMessage());

                    // Only the success code opens the result page, with a message built from the
                    // T, T+1 and T+2 dates stored by the workday request; any other code shows the
                    // server message and stays on this screen.
                    if (Constants.ETS5BP0000.equals(response.getResults().getCode())) {
                        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_redem_success);
                        String buyDateInfo = getString(R.string.txt_apply_redem_res_info_1) + DateFormatUtil.monthAndDay(mBuyDate) + "，" +
                                getString(R.string.txt_apply_redem_res_info_2) + DateFormatUtil.monthAndDay(mBuySureDate) + "，" +
                                getString(R.string.txt_apply_redem_res_info_3) + DateFormatUtil.monthAndDay(mIncomeDate) + "。";
                        intent.putExtra(Constants.buy_date_info, buyDateInfo);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(response.getResults().getMessage(), GoldTreasureRedemActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.show(GoldTreasureRedemActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, GoldTreasureRedemActivity.this);
                mLoadDialog.dismiss();
            }
        };


        // The amount is read from the field again at submit time rather than from the last fee
        // quote; sale way is sent as the fixed value "0".
        mParamsT006 = new ArrayList<>();
        mParamsT006.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsT006.add(new OkHttpHelper.Param("fund['fundcode']", mGoldIngotFund.getFundcode()));
        mParamsT006.add(new OkHttpHelper.Param("fund['applysum']", edit_redem_amount.getText().toString()));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradeacco']", mGoldIngotFund.getTradeacco()));
        mParamsT006.add(new OkHttpHelper.Param("fund['saleway']", "0"));
        mParamsT006.add(new OkHttpHelper.Param("fund['sharetype']", mGoldIngotFund.getSharetype()));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradepassword']", tradePassword));

        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataT006Callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT006, mParamsT006));
    }


    /**
     * Handles back, redeem all, confirm, and a help icon whose case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_redem_all://全部赎回
                // Fills the field with the usable share rounded to two decimals; setting the text
                // also triggers the watcher, so a fee quote follows.
                if (mGoldIngotFund != null) {
                    if (mGoldIngotFund.getUsableremainshare() != null && !mGoldIngotFund.getUsableremainshare().equals("")) {
                        edit_redem_amount.setText(DecimalFormatUtils.keep2(mGoldIngotFund.getUsableremainshare()));
                    } else {
                        ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                    }
                } else {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                }
                break;
            // Checks run in a fixed order and the first failure shows a toast and returns; the
            // password dialog appears only when all pass.
            case R.id.tv_sure_redem://下一步

                LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, this);
                    return;
                }

                // Repeated taps inside the interval set by DoubleClickUtils are ignored, so a
                // single press cannot open two password dialogs.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }

                //判断是否已恒生登录
                if (!(ApplicationInstaller.getHangSengLogin().equals("1"))) {
                    // A login flag other than "1" shows the re-login dialog instead of going on.
                    dialog.show(getSupportFragmentManager(), TAG);
                    return;
                }
                if (TextUtils.isEmpty(edit_redem_amount.getText())) {
                    ToastUtils.show(getString(R.string.input_redeemable_share), this);
                    return;
                }
                // Zero or negative amounts are rejected; a non-numeric field is rejected the same
                // way because the watcher does not filter characters.
                try {
                    if (Float.parseFloat(edit_redem_amount.getText().toString()) <= 0) {
                        ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
                    return;
                }
                // An amount with a leading zero before another digit, such as "012", is refused;
                // "0.5" is accepted.
                if (edit_redem_amount.getText().toString().startsWith("0") && !edit_redem_amount.getText().toString().startsWith("0.")) {
                    ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
                    return;
                }
                if (mGoldIngotFund == null) {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                    return;
                }
                // The amount is compared as float against the usable share, e.g. 10.01 against
                // 10.00 is refused; this runs only when the share is present, and the next check
                // covers the empty case.
                if (!TextUtils.isEmpty(mGoldIngotFund.getUsableremainshare()) && Float.parseFloat(edit_redem_amount.getText().toString()) > Float.parseFloat(mGoldIngotFund.getUsableremainshare())) {
                    ToastUtils.show(getString(R.string.redeemable_share_more_than_usable), this);
                    return;
                }
                if (TextUtils.isEmpty(mGoldIngotFund.getUsableremainshare())) {
                    ToastUtils.show(getString(R.string.txt_gold_fundCode_error), this);
                    return;
                }
                // The password prompt calls back with the entered password; only then is the
                // loading dialog shown and the redemption submitted.
                TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(this, new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String psw) {
                        mLoadDialog.show();
                        doPostT006(psw);
                    }
                });
                tradePasswordIntercept.doIntercept();
                break;
            case R.id.img_question_mark:

                break;
        }
    }
}
