/*
 * Shows one smart fixed-investment plan: its bank card, debit schedule, returns and next trade
 * date at the top, and a paged list of the plan's trade records below. initMyView reads the fund
 * name, fund code and plan id from the launch intent and creates the presenter, then initData uses
 * those values to request the fund details and the plan detail. setSmartInvestDetail fills the
 * header and picks one of four status methods, which decide which buttons and labels show. Clicks
 * go back to the presenter with the plan id and an operation code.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.GeneralListViewActivity;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestDetailBean;
import com.cyroza.fund.android.bean.smartinvest.SmartTradeListBean;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.intelligent.contract.ZNDTPlanDetailContract;
import com.cyroza.fund.android.intelligent.presenter.ZNDTPlanDetailPresenterImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.ViewUtils;
import com.cyroza.fund.android.view.padinglistview.MyPagingListView;
import com.tendcloud.tenddata.TCAgent;

/**
 * 标题:智能定投计划详情界面
 * 描述：  定投计划的相关具体信息(所谓的定投记录)
 */
public class ZNDTPlanDetailActivity extends GeneralListViewActivity<SmartTradeListBean.DataBean.ResultsBean> implements ZNDTPlanDetailContract.View {

    /**
     * Extra keys shared by intentStart, intentStartWithoutIntercept and initMyView; the router
     * writes and the activity reads under the same names, so renaming one side drops the value.
     */
    private static String fundName_key = "fundName";
    private static String fundCode_key = "fundCode";
    private static String id_key = "investId";
    /**
     * Assigned in initMyView; initData, loadData, onNewIntent and every click dereference it, so
     * it must be set before any of them runs.
     */
    private ZNDTPlanDetailContract.Presenter presenter;
    private String fundName;
    private String fundCode;
    private String investId;
    /**
     * Operation codes sent as the second argument of changeSmartStatus from onClick.
     */
    private static final String OPTYPE_START = "0";  //智能定投方案重新启动
    private static final String OPTYPE_PAUSE = "1";  //智能定投方案暂停
    private static final String OPTYPE_STOP = "3";   //智能定投方案终止
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_weihao)
    TextView tvBankWeihao;
    @BindView(R.id.tv_fund_description)
    TextView tvFundDescription;
    @BindView(R.id.tv_koukuanriqi)
    TextView tvKoukuanriqi;
    @BindView(R.id.tv_dingtoujizhun)
    TextView tvDingtoujizhun;
    @BindView(R.id.tv_dingtoushouyi)
    TextView tvDingtoushouyi;
    @BindView(R.id.tv_dingtoushouyilv)
    TextView tvDingtoushouyilv;
    @BindView(R.id.tv_yitouqishu)
    TextView tvYitouqishu;
    @BindView(R.id.tv_leijidingtou)
    TextView tvLeijidingtou;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_modify)
    Button btnModify;
    @BindView(R.id.btn_stop_reagain)
    Button btnStopReagain;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_has_stop)
    Button btnHasStop;
    @BindView(R.id.ll_is_not_stop)
    LinearLayout llIsNotStop;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.listView)
    MyPagingListView listView;
    @BindView(R.id.rl_fund_info)
    RelativeLayout rlFundInfo;


    @Override
    protected void initData() {
        super.initData();
        //防止滑动到底部
        ViewUtils.disableAutoScrollToBottom(scrollView);
        // Fund details are only requested when the caller supplied a fund code; with a null code
        // the description line keeps its layout text.
        if (fundCode != null) {
            presenter.getFundDetail(fundCode);
        }

        //设置右边文字
        setRightText();
        //初始化银行卡信息
        initBankInfo();

        //请求智能定投计划详情数据
        presenter.loadSmartInvestDetail(investId);

    }

    /**
     * Reuses the inherited txt_record and ll_function as a "完成" action that posts the close event
     * for the creation page and then finishes this screen.
     */
    private void setRightText() {
        txt_record.setVisibility(View.VISIBLE);
        txt_record.setTextColor(Color.parseColor("#389EFA"));
        txt_record.setText("完成");
        ll_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(ZNDTPlanDetailActivity.this, "440003", "完成");//统计代码
                ZNDTCreateActivity.eventPost(new MessageEvent.SmartCloseCreat(true));//关闭创建页
                finish();
            }
        });
    }

    /**
     * 初始化银行卡信息
     */
    private void initBankInfo() {
        // Hidden by default; only profitStatus shows it again, with the take-profit notice.
        tvAmount.setVisibility(View.GONE);
        BankUtils.setBankInfo(ivBankLogo, tvBankName, tvBankWeihao, null);
    }

    /**
     * Runs before initData uses the presenter and investId, so all four assignments must stay
     * here.
     */
    @Override
    protected void initMyView() {
        setTitle("智能定投");
        presenter = new ZNDTPlanDetailPresenterImpl(this);
        fundName = getIntent().getStringExtra(fundName_key);
        fundCode = getIntent().getStringExtra(fundCode_key);
        investId = getIntent().getStringExtra(id_key);
    }

    @Override
    protected void onSetItemData(ViewHolder mHolder, SmartTradeListBean.DataBean.ResultsBean data) {
        // Each row shows the apply date trimmed to year-month-day and the applied sum kept to two
        // decimals, e.g. 100 becomes "100.00元".
        mHolder.setText(R.id.tv_date, DateFormatUtil.subDateFormat2yyyyMMdd(data.getApplydate()));
        mHolder.setText(R.id.tv_amount, DecimalFormatUtils.keep2("" + data.getApplysum()) + "元");


        //状态 1确认成功 2部分确认 3实时确认 4已撤销交易 5行为确认 9定投确认中 其他为定投失败
        String confirmstatus;
        int color;
        String confirmstat = data.getConfirmstat();
        // Although default is written first, it is only taken when no case matches, so any code
        // not listed, including "0", shows 定投失败 in red. For example, "2" gives 部分确认 in the
        // bufenqueren color, which "3" and "5" also use.
        switch (confirmstat) {
            default://定投失败
                confirmstatus = "定投失败";
                color = R.color.red_2;
                break;
            case "1"://确认成功
                confirmstatus = "确认成功";
                color = R.color.blue_1;
                break;
            case "2"://部分确认
                confirmstatus = "部分确认";
                color = R.color.bufenqueren;
                break;
            case "3"://实时确认
                confirmstatus = "实时确认成功";
                color = R.color.bufenqueren;
                break;
            case "4"://已撤销交易
                confirmstatus = "已撤销交易";
                color = R.color.chexiao;
                break;
            case "9"://定投确认中
                confirmstatus = "定投确认中";
                color = R.color.orange_5;
                break;
            case "5"://行为确认
                confirmstatus = "行为确认";
                color = R.color.bufenqueren;
                break;
        }

        // color holds a resource id, so it is resolved to an actual color value against this
        // context before it is applied.
        mHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, color));
        mHolder.setText(R.id.tv_status, confirmstatus);
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_zndtplan_detail;
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_zndtplan_detail;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates what getIntent returns and the fund and plan the reloads use.
        setIntent(intent);//更新当前界面的intent
        fundCode = intent.getStringExtra(fundCode_key);
        investId = intent.getStringExtra(id_key);
        if (fundCode != null) {
            presenter.getFundDetail(fundCode);
        }
        //请求智能定投计划详情数据
        presenter.loadSmartInvestDetail(investId);
        // The new plan's trade records replace the old ones, from the first page.
        loadData(BaseListViewModel.LOAD_REFRESH);
    }

    /**
     * Each page request carries the plan id, so the list only holds trade records of this plan.
     */
    @Override
    protected void loadData(int pageNum) {
        //请求数据
        presenter.loadData(pageNum, investId);
    }

    /**
     * Navigation only happens inside doContitue, which LoginIntercept calls once its login-state
     * check lets the user continue; the three values travel as extras under the shared keys.
     */
    public static void intentStart(final Context context, final String fundName, final String fundCode, final String investId) {
        new LoginIntercept(context, new LoginIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                FundRouter.getInstance().uri(context, "/ZNDTPlanDetailActivity")
                        .addParams(fundName_key, fundName)
                        .addParams(fundCode_key, fundCode)
                        .addParams(id_key, investId)
                        .startActivity();

            }
        }).getUserLoginState();
    }

    /**
     * Same route and extras as intentStart, but the router is called directly with no login check.
     */
    public static void intentStartWithoutIntercept(final Context context, final String fundName, final String fundCode, final String investId) {
        FundRouter.getInstance().uri(context, "/ZNDTPlanDetailActivity")
                .addParams(fundName_key, fundName)
                .addParams(fundCode_key, fundCode)
                .addParams(id_key, investId)
                .startActivity();
    }

    /**
     * One handler serves four views; the binding class attaches it through debouncing listeners,
     * so rapid double taps do not send two requests.
     */
    @OnClick({R.id.btn_modify, R.id.btn_stop_reagain, R.id.btn_stop, R.id.rl_fund_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                TCAgent.onEvent(this, "440003", "修改");//统计代码
                presenter.toZNDTCreateActivity(investId, fundCode);
                break;
            case R.id.btn_stop_reagain://根据标准文字暂停或者恢复该智能定投方案
                // The action follows the button's current label, which reaginStatus sets to "暂停"
                // and stopStatus to "恢复". A running plan pauses with OPTYPE_PAUSE, a paused plan
                // restarts with OPTYPE_START, and any other label sends nothing.
                String reaginstop = btnStopReagain.getText().toString().trim();
                if ("暂停".equals(reaginstop)) {
                    //启动暂停
                    presenter.changeSmartStatus(investId, OPTYPE_PAUSE);
                } else if ("恢复".equals(reaginstop)) {
                    //进行恢复
                    presenter.changeSmartStatus(investId, OPTYPE_START);
                }

                break;
            case R.id.btn_stop://终止
                // Ends the plan with OPTYPE_STOP; no confirmation step happens in this method.
                presenter.changeSmartStatus(investId, OPTYPE_STOP);
                break;
            case R.id.rl_fund_info://查看基金详情
                FundDetailActivity.intentStart(this, fundCode);
                break;
        }
    }

    /**
     * 展示相关的细节的信息
     *
     * @param data 定投计划详情
     */
    @Override
    public void setSmartInvestDetail(SmartInvestDetailBean.DataBean data) {
        // A null detail leaves every header view as it was.
        if (data != null) {
            tvKoukuanriqi.setText(getDebitDate(data));
            tvDingtoujizhun.setText(data.getAmount() + "元");
            tvDingtoushouyi.setText(DecimalFormatUtils.keep2("" + data.getIncome()) + "元");
            tvDingtoushouyilv.setText(DecimalFormatUtils.decimalToPercentage("" + data.getIncomeRatio()));
            tvYitouqishu.setText(data.getInvestPeriods() + "期");
            tvLeijidingtou.setText(DecimalFormatUtils.keep2("" + data.getInvestAmount()) + "元");
            // The pattern gives the date, two spaces and the full weekday name, in the device
            // locale.
            tvDate.setText(DateFormatUtil.changeLong2String(data.getNextTradeDate(), "yyyy-MM-dd  EEEE"));

            //设置4中状态
            switch (data.getInvestStatus()) {
                case 0://开始状态(投资中)
                    reaginStatus();
                    break;
                case 1://暂停状态
                    stopStatus();
                    break;
                case 2://止盈状态
                    profitStatus();
                    break;
                case 3://终止状态
                    endStatus();
                    break;
                //其他状态不处理
            }

        }
    }

    /**
     * 已止盈状态
     */
    @Override
    public void profitStatus() {
        // Take-profit is final, so the action row is replaced by the single notice button and the
        // amount line explains where the money went.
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
     * 重新开始状态
     */
    @Override
    public void reaginStatus() {
        btnHasStop.setVisibility(View.GONE);
        llIsNotStop.setVisibility(View.VISIBLE);

        // The same views move between states, so this method must undo what stopStatus disabled;
        // otherwise Modify would stay unclickable after a resume.
        btnModify.setClickable(true);
        btnModify.setBackgroundResource(R.drawable.shape_fixed_btn_red);

        tvProfit.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);

        btnStopReagain.setText("暂停");
    }

    /**
     * 暂停状态
     */
    @Override
    public void stopStatus() {
        btnHasStop.setVisibility(View.GONE);
        llIsNotStop.setVisibility(View.VISIBLE);
        tvProfit.setText("已暂停");
        tvProfit.setVisibility(View.VISIBLE);
        tvProfit.setTextColor(getResources().getColor(R.color.red_2));

        tvAmount.setVisibility(View.GONE);

        // Clearing clickable blocks the bound click listener, so a paused plan cannot be modified
        // until reaginStatus restores it.
        btnModify.setClickable(false);
        btnModify.setBackgroundResource(R.drawable.shape_fixed_btn_notclick);
        btnModify.setTextColor(getResources().getColor(R.color.white));

        btnStopReagain.setText("恢复");
    }

    /**
     * 已终止状态
     */
    @Override
    public void endStatus() {
        // Like profitStatus, this hides the action row, so no further pause, resume or stop can be
        // sent from this screen.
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
        // Joins the values as name(code); fund name "A" and code "123" give "A(123)".
        tvFundDescription.setText(fundName + "(" + fundCode + ")");
    }

    /**
     * 开始扣款的日期(根据设置的扣款周期获得)
     *
     * @param data 定投计划详情
     */
    private String getDebitDate(SmartInvestDetailBean.DataBean data) {
        // Builds the debit-day label from the cycle unit and day. For example, "0" with 15 gives
        // "每月15日", and "1" with 2 gives "每周周一". A weekly day outside 2 to 6, or any other unit,
        // leaves the empty string, so the label shows blank.
        String cycleUnit = data.getCycleUnit();// 1-周 ;0-月
        int tradeDay = data.getTradeDay();//扣款时间(单位为月时,返回几日；单位为周时，返回周几。周一为2，周日为1)
        String debitDate = "";
        // 1-周 ;0-月
        switch (cycleUnit) {
            case "1":
                switch (tradeDay) {
                    case 2:
                        debitDate = "每周周一";
                        break;
                    case 3:
                        debitDate = "每周周二";
                        break;
                    case 4:
                        debitDate = "每周周三";
                        break;
                    case 5:
                        debitDate = "每周周四";
                        break;
                    case 6:
                        debitDate = "每周周五";
                        break;
                }
                break;
            case "0":
                debitDate = "每月" + tradeDay + "日";
                break;
        }
        return debitDate;
    }

    /**
     * Returns the activity itself, so any caller of the contract's getContext gets a context that
     * lives only as long as this screen.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
