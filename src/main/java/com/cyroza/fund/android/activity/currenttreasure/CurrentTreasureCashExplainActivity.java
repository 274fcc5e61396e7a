/*
 * Shows the cash-withdrawal explanation screen. initView sets the layout and a gray light-mode
 * status bar, initData sets the title text, and initListener makes the back row finish the
 * activity. mTitle and ll_back are filled by the matching binding class, so binding must happen
 * after initView and before initData uses them.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureCashExplainActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.top_bar_title)
    TextView mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_cash_explain);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.takemoney_explain);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
