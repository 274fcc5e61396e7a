/*
 * Shows the details of one recharge record passed in the intent extra "PayRecordBean": its confirm
 * state, the apply date and time, the amount in figures and in SimpleMoneyFormat text, the fund
 * name and code, and the bank name with the card's last four characters. initView sets the layout
 * and finds every view, and initData fills them from the record. A tap on the back bar closes the
 * screen. The estimated confirmation time is always the fixed one_working_day string.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.CurrentTreasureDetailsBean;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.SimpleMoneyFormat;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasurePayRecordResultActivity extends BaseActivity implements View.OnClickListener {
    //标题栏
    private TextView mTitle;
    private LinearLayout mBack;

    private TextView tv_state;
    private TextView tv_apply_time;
    private TextView tv_apply_sum;
    private TextView tv_upper_sum;
    private TextView tv_relation_fund;
    private TextView tv_relation_bank_card;
    private TextView tv_current_state;
    private TextView tv_estimate_confirm_time;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_result_pay_record);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        // 设置状态栏字体为黑色
        StatusBarUtil.StatusBarLightMode(this, true);

        // The views are looked up in initView, right after setContentView, so initData can fill
        // them without further lookups.
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        mTitle.setText(R.string.transcation_record);
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_apply_sum = (TextView) findViewById(R.id.tv_apply_sum);
        tv_upper_sum = (TextView) findViewById(R.id.tv_upper_sum);
        tv_relation_fund = (TextView) findViewById(R.id.tv_relation_fund);
        tv_relation_bank_card = (TextView) findViewById(R.id.tv_relation_bank_card);
        tv_current_state = (TextView) findViewById(R.id.tv_current_state);
        tv_estimate_confirm_time = (TextView) findViewById(R.id.tv_estimate_confirm_time);

    }

    @Override
    protected void initData() {
        // The record is read from the extras under "PayRecordBean" and cast. A missing key returns
        // null from Bundle.get, and every field then keeps its layout default.
        CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean payRecordBean = (CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean)
                getIntent().getExtras().get("PayRecordBean");
        if (payRecordBean != null) {
            // The same confirm state fills both the top state line and the current-state row set
            // below.
            tv_state.setText(payRecordBean.getConfirmstat());
            // The date and the time are formatted separately by DateFormatUtil and joined with two
            // spaces.
            tv_apply_time.setText(DateFormatUtil.dateFormat2(payRecordBean.getOriapplydate()) + "  " + DateFormatUtil.timeFormat(payRecordBean.getAccepttime()));
            tv_apply_sum.setText(DecimalFormatUtils.keep2(payRecordBean.getApplysum()) + getString(R.string.yuan));
            tv_relation_fund.setText(payRecordBean.getFundname() + "(" + payRecordBean.getFundcode() + ")");
            String bankacco = payRecordBean.getBankacco();
            // Takes the last four characters of the account, for example "6222020000001234" gives
            // "1234", so bankacco must be non-null and at least four characters long.
            String tailNum = bankacco.substring(bankacco.length() - 4, bankacco.length());
            tv_relation_bank_card.setText(BankUtils.getBankName(payRecordBean.getOccurbankno()) + "(" + tailNum + ")");
            tv_current_state.setText(payRecordBean.getConfirmstat());
            tv_estimate_confirm_time.setText(R.string.one_working_day);
            SimpleMoneyFormat moneyFormat = SimpleMoneyFormat.getInstance();
            // The amount is rounded by keep2 before formatting, the same value shown in
            // tv_apply_sum, so the text form matches the figure.
            String upSum = moneyFormat.format(DecimalFormatUtils.keep2(payRecordBean.getApplysum()));
            tv_upper_sum.setText(upSum);
        }
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
