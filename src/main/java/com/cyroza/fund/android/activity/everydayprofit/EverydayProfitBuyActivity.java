/*
 * Runs the purchase screen for the money fund. Fund details come from the launching Intent, or
 * from a base-info request when the fund code or share type is missing. The screen also asks the
 * server for the work-date notice and for the user's trade account, and the account reply chains
 * into a bank-info request that fills the card row and the per-transaction limit. The callbacks
 * write the fund code, share type, limits, trade account and work dates into fields, which the
 * amount watcher, the next-step check and the purchase request read later. Pressing next runs the
 * compliance check, then the trade-password prompt, then posts the purchase; success opens the
 * trade result screen.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.content.Intent;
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
import com.cyroza.fund.android.activity.everydayprofit.bean.AccountInfoBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.MtyBaseInfoBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.PurchaseResultBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.WorkDateBean;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.application.OnLoginStatusChanged;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class EverydayProfitBuyActivity extends BaseActivity implements View.OnClickListener, OnLoginStatusChanged, LoginInterceptable {

    //银行名字
    @BindView(R.id.tv_activity_everyday_profit_bug_bank_name)
    TextView mBankName;

    //UnitYield单位货币  YearlyRoe年化收益
    @BindView(R.id.tv_activity_everyday_profit_buy_unityield)
    TextView mUnityield;
    @BindView(R.id.tv_activity_everyday_profit_bug_yearlyroe)
    TextView mYearlyroe;

    //底部购买须知
    @BindView(R.id.tv_operate)
    TextView mTextViewBuyNotice;

    //限额提示
    @BindView(R.id.tv_activity_everyday_profit_bug_limit)
    TextView mTextViewLimit;

    //下一步
    @BindView(R.id.tv_everyday_profit_buy_next_step)
    TextView mTextViewNextStep;

    //限额提示
    @BindView(R.id.tv_activity_everyday_profit_minimum)
    TextView mTextViewMinimum;

    //基金代码、名称
    @BindView(R.id.tv_activity_everyday_profit_bug_fund_code_name)
    TextView mFundNameCode;

    //购买金额编辑框
    @BindView(R.id.et_activity_everyday_profit_buy_purchase_amount)
    EditText mEditTextPurchaseAmount;

    //工作日提示
    @BindView(R.id.tv_activity_everyday_profit_buy_work_data_notice)
    TextView mTextViewWorkDate;

    //银行logo
    @BindView(R.id.sdv_activity_everyday_profit_bug_bank_logo)
    SimpleDraweeView mSimpleDraweeViewLogo;

    @BindView(R.id.ll_back_msg)
    LinearLayout ll_back_msg;
    @BindView(R.id.tv_type_msg)
    TextView tv_type_msg;
    /**
     * Minimum-amount text used both as the note and as the edit hint; the amount watcher puts it
     * back whenever the typed sum is within the cap. It stays null until a minimum arrives.
     */
    private String mMinNote;
    /**
     * This field and the next two hold the month-day strings from the work-date reply; they fill
     * the notice and the text handed to the result screen.
     */
    private String mWorkdate;
    private String mNextWorkdate;
    private String mThirdWorkdate;
    /**
     * Parsed minimum; stays 0 when no minimum was given or it failed to parse.
     */
    private double mMinum;//最小购买额度

    /**
     * One progress dialog shared by all requests; each caller shows it only if it is not already
     * showing, so requests that overlap reuse the same dialog.
     */
    private LoadDialog mLoadDialog;
    /**
     * Trade account from the first entry of the account reply; it is sent with the purchase.
     */
    private String mTradeCoo;//交易账号
    /**
     * Set from the Intent and overwritten by the base-info reply; it is sent with the work-date,
     * compliance and purchase requests.
     */
    private String mFundCode;//基金代码
    private String mSharetype;//份额类型
    /**
     * Value of isWorkdate that selects the non-work-day notice in configWorkNote.
     */
    private final String NOT_WORK_DAY = "0";
    /**
     * Per-transaction limit of the bound card, parsed from the bank-info reply; it is 0 until that
     * reply arrives.
     */
    private double mSingleValue; //银行单笔限额
    /**
     * Fund maximum; 0 means none was supplied or it failed to parse.
     */
    private double mMaxValue;//最大购买额度

    @Override
    protected void initView() {
        setContentView(R.layout.fund_everyday_profit_buy);
        mLoadDialog = new LoadDialog(this);
    }

    @Override
    protected void initData() {
        tv_type_msg.setText(R.string.meitianying);
        mTextViewBuyNotice.setText(R.string.buy_notify);
        // Intent data must be read first, because it decides whether the base-info request is
        // needed.
        configIntentData();
        if(TextUtils.isEmpty(mFundCode) || TextUtils.isEmpty(mSharetype)){
            //缺少基金代码或份额类型时从接口获取
            fetchMtyBaseInfo();
        }

        // The requests are sent without waiting for each other, so the work-date request carries
        // whatever fund code the Intent supplied.
        checkWorkDate();
        getAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //从上一个界面过来的，获取产品信息数据
    private void configIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String fundname = intent.getStringExtra("fundname");
            mFundCode = intent.getStringExtra("fundcode");
            if (!TextUtils.isEmpty(mFundCode) && !TextUtils.isEmpty(fundname)) {
                // The name_and_code text is set only when both the name and the code are present.
                mFundNameCode.setText(String.format(getString(R.string.name_and_code), fundname, mFundCode));
            }

            String unitYield = intent.getStringExtra("unit_yield");
            String yearlyRoe = intent.getStringExtra("yearly_roe");
            mUnityield.setText(unitYield);
            mYearlyroe.setText(yearlyRoe);

            String purchaseMinimum = intent.getStringExtra("purchase_minimum");
            mSharetype = intent.getStringExtra("sharetype");
            // A minimum that is not numeric still sets the note and hint but leaves mMinum at 0.
            if (!TextUtils.isEmpty(purchaseMinimum)) {
                mMinNote = getString(R.string.purchase_minimum, purchaseMinimum);
                mTextViewMinimum.setText(mMinNote);
                mEditTextPurchaseAmount.setHint(mMinNote);
                try {
                    mMinum = Double.parseDouble(purchaseMinimum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            String max = intent.getStringExtra("maxValue");
            if (!TextUtils.isEmpty(max)) {
                try {
                    // Any parse failure leaves mMaxValue at 0, which the amount watcher treats as
                    // no cap.
                    mMaxValue = Double.parseDouble(max);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //获取每天赢基本数据
    private void fetchMtyBaseInfo() {
        // Posts with no parameters and parses the reply with Gson; only a reply whose code equals
        // Constants.SUCCESS_CODE changes any state.
        OkHttpHelper.post("https://m.fund-app.example/m/v1/fund/moneyFundBaseInfo", new OkHttpRedirectCallBack<String>(this, false) {
            @Override
            public void success(String result) {
                LogUtils.d(TAG, result);
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    MtyBaseInfoBean mtyBaseInfoBean = new Gson().fromJson(result, MtyBaseInfoBean.class);
                    if (mtyBaseInfoBean != null && Constants.SUCCESS_CODE.equals(mtyBaseInfoBean.getCode())) {
                        MtyBaseInfoBean.DataBean dataBean = mtyBaseInfoBean.getData();
                        if (dataBean != null) {
                            String fundname = dataBean.getFundname();
                            // mFundCode is overwritten even when the check below fails, while the
                            // yields, minimum, maximum and share type are applied only when both
                            // code and name are present.
                            mFundCode = dataBean.getFundcode();
                            if (!TextUtils.isEmpty(mFundCode) && !TextUtils.isEmpty(fundname)) {
                                mFundNameCode.setText(String.format(getString(R.string.name_and_code), fundname, mFundCode));
                                //保留四位小数
                                mUnityield.setText(dataBean.getUnityield()+"");
                                // The yearly return goes through DecimalFormatUtils.keep4, while
                                // the unit yield is shown as the raw value.
                                mYearlyroe.setText(DecimalFormatUtils.keep4(dataBean.getYearlyroe()+""));
                                String minValue = dataBean.getMinValue();
                                mSharetype = dataBean.getSharetype();
                                if (!TextUtils.isEmpty(minValue)) {
                                    mMinNote = getString(R.string.purchase_minimum, minValue);
                                    mTextViewMinimum.setText(mMinNote);
                                    mEditTextPurchaseAmount.setHint(mMinNote);
                                    try {
                                        mMinum = Double.parseDouble(minValue);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String max = dataBean.getMaxValue();
                                if (!TextUtils.isEmpty(max)) {
                                    try {
                                        mMaxValue = Double.parseDouble(max);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply ends here, and the values from the Intent stay in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.d(TAG, e.toString());
            }
        }, null);

    }

    @Override
    protected void initListener() {
        ll_back_msg.setOnClickListener(this);
        mTextViewNextStep.setOnClickListener(this);
        mTextViewBuyNotice.setOnClickListener(this);
        // Registered here and removed in onDestroy.
        LoginProxy.getInstance().registerLoginChangeListener(this);
        mEditTextPurchaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns early, so clearing the field shows no error toast.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // formatEditable works on the Editable itself; any change it makes triggers this
                // watcher again with the new text.
                EverydayProfitTool.formatEditable(s);

                //检查金额是否超出限额
                try {
                    double money = Double.parseDouble(s.toString());
                    // The cap is the smaller of the fund maximum and the card limit, each used
                    // only when positive. Example: maximum 50000 and card limit 20000 give 20000, so typing
                    // 25000 shows the over-limit note. A cap of 0 turns the check off.
                    double tempMax = mMaxValue;
                    if (mSingleValue > 0) {
                        tempMax = tempMax > 0 ? Math.min(tempMax, mSingleValue) : mSingleValue;
                    }
                    if (tempMax > 0 && money > tempMax) {
                        mTextViewMinimum.setText(getString(R.string.input_amount_limited));
                    } else {
                        mTextViewMinimum.setText(mMinNote);
                    }
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed shows a toast and leaves the note as it was.
                    ToastUtils.show(getString(R.string.input_error), EverydayProfitBuyActivity.this);
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back_msg) {
            finish();
        } else if (id == R.id.tv_everyday_profit_buy_next_step) {
            LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
            TCAgent.onEvent(EverydayProfitBuyActivity.this, "370002");
            String money = mEditTextPurchaseAmount.getText().toString().trim();
            // checkMount returning true stops the purchase. As in the watcher, a limit of 0 (not
            // loaded) is no limit; -1 tells checkMount there is none.
            double max = mMaxValue > 0 ? mMaxValue : -1;
            if (mSingleValue > 0) {
                max = max < 0 ? mSingleValue : Math.min(max, mSingleValue);
            }
            if (EverydayProfitTool.checkMount(money, mMinum, max, this, 0)) {
                return;
            }
            clickNext(money);
        } else if (id == R.id.tv_operate) {
            TCAgent.onEvent(EverydayProfitBuyActivity.this, "370001");
            // Opens the purchase notice page through the in-app web route, with buy_notify as the
            // title.
            Router.getInstance(EverydayProfitBuyActivity.this)
                    .url("/web")
                    .addParam("url", "https://m.fund-app.example/tpl/meitianying/purchase_explain.html")
                    .addParam("title", getString(R.string.buy_notify))
                    .open();
        }
    }

    private void getAccountInfo() {
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        // The request carries an empty parameter list.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.post("https://m.fund-app.example/m/v1/trade/getTradeAcNo", new OkHttpRedirectCallBack<String>(EverydayProfitBuyActivity.this) {
            @Override
            public void success(String result) {
                LogUtils.d(TAG, result);
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    AccountInfoBean accountInfoBean = new Gson().fromJson(result, AccountInfoBean.class);
                    AccountInfoBean.DataBean dataBean = accountInfoBean.getData();
                    if (accountInfoBean != null
                            && dataBean != null
                            && dataBean.getTradeaccolist() != null
                            && !dataBean.getTradeaccolist().isEmpty()) {
                        // Only the first trade account is used.
                        AccountInfoBean.DataBean.TradeaccolistBean tradeaccolistBean = dataBean.getTradeaccolist().get(0);
                        String bankaccoTemp = tradeaccolistBean.getBankacco();
                        mTradeCoo = tradeaccolistBean.getTradeacco();
                        String bankAcco = "";
                        // Keeps the last four characters, so "123456789" becomes "6789"; values of
                        // four characters or fewer, or empty, pass through unchanged.
                        if (!TextUtils.isEmpty(bankaccoTemp) && bankaccoTemp.length() > 4){
                            bankAcco = bankaccoTemp.substring(bankaccoTemp.length() - 4);
                        }else {
                            bankAcco = bankaccoTemp;
                        }
                        // The loading dialog stays up here; the bank-info callback dismisses it.
                        getBankInfoList(tradeaccolistBean.getBankserial(), bankAcco);
                    } else {
                        mLoadDialog.dismiss();
                    }
                } catch (Exception e) {
                    mLoadDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                mLoadDialog.dismiss();
            }
        }, params);
    }

    //显示银行信息，接口获取数据
    public void getBankInfoList(String bankCode, String bankAccount) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The bankCode value sent is the bank serial passed in by the caller.
        params.add(new OkHttpHelper.Param("bankCode", bankCode));
        // Uses a plain ResultCallback, so there is no onAutoJump handling on this request.
        OkHttpHelper.post("https://m.fund-app.example/m/v1/bank/getBankInfoList", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the dialog closes even on an empty or malformed
                // reply.
                mLoadDialog.dismiss();
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    UserBankInfoListBean userBankInfoListBean = new Gson().fromJson(result, UserBankInfoListBean.class);
                    List<UserBankInfoListBean.CardInfoList> returnList = userBankInfoListBean.data.returnList;
                    if (returnList != null && !returnList.isEmpty()) {
                        // Only the first card in the reply is shown, with the trimmed account
                        // number.
                        getBankInfo(returnList.get(0), bankAccount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                e.printStackTrace();
            }
        }, params);
    }

    private void getBankInfo(UserBankInfoListBean.CardInfoList cardInfoList, String bankAccount) {
        String bankName = cardInfoList.bankName;
        if (cardInfoList != null) {
            // A missing bank name or account is shown as "--".
            mBankName.setText(String.format(getString(R.string.bank_name_and_code), TextUtils.isEmpty(bankName) ? "--" : bankName, TextUtils.isEmpty(bankAccount) ? "--" : bankAccount));
            mSimpleDraweeViewLogo.setImageURI(BankUtils.handleIconUrl(cardInfoList.iconName));
            mTextViewLimit.setText(cardInfoList.limitNote);
            // A singleLimit that is not numeric throws NumberFormatException, which reaches the
            // catch in getBankInfoList after the name, logo and limit note are already set,
            // leaving mSingleValue unchanged.
            mSingleValue = Double.parseDouble(cardInfoList.singleLimit);
        }
    }

    //检查今天是否是工作日
    private void checkWorkDate() {
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("subworkdate", "1"));
        // At this point the fund code is the one from the Intent, or null.
        params.add(new OkHttpHelper.Param("fundcode", mFundCode));
        OkHttpHelper.post("https://m.fund-app.example/m/v1/trade/workdateInfoApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first, so an empty or unparseable reply still closes the dialog.
                mLoadDialog.dismiss();
                LogUtils.d(TAG, result);
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    WorkDateBean workDateBean = new Gson().fromJson(result, WorkDateBean.class);
                    if (workDateBean != null && workDateBean.getData() != null) {
                        WorkDateBean.DataBean dataBean = workDateBean.getData();
                        configWorkNote(dataBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                LogUtils.d(TAG, e.toString());
            }
        }, params);
    }

    private void configWorkNote(WorkDateBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        String isWorkDate = dataBean.getIsWorkdate();
        //今天是否工作日，0=否
        if (NOT_WORK_DAY.equals(isWorkDate)) {
            // Both branches format the three dates the same way; only the notice template differs.
            mWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getWorkdate());
            mNextWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getNextWorkdate());
            mThirdWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getThirdWorkdate());
            mTextViewWorkDate.setText(String.format(getString(R.string.work_day_note_0), mWorkdate, mNextWorkdate, mThirdWorkdate));
        } else {
            mWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getWorkdate());
            mNextWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getNextWorkdate());
            mThirdWorkdate = EverydayProfitTool.formatData2MonthDay(dataBean.getThirdWorkdate());
            // On a work day, EverydayProfitTool.isBeforeCurrentDayFifteenClock applied to the
            // server time picks between two templates, both filled with the same three dates.
            if(EverydayProfitTool.isBeforeCurrentDayFifteenClock(dataBean.getServerTime())){
                mTextViewWorkDate.setText(String.format(getString(R.string.work_day_note_1), mWorkdate, mNextWorkdate, mThirdWorkdate));
            }else {
                mTextViewWorkDate.setText(String.format(getString(R.string.work_day_note_2), mWorkdate, mNextWorkdate, mThirdWorkdate));
            }
        }
    }

    private void clickNext(final String money) {
        // The order is fixed: the compliance check runs first, its continue callback opens the
        // trade-password prompt, and only a finished password reaches doBuy; money is final so the
        // nested anonymous classes can capture it.
        new FundBuyCompliaceInspectIntercept(this, mFundCode, new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                new TradePasswordIntercept(EverydayProfitBuyActivity.this, new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String value) {
                        doBuy(value, money);
                    }
                }).doIntercept();
            }
        }).doInterceptGetUserState();
    }

    private void doBuy(String value, final String money) {
        // An empty password ends here without any request.
        if(TextUtils.isEmpty(value)){
            return;
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();

        params.add(new OkHttpHelper.Param("businflag", "022"));
        params.add(new OkHttpHelper.Param("fundcode", mFundCode));
        params.add(new OkHttpHelper.Param("applysum", money));
        params.add(new OkHttpHelper.Param("tradeacco", mTradeCoo));
        // The password goes into the parameters only in its EncodeForAPP.encrypt form.
        params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encrypt(value)));
        params.add(new OkHttpHelper.Param("sharetype", mSharetype));
        params.add(new OkHttpHelper.Param("detailcapitalmode", "01"));
        params.add(new OkHttpHelper.Param("busintype", "01"));
        params.add(new OkHttpHelper.Param("encrypt", "1"));

        OkHttpHelper.post("https://m.fund-app.example/m/v2/trade/purchase", new OkHttpRedirectCallBack<String>(this) {
            @Override
            public void success(String result) {
                mLoadDialog.dismiss();
                LogUtils.d(TAG, result);
                if(TextUtils.isEmpty(result)){
                    return;
                }
                try {
                    PurchaseResultBean purchaseResultBean = new Gson().fromJson(result, PurchaseResultBean.class);
                    if (purchaseResultBean != null) {
                        // Only a code equal to Constants.CODE0000 opens the result screen; this
                        // class shows nothing for other codes.
                        if (Constants.CODE0000.equals(purchaseResultBean.getCode())) {
                            Intent intent = new Intent(EverydayProfitBuyActivity.this, EverydayProfitTradeResult.class);
                            intent.putExtra("count", money);
                            intent.putExtra("mode", 3);
                            // The result text reuses the work dates from checkWorkDate; if that
                            // request did not fill them, String.format prints "null" in their
                            // place.
                            intent.putExtra("trade_result_text", String.format(getString(R.string.buy_text_result), mWorkdate, mNextWorkdate, mThirdWorkdate));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                mLoadDialog.dismiss();
            }
        }, params);
    }


    //登录状态改变后，刷新
    @Override
    public void onLoginStatusChanged(String status) {
        LogUtils.d(TAG, "onLoginStatusChanged:" + status);
        // Reloads the account and, through it, the bank info; the work dates and base info are not
        // fetched again.
        getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the LoginProxy singleton from holding and calling back a destroyed
        // activity.
        LoginProxy.getInstance().unRegisterLoginChangeListener(EverydayProfitBuyActivity.this);
    }
}
