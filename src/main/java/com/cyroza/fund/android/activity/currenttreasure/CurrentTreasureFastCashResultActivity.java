/*
 * Shows the details of one fast redemption record handed in by the caller. It fills a fixed set of
 * text views once and closes when the back area is tapped. initView must run before initData,
 * because initData writes into the views that initView looks up. initListener wires only the back
 * area to onClick.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.CurrentTreasureCashBean;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureFastCashResultActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTitle;
    private LinearLayout mBack;
    private TextView mResultState;
    private TextView mApplyTime;
    private TextView mApplyDate;
    private TextView mCashType;
    private TextView mCashSum;
    private TextView mConfirmSum;
    private TextView mRelationBankCard;
    private TextView mCurrentState;
    private TextView mCurrentDetail;
    private TextView mEstimateConfirmTime;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_result_cash);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this, true);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        mResultState = (TextView) findViewById(R.id.ct_result_state);
        mApplyTime = (TextView) findViewById(R.id.ct_apply_time);
        mApplyDate = (TextView) findViewById(R.id.ct_apply_date);
        mCashType = (TextView) findViewById(R.id.ct_cash_type);
        mCashSum = (TextView) findViewById(R.id.ct_cash_sum);
        mConfirmSum = (TextView) findViewById(R.id.ct_confirm_sum);
        mRelationBankCard = (TextView) findViewById(R.id.ct_relation_bank_card);
        mCurrentState = (TextView) findViewById(R.id.ct_current_state);
        mCurrentDetail = (TextView) findViewById(R.id.ct_current_detail);
        mEstimateConfirmTime = (TextView) findViewById(R.id.ct_estimate_confirm_time);

    }

    @Override
    protected void initData() {
        mTitle.setText(getString(R.string.transcation_record));
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras with a "model" entry holding a serialized
        // CurrentTreasureCashBean.ReturnlistBean. Without extras, getSerializable is called on
        // null and throws, and an object of another type fails the cast.
        CurrentTreasureCashBean.ReturnlistBean returnlistBean = (CurrentTreasureCashBean.ReturnlistBean) extras.getSerializable("model");
        String applydate = returnlistBean.getApplydate();//申请日期
        String applytime = returnlistBean.getApplytime();//申请时间
        String accepttime = returnlistBean.getAccepttime();//受理成功时间
        String applyshare = returnlistBean.getApplyshare();//申请份额
        String bankcardnum = returnlistBean.getBankacco();//赎回银行卡
        String bankname = returnlistBean.getBankname();//赎回银行的名称
        String confirmflag = returnlistBean.getConfirmflag();//确认标志
        String confirmstat = returnlistBean.getConfirmstat();//基金详细状态
        String fundname = returnlistBean.getFundname();//基金简称
        String oriapplydate = returnlistBean.getOriapplydate();//申请日期
        String occurbankno = returnlistBean.getOccurbankno();//银行编号

        mResultState.setText(confirmstat);//交易结果
        // Joins the formatted oriapplydate and the formatted accepttime with a tab, so the date
        // part comes from oriapplydate and the time part comes from the acceptance time, not from
        // applytime.
        mApplyTime.setText(DateFormatUtil.dateFormat2(oriapplydate) + "\t" + DateFormatUtil.timeFormat(accepttime));
        mApplyDate.setText(DateFormatUtil.dateFormat2(applydate));//申请日期
        mCashType.setText(R.string.fast_crash);//赎回类型
        mCashSum.setText(DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));//赎回金额(总额)
        //确认金额
        if ("1".equals(confirmflag)) {
            // Only a confirm flag of exactly "1" shows the applied share as the confirmed amount.
            // Any other value, including null, shows a fixed "0.00" followed by the yuan string.
            mConfirmSum.setText(DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));
        }else {
            mConfirmSum.setText("0.00" + getString(R.string.yuan));
        }

        // Keeps the last four characters of the card number: for example, "6222000012345678" gives
        // "5678". A card number shorter than four characters, or null, throws here.
        String s = bankcardnum.substring(bankcardnum.length() - 4, bankcardnum.length());
        // The bank name is looked up from the bank code occurbankno through BankUtils rather than
        // taken from bankname, which gives text like "<name>(5678)".
        mRelationBankCard.setText(BankUtils.getBankName(occurbankno) + "(" + s + ")");//关联银行卡
        mCurrentState.setText(confirmstat);//活期宝状态
        // The detail line is the fund name, a pipe, then the share amount passed through keep2
        // with the yuan suffix.
        mCurrentDetail.setText(fundname + "|" + DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));//活期宝明细
        mEstimateConfirmTime.setText(R.string.real_time_notify);

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
