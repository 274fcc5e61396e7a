/*
 * Shows the current-treasure product introduction, opened from the home screen's introduction
 * row. Same shape as the other explanation pages: title bar with back, a static text.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureDetailsIntroduction extends BaseActivity {
    LinearLayout ll_back;
    TextView mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_details_introduction);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.current_treasure_introduction);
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
