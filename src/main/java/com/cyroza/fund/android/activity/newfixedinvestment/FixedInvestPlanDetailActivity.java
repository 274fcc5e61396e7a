/*
 * Shows one fixed-investment plan as a header above a paged list of its trade records. The header
 * holds the bank card, the fund, the debit schedule, the totals and the next debit date, and
 * buttons below modify, pause or resume, or stop the plan. initMyView reads the fund name, fund
 * code and plan id from the intent and creates the presenter. initData relies on that presenter
 * and on the header views from creatHeaderView, then requests the plan detail. The presenter
 * answers through the FixedInvestPlanDetailView callbacks, and the base class's loadData calls
 * page the trade list through the same presenter.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.GeneralListViewActivity;
import com.cyroza.fund.android.bean.FixedInvestDetailBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.view.padinglistview.MyPagingListView;
import com.tendcloud.tenddata.TCAgent;

/**
 * List items are trade records (SmartTradeListBean ResultsBean); the header and buttons reflect
 * the single plan identified by investId.
 */
public class FixedInvestPlanDetailActivity extends GeneralListViewActivity<SmartTradeListBean.DataBean.ResultsBean> implements FixedInvestPlanDetailView {


    /**
     * Intent extra keys shared by intentStart, intentStartWithoutIntercept and initMyView, so the
     * router parameters and the reads stay in step.
     */
    private static String fundName_key = "fundName";
    private static String fundCode_key = "fundCode";
    private static String id_key = "investId";
    @BindView(R.id.btn_modify)
    Button btnModify;
    @BindView(R.id.btn_stop_reagain)
    Button btnStopReagain;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.btn_has_stop)
    Button btnHasStop;
    @BindView(R.id.ll_is_not_stop)
    LinearLayout llIsNotStop;
    @BindView(R.id.listView)
    MyPagingListView listView;
    @BindView(R.id.rl_fund_info)
    RelativeLayout rlFundInfo;

    TextView tvKoukuanriqi;//扣款日期
    TextView tvDingtoujizhun;
    TextView tvDingtoushouyi;//定投首次投资日期
    TextView tvDingtoushouyilv;
    TextView tvYitouqishu;//已投期数
    TextView tvLeijidingtou;//累计定投
    TextView tvDate;//日期
    TextView tvAmount;

    private FixedInvestPlanDetailPresenter presenter;
    /**
     * Plan id taken from the intent; it is sent with every detail, trade-list and status-change
     * request.
     */
    private String investId;
    private String fundCode;
    private String fundName;
    TextView tvFundDescription;
    TextView tvProfit;//状态栏
    SimpleDraweeView ivBankLogo;
    TextView tvBankName;
    TextView tvBankWeihao;
    LinearLayout ll_no_message;

    /**
     * Each code serves twice: as the opType sent to changeSmartStatus, and as the value of
     * getState() matched in setSmartInvestDetail ("1" paused, "3" stopped, "0" running).
     */
    private static final String OPTYPE_PAUSE = "1";
    private static final String OPTYPE_STOP = "3";
    private static final String OPTYPE_START = "0";


    @Override
    protected void initData() {
        super.initData();
        // When no fund code came with the intent, the fund description line keeps its layout text.
        if (fundCode != null) setFundInfo(fundCode, fundName);
        setRightText();
        initBankInfo();
        // The result arrives asynchronously in setSmartInvestDetail, or in one of the status
        // callbacks.
        presenter.loadSmartInvestDetail(investId);

    }

    /**
     * Turns the title bar's right text into a blue "完成" action. Tapping it logs a TCAgent event,
     * posts SmartCloseCreat(true) through ZNDTCreateActivity.eventPost, and closes this screen.
     */
    private void setRightText() {
        txt_record.setVisibility(View.VISIBLE);
        txt_record.setTextColor(Color.parseColor("#389EFA"));
        txt_record.setText("完成");
        ll_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgent.onEvent(com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestPlanDetailActivity.this, "440003", "完成");
                ZNDTCreateActivity.eventPost(new MessageEvent.SmartCloseCreat(true));
                finish();
            }
        });
    }

    /**
     * Hides the notice line, which only profitStatus makes visible again, then fills the bank
     * logo, name and tail-number views through BankUtils.
     */
    private void initBankInfo() {
        tvAmount.setVisibility(View.GONE);
        BankUtils.setBankInfo(ivBankLogo, tvBankName, tvBankWeihao, null);
    }

    @Override
    protected void initMyView() {
        setTitle("定投详情");
        presenter = new FixedInvestPlanDetailPresenter(this);
        fundName = getIntent().getStringExtra(fundName_key);
        fundCode = getIntent().getStringExtra(fundCode_key);
        investId = getIntent().getStringExtra(id_key);
    }

    /**
     * Inflates the list header without a parent and caches its child views in fields; the status
     * callbacks and initData depend on these fields.
     */
    @Override
    protected View creatHeaderView() {
        View headerView = View.inflate(this, R.layout.fund_activity_fixedinvest_detail_header, null);
        ivBankLogo = headerView.findViewById(R.id.iv_bank_logo);
        tvBankName = headerView.findViewById(R.id.tv_bank_name);
        tvBankWeihao = headerView.findViewById(R.id.tv_bank_weihao);
        tvFundDescription = headerView.findViewById(R.id.tv_fund_description);
        tvKoukuanriqi = headerView.findViewById(R.id.tv_koukuanriqi);
        tvDingtoujizhun = headerView.findViewById(R.id.tv_dingtoujizhun);
        tvDingtoushouyi = headerView.findViewById(R.id.tv_dingtoushouyi);
        tvDingtoushouyilv = headerView.findViewById(R.id.tv_dingtoushouyilv);
        tvYitouqishu = headerView.findViewById(R.id.tv_yitouqishu);
        tvLeijidingtou = headerView.findViewById(R.id.tv_leijidingtou);
        tvDate = headerView.findViewById(R.id.tv_date);
        tvAmount = headerView.findViewById(R.id.tv_amount);
        tvProfit = headerView.findViewById(R.id.tv_profit);
        ll_no_message = headerView.findViewById(R.id.ll_no_message);
        return headerView;
    }

    /**
     * Fills one trade row: the formatted apply date, the amount with two decimals plus "元", and a
     * status label chosen by confirmstat.
     */
    @Override
    protected void onSetItemData(ViewHolder holder, SmartTradeListBean.DataBean.ResultsBean itemBean) {
        //具体的item处理逻辑
        holder.setText(R.id.tv_date, DateFormatUtil.subDateFormat2yyyyMMdd(itemBean.getApplydate()));
        // Concatenating with "" turns the amount into a string before keep2 formats it, whatever
        // numeric type getApplysum returns.
        holder.setText(R.id.tv_amount, DecimalFormatUtils.keep2(itemBean.getApplysum() + "") + "元");
        String appStatus = "";
        // Each known confirm code sets its own label and colour. Any other value, for example "0"
        // or "6", falls to the default and shows "定投失败" in red.
        switch (itemBean.getConfirmstat()) {
            case "1":
                appStatus = "确认成功";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.blue_1));
                break;
            case "2":
                appStatus = "部分确认";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "3":
                appStatus = "实时确认成功";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "4":
                appStatus = "已撤销交易";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.chexiao));
                break;
            case "5":
                appStatus = "行为确认";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "9":
                appStatus = "定投确认中";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.orange_5));
                break;
            default:
                appStatus = "定投失败";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.red_2));
                break;
        }
        holder.setText(R.id.tv_status, appStatus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent; the plan detail is
        // then requested again.
        setIntent(intent);
        investId = intent.getStringExtra(id_key);
        presenter.loadSmartInvestDetail(investId);
    }

    @Override
    protected void loadData(int loadType) {
        // loadType goes straight to the model's page counter: 0 restarts at page 1, 2 moves to the
        // next page.
        presenter.loadData(loadType, investId);
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_zndtplan_detail;
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_fixedinvest_detail;
    }

    /**
     * 意图启动
     */
    public static void intentStart(final Context context, final String fundName, final String fundCode,
                                   final String investId) {
        // The login state is checked first; the route starts only when LoginIntercept calls
        // doContitue.
        new LoginIntercept(context, new LoginIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                FundRouter.getInstance().uri(context, "/FixedInvestPlanDetailActivity").addParams(fundName_key, fundName)
                        .addParams(fundCode_key, fundCode)
                        .addParams(id_key, investId).startActivity();
            }
        }).getUserLoginState();
    }

    /**
     * 意图启动,不做登录拦截
     */
    public static void intentStartWithoutIntercept(final Context context, final String fundName, final String fundCode,
                                                   final String investId) {
        // Same route and the same three parameters as intentStart, started at once without the
        // login check.
        FundRouter.getInstance().uri(context, "/FixedInvestPlanDetailActivity").addParams(fundName_key, fundName)
                .addParams(fundCode_key, fundCode)
                .addParams(id_key, investId).startActivity();
    }


    @OnClick({R.id.btn_modify, R.id.btn_stop_reagain, R.id.btn_stop, R.id.rl_fund_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                TCAgent.onEvent(this, "440003", "修改");
                presenter.toZNDTCreateActivity(investId, fundCode);
                break;
            case R.id.btn_stop_reagain:
                // The label decides the action, so it must keep matching the text set by
                // reaginStatus ("暂停") and stopStatus ("恢复"). Any other label does nothing.
                String buttonText = btnStopReagain.getText().toString().trim();
                if ("暂停".equals(buttonText)) {
                    presenter.changeSmartStatus(investId, OPTYPE_PAUSE);
                } else if ("恢复".equals(buttonText)) {
                    presenter.changeSmartStatus(investId, OPTYPE_START);
                }
                break;
            case R.id.btn_stop:
                // Sends the stop code straight away; this method asks for no confirmation.
                presenter.changeSmartStatus(investId, OPTYPE_STOP);
                break;
            case R.id.rl_fund_info:
                // Tapping the fund row opens that fund's detail screen for the current fundCode.
                FundDetailActivity.intentStart(this, fundCode);
                break;
        }
    }

    @Override
    public void setSmartInvestDetail(FixedInvestDetailBean.DataBean dataBean) {
        // A null detail leaves the header and buttons exactly as they were.
        if (dataBean != null) {
            tvKoukuanriqi.setText(getDebitDate(dataBean));
            tvDingtoujizhun.setText(DecimalFormatUtils.keep2(dataBean.getApplySum()) + "元");
            tvDingtoushouyi.setText(DateFormatUtil.dateFormat2(dataBean.getApplyDate()));
            // The income ratio is made a string and passed to a percentage formatter that, going
            // by its name, does not multiply by one hundred.
            tvDingtoushouyilv.setText(DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(dataBean.getIncomeRadio() + ""));
            tvYitouqishu.setText(dataBean.getTotalSuccessTime() + "期");
            tvLeijidingtou.setText(DecimalFormatUtils.keep2(dataBean.getTotalConfirmMoney() + "") + "元");
            // The next debit date is shown with its weekday name, for example "2020-03-02  Monday"
            // in an English locale.
            tvDate.setText(DateFormatUtil.dateFormat2(dataBean.getNextDate(), "yyyy-MM-dd  EEEE"));
            // Only stopped, paused and running states change the buttons here; any other state
            // leaves the current layout in place.
            switch (dataBean.getState()) {
                case OPTYPE_STOP:
                    endStatus();
                    break;
                case OPTYPE_PAUSE:
                    stopStatus();
                    break;
                case OPTYPE_START:
                    reaginStatus();
                default:
                    break;
            }


        }

    }

    /**
     * Stop-profit layout: it hides the action buttons, shows the "has stopped profit" banner, and
     * shows the notice that the money moved to a money-market fund.
     */
    @Override
    public void profitStatus() {
        btnHasStop.setVisibility(View.VISIBLE);
        btnHasStop.setText("该定投计划已止盈");
        llIsNotStop.setVisibility(View.GONE);
        tvAmount.setVisibility(View.VISIBLE);
        tvAmount.setText("该定投计划已止盈并转货币基金，请到持有基金中查看");
        tvProfit.setVisibility(View.VISIBLE);
        tvProfit.setText("已止盈");
        tvProfit.setTextColor(getResources().getColor(R.color.text_F5A623));
    }

    /**
     * Running layout: modify is clickable with the red background, and the toggle reads "暂停" so
     * that the next tap pauses the plan.
     */
    @Override
    public void reaginStatus() {
        btnHasStop.setVisibility(View.GONE);
        llIsNotStop.setVisibility(View.VISIBLE);
        btnModify.setClickable(true);
        btnModify.setBackgroundResource(R.drawable.shape_fixed_btn_red);
        tvProfit.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
        btnStopReagain.setText("暂停");
    }

    /**
     * Paused layout: modify is made unclickable with the disabled background, and the toggle reads
     * "恢复" so that the next tap resumes the plan.
     */
    @Override
    public void stopStatus() {
        btnHasStop.setVisibility(View.GONE);
        llIsNotStop.setVisibility(View.VISIBLE);
        tvProfit.setText("已暂停");
        tvProfit.setVisibility(View.VISIBLE);
        tvProfit.setTextColor(getResources().getColor(R.color.red_2));
        tvAmount.setVisibility(View.GONE);
        btnModify.setClickable(false);
        btnModify.setBackgroundResource(R.drawable.shape_fixed_btn_notclick);
        btnModify.setTextColor(getResources().getColor(R.color.white));
        btnStopReagain.setText("恢复");
    }

    /**
     * Terminated layout: the whole button row is hidden and only the "terminated" banner and grey
     * status label remain.
     */
    @Override
    public void endStatus() {
        btnHasStop.setVisibility(View.VISIBLE);
        btnHasStop.setText("该定投计划已终止");
        llIsNotStop.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
        tvProfit.setVisibility(View.VISIBLE);
        tvProfit.setText("已终止");
        tvProfit.setTextColor(getResources().getColor(R.color.gray_7));
        tvDate.setText("- -");
    }

    @Override
    public void setFundInfo(String fundCode, String fundName) {
        tvFundDescription.setText(fundName + "(" + fundCode + ")");
    }


    @Override
    public void showNoData() {
        // The null check covers a call that arrives before creatHeaderView has found the
        // empty-state view.
        if (ll_no_message != null) {
            ll_no_message.setVisibility(View.VISIBLE);
            listView.getLoadingView().setVisibility(View.GONE);
        }

    }

    @Override
    public String getFundCode() {
        return fundCode;
    }

    /**
     * 获取扣款日期描述
     */
    private String getDebitDate(FixedInvestDetailBean.DataBean dataBean) {
        String debitDate = "";
        String cycleUnit = dataBean.getCycleUnit();
        String tradeDate = dataBean.getTradeDate();
        if (tradeDate.startsWith("0")) {
            tradeDate = tradeDate.substring(1);
        }
        switch (cycleUnit) {
            case "2":
                debitDate = "每日";
                break;

            case "1":
                switch (tradeDate) {
                    case "2":
                        debitDate = "每周周一";
                        break;
                    case "3":
                        debitDate = "每周周二";
                        break;
                    case "4":
                        debitDate = "每周周三";
                        break;
                    case "5":
                        debitDate = "每周周四";
                        break;
                    case "6":
                        debitDate = "每周周五";
                        break;
                }
                break;

            case "0":
                debitDate = "每月" + tradeDate + "日";

                break;
        }
        return debitDate;
    }


    @Override
    public Context getContext() {
        // Returns the activity itself, so the presenter gets an Activity context for dialogs and
        // navigation.
        return this;
    }

}
