/*
 * Shows the screen after an account has been opened, offering two ways out: the OK button just
 * closes it, and the risk text opens RiskAssessmentReadyActivity and then closes it. Both paths
 * record a TCAgent event with the same event id but different labels before leaving. Other screens
 * start it through intentStart.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * 开户成功页面
 */
public class OpenAccountSuccessActivity extends BaseActivity implements View.OnClickListener {
    private Button btn;
    private TextView tv_risk;

    @Override
    protected void initView() {
        // Runs before the lookups below, because they search the layout this call adds.
        addContentView(R.layout.activity_open_account_success);
        setTitle("开户");
        btn = (Button) findViewById(R.id.btn_ok);
        tv_risk = (TextView) findViewById(R.id.tv_risk);
        btn.setOnClickListener(this);
        tv_risk.setOnClickListener(this);
    }

    public static void intentStart(Context context) {
        // The intent carries no extras; a caller passing a non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK for startActivity.
        Intent intent = new Intent(context, OpenAccountSuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Compares by reference against the two stored views, so a click from any other view does
        // nothing.
        if (v == btn) {
            TCAgent.onEvent(this, "430003", "立即投资");
            finish();
        } else if (v == tv_risk) {
            TCAgent.onEvent(this, "430003", "风险评测");
            startActivity(new Intent(OpenAccountSuccessActivity.this, RiskAssessmentReadyActivity.class));
            // Finishing after the start takes this screen off the back stack, so going back from
            // the assessment does not return here.
            finish();
        }
    }
}
