/*
 * Runs the fund purchase screen: it loads the fund's rules, the user's trade account and card
 * limit, whether the mty balance can pay, the trade-date timeline and the disclosure documents,
 * then checks the typed amount and submits a purchase. initData starts getUserTradeAccInfo,
 * doPostFundInfo and queryFundinfo together; the first chains to getBankInfoList and the second to
 * doPostMtyPayInfo, whose result checks one pay-way checkbox. The checkbox listeners keep
 * bankCheckedFlag and mtyCheckedFlag in step, refresh the timeline and businflag through
 * doPostGoldBuyNotify, and request the fee. Pressing pay runs the checks in onClick, a compliance
 * check and a password prompt, then posts the bank or mty purchase.
 */
package com.cyroza.fund.android.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.MtyPayInfoBean;
import com.cyroza.fund.android.bean.TradeFareBean;
import com.cyroza.fund.android.bean.TradePurchaseBean;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.bean.UserTradeAccInfoBean;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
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
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.CustomDialogOk;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金买入界面
 */
public class FundBuyActivity extends BaseActivity implements View.OnClickListener,
        LoginInterceptable, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ll_back_msg)
    LinearLayout ll_back_msg;
    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(R.id.tv_type_msg)
    TextView tv_type_msg;
    @BindView(R.id.warm_tips)
    TextView warm_tips;
    @BindView(R.id.txt_poundage)
    TextView txt_poundage;
    @BindView(R.id.txt_preferential)
    TextView txt_preferential;
    @BindView(R.id.tv_sure_pay)
    TextView tv_sure_pay;
    @BindView(R.id.tv_buy_fundName)
    TextView tv_buy_fundName;
    @BindView(R.id.edit_min_buy)
    EditText edit_min_buy;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.ll_error_notify)
    LinearLayout ll_error_notify;
    /**
     * The bank and mty checkboxes are not in a RadioGroup; the two listeners in initListener keep
     * them exclusive by unchecking the other one and copying the choice into bankCheckedFlag and
     * mtyCheckedFlag.
     */
    @BindView(R.id.cb_bank_pay_way)   // 银行卡
            CheckBox cb_bank_pay_way;
    @BindView(R.id.iv_bank_logo)     // 银行卡icon
            SimpleDraweeView iv_bank_logo;
    @BindView(R.id.tv_bank_name_end_num)  // 银行名称<尾号****>
            TextView tv_bank_name_end_num;
    @BindView(R.id.tv_bank_limit)      // 银行卡限额
            TextView tv_bank_limit;
    @BindView(R.id.cb_mty_pay_way)    // 美天盈
            CheckBox cb_mty_pay_way;
    @BindView(R.id.iv_everydayprofit_icon)  // 美天盈icon
            ImageView iv_everydayprofit_icon;
    @BindView(R.id.ll_everydayprofit_toward_right)
            LinearLayout ll_everydayprofit_toward_right;
    @BindView(R.id.tv_everydayprofit)       // 美天盈名称
            TextView tv_everydayprofit;
    @BindView(R.id.tv_everydayprofit_rate)   // 费率
            TextView tv_everydayprofit_rate;
    @BindView(R.id.tv_everydayprofit_limit)  // 余额
            TextView tv_everydayprofit_limit;
    /**
     * Holds one of two texts: nonSupportMty writes the unsupported message and supportMtyNotEnough
     * writes the insufficient-balance message. supportMty hides it again.
     */
    @BindView(R.id.tv_everydayprofit_disable)  // 两种状态
            TextView tv_everydayprofit_disable;

    @BindView(R.id.everyday_profit_layout)
    LinearLayout everyday_profit_layout;      // 美天盈布局

    @BindView(R.id.fund_bank_layout)
    LinearLayout fund_bank_layout;      // 银行卡

    /**
     * Banner whose visibility the mty state handlers set; tapping it opens a web page through
     * Router, and tapping ll_everydayprofit_close hides it until the next mty state update.
     */
    @BindView(R.id.rl_mty_top_notify)
    RelativeLayout rl_mty_top_notify;    // 顶部美天盈提示条布局

    @BindView(R.id.ll_everydayprofit_close)
    LinearLayout ll_everydayprofit_close;   // 美天盈关闭布局


    /**
     * Agreement checkbox. The activity listens to it in onCheckedChanged, and onClick refuses to
     * pay while its row is visible and it is unchecked.
     */
    @BindView(R.id.cb_combine_bottom_notice4)
    CheckBox cb_combine_bottom_notice4;
    @BindView(R.id.ll_combine_bottom_notice2)
    LinearLayout ll_combine_bottom_notice2;
    @BindView(R.id.ll_combine_bottom_notice4)
    LinearLayout ll_combine_bottom_notice4;
    @BindView(R.id.tv_combine_bottom_notice2)
    TextView tv_combine_bottom_notice2;
    @BindView(R.id.tv_combine_bottom_notice4)
    TextView tv_combine_bottom_notice4;

    /**
     * Row that holds the trade-date timeline written by doPostGoldBuyNotify; it is hidden whenever
     * that request fails or its response cannot be parsed.
     */
    @BindView(R.id.ll_combine_bottom_notice1)
    LinearLayout ll_combine_bottom_notice1;
    @BindView(R.id.tv_combine_bottom_notice1)
    TextView tv_combine_bottom_notice1;

    /**
     * Read from the intent in initData and sent with almost every request; isETF compares it with
     * Constants.GOLD_INGOT_FUNDCODE.
     */
    private String mFundCode;//基金代码
    private String mFundName;//基金名称
    /**
     * Card number of the first trade account from getUserTradeAccInfo; only its last four digits
     * are shown, through StringUtils.subLast4, when the bank list arrives.
     */
    private String bankAccount;  //银行账号

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_buy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //API调用推送开始
        TCAgent.onPageStart(this, "基金购买页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //API调用推送结束
        TCAgent.onPageEnd(this, "基金购买页");
    }

    @Override
    protected void initData() {
        // The disclosure documents must be read again on every new launch; only onActivityResult
        // sets this back to true.
        checkFlag = false;
        ApplicationInstaller.addActivity(this);
        // 基金代码
        mFundCode = getIntent().getStringExtra("fundCode");
        // 基金名称
        mFundName = getIntent().getStringExtra("fundName");
        // Only this extra sets the flag. intentStart does not add it, so launches through
        // intentStart always see false; the value is forwarded to the result screen.
        goldETFFlag = getIntent().getBooleanExtra("gold_etf_flag", false);
        // 默认显示银行卡
        cb_bank_pay_way.setVisibility(View.VISIBLE);

        tv_type_msg.setText(R.string.buy);
        tv_operate.setText(R.string.buy_notify);
        // Created before any request is sent, because getTradeFare clears and refills this same
        // list instead of making a new one.
        mMParamsTradeFare = new ArrayList<>();
        mLoadDialog = new LoadDialog(this);
        dialog = new LoginAgainDialog();
        // Hidden here and not shown again by any code in this class.
        tv_operate.setVisibility(View.INVISIBLE);
        // The three requests run in parallel and their responses can arrive in any order; fields
        // such as singleLimit, minFundBuyValue and fundDetailQuery stay empty until their own
        // response has landed.
        getUserTradeAccInfo();  // 获取用户交易账号及银行信息等
        doPostFundInfo();
        queryFundinfo();
    }

    public void setFundTitle(String name) {
        // For the ETF fund the name passed in is ignored and the gold_treasure string with the
        // fixed fund code is shown instead.
        if (!isETF())
            tv_buy_fundName.setText(name + "(" + mFundCode + ")");
        else
            tv_buy_fundName.setText(getString(R.string.gold_treasure) + "(" + Constants.GOLD_INGOT_FUNDCODE + ")");
    }

    @Override
    protected void initListener() {
        ll_back_msg.setOnClickListener(this);
        tv_sure_pay.setOnClickListener(this);
        findViewById(R.id.img_question_mark).setOnClickListener(this);

        // Unlike the two pay-way boxes, this checkbox uses the activity itself as its listener;
        // see onCheckedChanged at the end of the class.
        cb_combine_bottom_notice4.setOnCheckedChangeListener(this);

        ll_everydayprofit_close.setOnClickListener(this);
        everyday_profit_layout.setOnClickListener(this);
        fund_bank_layout.setOnClickListener(this);
        rl_mty_top_notify.setOnClickListener(this);
        // 输入监听
        edit_min_buy.addTextChangedListener(inputSumWatcher);
        cb_mty_pay_way.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked event acts. When the bank listener unchecks this box, the call
                // arrives with isChecked false and nothing runs, so the two listeners cannot loop.
                if (isChecked) {
                    TCAgent.onEvent(FundBuyActivity.this, "110004", "美天盈支付");
                    mtyCheckedFlag = true;
                    bankCheckedFlag = false;
                    // The timeline is requested again because doPostGoldBuyNotify adds isMtyPay
                    // only while mtyCheckedFlag is true, so it must run after the flags are set.
                    doPostGoldBuyNotify();
                    cb_bank_pay_way.setChecked(false);
                    // 勾选美天盈提示
                    if (buySum() > mtyAmount()) {
                        ll_error_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(getString(R.string.mty_balance_not_enough));

                    } else if (buySum() < minFundBuyValue() && !edit_min_buy.getText().toString().equals("")) {
                        ll_error_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(getString(R.string.min_buy_amount_one) + minFundBuyValue + getString(R.string.yuan));
                    } else {  //布局隐藏
                        ll_error_notify.setVisibility(View.GONE);
                    }
                    // The fee depends on the pay way, since getTradeFare adds isMtyPay and
                    // tradeacco for mty, so switching asks for the fee again whenever an amount is
                    // present.
                    if (!edit_min_buy.getText().toString().equals("")) {
                        //请求手续费
                        getTradeFare(edit_min_buy.getText().toString());
                    }
                }
            }
        });

        cb_bank_pay_way.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TCAgent.onEvent(FundBuyActivity.this, "110004", "银行卡支付");
                    bankCheckedFlag = true;
                    mtyCheckedFlag = false;
                    doPostGoldBuyNotify();
                    cb_mty_pay_way.setChecked(false);
                    // 勾选了银行卡提示
                    if (buySum() > singleLimit()) {
                        ll_error_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(getString(R.string.application_amount_cannot_more_buy) + buyMax.intValue() + getString(R.string.yuan));
                    } else if (buySum() < minFundBuyValue() && !edit_min_buy.getText().toString().equals("")) {
                        ll_error_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(getString(R.string.min_buy_amount_one) + minFundBuyValue + getString(R.string.yuan));
                    } else {  //布局隐藏
                        ll_error_notify.setVisibility(View.GONE);
                    }
                    if (!edit_min_buy.getText().toString().equals("")) {
                        //请求手续费
                        getTradeFare(edit_min_buy.getText().toString());
                    }
                }
            }
        });

    }

    /**
     * Dialog built fresh each time the commission-rules question mark is tapped, kept in a field
     * so its confirm callback can dismiss it.
     */
    private CustomDialogOk customDialogOk;
    /**
     * Text for txt_poundage: getTradeFare first stores the raw fee from the response, then
     * overwrites it with the full label.
     */
    private String fare;
    private String fareHighLight;
    /**
     * Both rates are stored as percentages: a response value of 0.015 is kept as about 1.5.
     * Because each goes through Float before widening to double, small float rounding is carried
     * into both.
     */
    private double orifareratio;
    private double feerate;
    /**
     * Minimum purchase as text from doPostFundInfo; minFundBuyValue() parses it, and the messages
     * print this string unchanged.
     */
    private String minFundBuyValue;

    /**
     * Each request method builds a new callback and stores it in its field just before posting;
     * the fields only keep the latest one.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackTradeFare;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackPurchaseByMty;
    private List<OkHttpHelper.Param> mMParamsTradeFare;
    /**
     * Shared by doPostFundInfo, queryFundinfo and saveRequestTraceInfo2020; each builds a new list
     * and stores it here before posting, so the field holds whichever was built last.
     */
    private List<OkHttpHelper.Param> mMParamsFundBasicInfo;
    private List<OkHttpHelper.Param> doPostFundInfo;
    /**
     * businCode comes from the fund info and is sent with the fee and mty-pay-info requests.
     * businflag is chosen separately in doPostGoldBuyNotify and sent with the purchase and trace
     * requests.
     */
    private String businCode;// 业务类型
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldBuyNotify;
    private List<OkHttpHelper.Param> mMParamsBuyDateNotify;
    /**
     * The three dates from the workdate request, kept raw; DateFormatUtil.monthAndDay formats them
     * only when the texts are built.
     */
    private String mBuyDate;
    private String mBuySureDate;
    private String mIncomeDate;
    private String mServiceTime;
    private LoadDialog mLoadDialog;
    private LoginAgainDialog dialog;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackTradePurchase;
    /**
     * Both states come from doPostFundInfo; doPostGoldBuyNotify looks only for the value "1",
     * checking declarestate first and then subscribestate.
     */
    private String subscribestate;
    private String declarestate;
    private String sharetype;
    private String workDayFlag;
    /**
     * Compared with the isWorkdate value from the workdate request; per the comment there, "0"
     * means the server time falls on a working day.
     */
    private String WORK_DAY_FLAG = "0";
    /**
     * Set only inside the workdate response, to "022" or "020". The purchase callbacks test it
     * with equals, so a purchase needs that response to have arrived first.
     */
    private String businflag;
    private String combine_bottom_notice2;
    private CommonDialog commonDialog;
    private boolean no_poundage_flag = false;
    /**
     * True only after the PDF reader returns result code 1000; while false and the fund has a
     * countdown, paying opens the reading prompt and checking the agreement box opens the reader.
     */
    private boolean checkFlag;
    private boolean goldETFFlag;  // 金ETF标记

    /**
     * Runs on every change to the amount field. setText and delete calls inside it fire this
     * watcher again on the new text before the outer call goes on.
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
            // 限制整数部分为8位，小数部分为2位
            String temp = s.toString();
            // Trims the amount to 8 integer digits and 2 decimals one character per pass. For
            // example "123456789" has no dot, so delete(8, 9) leaves "12345678", and "1.234" has
            // three decimals, so delete(4, 5) leaves "1.23".
            int posDot = temp.indexOf(".");
            if (posDot == -1 && temp.length() > 8) {
                s.delete(8, 9);
            }
            if (posDot != -1 && posDot > 8) {
                s.delete(8, posDot);
            }
            if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }

            // Any text starting with "." or "0" is cleared entirely; clear() fires this watcher
            // again on the empty text.
            if (posDot == 0 || temp.startsWith("0")) {
                s.clear();
            }
            try {
                // buyMax is refreshed from singleLimit() here on every edit; the bank listener and
                // onClick print it without reading it again.
                buyMax = singleLimit();
                // With mty chosen the balance is the cap; with the bank card the
                // single-transaction limit is the cap. The mty branch only warns, while the bank
                // branch rewrites the field.
                if (mtyCheckedFlag && (buySum() > mtyAmount())) {
                    ll_error_notify.setVisibility(View.VISIBLE);
                    tv_notify.setText(getString(R.string.mty_balance_not_enough));
                } else if (buySum() > buyMax && !mtyCheckedFlag) {
                    // Over the bank limit, the field is replaced by the whole-number limit. With a
                    // limit of 50000.5, typing 60000 gives "50000", and the cursor goes to the end
                    // of those 5 characters.
                    edit_min_buy.setText(buyMax.intValue() + "");
                    edit_min_buy.setSelection((buyMax.intValue() + "").length());
                    ll_error_notify.setVisibility(View.VISIBLE);
                    tv_notify.setText(getString(R.string.application_amount_cannot_more_buy) + buyMax.intValue() + getString(R.string.yuan));
                } else if (buySum() < minFundBuyValue() && !edit_min_buy.getText().toString().equals("")) {
                    ll_error_notify.setVisibility(View.VISIBLE);
                    tv_notify.setText(getString(R.string.min_buy_amount_one) + minFundBuyValue + getString(R.string.yuan));
                } else {  //布局隐藏
                    ll_error_notify.setVisibility(View.GONE);
                    tv_notify.setText("");
                }
            } catch (Exception e) {
                // Any exception here is only logged, so the error row keeps whatever it showed
                // before.
                LogUtils.i(TAG, getString(R.string.change_error) + e.getMessage().toString());
            }

            // Each edit schedules its own fee request 500 ms later, and earlier ones are not
            // cancelled. The runnable reads s when it runs, so it sees the text as it is then, not
            // as it was when scheduled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (verifyInputStr(s.toString())) {
                        getTradeFare(s.toString());
                    }
                }
            }, 500);

        }
    };

    /**
     * 获取交易日信息
     */
    private void doPostGoldBuyNotify() {
        // Fetches the working-day dates for the fund and turns them into the timeline text below
        // the amount; it also decides businflag, which the purchase depends on.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMParamsBuyDateNotify = new ArrayList<>();
        // The subworkdate parameter is filled with subscribestate, so this call must come after
        // doPostFundInfo has set it; before that the value sent is null.
        mMParamsBuyDateNotify.add(new OkHttpHelper.Param("subworkdate", subscribestate));
        mMParamsBuyDateNotify.add(new OkHttpHelper.Param("fundcode", mFundCode));
        if (mtyCheckedFlag) {
            mMParamsBuyDateNotify.add(new OkHttpHelper.Param("isMtyPay", "1"));
        }
        //发送请求
        mLoadDataCallbackGoldBuyNotify = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    GoldGetBuyNotifyBean goldGetBuyNotifyBean = gson.fromJson(response, GoldGetBuyNotifyBean.class);
                    if (goldGetBuyNotifyBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        workDayFlag = goldGetBuyNotifyBean.getData().getIsWorkdate(); //工作日标志 0：时间属于工作日   非0：时间属于节假日
                        mServiceTime = goldGetBuyNotifyBean.getData().getServerTime();
                        mBuyDate = goldGetBuyNotifyBean.getData().getWorkdate();
                        mBuySureDate = goldGetBuyNotifyBean.getData().getNextWorkdate();
                        mIncomeDate = goldGetBuyNotifyBean.getData().getThirdWorkdate();
                        //转换显示时间
                        mServiceTime = DateFormatUtil.stampToDate(mServiceTime);
                        //申购中
                        if ("1".equals(declarestate)) {
                            businflag = "022";
                            if (workDayFlag.equals(WORK_DAY_FLAG)) {
                                String combine_history_chart_data =
                                        getString(R.string.txt_trading_day) +
                                                getString(R.string.txt_will) + "<font color='#FF6045'>" +
                                                DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                + getString(R.string.txt_can) + getString(R.string.txt_a_purchase)
                                                + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>"
                                                + getString(R.string.txt_sure_buy)
                                                + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mIncomeDate) + "</font>"
                                                + getString(R.string.txt_check_income);
                                // Html.fromHtml turns the font tags into colour spans, so each
                                // date shows in #FF6045 inside the plain text.
                                tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                            } else {
                                if (DateFormatUtil.beforeFifteen(mServiceTime)) {
                                    String combine_history_chart_data =
                                            "<font color='#FF6045'>" +
                                                    DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                    + getString(R.string.txt_buy_before_fifteen)
                                                    + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>"
                                                    + getString(R.string.txt_sure_buy)
                                                    + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mIncomeDate) + "</font>"
                                                    + getString(R.string.txt_check_income);
                                    tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                                } else {
                                    String combine_history_chart_data =
                                            getString(R.string.txt_after_fifteen)
                                                    + getString(R.string.txt_will) + "<font color='#FF6045'>" +
                                                    DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                    + getString(R.string.txt_a_purchase)
                                                    + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>"
                                                    + getString(R.string.txt_sure_buy)
                                                    + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mIncomeDate) + "</font>"
                                                    + getString(R.string.txt_check_income);
                                    tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                                }
                            }
                        }
                        //认购中,类似申购中
                        else if ("1".equals(subscribestate)) {
                            // The subscription texts show only the buy date, followed by
                            // subscribestate_result_all, instead of the three-date timeline.
                            businflag = "020";
                            if (workDayFlag.equals(WORK_DAY_FLAG)) {
                                String combine_history_chart_data =
                                        getString(R.string.txt_trading_day) +
                                                getString(R.string.txt_will) + "<font color='#FF6045'>" +
                                                DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                + getString(R.string.txt_can) + getString(R.string.txt_a_purchase)
                                                + getString(R.string.subscribestate_result_all);
                                //换行符转为html换行
                                combine_history_chart_data = combine_history_chart_data.replace("\n", "<br />");
                                tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                            } else {
                                if (DateFormatUtil.beforeFifteen(mServiceTime)) {
                                    String combine_history_chart_data =
                                            "<font color='#FF6045'>" +
                                                    DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                    + getString(R.string.txt_buy_before_fifteen)
                                                    + getString(R.string.subscribestate_result_all);
                                    //换行符转为html换行
                                    combine_history_chart_data = combine_history_chart_data.replace("\n", "<br />");
                                    tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                                } else {
                                    String combine_history_chart_data =
                                            getString(R.string.txt_after_fifteen)
                                                    + getString(R.string.txt_will) + "<font color='#FF6045'>" +
                                                    DateFormatUtil.monthAndDay(mBuyDate) + "</font>"
                                                    + getString(R.string.txt_a_purchase)
                                                    + getString(R.string.subscribestate_result_all);
                                    //换行符转为html换行
                                    combine_history_chart_data = combine_history_chart_data.replace("\n", "<br />");
                                    tv_combine_bottom_notice1.setText(Html.fromHtml(combine_history_chart_data));
                                }
                            }
                        }
                        //其他,暂停申购
                        else {
                            // Neither state is "1": the pay button is turned into a disabled
                            // label. setClickable(false) stops taps reaching onClick, and nothing
                            // in this class turns it back on.
                            businflag = "022";
                            tv_sure_pay.setClickable(false);
                            tv_sure_pay.setText(R.string.suspend_purchase);
                            tv_sure_pay.setBackgroundResource(R.drawable.shape_btn_disable);
                        }

                    } else {
                        ToastUtils.show(goldGetBuyNotifyBean.getMessage(), FundBuyActivity.this);
                    }
                } catch (Exception e) {
                    // A parse failure, such as a missing data field, hides the timeline row
                    // instead of leaving stale text in it.
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    ll_combine_bottom_notice1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ll_combine_bottom_notice1.setVisibility(View.GONE);
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundBuyActivity.this, Constants.NET_TIMEOUT); // 网络超时
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/workdateInfoApi", mLoadDataCallbackGoldBuyNotify, mMParamsBuyDateNotify);
    }

    /**
     * 获取手续费
     */
    private void getTradeFare(String mtysum) {
        // Turns the fee response into the fee line. Only the first entry of data.fees is read;
        // when its feerate is empty, neither text view is changed.
        mLoadDataCallbackTradeFare = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    TradeFareBean tradeFareBean = gson.fromJson(response, TradeFareBean.class);
                    if (Constants.request_success.equals(tradeFareBean.code)) {
                        if (!TextUtils.isEmpty(tradeFareBean.data.fees.get(0).feerate)) {
                            fare = tradeFareBean.data.fees.get(0).fare;
                            //原费率(折扣)
                            orifareratio = Float.valueOf(tradeFareBean.data.fees.get(0).orifareratio) * 100;
                            //费率
                            feerate = Float.valueOf(tradeFareBean.data.fees.get(0).feerate) * 100;
                            // A zero original rate means there is no discount to show; the branch
                            // then shows either the highlighted no-fee text, when fare parses to
                            // 0, or the plain fee.
                            if (orifareratio != 0) {
                                if (orifareratio == feerate) {
                                    fare = getString(R.string.txt_poundage) + fare + getString(R.string.yuan);
                                    txt_poundage.setText(fare);
                                    txt_preferential.setVisibility(View.GONE);
                                } else if (orifareratio > feerate) {
                                    fareHighLight = tradeFareBean.data.fees.get(0).discountFare + getString(R.string.yuan);
                                    fare = getString(R.string.txt_poundage) + fare + getString(R.string.yuan) + "，" + getString(R.string.txt_preferential);
                                    txt_poundage.setText(fare);
                                    txt_preferential.setVisibility(View.VISIBLE);
                                    txt_preferential.setText(TextViewUtils.ininHightLightStr(0, fareHighLight.length(), fareHighLight));
                                } else if (orifareratio < feerate) {
                                    ToastUtils.show(FundBuyActivity.this, tradeFareBean.msg);
                                }
                            } else {
                                if (Float.valueOf(fare) == 0) {
                                    fare = getString(R.string.txt_no_poundage);
                                    txt_preferential.setVisibility(View.GONE);
                                    txt_poundage.setText(TextViewUtils.ininHightLightStr(0, fare.length(), fare));
                                    no_poundage_flag =true;
                                }else {
                                    fare = getString(R.string.txt_poundage) + fare + getString(R.string.yuan);
                                    txt_poundage.setText(fare);
                                    txt_preferential.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (Constants.NOT_LOGIN_CODE.equals(tradeFareBean.code)) {
                        LoginProxy.getInstance().showLogin(FundBuyActivity.this);
                    } else if (Constants.OPEN_ACCOUNT_CODE.equals(tradeFareBean.code)) {
                        startActivity(new Intent(FundBuyActivity.this, OpenAccountActivity.class));
                    } else {
                        ToastUtils.show(FundBuyActivity.this, tradeFareBean.msg);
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

        // The shared list is cleared before being filled, so earlier parameters from earlier calls
        // are not sent again.
        mMParamsTradeFare.clear();
        mMParamsTradeFare.add(new OkHttpHelper.Param("fundcode", mFundCode));
        mMParamsTradeFare.add(new OkHttpHelper.Param("businflag", businCode));
        mMParamsTradeFare.add(new OkHttpHelper.Param("sharetype", sharetype));
        mMParamsTradeFare.add(new OkHttpHelper.Param("requestbala", mtysum));
        // The mty fee needs the trade account as well; bank fees are asked with only fund,
        // business, share type and amount.
        if (mtyCheckedFlag) {
            mMParamsTradeFare.add(new OkHttpHelper.Param("isMtyPay", "1"));
            mMParamsTradeFare.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco()));
        }
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/fare", mLoadDataCallbackTradeFare, mMParamsTradeFare);
    }

    /**
     * 普通买入请求
     */
    private void doPostTradePurchase(String password) {
        // Bank-card purchase. The amount is read from the field when the params are built, and
        // again when the response arrives, to pass it to the result screen.
        mMLoadDataCallbackTradePurchase = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    // The loading dialog opened in inputFinish is closed first, so it goes away
                    // whatever the response holds.
                    mLoadDialog.dismiss();
                    // The disclosure trace is posted for every response body, before the result
                    // code is read, as long as isSaveTraceInfo holds.
                    if (isSaveTraceInfo()) {
                        saveRequestTraceInfo2020(); //保存申请记录接口
                    }
                    TradePurchaseBean tradePurchaseBean = gson.fromJson(response, TradePurchaseBean.class);

                    Intent intent = new Intent(FundBuyActivity.this, FundBuyResultActivity.class);
                    intent.putExtra(Constants.code, tradePurchaseBean.code);
                    intent.putExtra("gold_etf_flag", goldETFFlag);
                    intent.putExtra(Constants.sum, edit_min_buy.getText().toString());
                    intent.putExtra(Constants.message, tradePurchaseBean.msg);
                    // The activity is registered in ActivityContainer before the result screen
                    // starts; on success finish() closes it right after.
                    ActivityContainer.getInstance().addActivity(FundBuyActivity.this);

                    // Success opens the result screen only when businflag is "022" or "020"; the
                    // "022" text lists all three dates, while the "020" text lists the buy date
                    // and subscribestate_result_txt.
                    if (Constants.request_success.equals(tradePurchaseBean.code) && businflag.equals("022")) {
                        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_buy_success);
                        String buy_date_info = getString(R.string.txt_apply_buy_res_info_1) + "，" + getString(R.string.txt_apply_buy_res_info_2) + "<font color='#FF6045'>"
                                + DateFormatUtil.monthAndDay(mBuyDate) + "</font>，" + getString(R.string.txt_apply_buy_res_info_3) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuySureDate) + "</font>，" +
                                getString(R.string.txt_apply_buy_res_info_4) + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mIncomeDate) + "</font>";
                        intent.putExtra(Constants.buy_date_info, buy_date_info);
                        intent.putExtra(Constants.backActCode, mFundCode);
                        startActivity(intent);
                        finish();

                    } else if (Constants.request_success.equals(tradePurchaseBean.code) && businflag.equals("020")) {
                        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_buy_success);
                        String buy_date_info = getString(R.string.txt_apply_buy_res_info_1) + "，" + getString(R.string.txt_apply_buy_res_info_2)
                                + "<font color='#FF6045'>" + DateFormatUtil.monthAndDay(mBuyDate) + "</font>，" + getString(R.string.subscribestate_result_txt);
                        intent.putExtra(Constants.buy_date_info, buy_date_info);
                        intent.putExtra(Constants.backActCode, mFundCode);
                        startActivity(intent);
                        finish();

                    } else if (Constants.NOT_LOGIN_CODE.equals(tradePurchaseBean.code)) {
                        LoginProxy.getInstance().showLogin(FundBuyActivity.this);
                    } else if (Constants.OPEN_ACCOUNT_CODE.equals(tradePurchaseBean.code)) {
                        startActivity(new Intent(FundBuyActivity.this, OpenAccountActivity.class));
                    } else {
                        ToastUtils.show(FundBuyActivity.this, tradePurchaseBean.msg);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    mLoadDialog.dismiss();
                    ToastUtils.show(FundBuyActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                mLoadDialog.dismiss();
                ToastUtils.show(FundBuyActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // Any exception while building the params is only printed, and the request is still posted
        // with the params added so far.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        try {
            params.add(new OkHttpHelper.Param("applysum", edit_min_buy.getText().toString())); //申购金额
            params.add(new OkHttpHelper.Param("businflag", businflag)); //业务代码
            params.add(new OkHttpHelper.Param("fundcode", mFundCode)); // 基金代码
            params.add(new OkHttpHelper.Param("sharetype", sharetype)); // 收费方式
            params.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco())); // 交易账号
            // The trade password is passed through EncodeForAPP.encode before it joins the
            // request.
            params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encode(password))); // 交易密码
            // Only the bank purchase sends detailcapitalmode "01"; the mty purchase leaves it out.
            params.add(new OkHttpHelper.Param("detailcapitalmode", "01"));//方式
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpHelper.post("https://m.fundapp.example/m/v2/trade/purchase", mMLoadDataCallbackTradePurchase, params);
    }

    /**
     * 美天盈买入
     *
     * @param password
     */
    private void doPostMtyTradePurchase(String password) {
        // Mty-balance purchase. It matches doPostTradePurchase except that it posts to the mty
        // endpoint, leaves out detailcapitalmode and does not test businflag.
        mMLoadDataCallbackPurchaseByMty = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    mLoadDialog.dismiss();
                    if (isSaveTraceInfo()) {
                        saveRequestTraceInfo2020(); //保存申请记录接口
                    }
                    TradePurchaseBean tradePurchaseBean = gson.fromJson(response, TradePurchaseBean.class);

                    Intent intent = new Intent(FundBuyActivity.this, FundBuyResultActivity.class);
                    intent.putExtra(Constants.code, tradePurchaseBean.code);
                    intent.putExtra("gold_etf_flag", goldETFFlag);
                    intent.putExtra(Constants.sum, edit_min_buy.getText().toString());
                    intent.putExtra(Constants.message, tradePurchaseBean.msg);
                    ActivityContainer.getInstance().addActivity(FundBuyActivity.this);

                    // Any success opens the result screen. The dates are joined as plain text with
                    // no font tags, so they are not highlighted the way the bank texts are.
                    if (Constants.request_success.equals(tradePurchaseBean.code)) {
                        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_buy_success);
                        String buy_date_info = getString(R.string.txt_apply_buy_res_info_1) +
                                "，" + getString(R.string.txt_apply_buy_res_info_2)
                                + DateFormatUtil.monthAndDay(mBuyDate) +
                                "，" + getString(R.string.txt_apply_buy_res_info_3) +
                                DateFormatUtil.monthAndDay(mBuySureDate) +
                                "，" + getString(R.string.txt_apply_buy_res_info_4) +
                                DateFormatUtil.monthAndDay(mIncomeDate) +
                                "。";
                        intent.putExtra(Constants.buy_date_info, buy_date_info);
                        intent.putExtra(Constants.backActCode, mFundCode);
                        startActivity(intent);
                        finish();

                    } else if (Constants.NOT_LOGIN_CODE.equals(tradePurchaseBean.code)) {
                        LoginProxy.getInstance().showLogin(FundBuyActivity.this);
                    } else if (Constants.OPEN_ACCOUNT_CODE.equals(tradePurchaseBean.code)) {
                        startActivity(new Intent(FundBuyActivity.this, OpenAccountActivity.class));
                    } else {
                        ToastUtils.show(FundBuyActivity.this, tradePurchaseBean.msg);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    mLoadDialog.dismiss();
                    ToastUtils.show(FundBuyActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                mLoadDialog.dismiss();
                ToastUtils.show(FundBuyActivity.this, Constants.NET_TIMEOUT);
            }
        };
        List<OkHttpHelper.Param> params = new ArrayList<>();
        try {
            params.add(new OkHttpHelper.Param("applysum", edit_min_buy.getText().toString())); //申购金额
            params.add(new OkHttpHelper.Param("businflag", businflag)); //业务代码
            params.add(new OkHttpHelper.Param("fundcode", mFundCode)); // 基金代码
            params.add(new OkHttpHelper.Param("sharetype", sharetype)); // 收费方式
            params.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco())); // 交易账号
            params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encode(password))); // 交易密码
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/purchaseByMty", mMLoadDataCallbackPurchaseByMty, params);
    }


    /**
     * 判断是否保存请求记录：
     * countDownTime>0 并且 fundDetailQuery.getData().getResults() 不为空时保存
     * */
    private boolean isSaveTraceInfo() {
        // True only when the disclosure query returned a positive countdown and at least one
        // document; saveRequestTraceInfo2020 reads the first document, so this check must come
        // before it.
        return fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0 &&
                fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty();
    }

    // 保存申请记录
    private void saveRequestTraceInfo2020() {
        // Posts which disclosure the user was shown along with the trade. The risk level comes
        // from mMBean, so it needs doPostFundInfo to have succeeded; the fund and notice codes
        // come from the first document.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMParamsFundBasicInfo = new ArrayList<>();
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("businflag", businflag));  // 业务代码
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", fundDetailQuery.getData().getResults().get(0).getFundcode()));  //基金代码
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco()));  // 交易账号
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundrisklevel", mMBean.fundRiskLevel));   // 风险等级
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("noticecode", fundDetailQuery.getData().getResults().get(0).getNoticecode()));   // 重要提示
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("ip", NetUtils.getIPAddress(ApplicationInstaller.getContext())));      // Ip地址
        //发送请求
        mLoadDataCallbackDisclosure = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v3/trade/disclosure/saveRequestTraceInfo", mLoadDataCallbackDisclosure, mMParamsFundBasicInfo);
    }

    /**
     * 获取交易账号
     */
    public void getUserTradeAccInfo() {
        // Posted with no params. On success only the first trade account is used: its fields are
        // copied into the stored user, and its bank serial starts the card-limit request.
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/getTradeAcNo", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    UserTradeAccInfoBean userTradeAccInfoBean = gson.fromJson(response, UserTradeAccInfoBean.class);
                    if (userTradeAccInfoBean.code.equals(Constants.request_success)) {
                        // An empty account list leaves bankAccount null and skips getBankInfoList,
                        // so singleLimit stays empty and singleLimit() returns 0.
                        if (userTradeAccInfoBean.data.tradeaccolist.size() > 0) {  // 数据集合
                            bankAccount = userTradeAccInfoBean.data.tradeaccolist.get(0).bankacco;   //银行卡号
                            ApplicationInstaller.getUser().setBankacco(userTradeAccInfoBean.data.tradeaccolist.get(0).bankacco);//银行账户
                            ApplicationInstaller.getUser().setCustomerappellation(userTradeAccInfoBean.data.tradeaccolist.get(0).bankacconame);//开户名
                            ApplicationInstaller.getUser().setBankserial(userTradeAccInfoBean.data.tradeaccolist.get(0).bankserial);//银行编码
                            ApplicationInstaller.getUser().setOpenDate(userTradeAccInfoBean.data.tradeaccolist.get(0).opendate); //开户日期
                            ApplicationInstaller.getUser().setTradeacco(userTradeAccInfoBean.data.tradeaccolist.get(0).tradeacco);//交易账号
                            // setUser is passed the same user object it got back from getUser, so
                            // the new bank and account fields are saved through
                            // ApplicationInstaller.
                            ApplicationInstaller.setUser(ApplicationInstaller.getUser());
                            getBankInfoList(userTradeAccInfoBean.data.tradeaccolist.get(0).bankserial);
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
        }, null);
    }

    /**
     * 获取银行卡卡限额信息
     */
    public void getBankInfoList(String bankCode) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("bankCode", bankCode));


        OkHttpHelper.post("https://m.fundapp.example/m/v1/bank/getBankInfoList", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    UserBankInfoListBean userBankInfoListBean = gson.fromJson(response, UserBankInfoListBean.class);
                    // Only the first card entry is used; it gives the bank name and icon, the
                    // limit note and the numeric singleLimit that caps bank purchases.
                    List<UserBankInfoListBean.CardInfoList> cardInfoListLis = userBankInfoListBean.data.returnList;
                    if (cardInfoListLis != null && !cardInfoListLis.isEmpty()) {
                        tv_bank_name_end_num.setText(cardInfoListLis.get(0).bankName + "(尾号" + StringUtils.subLast4(bankAccount) + ")");
                        iv_bank_logo.setImageURI(BankUtils.handleIconUrl(cardInfoListLis.get(0).iconName));

                        tv_bank_limit.setText(cardInfoListLis.get(0).limitNote);
                        singleLimit = cardInfoListLis.get(0).singleLimit;
                        ApplicationInstaller.getUser().setIconName(cardInfoListLis.get(0).iconName);
                        ApplicationInstaller.getUser().setBankname(cardInfoListLis.get(0).bankName);
                        ApplicationInstaller.getUser().setLimitNote(cardInfoListLis.get(0).limitNote);
                        ApplicationInstaller.getUser().setSingleLimit(cardInfoListLis.get(0).singleLimit);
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
        }, params);
    }

    // 获取是否支持美天盈请求参数
    private List<OkHttpHelper.Param> mMParamsMtyPayInfo;
    /**
     * Status from the mty pay info request: "0" removes the mty option, "2" shows it as
     * unsupported, and "1" offers it when the balance reaches the minimum. Other values change
     * nothing.
     */
    private String mtyPayStatus;  // 美天盈支持状态
    private String mtyAmount;     // 美天盈余额
    private String mtyRate;      // 美天盈费率
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackMtyPayInfo;
    private boolean mtyCheckedFlag = false;   //美天盈支付
    private boolean bankCheckedFlag = false;   //银行卡支付
    /**
     * Cached result of singleLimit(), refreshed only in the input watcher; it stays null until the
     * first edit.
     */
    private Float buyMax;
    /**
     * Single-transaction limit of the bank card as text from getBankInfoList; singleLimit() parses
     * it and gives 0 while it is empty.
     */
    private String singleLimit;  // 银行卡单笔限额

    /**
     * 获取是否支持美天盈列表
     */
    private void doPostMtyPayInfo() {
        // Asks whether the mty balance can pay for this fund and how much it holds, then sets up
        // the pay-way views. It needs businCode and the minimum, so doPostFundInfo calls it only
        // after storing them.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }

        mMParamsMtyPayInfo = new ArrayList<>();
        mMParamsMtyPayInfo.add(new OkHttpHelper.Param("fundCode", mFundCode));  //基金代码
        mMParamsMtyPayInfo.add(new OkHttpHelper.Param("tradeacco", ApplicationInstaller.getUser().getTradeacco()));
        mMParamsMtyPayInfo.add(new OkHttpHelper.Param("businflag", businCode));
        // 发送请求
        mMLoadDataCallbackMtyPayInfo = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Closing the loading dialog here ends the one doPostFundInfo opened, so the
                // dialog covers both requests.
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    MtyPayInfoBean mtyPayInfoBean = gson.fromJson(response, MtyPayInfoBean.class);
                    if (mtyPayInfoBean.data != null) {
                        mtyPayStatus = mtyPayInfoBean.data.mtyPayStatus;  // 美天盈支持状态
                        mtyRate = mtyPayInfoBean.data.mtyRate;   // 美天盈费率
                        mtyAmount = mtyPayInfoBean.data.mtyAmount; // 美天盈金额

                        // The balance is passed through DecimalFormatUtils.keep2 before
                        // mtyAmount() parses it and before it is shown.
                        mtyAmount = DecimalFormatUtils.keep2(mtyAmount);
                        if (mtyPayStatus.equals("0")) {
                            closeMtyPay();
                        } else if (mtyPayStatus.equals("2")) {
                            nonSupportMty(mtyAmount);
                        } else if (mtyPayStatus.equals("1")) {
                            // Example: a balance of 50 with a minimum of 100 goes to
                            // supportMtyNotEnough, which greys out mty and checks the bank card; a
                            // balance of 150 goes to supportMty, which checks mty.
                            if (mtyAmount() >= minFundBuyValue())
                                supportMty(mtyAmount, mtyRate);
                            else
                                supportMtyNotEnough(mtyAmount, mtyRate);
                        }
                    }
                } catch (Exception e) {
                    mLoadDialog.dismiss();
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }

            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                if (!cb_bank_pay_way.isChecked()) {
                    cb_bank_pay_way.setChecked(true);
                }
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/mtyPayInfo", mMLoadDataCallbackMtyPayInfo, mMParamsMtyPayInfo);
    }

    /**
     * Removes the mty option entirely. The bank checkbox is made invisible but is still checked,
     * so bank payment stays selected with no choice shown.
     */
    private void closeMtyPay() {
        warm_tips.setVisibility(View.GONE); // 隐藏美天盈的txt布局
        cb_bank_pay_way.setVisibility(View.INVISIBLE); // 隐藏银行卡cb
        everyday_profit_layout.setVisibility(View.GONE);  // 隐藏美天盈整个布局
        rl_mty_top_notify.setVisibility(View.GONE);    // 隐藏上面提示
        // setChecked fires the listener only when the state really changes; if the box is already
        // checked, no timeline or fee request is sent from here.
        if (!cb_bank_pay_way.isChecked()) {
            cb_bank_pay_way.setChecked(true);
        }
    }

    /**
     * Shows mty greyed out with its balance but no checkbox or rate. The layout is made
     * non-clickable, so tapping it cannot select mty, and the bank card is selected.
     */
    private void nonSupportMty(String mtyMoney) {
        warm_tips.setVisibility(View.VISIBLE);  // 显示
        cb_bank_pay_way.setVisibility(View.VISIBLE);  // 显示
        rl_mty_top_notify.setVisibility(View.VISIBLE);   //显示上面提示

        everyday_profit_layout.setClickable(false);
        everyday_profit_layout.setVisibility(View.VISIBLE); // 显示美天盈
        iv_everydayprofit_icon.setImageResource(R.mipmap.everydayprofit_disable_icon);
        tv_everydayprofit.setTextColor(ContextCompat.getColor(this, R.color.gray_7));   //灰色置位
        tv_everydayprofit_rate.setVisibility(View.INVISIBLE);    // 隐藏费率
        tv_everydayprofit_limit.setText("可用余额" + mtyMoney + "元");     //无论怎样都显示余额
        cb_mty_pay_way.setVisibility(View.GONE); // 置位隐藏
        tv_everydayprofit_disable.setVisibility(View.VISIBLE); // 显示 不支持美天盈
        tv_everydayprofit_disable.setText("不支持美天盈支付");
        if (!cb_bank_pay_way.isChecked()) {
            cb_bank_pay_way.setChecked(true);
        }
    }

    /**
     * Offers mty as selectable and checks it. The rate badge is shown only when mtyRate is not
     * null.
     */
    private void supportMty(String mtyMoney, String mtyRate) {
        warm_tips.setVisibility(View.VISIBLE);  // 显示
        cb_bank_pay_way.setVisibility(View.VISIBLE);  // 显示


        everyday_profit_layout.setClickable(true);
        rl_mty_top_notify.setVisibility(View.VISIBLE);   //显示上面提示
        everyday_profit_layout.setVisibility(View.VISIBLE); // 显示美天盈
        iv_everydayprofit_icon.setImageResource(R.mipmap.everydayprofit_icon);
        tv_everydayprofit.setTextColor(ContextCompat.getColor(this, R.color.black_1));
        if (mtyRate != null) {
            tv_everydayprofit_rate.setVisibility(View.VISIBLE);  // 显示
            tv_everydayprofit_rate.setTextColor(ContextCompat.getColor(this, R.color.notify_red));
            tv_everydayprofit_rate.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_combine_detail));
            tv_everydayprofit_rate.setText("尊享优惠费率" + mtyRate + "%");
        } else {
            tv_everydayprofit_rate.setVisibility(View.INVISIBLE);    // 隐藏费率
        }
        tv_everydayprofit_limit.setText("可用余额" + mtyMoney + "元");
        cb_mty_pay_way.setVisibility(View.VISIBLE); // 置位显示
        tv_everydayprofit_disable.setVisibility(View.GONE); // 隐藏 不支持美天盈
        // Checking mty fires its listener, which unchecks the bank box, sets the flags and
        // requests the timeline and the fee.
        if (!cb_mty_pay_way.isChecked()) {
            cb_mty_pay_way.setChecked(true);
        }
    }

    /**
     * Same layout as supportMty but greyed out, with the rate badge in its disabled style, the
     * insufficient-balance text and the bank card selected.
     */
    private void supportMtyNotEnough(String mtyMoney, String mtyRate) {
        warm_tips.setVisibility(View.VISIBLE);  // 显示
        cb_bank_pay_way.setVisibility(View.VISIBLE);  // 显示

        everyday_profit_layout.setClickable(false);
        rl_mty_top_notify.setVisibility(View.VISIBLE);   //显示上面提示
        everyday_profit_layout.setVisibility(View.VISIBLE); // 显示美天盈
        iv_everydayprofit_icon.setImageResource(R.mipmap.everydayprofit_disable_icon);   // 图片灰色置位
        tv_everydayprofit.setTextColor(ContextCompat.getColor(this, R.color.gray_7));   // 灰色置位
        if (mtyRate != null) {
            tv_everydayprofit_rate.setVisibility(View.VISIBLE);
            tv_everydayprofit_rate.setTextColor(ContextCompat.getColor(this, R.color.gray_7));  // 灰色置位
            tv_everydayprofit_rate.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_mty_rate_disable));   //圆角矩形
            tv_everydayprofit_rate.setText("尊享优惠费率" + mtyRate + "%");
        } else {
            tv_everydayprofit_rate.setVisibility(View.INVISIBLE);    // 隐藏费率
        }

        tv_everydayprofit_limit.setText("可用余额" + mtyMoney + "元");

        cb_mty_pay_way.setVisibility(View.GONE); // 置位隐藏
        tv_everydayprofit_disable.setVisibility(View.VISIBLE); // 显示 余额不足
        tv_everydayprofit_disable.setText("余额不足");
        if (!cb_bank_pay_way.isChecked()) {
            cb_bank_pay_way.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes all taps the activity listens to. Each branch is picked by view id, and the pay
        // branch returns early at the first failed check.
        int id = view.getId();
        if (id == R.id.ll_back_msg) {
            finish();
        } else if (id == R.id.img_question_mark) {
            // Shows the commission rules; tapping outside does not close it, only the confirm
            // button does.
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

        } else if (id == R.id.everyday_profit_layout) {   // 点击美天盈布局
            // Tapping anywhere on the row checks its box, and the checkbox listener then does all
            // the work; tapping the row that is already selected does nothing.
            if (!cb_mty_pay_way.isChecked()) {
                cb_mty_pay_way.setChecked(true);
            }

        } else if (id == R.id.fund_bank_layout) {    // 点击银行卡布局
            if (!cb_bank_pay_way.isChecked()) {
                cb_bank_pay_way.setChecked(true);
            }

        } else if (id == R.id.rl_mty_top_notify) {  // 点击顶部美天盈消息通知
            TCAgent.onEvent(FundBuyActivity.this, "110002");
            // 打开活动链接页面
            Router.getInstance(this)
                    .url("/web")
                    .addParam("url", "https://m.fundapp.example/tpl/huodong/activity.html")
                    .open();

        } else if (id == R.id.ll_everydayprofit_close) {    // 点击关闭美天盈图标
            TCAgent.onEvent(FundBuyActivity.this, "110003");
            rl_mty_top_notify.setVisibility(View.GONE);

        } else if (id == R.id.tv_sure_pay) {
            // 判断是否为金ETF
            if (isETF()) {
                TCAgent.onEvent(FundBuyActivity.this, "400001");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("购买金额", edit_min_buy.getText().toString());
                TCAgent.onEvent(FundBuyActivity.this, "110001", "购买金额", map);
                TCAgent.onEvent(FundBuyActivity.this, "110001", "确认购买基金");
                LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
            }

            // 判断网络
            if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                ToastUtils.show(Constants.NET_NOT_CONNECT, this);
                return;
            }
            // 防止重复点击
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // 输入框为空
            if (TextUtils.isEmpty(edit_min_buy.getText())) {
                ToastUtils.show(getString(R.string.input_application_amount), this);
                return;
            }

            // 金额后缀为.符号
            if (edit_min_buy.getText().toString().endsWith(".")) {
                ToastUtils.show(getString(R.string.input_correct_application_amount), this);
                return;
            }

            // 美天盈余额不足
            if (mtyCheckedFlag && (buySum() > mtyAmount())) {
                ToastUtils.show(getString(R.string.mty_balance_not_enough), this);
                return;
            }


            // 购买金额>超额提示
            try {
                if (buySum() < minFundBuyValue()) {
                    ToastUtils.show(getString(R.string.min_buy_amount_one) + minFundBuyValue + getString(R.string.yuan), this);
                    return;
                } else if (buySum() > singleLimit() && !mtyCheckedFlag) {
                    ToastUtils.show(getString(R.string.application_amount_cannot_more_buy) + buyMax.intValue() + getString(R.string.yuan), this);
                    return;
                } else if (fundDetailQuery != null && fundDetailQuery.getData() != null
                        && fundDetailQuery.getData().getCountDownTime() > 0 &&
                        fundDetailQuery.getData().getResults() != null &&
                        fundDetailQuery.getData().getResults().size() != 0 && !checkFlag) {
                    commonDialog = new CommonDialog(FundBuyActivity.this,
                            "请阅读确认",
                            "根据相关法律法规规章的要求，请您在购入相关基金前，仔细阅读《基金产品资料概要》的内容。\n" +
                                    "立即前往阅读？");

                    commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void doConfirm() {   //去阅读
                            jumpFundPDFActivity();
                            commonDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    return;
                } else if (ll_combine_bottom_notice4.getVisibility() == View.VISIBLE && !cb_combine_bottom_notice4.isChecked()) {
                    ToastUtils.show("请先勾选已阅读协议");
                    return;
                }
            } catch (Exception e) {
                // An exception in these checks is only logged and does not stop the purchase; it
                // goes on to the checks below.
                LogUtils.i(TAG, getString(R.string.change_error) + e.getMessage().toString());
            }

            // 输入框不为空并且购买金额大于0
            if (!TextUtils.isEmpty(edit_min_buy.getText()) && !(Double.parseDouble(edit_min_buy.getText().toString()) <= 0)) {
                // 合规校验通过后输入交易密码
                new FundBuyCompliaceInspectIntercept(this, mFundCode, new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                    @Override
                    public void doContitue() {
                        new TradePasswordIntercept(FundBuyActivity.this, new PasswordInputInterface() {
                            @Override
                            public void inputFinish(String password) {  // 密码输入完成的回调
                                mLoadDialog.show();
                                // Only bankCheckedFlag true picks the bank endpoint; any other
                                // state, including none chosen yet, sends the mty purchase.
                                if (!mtyCheckedFlag) {  // 银行卡支付
                                    doPostTradePurchase(password);
                                } else {
                                    doPostMtyTradePurchase(password);
                                }
                            }
                        }).doIntercept();
                    }
                }).doInterceptGetUserState();
            }
        }
    }

    /**
     * Bound by ButterKnife like the other views, but no code in this class reads it.
     */
    @BindView(R.id.ll_fundNameCode)
    LinearLayout ll_fundNameCode;

    /**
     * 判断是否属于金etf
     *
     * @return
     */
    private boolean isETF() {
        // Compares in this order so a null mFundCode gives false instead of throwing.
        return Constants.GOLD_INGOT_FUNDCODE.equals(mFundCode);
    }


    /**
     * Starts the screen with only fundCode and fundName, so goldETFFlag stays false for launches
     * made this way.
     */
    public static void intentStart(Context context,
                                   String fundCode, String fundName) {
        Intent intent = new Intent(context, FundBuyActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("fundName", fundName);
        context.startActivity(intent);
    }

    /**
     * Opens the PDF reader with the full query object and its document count; with no documents,
     * nothing happens.
     */
    private void jumpFundPDFActivity() {
        int totalCount = 0;
        if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getResults() != null) {
            totalCount = fundDetailQuery.getData().getResults().size();
        }

        if (totalCount > 0) {
            Intent intent = new Intent(FundBuyActivity.this, FundPDFReadActivity.class);
            intent.putExtra("totalCount", totalCount);
            intent.putExtra("fundDetailQuery", fundDetailQuery);
            // Request code 100 is matched in onActivityResult, which marks the documents as read
            // when the reader answers 1000.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 校验输入的金额
     *
     * @param minBuySum
     */
    private boolean verifyInputStr(String minBuySum) {
        //输入为空
        if (TextUtils.isEmpty(minBuySum)) {
            txt_poundage.setText(R.string.txt_pre_poundage);
            txt_preferential.setVisibility(View.GONE);
            return false;
        }
        // 输入为0
        if (Double.parseDouble(minBuySum) <= 0) {
            edit_min_buy.setText("");
            return false;
        }
        return true;
    }

    /**
     * 输入的购买金额，为空时为0
     */
    private float buySum() {
        // Turns the field text into a float; empty text gives 0, so the under-minimum message is
        // skipped while the field is empty.
        if (!edit_min_buy.getText().toString().equals("")) {
            return Float.parseFloat(edit_min_buy.getText().toString());
        }
        return 0;
    }

    /**
     * 美天盈余额，为空时为0
     */
    private float mtyAmount() {
        // Empty or null balance gives 0, so before the mty info arrives any amount counts as more
        // than the balance when mty is chosen.
        if (!TextUtils.isEmpty(mtyAmount)) {
            return Float.parseFloat(mtyAmount);
        }
        return 0;
    }

    /**
     * 最小买入金额，为空时为0
     */
    private float minFundBuyValue() {
        // Gives 0 until doPostFundInfo has stored the minimum, so no amount is refused as too
        // small before then.
        if (!TextUtils.isEmpty(minFundBuyValue)) {
            return Float.parseFloat(minFundBuyValue);
        }
        return 0;
    }

    /**
     * 银行卡单笔限额，为空时为0
     */
    private float singleLimit() {
        // Gives 0 while the card limit is unknown, so in bank mode every positive amount counts as
        // over the limit.
        if (!TextUtils.isEmpty(singleLimit)) {
            return Float.parseFloat(singleLimit);
        }
        return 0;
    }

    /**
     * Fund data from doPostFundInfo; saveRequestTraceInfo2020 reads fundRiskLevel from it, so it
     * must be set before a purchase that saves a trace.
     */
    private FundDetailNew.DataBean mMBean;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundInfo;

    /**
     * 获取基金详情
     */
    private void doPostFundInfo() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // The loading dialog stays open until the mty pay info response, a parse failure or a
        // failed request closes it.
        mLoadDialog.show();
        mMParamsFundBasicInfo = new ArrayList<>();
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", mFundCode));  //基金代码
        //发送请求
        mLoadDataCallbackFundInfo = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundDetailNew fundDetail = gson.fromJson(response, FundDetailNew.class);
                    if (fundDetail.data != null) {
                        mMBean = fundDetail.data;
                        // Only fundRiskLevel "4" shows the risk notice row, with the high_risk
                        // label in red.
                        if ("4".equals(mMBean.fundRiskLevel)) {
                            ll_combine_bottom_notice2.setVisibility(View.VISIBLE);
                            combine_bottom_notice2 = "本基金风险等级为<font color='#FC5944'>" + getString(R.string.high_risk) + "</font>，" + getString(R.string.combine_detail_bottom_notice4) +
                                    "<font color='#2A2A2A'>" + getString(R.string.combine_detail_bottom_notice5)
                                    + "</font>" + getString(R.string.combine_detail_bottom_notice6);
                            tv_combine_bottom_notice2.setText(Html.fromHtml(combine_bottom_notice2));
                        }
                        setFundTitle(mMBean.fundname); // 名称
                        // The minimum is shown as the field hint and used by every amount check
                        // from now on.
                        minFundBuyValue = mMBean.minValue;    //最小买入金额
                        edit_min_buy.setHint(getString(R.string.min_buy_amount_one) + minFundBuyValue + getString(R.string.yuan));
                        subscribestate = mMBean.subscribestate;    //认购状态
                        declarestate = mMBean.declarestate;  //申购状态
                        sharetype = mMBean.sharetype;     //收费方式
                        businCode = mMBean.businCode;      //业务代码
                        // Started only after businCode and the minimum are stored, since the mty
                        // request sends businCode and its result compares the balance with the
                        // minimum.
                        doPostMtyPayInfo();

                    } else {
                        mLoadDialog.dismiss();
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
        OkHttpHelper.post("https://m.fundapp.example/m/v2/trade/fundBasicInfo", mLoadDataCallbackFundInfo, mMParamsFundBasicInfo);
    }


    private FundDetailQuery fundDetailQuery;

    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackDisclosure;

    /**
     * 基金信息（重要提示 风险提示）
     */
    private void queryFundinfo() {
        // Loads the disclosure documents. It sets fundDetailQuery, which decides the reading
        // prompt, the trace save and whether the agreement row is shown.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        mMParamsFundBasicInfo = new ArrayList<>();
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", mFundCode));  //基金代码
        //发送请求
        mLoadDataCallbackDisclosure = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    // Stored before any checks, so a response without data still replaces the
                    // field; isSaveTraceInfo and onClick test each level for null.
                    fundDetailQuery = gson.fromJson(response, FundDetailQuery.class);
                    // 确保字段非空
                    String protocolName = "";
                    boolean hasAgreements = false;
                    if (fundDetailQuery != null && fundDetailQuery.getData() != null) {
                        protocolName = fundDetailQuery.getData().getProtocolName();
                        if (fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty()) {
                            hasAgreements = true;  // 存在协议
                        }
                    }

                    // The agreement row is shown only when at least one document exists; otherwise
                    // it is hidden and onClick skips its check.
                    if (hasAgreements) {
                        ll_combine_bottom_notice4.setVisibility(View.VISIBLE);
                    } else {
                        ll_combine_bottom_notice4.setVisibility(View.GONE);
                    }
                    // setText resets the label first so the link below is appended once per
                    // response rather than piling up.
                    tv_combine_bottom_notice4.setText("我已阅读");

                    // The whole bracketed protocol name is one clickable span that opens the PDF
                    // reader, drawn in blue with no underline.
                    SpannableString agreements = new SpannableString("《" + protocolName + "》");
                    agreements.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            jumpFundPDFActivity();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(FundBuyActivity.this, R.color.blue_8));
                            ds.setUnderlineText(false);
                        }
                    }, 0, agreements.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_combine_bottom_notice4.append(agreements);
                    // A ClickableSpan receives taps only when the TextView uses
                    // LinkMovementMethod.
                    tv_combine_bottom_notice4.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }

            }

            @Override
            public void onFailure(Exception e) {
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v3/trade/disclosure/queryFundInfoPublish", mLoadDataCallbackDisclosure, mMParamsFundBasicInfo);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the agreement before the documents are read opens the reader and takes the
        // check back. The setChecked(false) call fires this method again with isChecked false,
        // which does nothing.
        if (buttonView == cb_combine_bottom_notice4) {
            //未阅读协议时先打开协议，并取消勾选
            if (isChecked && !checkFlag && fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0) {
                jumpFundPDFActivity();
                cb_combine_bottom_notice4.setChecked(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only the reader answering 1000 counts as read; checking the box then fires
                // onCheckedChanged, which now lets it stay checked because checkFlag is already
                // true.
                if (resultCode == 1000) {
                    checkFlag = true;
                    cb_combine_bottom_notice4.setChecked(true);
                }
                break;
        }
    }
}
