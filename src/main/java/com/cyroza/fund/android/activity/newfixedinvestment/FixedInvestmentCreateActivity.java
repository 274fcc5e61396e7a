/*
 * Runs the screen where a user sets up a new recurring fund investment or edits an existing one by
 * choosing a cycle, a deduction day and an amount, then submitting it. initView reads the intent
 * extras and finds the views, and initData creates FixedInvestmentCreatePresenter and fires its
 * requests. The presenter answers through the FixedInvestmentView callbacks: setFundInfo chains on
 * to setQueryFundinfo, and setInvestStartAmount and setNextWorkDate fill limits and dates. It
 * reads the form back through getCycleUnit, getTradeDay and getAmount. fundDetailQuery and
 * checkFlag decide whether the fund documents must be read before canCreatZNDT lets a submission
 * through the compliance intercept to createZNDT.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import android.content.Context;
import android.content.Intent;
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
import com.cyroza.fund.android.bean.FixedInvestDetailBean;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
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
 * Serves as the presenter's view and as the listener for clicks and the agreement checkbox, so
 * every form interaction goes through this one instance; EventBus registration in initView must be
 * paired with the unregister in onDestroy.
 */
public class FixedInvestmentCreateActivity extends BaseActivity implements View.OnClickListener, FixedInvestmentView, LoginInterceptable, CompoundButton.OnCheckedChangeListener {
    //最低定投起始金额
    private int amount;
    /**
     * Upper amount bound, truncated to int from the maxAmount string in setInvestStartAmount;
     * while it is still 0, canCreatZNDT rejects every positive amount at its final check.
     */
    private int maxValue;
    @BindView(R.id.tv_next_tradeday)
    TextView tvNextTradeday;
    private int maxProfitModify;
    private boolean stopProfitModify;

    private RelativeLayout rl_fund_info;    //基金详情布局
    private TextView tv_fund_info;    //基金名称
    private SimpleDraweeView mIv_bank_logo;   //银行头像
    private TextView mTv_bank_name; //银行名称 与银行卡号尾号
    private TextView mTv_Amount;    //单笔限额与当日限额
    private EditText mTv_min_money; //最低定投基准金额，即定投基金金额
    private EditText mEt_percentage;  //止盈比例
    private RelativeLayout rl_profit;  //止盈布局
    private CheckBox mCheckbox_selected;  //协议勾选框
    private TextView mTv_fund_fix_agreement;  //协议
    private TextView tv_fund_fix_agreement2;
    private TextView mTv_ok; //确认

    private RelativeLayout rl_dingtouzhouqi;     //定投周期布局
    private TextView mTv_dingtouzhouqi;   //定投周期
    private RelativeLayout rl_dingtouri;    //定投日期布局
    private TextView mTv_dingtouri; //定投日期

    private ScrollView scrollView;


    private FixedInvestmentCreatePresenter presenter;   //P层

    /**
     * Built lazily on first use and then reused, because the cycle list never changes.
     */
    private DatePickerDialog periodPickerDialog;  //定投周期选择
    /**
     * Rebuilt on every open, because its list depends on the cycle currently shown.
     */
    private DatePickerDialog dingtouriPickerDialog; //定投日期选择

    /**
     * Read from the intent; the value "4" turns on the high-risk notice in initView.
     */
    private String fundRiskLevel;
    private LinearLayout ll_combine_bottom_notice1;
    private TextView tv_combine_bottom_notice1;
    private String combine_bottom_notice1;

    private String fundId; //基金id
    /**
     * An empty or missing value means create mode, and a non-empty one means edit mode; initData,
     * onClick and canCreatZNDT all branch on this.
     */
    private String investId; //定投id
    /**
     * Extra keys shared by the intentStart helpers and initView; both sides must use the same
     * strings or the values arrive as null.
     */
    private static String id_key = "id";
    public static String fundId_key = "fundId";
    private static String smartInvestDetailBean_key = "smartInvestDetailBean";
    private static String fundRiskLevel_key = "fundRiskLevel";
    private String fundName;    //基金名称
    private String fundCode;   //基金code
    /**
     * Null until setQueryFundinfo parses the query response; its countdown time and result list
     * decide whether the documents must be read before submitting.
     */
    private FundDetailQuery fundDetailQuery;
    /**
     * Only the five-argument intentStart supplies it; in edit mode canCreatZNDT dereferences it to
     * detect an unchanged form.
     */
    private FixedInvestDetailBean.DataBean smartInvestDetailBean; //编辑用
    /**
     * checkFlag becomes true only when the document reader returns result code 1000 in
     * onActivityResult, and initData resets it to false.
     */
    private boolean checkFlag, isIntercept = false;
    /**
     * Kept in a field so the anonymous dialog callbacks can dismiss the same instance they belong
     * to.
     */
    private CommonDialog commonDialog;

    @Override
    protected void initView() {
        // The layout must be attached before any of the findViewById lookups below, or they would
        // return null.
        addContentView(R.layout.fund_activity_fixed_investment_creat);
        //注册eventbus
        EventBus.getDefault().register(this);
        // The create-mode intentStart never adds the id or the bean, so both stay null there.
        investId = getIntent().getStringExtra(id_key);
        fundId = getIntent().getStringExtra(fundId_key);
        fundRiskLevel = getIntent().getStringExtra(fundRiskLevel_key);
        smartInvestDetailBean = (FixedInvestDetailBean.DataBean) getIntent().getSerializableExtra(smartInvestDetailBean_key);

        ll_combine_bottom_notice1 = (LinearLayout) findViewById(R.id.ll_combine_bottom_notice1);
        tv_combine_bottom_notice1 = (TextView) findViewById(R.id.tv_combine_bottom_notice1);
        // Only risk level "4" shows the notice; every other value, null included, hides the whole
        // notice row.
        if ("4".equals(fundRiskLevel)) {
            ll_combine_bottom_notice1.setVisibility(View.VISIBLE);
            // Built as HTML with inline font colors so Html.fromHtml can tint the risk label and
            // the emphasized phrase.
            combine_bottom_notice1 = "本基金风险等级为<font color='#FC5944'>" + getString(R.string.high_risk) + "</font>，"
                    + getString(R.string.combine_detail_bottom_notice4)
                    + "<font color='#2A2A2A'>" + getString(R.string.combine_detail_bottom_notice5) + "</font>"
                    + getString(R.string.combine_detail_bottom_notice6);
            tv_combine_bottom_notice1.setText(Html.fromHtml(combine_bottom_notice1));
        } else {
            ll_combine_bottom_notice1.setVisibility(View.GONE);
        }


        rl_fund_info = (RelativeLayout) findViewById(R.id.rl_fund_info);
        tv_fund_info = (TextView) findViewById(R.id.tv_fund_info);
        mIv_bank_logo = (SimpleDraweeView) findViewById(R.id.iv_bank_logo);
        mTv_bank_name = (TextView) findViewById(R.id.tv_bank_name_end_num);
        mTv_Amount = (TextView) findViewById(R.id.tv_bank_limit);
        mTv_min_money = (EditText) findViewById(R.id.tv_min_money);
        mEt_percentage = (EditText) findViewById(R.id.et_percentage);
        rl_profit = (RelativeLayout) findViewById(R.id.rl_profit);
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
     * Turns a stored cycle code back into its label ("0" gives 每月, "1" gives 每周, "2" gives 每日),
     * the reverse of getCycleUnit; an unknown code yields an empty label.
     */
    private String getModifyCycleUnit(FixedInvestDetailBean.DataBean smartInvestDetailBean) {
        String cycleUnit = "";
        switch (smartInvestDetailBean.getCycleUnit()) {
            case "0":
                cycleUnit = "每月";
                break;
            case "1":
                cycleUnit = "每周";
                break;
            case "2":
                cycleUnit = "每日";
                break;
            default:
                break;
        }
        return cycleUnit;
    }

    /**
     * Turns a stored trade date into the label shown in edit mode, the reverse of getTradeDay. For
     * a monthly "08" the result is "8日"; for a weekly "03" it is 周二. Daily and unknown cycles give
     * an empty label.
     */
    private String getModifyTradeDay(FixedInvestDetailBean.DataBean smartInvestDetailBean) {
        String tradeDate = "";
        String cycleUnit = smartInvestDetailBean.getCycleUnit();
        String tradeDate1 = smartInvestDetailBean.getTradeDate();
        // Only one leading zero is removed, so "05" becomes "5", which is the form the weekly
        // switch and the monthly "日" suffix expect.
        if (tradeDate1.startsWith("0")) {
            tradeDate1 = tradeDate1.substring(1);
        }
        switch (cycleUnit) {
            case "0":
                tradeDate = tradeDate1 + "日";
                break;
            case "1":
                switch (tradeDate1) {
                    case "2":
                        tradeDate = "周一";
                        break;
                    case "3":
                        tradeDate = "周二";
                        break;
                    case "4":
                        tradeDate = "周三";
                        break;
                    case "5":
                        tradeDate = "周四";
                        break;
                    case "6":
                        tradeDate = "周五";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return tradeDate;
    }

    @Override
    protected void initData() {
        checkFlag = false;
        // The presenter must exist before the requests below and before any listener fires, since
        // every callback and dialog calls into it.
        presenter = new FixedInvestmentCreatePresenter(this);
        presenter.getFundDetailData(fundId);  //P层获取基金详情数据
        // Fills the bank logo, the bank name with card number tail, and the limit text from the
        // bank helper.
        BankUtils.setNewBankInfo(mIv_bank_logo, mTv_bank_name, mTv_Amount); //设置定投银行卡信息

        if (TextUtils.isEmpty(investId)) { //新建
            mTv_ok.setText("确认");
        } else { //编辑
            mTv_ok.setText("确认修改");
            if (smartInvestDetailBean != null) {
                mTv_dingtouzhouqi.setText(getModifyCycleUnit(smartInvestDetailBean));
                mTv_dingtouri.setText(getModifyTradeDay(smartInvestDetailBean)); //初始化定投日期
                // Written as text so canCreatZNDT can later compare it with the stored amount cast
                // to int.
                mTv_min_money.setText("" + smartInvestDetailBean.getApplySum()); //最低定投基准设置
                // A daily plan has no day to choose, so the row is hidden; getTradeDay returns
                // "01" for daily whatever the label holds.
                if ("2".equals(smartInvestDetailBean.getCycleUnit())) {
                    rl_dingtouri.setVisibility(View.GONE); //日定投 日期是固定的隐藏日期
                }
            }
        }

        // The answer arrives in setInvestStartAmount, which sets the minimum and maximum that
        // canCreatZNDT checks.
        presenter.getInvestStartAmount(fundId); //请求最低起始金额
        presenter.getNextTradeDay(); //下次扣款时间
    }

    @Override
    protected void initListener() {
        // Calls the base listener setup first, then wires this screen's own views.
        super.initListener();
        rl_fund_info.setOnClickListener(this);
        rl_dingtouzhouqi.setOnClickListener(this);
        rl_dingtouri.setOnClickListener(this);
        mTv_fund_fix_agreement.setOnClickListener(this);
        tv_fund_fix_agreement2.setOnClickListener(this);
        mCheckbox_selected.setOnCheckedChangeListener(this);
        mTv_ok.setOnClickListener(this);

        // The watchers check each keystroke; canCreatZNDT repeats the amount checks at submit
        // time.
        mEt_percentage.addTextChangedListener(new PercentTextWatcher());    //校验止盈百分比输入
        mTv_min_money.addTextChangedListener(new MinMoneyWatcher());   //校验最低定投基准金额输入
    }

    /**
     * Create-mode entry: no id is passed, so the screen opens with investId empty.
     */
    public static void intentStart(Context context, String fundId, String fundRiskLevel) {
        FundRouter.getInstance().uri(context, "/FixedInvestmentCreateActivity").addParams(fundId_key, fundId).addParams(fundRiskLevel_key, fundRiskLevel).startActivity();
    }


    /**
     * Edit-mode entry: the plan id and its current detail bean are passed, and initView reads the
     * bean back with getSerializableExtra.
     */
    public static void intentStart(Context context, String id, String fundId, FixedInvestDetailBean.DataBean smartInvestDetailBean, String fundRiskLevel) {
        FundRouter.getInstance().uri(context, "/FixedInvestmentCreateActivity").addParams(fundId_key, fundId).addParams(id_key, id).addParams(fundRiskLevel_key, fundRiskLevel).addParams(smartInvestDetailBean_key, smartInvestDetailBean).startActivity();
    }

    //创建定投周期选择对话框
    private void showPeriodPickerDialog() {
        // Built only once; later opens just show the existing dialog.
        if (periodPickerDialog == null) {
            //生成一个定投周期滚动对话框
            periodPickerDialog = new DatePickerDialog(this, DatePickerConstants.periodListWithDay,
                    new DatePickerDialog.DialogListener() {

                        @Override
                        public void confirm(String selected) {
                            // Choosing the same cycle again returns early, so neither the day
                            // label nor the next deduction date is touched.
                            if (selected.equals(mTv_dingtouzhouqi.getText().toString().trim())) {  //如果定投周期相同，不发送请求
                                return;
                            }
                            mTv_dingtouzhouqi.setText(selected);

                            presenter.getFundDetailBean();

                            // A new cycle resets the day to the first entry of that cycle's list,
                            // so getTradeDay always sees a label in the format it parses for that
                            // cycle.
                            if ("每周".equals(selected)) {
                                rl_dingtouri.setVisibility(View.VISIBLE);
                                mTv_dingtouri.setText(DatePickerConstants.weekData.get(0));
                            }
                            if ("每月".equals(selected)) {
                                rl_dingtouri.setVisibility(View.VISIBLE);
                                mTv_dingtouri.setText(DatePickerConstants.monthData.get(0));
                            }

                            if ("每日".equals(selected)) {
                                rl_dingtouri.setVisibility(View.GONE);
                                mTv_dingtouri.setText(DatePickerConstants.dayData.get(0));
                            }

                            // Requested only after both labels are set, so any read through
                            // getCycleUnit and getTradeDay sees the new pair.
                            presenter.getNextTradeDay();
                        }
                    });
            // The dialog cannot be dismissed by back or an outside touch, so the user must pick an
            // option through confirm.
            periodPickerDialog.builder()
                    .setCancelable(false).setCanceledOnTouchOutside(false);
        }
        periodPickerDialog.show();
    }

    //创建定投日期选择对话框
    private void showDingtouriPickerDialog(String cycle) {
        // The list follows the current cycle label; a label matching none of the three leaves the
        // list empty.
        ArrayList<String> inList = new ArrayList<>();
        if ("每周".equals(cycle)) {
            inList = DatePickerConstants.weekData;
        }
        if ("每月".equals(cycle)) {
            inList = DatePickerConstants.monthData;
        }
        if ("每日".equals(cycle)) {
            inList = DatePickerConstants.dayData;
        }
        //根据定投周期生成一个日期滚动对话框
        dingtouriPickerDialog = new DatePickerDialog(this, inList,
                new DatePickerDialog.DialogListener() {
                    @Override
                    public void confirm(String selected) {
                        mTv_dingtouri.setText(selected);
                        // Every day change refreshes the next deduction date shown under the form.
                        presenter.getNextTradeDay();
                    }

                });
        dingtouriPickerDialog.builder().setCancelable(false)
                .setCanceledOnTouchOutside(false).show();
    }


    @Override
    public void onClick(View v) {
        if (v == rl_dingtouzhouqi) {
            showPeriodPickerDialog();
        } else if (v == rl_dingtouri) {
            showDingtouriPickerDialog(mTv_dingtouzhouqi.getText().toString().trim());
        } else if (v == mTv_fund_fix_agreement) {
            // Opens the fixed investment agreement page with a fixed title and page name.
            AgreementActivity.intentStart(this, "基金定投协议", "Fundcast.html");
        } else if (v == tv_fund_fix_agreement2) { //新版协议
            jumpFundPDFActivity();
        } else if (v == mTv_ok) {
            // Nothing is sent unless every form check passes; the create and edit branches then
            // run the same compliance intercept.
            if (canCreatZNDT()) {
                if (TextUtils.isEmpty(investId)) { //新建
                    // createZNDT runs only from the doContitue callback, so the intercept decides
                    // whether the submission continues; investId is passed so create and edit
                    // share the call.
                    new FundBuyCompliaceInspectIntercept(this, fundCode, new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                        @Override
                        public void doContitue() {
                            presenter.createZNDT(investId, fundDetailQuery);
                        }
                    }).doInterceptGetUserState();

                } else { //编辑
                    new FundBuyCompliaceInspectIntercept(this, fundCode, new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                        @Override
                        public void doContitue() {
                            presenter.createZNDT(investId, fundDetailQuery);
                        }
                    }).doInterceptGetUserState();
                }

            }
        } else if (v == rl_fund_info) {  //基金详情
            // fundCode is only known after setFundInfo has run.
            FundDetailActivity.intentStart(this, fundCode);
        }
    }

    /**
     * 是否可以创建定投
     */
    private boolean canCreatZNDT() {
        // 有倒计时时间和文件列表，但尚未阅读确认：请阅读确认
        if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0
                && fundDetailQuery.getData().getResults() != null && fundDetailQuery.getData().getResults().size() != 0 && !checkFlag) {
            // First gate: if the fund has a reading countdown and a non-empty document list that
            // have not yet been confirmed, the user is offered the reader and the submission stops
            // here.
            commonDialog = new CommonDialog(FixedInvestmentCreateActivity.this, "请阅读确认", "根据相关法律法规规章的要求，请您在购入相关基金前，仔细阅读《基金产品资料概要》的内容。\n立即前往阅读？");
            commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                @Override
                public void doConfirm() {
                    //前往阅读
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

        // 未勾选：请阅读与确认《基金产品资料概要》和《基金定投协议》
        if (tv_fund_fix_agreement2.getVisibility() == View.VISIBLE && !mCheckbox_selected.isChecked()) {
            // When the second agreement row is visible, the message names both titles; otherwise
            // only the plan agreement is named below.
            ToastUtils.show("请阅读确认并勾选" + tv_fund_fix_agreement2.getText().toString() + "和" + mTv_fund_fix_agreement.getText().toString());
            return false;
        }
        // 未勾选：请阅读与确认《基金定投协议》
        if (tv_fund_fix_agreement2.getVisibility() == View.GONE && !mCheckbox_selected.isChecked()) {
            ToastUtils.show("请阅读确认并勾选" + mTv_fund_fix_agreement.getText().toString());
            return false;
        }

        String minMoneyStr = mTv_min_money.getText().toString(); //最低定投基准金额，即定投基金金额
        //定投金额是否为空
        if (TextUtils.isEmpty("" + minMoneyStr)) {
            // The "" + concatenation does not change the check; an empty field stops here before
            // any number parsing.
            ToastUtils.show("请输入定投基准金额");
            return false;
        }

        // 定投金额不能小于起始要求
        double minMoney = Double.valueOf(minMoneyStr);
        // The minimum is inclusive: with amount 100, an input of "100" passes and "99" is
        // rejected.
        if (amount > minMoney) {
            ToastUtils.show("最低定投金额" + amount + "元");
            return false;
        }

        //超出单笔限额
        double singleLimit = Double.valueOf(ApplicationInstaller.getUser().getSingleLimit()); //单笔限额
        // Compared against the user's single-transaction limit; with a limit of 5000, an input of
        // 6000 is rejected.
        if (minMoney > singleLimit) {
            ToastUtils.show("已超出单笔限额");
            return false;
        }

        //未做修改
        if (!TextUtils.isEmpty(investId)) {
            // Edit mode rejects an unchanged form. The dates are compared as integers, so "03" and
            // 3 match. For a stored plan with cycle "1", date "03" and amount 200, the form 每周,
            // 周二, "200" is refused.
            String period = getCycleUnit(); //定投周期: 每月（cycleUnit：0）,每周（cycleUnit：1）,每日（cycleUnit：2）
            String currDate = getTradeDay(); //定投日期  周一:02,周二:03,周三:04,周四:05,周五:06,  每月为日期数字，每日:01
            String currMoneyStr = mTv_min_money.getText().toString();
            String lastPeriod = smartInvestDetailBean.getCycleUnit();
            int lastDate = Integer.parseInt(smartInvestDetailBean.getTradeDate());
            int lastMoney = (int) smartInvestDetailBean.getApplySum();
            if (period.equals(lastPeriod) && Integer.parseInt(currDate) == lastDate && currMoneyStr.equals(String.valueOf(lastMoney))) {
                ToastUtils.show("您未做任何有效的修改");
                return false;
            }
        }

        // 定投金额超出最高限额
        if (Integer.parseInt(mTv_min_money.getText().toString()) > maxValue) {
            // Checked last, after the edit comparison, against the bound set in
            // setInvestStartAmount.
            ToastUtils.show("最高定投金额为" + maxValue + "元");
            return false;
        }

        // Reached only when every earlier check has passed.
        return true;
    }

    @Override
    public void setFundInfo(FundDetailNew.DataBean data) {
        fundName = data.fundname;
        fundCode = data.fundcode;
        if (!TextUtils.isEmpty(fundName) && !TextUtils.isEmpty(fundCode)) {
            mTitle.setMaxLines(1);
            mTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            setTitle(fundName);
        }
        presenter.getQueryFundinfo(fundCode);
    }


    @Override
    public String getCycleUnit() {
        String cycleUnit = "";
        String dingtouzhouqi = mTv_dingtouzhouqi.getText().toString();
        switch (dingtouzhouqi) {
            case "每月":
                cycleUnit = "0";
                break;
            case "每日":
                cycleUnit = "2";
                break;
            case "每周":
                cycleUnit = "1";
                break;
        }
        return cycleUnit;
    }

    @Override
    public void setQueryFundinfo(String json) {
        Gson gson = new Gson();
        try {
            boolean hasResults = false;
            String protocolName = "";
            // If Gson throws here, the field keeps its earlier value and the visibility below
            // stays unchanged.
            fundDetailQuery = gson.fromJson(json, FundDetailQuery.class);
            if (fundDetailQuery != null && fundDetailQuery.getData() != null) {
                protocolName = fundDetailQuery.getData().getProtocolName();
                if (fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty()
                ) {
                    hasResults = true;
                }
            }
            if (hasResults) {
                tv_fund_fix_agreement2.setVisibility(View.VISIBLE);
                tv_fund_fix_agreement2.setText("《" + protocolName + "》");
            } else {
                tv_fund_fix_agreement2.setVisibility(View.GONE);
                tv_fund_fix_agreement2.setText("");
            }


        } catch (Exception e) {
            LogUtils.e(TAG, getString(R.string.request_fail));
        }
    }


    @Override
    public String getTradeDay() {
        String tradeDate = "";
        String dingtouzhouqi = mTv_dingtouzhouqi.getText().toString();
        String dingtouri = mTv_dingtouri.getText().toString();
        if ("每周".equals(dingtouzhouqi)) {
            switch (dingtouri) {
                case "周一":
                    tradeDate = "02";
                    break;
                case "周二":
                    tradeDate = "03";
                    break;
                case "周三":
                    tradeDate = "04";
                    break;
                case "周四":
                    tradeDate = "05";
                    break;
                case "周五":
                    tradeDate = "06";
                    break;
            }
        } else if ("每月".equals(dingtouzhouqi)) {
            // Drops the single trailing suffix character, so the monthly label must be digits
            // followed by exactly one character.
            String dayText = dingtouri.substring(0, dingtouri.length() - 1);
            int day = Integer.parseInt(dayText);
            // Pads to two digits so the code has the same form as the stored trade dates.
            if (day < 10) {
                tradeDate = "0" + day;
            } else {
                tradeDate = "" + day;
            }
        } else if ("每日".equals(dingtouzhouqi)) {
            tradeDate = "01";
        }
        return tradeDate;
    }


    @Override
    public String getAmount() {
        return mTv_min_money.getText().toString();
    }


    @Override
    public void setNextWorkDate(String time) {
        // An empty value leaves the previous date text on screen.
        if (!TextUtils.isEmpty(time)) {
            tvNextTradeday.setText("下次扣款日期：" + DateFormatUtil.dateFormat2(time));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setInvestStartAmount(String investStartAmount, String maxAmount) {
        try {
            //初次开通最低起购金额限制
            amount = Integer.parseInt(investStartAmount);
            //判断最高限额
            double max = Double.parseDouble(maxAmount);
            maxValue = (int) max;
            mTv_min_money.setHint("最低定投金额" + amount + "元");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //基金定投协议
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mCheckbox_selected && isChecked) {
            if (!checkFlag && fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0 && fundDetailQuery.getData().getResults() != null && fundDetailQuery.getData().getResults().size() != 0) {
                jumpFundPDFActivity();
                mCheckbox_selected.setChecked(false);
            }
        }
    }

    /**
     * Calling setText inside onTextChanged runs this watcher again on the new text, so each
     * correction is checked once more.
     */
    class MinMoneyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String minMoney = s.toString();   //最低定投金额,即定投基金金额
            // Cuts any decimal part: "12.5" becomes "12" and is checked again when setText
            // triggers the watcher.
            if (minMoney.contains(".")) {
                minMoney = minMoney.substring(0, minMoney.indexOf("."));
                mTv_min_money.setText(minMoney);
            }

            // The limit is read again on every keystroke, so it follows the current user's value.
            double singleLimit = Double.valueOf(ApplicationInstaller.getUser().getSingleLimit()); //单笔限额

            if (TextUtils.isEmpty(minMoney)) {
                return;
            }
            try {
                int currentMoney = Integer.parseInt(minMoney);
                // Parsing runs first, so "0" and "05" both parse but are cleared here because they
                // start with zero.
                if (minMoney.startsWith("0")) {
                    ToastUtils.show("最低定投金额不能以0开头");
                    mTv_min_money.setText("");
                } else if (currentMoney > singleLimit) {
                    ToastUtils.show("单笔限额" + EverydayProfitTool.formatDouble2(singleLimit));
                    mTv_min_money.setText("" + (int) singleLimit);
                }
            } catch (NumberFormatException nfe) {
                // Reached when the digits are outside int range, for example eleven nines.
                ToastUtils.show("输入异常");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Limits the take-profit percentage field to a value with no leading zero and at most 500.
     */
    class PercentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String percent = s.toString(); //止盈百分比
            if (TextUtils.isEmpty(percent)) {
                return;
            }
            // Clears the field and moves the cursor to the start; the resulting empty text returns
            // early on the next pass.
            if (percent.startsWith("0")) {
                ToastUtils.show("止盈率不能以0开头");
                mEt_percentage.setText("");
                mEt_percentage.setSelection("".length());
                return;
            }
            int currentPercent = Integer.parseInt(percent);
            // Clamps to 500 with the cursor at the end; "501" becomes "500", which passes on the
            // next pass.
            if (currentPercent > 500) {
                ToastUtils.show("止盈设置最高上限为500%");
                mEt_percentage.setText("500");
                mEt_percentage.setSelection("500".length());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SmartCloseCreat event) {
        if (event.isClose == true && this != null) {

            try {
                if (!this.isFinishing()) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so a destroyed screen no longer receives close
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets other screens close this one: the event reaches every registered instance, and its
     * isClose flag decides whether each one finishes.
     */
    public static void eventPost(MessageEvent.SmartCloseCreat event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 1000) {
                checkFlag = true;
                mCheckbox_selected.setChecked(true);
            }

            return;
        }
    }

    private void jumpFundPDFActivity() {
        // Opens the reader only when the query has at least one document, passing the count and
        // the whole query; its result comes back to onActivityResult under request 100.
        int count = 0;
        if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getResults() != null) {
            count = fundDetailQuery.getData().getResults().size();
        }
        if (count > 0) {
            Intent intent = new Intent(this, FundPDFReadActivity.class);
            intent.putExtra("totalCount", count);
            intent.putExtra("fundDetailQuery", fundDetailQuery);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
