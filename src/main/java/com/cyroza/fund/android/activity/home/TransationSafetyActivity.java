/*
 * Shows a fixed notice screen. initData puts the insurance text and a close label into two
 * ButterKnife-bound TextViews, and tapping the close label finishes the activity.
 */
package com.cyroza.fund.android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class TransationSafetyActivity extends BaseActivity {


    @BindView(R.id.tv_type_msg)
    TextView mTvTypeMsg;
    @BindView(R.id.tv_operate_close)
    TextView mTvOperate;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_tran_safety);
        StatusBarUtil.setColor(TransationSafetyActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(TransationSafetyActivity.this, true);

    }

    @Override
    protected void initData() {
        // Both texts come from string resources, so the screen's wording changes only through
        // resources.
        mTvTypeMsg.setText(R.string.insurance);
        mTvOperate.setText(R.string.close);
    }

    @Override
    protected void initListener() {
        mTvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view. They stay null until this call
        // returns, so any use of them must come after it.
        ButterKnife.bind(this);
    }
}
