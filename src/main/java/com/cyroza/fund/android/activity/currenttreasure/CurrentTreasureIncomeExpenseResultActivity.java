/*
 * Shows a fixed result screen titled with a transaction-record string; its only action is closing
 * when the back bar is tapped.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureIncomeExpenseResultActivity extends BaseActivity implements View.OnClickListener {

    //标题栏
    private LinearLayout mBack;
    private TextView mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_result_income_expense);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        // 设置状态栏字体为黑色
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // Views are looked up here, after initView has set the layout. mBack must be assigned
        // before initListener attaches the click listener to it.
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        mTitle.setText("交易记录");
        mBack = (LinearLayout) findViewById(R.id.ll_back);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ll_back is the only view given this listener, so any other id is ignored.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
