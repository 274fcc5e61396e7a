/*
 * Entry screen for the risk test. Its button opens RiskAssessmentActivity and finishes this
 * screen, and quitting the test reopens it through intentStart.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;

public class RiskAssessmentReadyActivity extends BaseActivity implements View.OnClickListener {

    private Button mBtn_risk;

    @Override
    protected void initView() {
        addContentView(R.layout.activity_risk_assessment_ready);
        setTitle("风险评测");
        mBtn_risk = (Button) this.findViewById(R.id.btn_risk);
        mBtn_risk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtn_risk) {
            RiskAssessmentActivity.intentStart(this);
            finish();
        }
    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, RiskAssessmentReadyActivity.class);
        context.startActivity(intent);
    }
}
