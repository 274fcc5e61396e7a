/*
 * Shows the details of one redemption record passed in the intent extras under "model" as a
 * serialized return-list bean. The status, the dates, the applied and confirmed amounts, the
 * masked bank card and a fixed confirmation-time note are filled in. The back bar just finishes
 * the screen.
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

/**
 * 赎回结果页
 */

public class CurrentTreasureRegularCashResultActivity extends BaseActivity implements View.OnClickListener {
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
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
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
        mTitle.setText(R.string.transcation_record);
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry this extra. Without it, extras or model is null and the
        // getter calls below throw.
        CurrentTreasureCashBean.ReturnlistBean model = (CurrentTreasureCashBean.ReturnlistBean) extras.getSerializable("model");
        String applydate = model.getApplydate();
        String accepttime = model.getAccepttime();
        String applyshare = model.getApplyshare();
        String bankacco = model.getBankacco();
        String bankname = model.getBankname();
        String confirmflag = model.getConfirmflag();
        String confirmstat = model.getConfirmstat();
        String fundname = model.getFundname();
        String oriapplydate = model.getOriapplydate();
        String occurbankno = model.getOccurbankno();

        mResultState.setText(confirmstat);
        // Combines the original apply date and the accept time, separated by a tab. The apply date
        // on the next line is shown on its own.
        mApplyTime.setText(DateFormatUtil.dateFormat2(oriapplydate) + "\t" + DateFormatUtil.timeFormat(accepttime));
        mApplyDate.setText(DateFormatUtil.dateFormat2(applydate));
        mCashType.setText(R.string.common_crash);
        mCashSum.setText(DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));
        // A confirm flag of "1" shows the confirmed amount as the full applied share, so "100"
        // shows "100.00" plus the yuan string. Any other flag, including null, shows 0.00.
        if ("1".equals(confirmflag)) {
            mConfirmSum.setText(DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));
        } else {
            mConfirmSum.setText("0.00" + getString(R.string.yuan));
        }
        // Takes the last four characters of the account, so "6222001234" gives "1234". The account
        // must have at least four characters, or substring throws.
        String substring = bankacco.substring(bankacco.length() - 4, bankacco.length());
        // The bank label comes from occurbankno through BankUtils, not from the bankname field
        // read above, and reads like "name(1234)".
        mRelationBankCard.setText(BankUtils.getBankName(occurbankno) + "(" + substring + ")");
        mCurrentState.setText(confirmstat);
        // Displays as fund name, a pipe, then the amount, for example "name|100.00" plus the yuan
        // string.
        mCurrentDetail.setText(fundname + "|" + DecimalFormatUtils.keep2(applyshare) + getString(R.string.yuan));
        mEstimateConfirmTime.setText(R.string.one_or_two_working_days);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener, so other ids are ignored.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
