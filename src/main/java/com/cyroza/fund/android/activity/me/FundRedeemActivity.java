/*
 * First step of a fund redemption. It reads the redeemable holding passed as the Serializable
 * extra "model" and shows its code, name, net value to 4 decimals, current and usable shares to 2
 * decimals, date and charge type. A TextWatcher trims the typed amount as it changes. nextStep
 * checks the amount against zero, a leading zero and the usable shares. Only then does it register
 * this activity in ActivityContainer and open FundRedeemCommitActivity with the same model plus
 * the amount as "redeem_copies".
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;

/**
 * 选择赎回份额
 */
public class FundRedeemActivity extends BaseActivity {

    @BindView(R.id.tv_fund_code)
    TextView tv_fund_code;

    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;

    @BindView(R.id.tv_total_copies)
    TextView tv_total_copies;

    @BindView(R.id.tv_available_copies)
    TextView tv_available_copies;

    @BindView(R.id.tv_redeem_copies)
    EditText tv_redeem_copies;

    @BindView(R.id.tv_net_value)
    TextView tv_net_value;

    @BindView(R.id.tv_share_type)
    TextView tv_share_type;

    @BindView(R.id.tv_navdate)
    TextView tv_navdate;

    @BindView(R.id.top_bar_title)
    TextView mTitle;

    private FundCanBeRedeem.ResultsBean.ReturnlistBean mMFund;
    private Bundle bundle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_redeem_fund);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_redeem);
        bundle = getIntent().getExtras();
        // The extra must be present: a missing bundle or model causes a NullPointerException at
        // the first getter below.
        mMFund = (FundCanBeRedeem.ResultsBean.ReturnlistBean) bundle.getSerializable("model");
        tv_fund_name.setText(mMFund.getFundname());
        tv_fund_code.setText(mMFund.getFundcode());
        tv_net_value.setText(DecimalFormatUtils.keep4(mMFund.getPernetvalue()));
        tv_total_copies.setText(DecimalFormatUtils.keep2(mMFund.getCurrentremainshare())); // 当前份额
        tv_available_copies.setText(DecimalFormatUtils.keep2(mMFund.getUsableremainshare()));  // 可用份额
        tv_redeem_copies.setHint(getString(R.string.redeemable_share) + DecimalFormatUtils.keep2(mMFund.getUsableremainshare()));
        tv_navdate.setText(mMFund.getNavdate());
        // Share types "A", "B" and "C" pick the pre_charge, after_charge and horizontal_charge
        // strings. Any other value, null included, shows "--", because the literal sits on the
        // left of equals.
        if ("A".equals(mMFund.getSharetype())) {
            tv_share_type.setText(R.string.pre_charge);
        } else if ("B".equals(mMFund.getSharetype())) {
            tv_share_type.setText(R.string.after_charge);
        } else if ("C".equals(mMFund.getSharetype())) {
            tv_share_type.setText(R.string.horizontal_charge);
        } else {
            tv_share_type.setText("--");
        }
    }

    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        tv_redeem_copies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each delete on the Editable re-enters this watcher with the shorter text, so
                // trimming repeats until the rules below hold. temp keeps the text as it was on
                // entry.
                String temp = s.toString();
                // 如果没有小数点并且长度大于13
                int posDot = temp.indexOf(".");
                // Example: typing a 14th digit after "1234567890123" gives length 14, and deleting
                // index 13 drops it, which keeps at most 13 integer digits.
                if (posDot == -1 && temp.length() > 13) {
                    s.delete(13, 14);
                }
                // 如果有小数点并且小数点左边的长度大于13
                if (posDot != -1 && posDot > 13) {
                    s.delete(13, 14);
                    return;
                }
                // 判断小数点后面的字符长度
                if (posDot >= 0) {
                    // Example: "12.345" has posDot 2 and 6-2-1 = 3 fraction digits, so the
                    // character at index 5 is removed, leaving "12.34".
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

            }
        });
    }

    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        // The checks run in order, and each one shows a toast and returns, so only the first
        // failed rule is reported.
        if (TextUtils.isEmpty(tv_redeem_copies.getText())) {
            ToastUtils.show(getString(R.string.input_redeemable_share), this);
            return;
        }

        // Amounts such as "0" or "0.00" stop here as not positive.
        float redeemCopies;
        try {
            redeemCopies = Float.parseFloat(tv_redeem_copies.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
            return;
        }
        if (redeemCopies <= 0) {
            ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
            return;
        }

        // 输入可赎回份额不能以0开头 (0.5 is accepted)
        if (tv_redeem_copies.getText().toString().startsWith("0") && !tv_redeem_copies.getText().toString().startsWith("0.")) {
            ToastUtils.show(getString(R.string.input_correct_redeemable_share), this);
            return;
        }

        // The upper bound is skipped when the usable share is empty. Otherwise an amount of 150
        // against a usable 100.00 is refused.
        if (!TextUtils.isEmpty(mMFund.getUsableremainshare())) {
            if (Float.parseFloat(tv_redeem_copies.getText().toString()) > Float.parseFloat(mMFund.getUsableremainshare())) {
                ToastUtils.show(getString(R.string.redeemable_share_more_than_usable), this);
                return;
            }
        }
        // Registering before leaving lets a later finishAllActivity close this screen along with
        // the rest of the flow.
        ActivityContainer.getInstance().addActivity(this);
        Intent intent = new Intent(this, FundRedeemCommitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", mMFund);
        // The amount travels as the raw typed text, not a parsed number, so the next screen shows
        // and sends exactly what was entered.
        bundle.putString("redeem_copies", tv_redeem_copies.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
