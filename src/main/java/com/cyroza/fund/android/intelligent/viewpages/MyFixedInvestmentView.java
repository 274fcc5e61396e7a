/*
 * Renders the personal-centre list of regular fixed-investment plans on top of BaseListViewPage.
 * initMyView looks up the empty/error panel and creates a presenter, which receives this object as
 * its MyFixedInvestmentContract.View. loadData passes page requests to that presenter, and the
 * view answers through showNoDataPage, showHasDataPage, showErrorPage and setListAdapter.
 * onSetItemData fills one row per result. The current tvClick label acts as state: onClick reads
 * it to choose between opening the fund market and reloading page 1.
 */
package com.cyroza.fund.android.intelligent.viewpages;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestPlanDetailActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BaseListViewPage;
import com.cyroza.fund.android.bean.FixedInvestListBean;
import com.cyroza.fund.android.intelligent.contract.MyFixedInvestmentContract;
import com.cyroza.fund.android.intelligent.presenter.MyFixedInvestmentPresenterImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.UIUtils;

/**
 * 个人中心定投列表
 */

public class MyFixedInvestmentView extends BaseListViewPage<FixedInvestListBean.DataBean.ResultsBean> implements MyFixedInvestmentContract.View, View.OnClickListener {

    /**
     * Created in initMyView. loadData and the retry tap both go through it, so neither may run
     * before initMyView.
     */
    private MyFixedInvestmentContract.Presenter presenter;
    /**
     * onClick compares the tvClick text against these constants. A tap does nothing unless the
     * label equals one of them exactly.
     */
    private static final String NO_DATA_CLICK_MSG = "去定投";
    private static final String ERROR_CLICK_MSG = "点我重试";
    private LinearLayout reNoMessage;
    private TextView tvTip;
    private TextView tvClick;

    public MyFixedInvestmentView(Context context) {
        super(context);
    }

    @Override
    public void showNoDataPage() {
        // tvClick is hidden, so the empty state offers no action. The list is hidden so the panel
        // shows on its own.
        tvTip.setText("您还没有定投记录哦");
        tvClick.setVisibility(View.GONE);
        reNoMessage.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);

    }

    @Override
    public void showHasDataPage() {
        reNoMessage.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        // Relabelling tvClick as ERROR_CLICK_MSG is what makes the next tap on it call
        // loadData(LOAD_REFRESH).
        reNoMessage.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        tvTip.setText("没有找到你所要的，");
        tvClick.setText(ERROR_CLICK_MSG);
        tvClick.setVisibility(View.VISIBLE);
        tvClick.setTextColor(getContext().getResources().getColor(R.color.red_10));
    }

    @Override
    public void setListAdapter(CommonAdapter t) {
        listView.setAdapter(t);
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_fragment_fixed_investment;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_recycler_my_fixed;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected void initMyView() {
        // Views are found in mView, so it must already be inflated from the layout returned by
        // onCreatLayoutId.
        tvTip = mView.findViewById(R.id.tv_tip);
        tvClick = mView.findViewById(R.id.tv_click);
        tvClick.setOnClickListener(this);
        listView.setDividerHeight(UIUtils.dp2px(10));
        reNoMessage = mView.findViewById(R.id.re_no_message);
        // The presenter is created with this view as its target.
        presenter = new MyFixedInvestmentPresenterImpl(this);
        setDefaultDataSize(1);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, FixedInvestListBean.DataBean.ResultsBean resultsBean) {
        // The bank name comes from the logged-in user's default bank code. The tail digits come
        // from the plan's own account.
        String bankCode = ApplicationInstaller.getUser().getBankserial();//默认银行
        String summaryCardRear = resultsBean.getBankacco();//卡号后四位
        // Keeps the last four characters, so "6222001234" becomes "1234". A value shorter than
        // four characters, or null, makes this line throw.
        String bankNum = summaryCardRear.substring(summaryCardRear.length() - 4, summaryCardRear.length());
        String bankName = BankUtils.chooseBankName(bankCode) + "(尾号" + bankNum + ")";//扣款渠道
        String spec = resultsBean.getDtjz()+"";//定投金额
        // Truncates the amount to whole yuan, so "100.5" shows as "100元". If parsing fails, the
        // raw text is shown instead. This includes the "null" text produced when getDtjz returns
        // null.
        try {
            holder.setText(R.id.tv_fixed_day_money, (int)Double.parseDouble(spec) + "元");
        } catch (NumberFormatException e) {
            holder.setText(R.id.tv_fixed_day_money, spec + "元");
            e.printStackTrace();
        }
        String buyDaysOfWeek = resultsBean.getDtzq()+"";//定投时间
        holder.setText(R.id.tv_fixed_name_code, resultsBean.getFundname() + "(" + resultsBean.getFundcode() + ")");
        holder.setText(R.id.tv_pay_bank, "扣款渠道：" + bankName);
        // The state is turned into text so the switch works on strings. Any code other than A, P
        // or H leaves the status view and colours untouched.
        switch (resultsBean.getState()+"") {
            case "A"://正常
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.black_1));
                holder.setVisibility(R.id.tv_fixed_status, View.GONE);
                // Only active plans show a formatted next-debit date. P and H show a "- -"
                // placeholder.
                holder.setText(R.id.tv_next_pay_day, DateFormatUtil.dateFormat2(resultsBean.getNextdate()));
                break;
            case "P"://已暂停
                holder.setText(R.id.tv_fixed_status, "已暂停");
                holder.setVisibility(R.id.tv_fixed_status, View.VISIBLE);
                holder.setTextColor(R.id.tv_fixed_status, context.getResources().getColor(R.color.red_2));
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.black_1));
                holder.setText(R.id.tv_next_pay_day, "- -");
                break;
            case "H"://已终止
                holder.setText(R.id.tv_fixed_status, "已终止");
                holder.setVisibility(R.id.tv_fixed_status, View.VISIBLE);
                holder.setTextColor(R.id.tv_fixed_status, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.gray_7));
                holder.setText(R.id.tv_next_pay_day, "- -");
                break;
        }
        // For weekly plans, dtzq holds the weekday counting from 2 for Monday, so "4" gives
        // "每周三定投:". Values outside 2–6 leave weekday empty and produce "每定投:". Cycle codes other
        // than 0, 1 and 2 leave tv_fixed_day unchanged.
        switch (resultsBean.getCycleunit()) {
            case "0"://每月
                holder.setText(R.id.tv_fixed_day, "每月" + buyDaysOfWeek + "日定投:");
                break;
            case "1"://每周
                String weekday = "";
                switch (buyDaysOfWeek) {
                    case "2":
                        weekday = "周一";
                        break;
                    case "3":
                        weekday = "周二";
                        break;
                    case "4":
                        weekday = "周三";
                        break;
                    case "5":
                        weekday = "周四";
                        break;
                    case "6":
                        weekday = "周五";
                        break;
                }
                holder.setText(R.id.tv_fixed_day, "每" + weekday + "定投:");
                break;
            case "2"://每天
                holder.setText(R.id.tv_fixed_day, "每日定投:");
                break;
        }
    }

    @Override
    public void loadData(int page) {
        presenter.loadData(page);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, FixedInvestListBean.DataBean.ResultsBean resultsBean) {
        // Opens the plan detail for the row's fund, using the agreement serial converted to text.
        FixedInvestPlanDetailActivity.intentStartWithoutIntercept(getContext(), resultsBean.getFundname(),resultsBean.getFundcode(), resultsBean.getAgreemengSerial() + "");
    }

    @Override
    public void onClick(View v) {
        // Only tvClick is registered with this listener in initMyView. The identity check ignores
        // any other view.
        if (v == tvClick) {
            switch (tvClick.getText().toString()) {
                case NO_DATA_CLICK_MSG:
                    FundSupermarketActivity.intentStart(getContext());
                    break;
                case ERROR_CLICK_MSG:
                    // A retry always restarts from the first page.
                    loadData(BaseListViewModel.LOAD_REFRESH);
                    break;
            }
        }
    }
}
