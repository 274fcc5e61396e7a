/*
 * Renders the list of smart fixed-investment plans on top of BaseListViewPage. It follows the same
 * pattern as the regular plan list: initMyView creates a SmartInvestmentPresenterImpl that takes
 * this object as its SmartInvestmentContract.View. loadData forwards page requests to that
 * presenter, and the show* methods switch between the swipe-refresh list and the empty/error
 * panel. onSetItemData fills each row, showing the amount untruncated and the next date as
 * returned. It handles five state codes plus a failure fallback. The tvClick label decides whether
 * a tap opens fund selection or reloads page 1.
 */
package com.cyroza.fund.android.intelligent.viewpages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BaseListViewPage;
import com.cyroza.fund.android.bean.smartinvest.SmartInvestListBean;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTPlanDetailActivity;
import com.cyroza.fund.android.intelligent.contract.SmartInvestmentContract;
import com.cyroza.fund.android.intelligent.presenter.SmartInvestmentPresenterImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.UIUtils;

//智能定投列表
public class MySmartInvestmentView extends BaseListViewPage<SmartInvestListBean.DataBean.ResultsBean> implements SmartInvestmentContract.View, View.OnClickListener {

    /**
     * Assigned only in initMyView. loadData and the retry tap depend on it having run.
     */
    private SmartInvestmentContract.Presenter presenter;
    /**
     * Matched against the live tvClick text in onClick. The text must be identical for the
     * fund-choice branch to fire.
     */
    private static final String NO_DATA_CLICK_MSG = "去智能定投";
    private static final String ERROR_CLICK_MSG = "点我重试";
    private LinearLayout reNoMessage;
    private TextView tvTip;
    private TextView tvClick;

    public MySmartInvestmentView(Context context) {
        super(context);
    }

    @Override
    public void showNoDataPage() {
        // tvClick is hidden, so the empty state has no button.
        tvTip.setText("您还没有定投记录哦");
        tvClick.setVisibility(View.GONE);
        reNoMessage.setVisibility(View.VISIBLE);
        // The list is hidden so only the message panel is visible.
        swipeRefresh.setVisibility(View.GONE);

    }

    @Override
    public void showHasDataPage() {
        reNoMessage.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        // The panel replaces the list.
        reNoMessage.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        tvTip.setText("没有找到你所要的，");
        // Setting this label is what routes the next tvClick tap to loadData(LOAD_REFRESH).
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
        // Lookups use mView, which must already hold the layout from onCreatLayoutId. Unlike the
        // regular plan list, no default data size is set here.
        tvTip = mView.findViewById(R.id.tv_tip);
        tvClick = mView.findViewById(R.id.tv_click);
        tvClick.setOnClickListener(this);
        listView.setDividerHeight(UIUtils.dp2px(10));
        reNoMessage = mView.findViewById(R.id.re_no_message);
        // The presenter is bound to this view.
        presenter = new SmartInvestmentPresenterImpl(this);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, SmartInvestListBean.DataBean.ResultsBean resultsBean) {
        // The bank name reflects the user's default bank code, not the plan, while the tail digits
        // come from the plan's account.
        String bankCode = ApplicationInstaller.getUser().getBankserial();//默认银行
        String summaryCardRear = resultsBean.getBankacco();//卡号后四位
        // The last-four extraction is delegated to StringUtils.subLast4 instead of an inline
        // substring.
        String bankNum = StringUtils.subLast4(summaryCardRear);
        String bankName = BankUtils.chooseBankName(bankCode) + "(尾号" + bankNum + ")";//扣款渠道
        String spec = resultsBean.getDtjz() + "";//定投金额
        String buyDaysOfWeek = resultsBean.getDtzq() + "";//定投时间
        holder.setText(R.id.tv_fixed_name_code, resultsBean.getFundname() + "(" + resultsBean.getFundcode() + ")");
        holder.setText(R.id.tv_pay_bank, "扣款渠道：" + bankName);
        // The amount is shown exactly as its text, with no truncation to whole yuan, so 100.5
        // shows as "100.5元".
        holder.setText(R.id.tv_fixed_day_money, spec + "元");
        // Written before the state switch so that every non-normal state can overwrite it with "-
        // -". Only state "0" keeps this date.
        holder.setText(R.id.tv_next_pay_day, resultsBean.getNextdate());
        // Any code outside 0–3 goes to the default branch, including the "null" text produced when
        // getState returns null.
        switch (resultsBean.getState() + "") {
            case "0"://正常
                // Every colour a greyed state sets is reset for normal plans. The status label is
                // simply hidden.
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.black_1));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.black_1));
                holder.setVisibility(R.id.tv_fixed_status, View.GONE);
                break;
            case "1"://已暂停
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
            case "3"://已终止
                holder.setText(R.id.tv_fixed_status, "已终止");
                holder.setVisibility(R.id.tv_fixed_status, View.VISIBLE);
                // Terminated plans grey out every text in the row, including the bank and cycle
                // labels, not only the status.
                holder.setTextColor(R.id.tv_fixed_status, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.gray_7));
                holder.setText(R.id.tv_next_pay_day, "- -");
                break;
            case "2"://已止盈
                holder.setText(R.id.tv_fixed_status, "已止盈");
                holder.setVisibility(R.id.tv_fixed_status, View.VISIBLE);
                // Stop-profit is the only state with orange status text. The rest of the row is
                // greyed like a terminated plan.
                holder.setTextColor(R.id.tv_fixed_status, context.getResources().getColor(R.color.orange_5));
                holder.setTextColor(R.id.tv_fixed_name_code, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_pay_bank, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day_money, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_fixed_day, context.getResources().getColor(R.color.gray_7));
                holder.setTextColor(R.id.tv_next_pay, context.getResources().getColor(R.color.gray_7));
                holder.setText(R.id.tv_next_pay_day, "- -");
                break;
            // Unknown codes are shown as a failed plan in grey, so every row always gets a status.
            default:
                holder.setText(R.id.tv_fixed_status, "失败");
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
        // Same weekly encoding as the regular list: dtzq values 2 to 6 map to Monday through
        // Friday, so "6" gives "每周五定投:". day is read from getDtzq again and equals buyDaysOfWeek.
        switch (resultsBean.getCycleunit()) {
            case "0"://每月
                holder.setText(R.id.tv_fixed_day, "每月" + buyDaysOfWeek + "日定投:");
                break;
            case "1"://每周
                // Stays empty for dtzq values outside 2–6, which yields "每定投:".
                String weekday = "";
                String day = resultsBean.getDtzq() + "";
                switch (day) {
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
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, SmartInvestListBean.DataBean.ResultsBean resultsBean) {
        // Smart plans are identified by investId, converted to text, rather than by an agreement
        // serial.
        ZNDTPlanDetailActivity.intentStartWithoutIntercept(getContext(), resultsBean.getFundname(),
                resultsBean.getFundcode(), resultsBean.getInvestId() + "");
    }

    @Override
    public void onClick(View v) {
        // The identity check ignores any other view that might share this listener.
        if (v == tvClick) {
            switch (tvClick.getText().toString()) {
                case NO_DATA_CLICK_MSG:
                    // The fund-choice screen is started directly from the view's context with an
                    // explicit Intent.
                    getContext().startActivity(new Intent(getContext(), ZNDTFundChooseActivity.class));
                    break;
                case ERROR_CLICK_MSG:
                    // A retry restarts from page 1.
                    loadData(BaseListViewModel.LOAD_REFRESH);
                    break;
            }
        }
    }
}
