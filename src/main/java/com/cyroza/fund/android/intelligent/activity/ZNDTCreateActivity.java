/*
 * Screen for creating a smart periodic investment plan for one fund, or for editing one when an
 * invest id is passed in. initView reads investId, fundId and the existing plan bean from the
 * intent. initData starts a presenter chain: setFundInfo asks for getFundDetail, setFundDetail
 * asks for getQueryFundinfo, and setQueryFundinfo stores fundDetailQuery, so fundCode and
 * fundDetailQuery exist only after that chain has run. The presenter reads the form back through
 * getCycleUnit, getTradeDay, getAmount and getMaxProfit, which turn the picker labels into codes.
 * Confirming runs canCreatZNDT, then a compliance interceptor, and only then presenter.createZNDT,
 * while EventBus events close the screen or toggle the high-risk notice.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.common.FundPDFReadActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitTool;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.webview.AgreementActivity;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.smartinvest.SmartFundDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestDetailBean;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
import com.cyroza.fund.android.intelligent.GomeToggleButton;
import com.cyroza.fund.android.intelligent.contract.ZNDTCreateContract;
import com.cyroza.fund.android.intelligent.presenter.ZNDTCreatePresenterImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.ViewUtils;
import com.cyroza.fund.android.utils.constants.DatePickerConstants;
import com.cyroza.fund.android.view.dialog.DatePickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能定投创建页面
 */
public class ZNDTCreateActivity extends BaseActivity implements View.OnClickListener, ZNDTCreateContract.View, LoginInterceptable, CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra keys: a non-empty id under id_key switches the screen into edit mode, and
     * smartInvestDetailBean_key carries the plan being edited.
     */
    private static String id_key = "id";
    public static String fundId_key = "fundId";
    private static String smartInvestDetailBean_key = "smartInvestDetailBean";
    private RelativeLayout rl_fund_info;
    private TextView tv_fund_info;
    private SimpleDraweeView mIv_bank_logo;
    private TextView mTv_bank_name;

    private TextView mTv_Amount;
    private EditText mTv_min_money;

    private EditText mEt_percentage;
    private GomeToggleButton mToggleButton;
    private CheckBox mCheckbox_selected;
    private TextView mTv_fund_fix_agreement;
    /**
     * 基金协议名称，点击进入产品资料概要阅读
     */
    private TextView tv_fund_fix_agreement2;
    private TextView mTv_ok;
    private DatePickerDialog periodPickerDialog;
    private DatePickerDialog dingtouriPickerDialog;
    private RelativeLayout rl_dingtouzhouqi;
    private RelativeLayout rl_dingtouri;
    private TextView mTv_dingtouzhouqi;
    private TextView mTv_dingtouri;
    private RelativeLayout rl_profit;
    private ScrollView scrollView;
    /**
     * Empty or null means create mode; otherwise edit mode, and smartInvestDetailBean is expected
     * to hold the plan being edited.
     */
    private String investId;
    private String fundId;
    private String fundName;
    /**
     * Minimum plan amount in yuan for the selected cycle, copied from the fund bean's month or
     * week amount. It stays 0 until setFundInfo or the period picker sets it; canCreatZNDT rejects
     * entries below it, and the hint shows it truncated to int.
     */
    private double amount;
    private String fundCode;
    private SmartInvestDetailBean.DataBean smartInvestDetailBean;
    /**
     * Becomes true only when the product-summary screen returns result 1000 for request 100. Until
     * then, ticking the agreement box is undone whenever the fund has a positive countdown time and
     * at least one document.
     */
    private boolean checkFlag;
    private LinearLayout ll_combine_bottom_notice1;
    private TextView tv_combine_bottom_notice1;
    private String combine_bottom_notice1;
    private CommonDialog commonDialog;
    /**
     * Parsed in setQueryFundinfo and null before that, so the reading checks in canCreatZNDT and
     * onCheckedChanged are skipped until the query has returned.
     */
    private FundDetailQuery fundDetailQuery;
    private ZNDTCreateContract.Presenter presenter;
    private String fundRiskLevel;

    @BindView(R.id.tv_next_tradeday)
    TextView tvNextTradeday;
    /**
     * Stop-profit switch state and rate from the plan being edited, kept so canCreatZNDT can
     * reject a confirm that changes nothing.
     */
    private boolean stopProfitModify;
    private int maxProfitModify;

    @Override
    protected void initView() {
        // The layout must be added before any findViewById below, or the lookups have no views to
        // find.
        addContentView(R.layout.fund_activity_zndtcreate);

        // Registered here and unregistered in onDestroy, so the two onMessageEvent handlers work
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
        investId = getIntent().getStringExtra(id_key);
        fundId = getIntent().getStringExtra(fundId_key);
        smartInvestDetailBean = (SmartInvestDetailBean.DataBean) getIntent().getSerializableExtra(smartInvestDetailBean_key);
        ll_combine_bottom_notice1 = (LinearLayout) findViewById(R.id.ll_combine_bottom_notice1);
        tv_combine_bottom_notice1 = (TextView) findViewById(R.id.tv_combine_bottom_notice1);
        rl_fund_info = (RelativeLayout) findViewById(R.id.rl_fund_info);
        tv_fund_info = (TextView) findViewById(R.id.tv_fund_info);
        mIv_bank_logo = (SimpleDraweeView) findViewById(R.id.iv_bank_logo);
        mTv_bank_name = (TextView) findViewById(R.id.tv_bank_name_end_num);
        mTv_Amount = (TextView) findViewById(R.id.tv_bank_limit);
        mTv_min_money = (EditText) findViewById(R.id.tv_min_money);
        mEt_percentage = (EditText) findViewById(R.id.et_percentage);
        rl_profit = (RelativeLayout) findViewById(R.id.rl_profit);
        mToggleButton = (GomeToggleButton) findViewById(R.id.toggleButton);
        // The rate field can be edited only while the switch is open. Closing it greys the text
        // and hides rl_profit but keeps the typed value; getMaxProfit ignores that value when the
        // switch is closed.
        mToggleButton.setOnChangeListener(new GomeToggleButton.OnChangeListener() {
            @Override
            public void onChange(boolean isOpen) {
                mEt_percentage.setClickable(isOpen);
                mEt_percentage.setEnabled(isOpen);
                if (isOpen) {
                    mEt_percentage.setTextColor(ContextCompat.getColor(ZNDTCreateActivity.this,R.color.text_333333));
                    rl_profit.setVisibility(View.VISIBLE);
                } else {
                    mEt_percentage.setTextColor(ContextCompat.getColor(ZNDTCreateActivity.this,R.color.text_999999));
                    rl_profit.setVisibility(View.GONE);
                }
                LogUtils.e("TAG", "开关状态已切换" + isOpen);
            }
        });
        mCheckbox_selected = (CheckBox) findViewById(R.id.checkbox_selected);
        mTv_fund_fix_agreement = (TextView) findViewById(R.id.tv_fund_fix_agreement);
        tv_fund_fix_agreement2 = (TextView) findViewById(R.id.tv_fund_fix_agreement2);
        mTv_ok = (TextView) findViewById(R.id.tv_ok);
        rl_dingtouzhouqi = (RelativeLayout) findViewById(R.id.rl_dingtouzhouqi);
        rl_dingtouri = (RelativeLayout) findViewById(R.id.rl_dingtouri);
        mTv_dingtouzhouqi = (TextView) findViewById(R.id.tv_dingtouzhouqi);
        mTv_dingtouri = (TextView) findViewById(R.id.tv_dingtouri);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ViewUtils.disableAutoScrollToBottom(scrollView);
    }

    /**
     * Maps the plan's cycle code to the picker label: "0" gives 每月, "1" gives 每周, and any other
     * code gives an empty string. This is the reverse of getCycleUnit.
     */
    private String getModifyCycleUnit(SmartInvestDetailBean.DataBean bean) {
        String cycleUnit =bean.getCycleUnit();
        String cycleUnitString="";
        switch (cycleUnit){
            case "0":
                cycleUnitString="每月";
                break;
            case "1":
                cycleUnitString="每周";
                break;
        }
        return cycleUnitString;
    }

    /**
     * Builds the day label from the plan. For a monthly plan it appends 日 to the day number, so 15
     * gives "15日". For a weekly plan it maps codes 2 to 6 to 周一 through 周五. Any other code gives
     * an empty string, which is the reverse of getTradeDay.
     */
    private String getModifyTradeDay(SmartInvestDetailBean.DataBean bean) {
        String tradeDayString="";
        String cycleUnit =bean.getCycleUnit();
        int tradeDay =bean.getTradeDay();
        switch (cycleUnit){
            case "0":
                tradeDayString=tradeDay+"日";
                break;
            case "1":
                switch (tradeDay){
                    case 2:
                        tradeDayString="周一";
                        break;
                    case 3:
                        tradeDayString="周二";
                        break;
                    case 4:
                        tradeDayString="周三";
                        break;
                    case 5:
                        tradeDayString="周四";
                        break;
                    case 6:
                        tradeDayString="周五";
                        break;
                }
                break;
        }
        return tradeDayString;
    }

    @Override
    protected void initData() {
        checkFlag = false;
        // The presenter is created only here, so nothing in initView may call it.
        presenter = new ZNDTCreatePresenterImpl(this);
        // Starts the fund-info chain that ends in setQueryFundinfo; its results arrive later
        // through the View callbacks.
        presenter.getFundDetailData(fundId);
        if (!TextUtils.isEmpty(fundRiskLevel) && "4".equals(fundRiskLevel)) {
            ll_combine_bottom_notice1.setVisibility(View.VISIBLE);
            combine_bottom_notice1 = "本基金风险等级为<font color='#FC5944'>" + getString(R.string.high_risk) + "</font>，" + getString(R.string.combine_detail_bottom_notice4) + "<font color='#2A2A2A'>" + getString(R.string.combine_detail_bottom_notice5) + "</font>" + getString(R.string.combine_detail_bottom_notice6);
            tv_combine_bottom_notice1.setText(Html.fromHtml(combine_bottom_notice1));
        } else {
            ll_combine_bottom_notice1.setVisibility(View.GONE);
        }
        // Fills the bank logo, the card name and the single-transaction limit views.
        BankUtils.setNewBankInfo(mIv_bank_logo, mTv_bank_name, mTv_Amount);

        //获取下次扣款日期
        mToggleButton.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(investId)) {
                    setTitle("智能定投");
                    mTv_ok.setText("确认");
                } else {
                    setTitle("智能定投");
                    mTv_ok.setText("确认修改");
                    if (smartInvestDetailBean!= null) {
                        mTv_dingtouzhouqi.setText(getModifyCycleUnit(smartInvestDetailBean));
                        mTv_dingtouri.setText(getModifyTradeDay(smartInvestDetailBean));
                        mTv_min_money.setText(smartInvestDetailBean.getAmount() + "");
                        // A stop-profit value of 1 means the plan had stop-profit on. The switch
                        // is then opened and the rate is cast to int for display, so 12.7 becomes
                        // 12.
                        if (1 == smartInvestDetailBean.getStopProfit()) {
                            stopProfitModify = true;
                            mToggleButton.open();
                            maxProfitModify = (int) smartInvestDetailBean.getMaxProfit();
                            mEt_percentage.setText(maxProfitModify + "");
                        } else {
                            stopProfitModify = false;
                        }
                    }
                }
                // Runs last, after the cycle and day labels have been filled in for edit mode.
                presenter.getNextTradeDay();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_fund_info.setOnClickListener(this);
        rl_dingtouzhouqi.setOnClickListener(this);
        rl_dingtouri.setOnClickListener(this);
        mCheckbox_selected.setOnCheckedChangeListener(this);
        mTv_fund_fix_agreement.setOnClickListener(this);
        tv_fund_fix_agreement2.setOnClickListener(this);
        mTv_ok.setOnClickListener(this);
        // Both watchers trim invalid input as it is typed; see the inner classes at the end.
        mEt_percentage.addTextChangedListener(new PercentTextWatcher());
        mTv_min_money.addTextChangedListener(new MinMoneyWatcher());
    }

    /**
     * Create-mode entry: it passes only the fund id, so investId stays null and the confirm button
     * reads 确认.
     */
    public static void intentStart(Context context, String fundId) {
        Intent intent = new Intent(context, ZNDTCreateActivity.class);
        intent.putExtra(fundId_key, fundId);
        context.startActivity(intent);
    }

    /**
     * Edit-mode entry through the router path. The bean travels as a parameter that initView reads
     * back with getSerializableExtra under smartInvestDetailBean_key.
     */
    public static void intentStart(Context context, String investId, String fundId, SmartInvestDetailBean.DataBean smartInvestDetailBean) {
        FundRouter.getInstance().uri(context,"/ZNDTCreateActivity")
                .addParams(fundId_key,fundId)
                .addParams(id_key,investId)
                .addParams(smartInvestDetailBean_key,smartInvestDetailBean)
                .startActivity();
    }

    /**
     * 周期选择对话框
     */
    private void showPeriodPickerDialog() {
        // Built once and reused, because the period list never changes.
        if (periodPickerDialog == null) {
            periodPickerDialog = new DatePickerDialog(this, DatePickerConstants.periodList, new DatePickerDialog.DialogListener() {
                @Override
                public void confirm(String date) {
                    String nowPeriod = mTv_dingtouzhouqi.getText().toString().trim();
                    // Acts only when the chosen period differs from the current one, so picking
                    // the same period keeps the selected day.
                    if (!date.equals(nowPeriod)) {
                        mTv_dingtouzhouqi.setText(date);
                        SmartFundDetailBean.DataBean smartFundDetailBean = presenter.getSmartFundDetailBean();
                        // Switching cycle resets the day to the first entry of the new list and
                        // the minimum amount to that cycle's value. If the presenter has no fund
                        // bean yet, amount and the hint stay as they were.
                        if ("每周".equals(date)) {
                            if (smartFundDetailBean != null) {
                                amount = smartFundDetailBean.getWeekAmount();
                                mTv_min_money.setHint("最低定投金额" + (int) amount + "元");
                            }
                            mTv_dingtouri.setText(DatePickerConstants.weekData.get(0));
                        } else if ("每月".equals(date)) {
                            if (smartFundDetailBean != null) {
                                amount = smartFundDetailBean.getMonthAmount();
                                mTv_min_money.setHint("最低定投金额" + (int) amount + "元");
                            }
                            mTv_dingtouri.setText(DatePickerConstants.monthData.get(0));
                        }
                        presenter.getNextTradeDay();
                    }
                }
            });
            periodPickerDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false);
        }
        periodPickerDialog.show();
    }

    /**
     * 定投日对话框
     */
    private void showDingtouriPickerDialog(String dingtouzhouqi) {
        // The list is chosen from the current cycle label. If no cycle has been chosen yet, the
        // list stays empty.
        ArrayList<String> dateList = new ArrayList<>();
        if ("每周".equals(dingtouzhouqi)) {
            dateList = DatePickerConstants.weekData;
        } else if ("每月".equals(dingtouzhouqi)) {
            dateList = DatePickerConstants.monthData;
        }
        // Rebuilt on every open, unlike the period dialog, because its list depends on the cycle
        // selected at that moment.
        dingtouriPickerDialog = new DatePickerDialog(this, dateList, new DatePickerDialog.DialogListener() {
            @Override
            public void confirm(String date) {
                mTv_dingtouri.setText(date);
                presenter.getNextTradeDay();
            }
        });
        dingtouriPickerDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    @Override
    public void onClick(View v) {
        if (v == rl_dingtouzhouqi) {
            showPeriodPickerDialog();
        } else if (v == rl_dingtouri) {
            showDingtouriPickerDialog(mTv_dingtouzhouqi.getText().toString().trim());
        } else if (v == mTv_fund_fix_agreement) {
            //智能定投协议页面
            AgreementActivity.intentStart(this, "智能定投协议", "smartagreement.html");
        } else if (v == tv_fund_fix_agreement2) {
            jumpFundPDFActivity();
        } else if (v == mTv_ok) {
            // Any failed check has already shown its own message or dialog, so the click simply
            // ends.
            if (!canCreatZNDT()) {
                return;
            }
            // The plan is created only from the interceptor's continue callback, after the
            // user-state compliance check passes. investId is null or empty in create mode.
            FundBuyCompliaceInspectIntercept fundBuyCompliaceInspectIntercept = new FundBuyCompliaceInspectIntercept(this, fundCode, new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    presenter.createZNDT(investId, fundDetailQuery);
                }
            });
            fundBuyCompliaceInspectIntercept.doInterceptGetUserState();


        } else if (v == rl_fund_info) {
            FundDetailActivity.intentStart(this, fundCode);
        }
    }

    /**
     * 是否可以创建智能定投
     */
    private boolean canCreatZNDT() {

        // Checks run in a fixed order, and the first failure shows a message and returns false.
        // The order is: reading prompt, agreement checkbox, amount present, minimum amount, bank
        // quota, stop-profit rate, and an edit that changes nothing.
        if (fundDetailQuery != null && fundDetailQuery.getData() != null) {
            // The reading prompt appears only when the fund has a positive countdown time, at
            // least one document in results, and the summary has not been read yet. Confirming the
            // prompt opens the PDF screen.
            if (fundDetailQuery.getData().getCountDownTime() > 0 && fundDetailQuery.getData().getResults() != null && fundDetailQuery.getData().getResults().size() != 0) {
                if (!checkFlag) {
                    commonDialog = new CommonDialog(this, "请阅读确认", "根据相关法律法规规章的要求，请您在购入相关基金前，仔细阅读《基金产品资料概要》的内容。\n立即前往阅读？");
                    commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void doConfirm() {
                            jumpFundPDFActivity();

                            commonDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    return false;
                }
            }
        }
        // The message names the second agreement only while its title view is visible, and
        // setQueryFundinfo decides that visibility.
        if (tv_fund_fix_agreement2.getVisibility() == View.VISIBLE && !mCheckbox_selected.isChecked()) {
            ToastUtils.show("请阅读确认并勾选" + tv_fund_fix_agreement2.getText().toString() + "和《国美基金智能精准定投协议》");
            return false;
        }
        if (tv_fund_fix_agreement2.getVisibility() == View.GONE && !mCheckbox_selected.isChecked()) {
            ToastUtils.show("请阅读确认并勾选《国美基金智能精准定投协议》");
            return false;
        }
        String strMin_money = mTv_min_money.getText().toString();
        if (TextUtils.isEmpty("" + strMin_money)) {
            ToastUtils.show("请输入定投基准金额");
            return false;
        }
        int min_money = Integer.parseInt(strMin_money);
        // Example: with a minimum of 100.0, an entry of 50 is rejected and an entry of 100 passes.
        if (amount > min_money) {
            ToastUtils.show("最低定投金额" + (int) amount + "元");
            return false;
        }
        // Compares the entry with the bank quota read from BankUtils. That is a separate value
        // from the user's single limit used by MinMoneyWatcher.
        if (min_money > BankUtils.getBankQuotaValue()) {
            ToastUtils.show("已超出单笔限额");
            return false;
        }
        if (mToggleButton.isOpen() && TextUtils.isEmpty(mEt_percentage.getText().toString())) {
            ToastUtils.show("请设置止盈率或关闭止盈开关");
            return false;
        }
        // In edit mode the form is compared with the original plan. The local amount below is the
        // entered text, and it shadows the minimum-amount field.
        if (!TextUtils.isEmpty(investId)) {
            String cycleUnit = getCycleUnit();
            String tradeDay = getTradeDay();
            String amount = getAmount();
            String smartInvestDetailBeanCycleUnit = smartInvestDetailBean.getCycleUnit();
            int smartInvestDetailBeanTradeDay = smartInvestDetailBean.getTradeDay();
            int smartInvestDetailBeanAmount = smartInvestDetailBean.getAmount();
            // getTradeDay returns zero-padded text, so "05" is parsed to 5 before the comparison
            // with the plan's int day.
            if (cycleUnit.equals(smartInvestDetailBeanCycleUnit) && Integer.parseInt(tradeDay) == smartInvestDetailBeanTradeDay && amount.equals(String.valueOf(smartInvestDetailBeanAmount))) {
                // If the switch state is unchanged, an edit counts as a no-op when the switch is
                // off, or when it is on with the same rate. Example: original rate 20, field "20",
                // same cycle, day and amount, so the confirm is rejected.
                if (stopProfitModify == mToggleButton.isOpen()) {
                    if (!stopProfitModify) {
                        ToastUtils.show("您未做任何有效的修改");
                        return false;
                    } else if (maxProfitModify == Integer.parseInt(mEt_percentage.getText().toString())) {
                        ToastUtils.show("您未做任何有效的修改");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设置基金信息（包括基金名称、代码、最低定投金额）
     */
    @Override
    public void setFundInfo(SmartFundDetailBean.DataBean smartFundDetailBean) {
        // First callback of the chain; it is where fundCode is first set.
        fundName = smartFundDetailBean.getFundName();
        fundCode = smartFundDetailBean.getFundCode();
        fundRiskLevel = smartFundDetailBean.getFundRiskLevel();
        if (!TextUtils.isEmpty(fundName) && !TextUtils.isEmpty(fundCode)) {
            tv_fund_info.setText(fundName + "(" + fundCode + ")");
        }

        // Chooses the minimum by the current cycle code. Before any cycle is selected the code is
        // empty, so amount keeps its earlier value, which starts at 0.
        if ("0".equals(getCycleUnit())) {
            amount = smartFundDetailBean.getMonthAmount();
        } else if ("1".equals(getCycleUnit())) {
            amount = smartFundDetailBean.getWeekAmount();
        }
        mTv_min_money.setHint("最低定投金额" + (int) amount + "元");
        // Next step of the chain: the fund detail request, whose callback is setFundDetail.
        presenter.getFundDetail(fundCode);
    }

    @Override
    public String getCycleUnit() {
        // Converts the period label to the code sent on: 每周 gives "1" and 每月 gives "0". With no
        // cycle selected it returns an empty string.
        String cycleUnit = mTv_dingtouzhouqi.getText().toString();
        String cycleUnitString = "";
        switch (cycleUnit) {
            case "每周":
                cycleUnitString = "1";
                break;
            case "每月":
                cycleUnitString = "0";
                break;
        }
        return cycleUnitString;
    }

    @Override
    public String getTradeDay() {
        // For a weekly plan it maps 周一 to 周五 onto "02" to "06". For a monthly plan it drops the
        // trailing 日 and zero-pads, so "8日" gives "08" and "28日" gives "28". With no cycle
        // selected it returns an empty string.
        String cycleUnit = mTv_dingtouzhouqi.getText().toString();
        String tradeDay = mTv_dingtouri.getText().toString();
        String tradeDayString = "";
        if ("每周".equals(cycleUnit)) {
            switch (tradeDay) {
                case "周一":
                    tradeDayString = "02";
                    break;
                case "周二":
                    tradeDayString = "03";
                    break;
                case "周三":
                    tradeDayString = "04";
                    break;
                case "周四":
                    tradeDayString = "05";
                    break;
                case "周五":
                    tradeDayString = "06";
                    break;
            }
        } else if ("每月".equals(cycleUnit)) {
            int day = Integer.parseInt(tradeDay.substring(0, tradeDay.length() - 1));
            if (day < 10) {
                tradeDayString = "0" + day;
            } else {
                tradeDayString = day + "";
            }
        }
        return tradeDayString;
    }

    @Override
    public String getAmount() {
        // Raw field text, which may be empty; canCreatZNDT checks it before creation.
        return mTv_min_money.getText().toString();
    }

    @Override
    public float getMaxProfit() {
        // Returns the typed rate as a float while the switch is open, and -1 when it is closed.
        if (mToggleButton.isOpen()) {
            return Float.parseFloat(mEt_percentage.getText().toString());
        }
        return -1;
    }

    @Override
    public void setNextWorkDate(String nextTradeDay) {
        // An empty date leaves the earlier text in place.
        if (!TextUtils.isEmpty(nextTradeDay)) {

            tvNextTradeday.setText("下次扣款日期：" + DateFormatUtil.dateFormat2(nextTradeDay));
        }
    }

    @Override
    public void setFundDetail(String fundDetail) {
        // The argument is not used; this callback only moves the chain on to the fund-info query.
        presenter.getQueryFundinfo(fundCode);
    }

    @Override
    public void setQueryFundinfo(String jsonStr) {
        Gson gson = new Gson();
        try {
            // The result is stored before any checks. If parsing throws, the catch below only
            // logs, and the previous value is kept.
            fundDetailQuery = gson.fromJson(jsonStr, FundDetailQuery.class);
            String protocolName = "";
            int totalCount;
            if (fundDetailQuery != null && fundDetailQuery.getData() != null) {
                protocolName = fundDetailQuery.getData().getProtocolName();
                // totalCount is only a 1-or-0 flag for whether any documents exist.
                // jumpFundPDFActivity counts them itself.
                totalCount = fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty() ? 1 : 0;
            } else {
                totalCount = 0;
            }
            if (totalCount != 0) {
                // Shows the second agreement, wrapping protocolName in book-title marks; with no
                // documents the view is hidden and cleared.
                tv_fund_fix_agreement2.setVisibility(View.VISIBLE);
                tv_fund_fix_agreement2.setText("《" + protocolName + "》");
            } else {
                tv_fund_fix_agreement2.setVisibility(View.GONE);
                tv_fund_fix_agreement2.setText("");
            }
        } catch (Exception parseEx) {
            LogUtils.e(TAG, getString(R.string.request_fail));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mCheckbox_selected) {
            // Ticking before the summary has been read, while the countdown is positive and at
            // least one document exists, opens the PDF screen and unticks the box. The untick
            // calls this listener again with false, which does nothing.
            if (isChecked && !checkFlag && !(fundDetailQuery == null || fundDetailQuery.getData() == null) && fundDetailQuery.getData().getCountDownTime() > 0 && fundDetailQuery.getData().getResults() != null && fundDetailQuery.getData().getResults().size() != 0) {
                jumpFundPDFActivity();
                mCheckbox_selected.setChecked(false);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SmartCloseCreat changeEvidence) {
        // Closes the screen when another screen posts a close event with isClose set, unless it is
        // already finishing.
        if (changeEvidence.isClose) {
            if (this == null) return;
            try {
                if (!this.isFinishing()) {
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.getZNDTFundRiskLevel riskChanged) {
        // Shows or hides the high-risk notice with the same HTML text that initData builds.
        if (riskChanged.isHighLevel) {
            ll_combine_bottom_notice1.setVisibility(View.VISIBLE);
            combine_bottom_notice1 = "本基金风险等级为<font color='#FC5944'>" + getString(R.string.high_risk) + "</font>，" + getString(R.string.combine_detail_bottom_notice4) + "<font color='#2A2A2A'>" + getString(R.string.combine_detail_bottom_notice5) + "</font>" + getString(R.string.combine_detail_bottom_notice6);
            tv_combine_bottom_notice1.setText(Html.fromHtml(combine_bottom_notice1));
        } else {
            ll_combine_bottom_notice1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static helpers so other screens can post these events without holding an EventBus reference.
     */
    public static void eventPost(MessageEvent.SmartCloseCreat changeEvidence) {
        EventBus.getDefault().post(changeEvidence);
    }

    public static void eventPost(MessageEvent.getZNDTFundRiskLevel riskLevel) {
        EventBus.getDefault().post(riskLevel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 is the one jumpFundPDFActivity uses. checkFlag is set before
            // setChecked(true), so the re-entered onCheckedChanged lets the tick stay.
            case 100:
                // 产品资料概要已阅读完成
                if (resultCode == 1000) {
                    checkFlag = true;
                    mCheckbox_selected.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    private void jumpFundPDFActivity() {
        int totalCount = 0;
        // totalCount is the number of documents in results. When there are none, no screen is
        // opened.
        if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getResults() != null) {
            totalCount = fundDetailQuery.getData().getResults().size();
        }
        if (totalCount > 0) {
            Intent intent = new Intent(this, FundPDFReadActivity.class);
            intent.putExtra("totalCount", totalCount);
            intent.putExtra("fundDetailQuery", fundDetailQuery);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 最新最低定投金额文本监听
     */
    class MinMoneyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            // The user's single limit is read again on every keystroke, so a limit changed
            // elsewhere applies at once.
            double bankLimit = Double.valueOf(ApplicationInstaller.getUser().getSingleLimit());
            if (TextUtils.isEmpty(content)) return;
            try {
                int inputMoney = Integer.parseInt(content);
                // An entry with a leading zero is cleared entirely; an empty entry has already
                // returned early above.
                if (content.startsWith("0")) {
                    ToastUtils.show("最低定投金额不能以0开头");
                    mTv_min_money.setText("");
                    mTv_min_money.setSelection("".length());
                } else if (inputMoney > bankLimit) {
                    ToastUtils.show("单笔限额" + EverydayProfitTool.formatDouble2(bankLimit));
                    String maxContent = (int) bankLimit + "";
                    mTv_min_money.setText(maxContent);
                    mTv_min_money.setSelection(maxContent.length());
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("输入异常");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 止盈率文本监听
     */
    class PercentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            if (TextUtils.isEmpty(content)) return;
            // A leading zero clears the field. Values over 500 are replaced by "500", which
            // re-fires this watcher but passes, so the cap holds without looping.
            if (content.startsWith("0")) {
                ToastUtils.show("止盈率不能以0开头");
                mEt_percentage.setText("");
                mEt_percentage.setSelection("".length());
            } else if (Integer.parseInt(content) > 500) {
                ToastUtils.show("止盈设置最高上限为500%");
                mEt_percentage.setText("500");
                mEt_percentage.setSelection("500".length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
