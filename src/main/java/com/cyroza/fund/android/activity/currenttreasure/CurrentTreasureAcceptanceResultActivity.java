/*
 * Shows the outcome screen after a current-treasure withdrawal or top-up has been accepted. The
 * intent extra "have_new_userId_flag" picks the wording: "1" is a normal withdrawal, "2" a fast
 * withdrawal and "0" a top-up. Any other value leaves the layout's own text in place. The fund
 * name and amount come from intent extras, and the acceptance time is read from the device clock
 * when the screen fills its data. The confirm button closes every activity registered in
 * ActivityContainer, which includes the withdrawal entry screen, and then closes this screen.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrentTreasureAcceptanceResultActivity extends BaseActivity {

    private String success;
    @BindView(R.id.tv_currency_type) TextView tv_currency_type;
    @BindView(R.id.tv_result_cash) TextView tv_result_cash;
    @BindView(R.id.tv_bank_count) TextView tv_bank_count;
    @BindView(R.id.view_up_line) View view_up_line;
    @BindView(R.id.view_down_line) View view_down_line;
    @BindView(R.id.tv_acceptance_success) TextView tv_acceptance_success;
    @BindView(R.id.tv_acceptance_time) TextView tv_acceptance_time;
    @BindView(R.id.tv_arrival_time01) TextView tv_arrival_time01;
    @BindView(R.id.tv_arrival_time) TextView tv_arrival_time;
    @BindView(R.id.bt_confirm) Button bt_confirm;
    @BindView(R.id.view_up_line_pay) View mViewUpLinePay;
    @BindView(R.id.view_down_line_pay) View mViewDownLinePay;
    @BindView(R.id.iv_yuan_success) ImageView mIvYuanSuccess;
    @BindView(R.id.tv_arrival_time02) TextView mTvArrivalTime02;
    @BindView(R.id.tv_arrival_time_03) TextView mTvArrivalTime03;
    @BindView(R.id.tv_quxian) TextView mTvQuxian;
    /**
     * Bank serial and account are copied from the logged-in user only when the login flag returned
     * by ApplicationInstaller equals "1". Otherwise both are empty strings.
     */
    private String mBankserial;
    private String mBankacco;
    private String mBankName;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_acceptance_result);
        // Gives the status bar the gray colour and switches it to light mode so that its icons
        // stay readable.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {

        // Selects which of the three branches below fills the arrival-time rows.
        String flag = getIntent().getStringExtra("have_new_userId_flag");
        mBankacco = ApplicationInstaller.getHangSengLogin().equals("1") ?
                ApplicationInstaller.getUser().getBankacco() : "";
        mBankserial = ApplicationInstaller.getHangSengLogin().equals("1") ?
                ApplicationInstaller.getUser().getBankserial() : "";
        //活期宝取现
        if ("1".equals(flag)) {
            tv_arrival_time01.setText("取现到账");
            tv_arrival_time.setText("1~2个工作日到账，实际到账时间以基金公司确认结果为准");
            mBankName = BankUtils.chooseBankName(mBankserial);
            // Shows the bank name, a bar and the last four characters of the account. For example,
            // an account ending in 1234 is shown as "name | 1234".
            tv_bank_count.setText(mBankName + " | " + mBankacco.substring(Math.max(0, mBankacco.length() - 4), mBankacco.length()));
        } else if ("2".equals(flag)) {
            tv_arrival_time01.setText("快速到账");
            tv_arrival_time.setText("最快1秒到账(具体以银行到账为准)");
            mBankName = BankUtils.chooseBankName(mBankserial);
            tv_bank_count.setText(mBankName + " | " + mBankacco.substring(Math.max(0, mBankacco.length() - 4), mBankacco.length()));
        } else if ("0".equals(flag)) {//活期宝充值
            mTvQuxian.setText("充值");
            tv_arrival_time01.setText("确认充值结果");
            tv_arrival_time.setText("1个工作日");
            // A top-up shows an extra progress line, an icon and two more arrival-time rows that
            // the withdrawal branches never touch.
            mViewUpLinePay.setVisibility(View.VISIBLE);
            mViewDownLinePay.setVisibility(View.VISIBLE);
            mIvYuanSuccess.setVisibility(View.VISIBLE);
            mTvArrivalTime02.setVisibility(View.VISIBLE);
            mTvArrivalTime03.setVisibility(View.VISIBLE);
            mBankName = BankUtils.chooseBankName(mBankserial);
            tv_bank_count.setText(mBankName + " | " + mBankacco.substring(Math.max(0, mBankacco.length() - 4), mBankacco.length()));
        }
        tv_currency_type.setText(getIntent().getStringExtra("fundname"));
        // The amount extra goes through DecimalFormatUtils.keep2 before it is shown. The raw
        // string is logged on the next line.
        tv_result_cash.setText(DecimalFormatUtils.keep2(getIntent().getStringExtra("money")));
        LogUtils.i(TAG, getIntent().getStringExtra("money"));
        // The pattern gives month-day, then the time, separated by runs of spaces and followed by
        // trailing spaces, so the value lines up inside the text view.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd    HH:mm:ss     ");
        // The time shown is the local device time when the data was filled, not a time sent back
        // by the server.
        String currentTime = sdf.format(new java.util.Date(System.currentTimeMillis()));
        tv_acceptance_time.setText(currentTime);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Key handling is overridden without calling super. A true return marks the key event as
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.bt_confirm)
    public void btConfirm() {
        // CurrentTreasureCashActivity adds itself to ActivityContainer, so this call also closes
        // that screen. Calling finish() on this screen afterwards closes it as well.
        ActivityContainer.getInstance().finishAllActivity();
        this.finish();
    }
}
