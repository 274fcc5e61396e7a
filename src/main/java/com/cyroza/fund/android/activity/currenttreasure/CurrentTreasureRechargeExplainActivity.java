/*
 * Shows a fixed recharge-instructions page: it sets the title from a string resource and closes on
 * a tap of the back bar. Its two views are @BindView fields filled by
 * CurrentTreasureRechargeExplainActivity_ViewBinding.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureRechargeExplainActivity extends BaseActivity {
    /**
     * These fields stay null until the binding class assigns them, so initData and initListener
     * need the binding done before they run.
     */
    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_recharge_explain);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        // 设置状态栏字体为黑色
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.recharge_instructions);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
