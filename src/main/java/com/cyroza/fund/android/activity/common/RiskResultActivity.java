/*
 * Shows the user's risk assessment result: an image for level 1 to 5 and a partly coloured
 * message. The result comes from the "result" extra when opened through intentStart(Context,
 * DataBean); otherwise it is fetched with CommonModel and parsed with Gson. The header action
 * restarts the assessment and closes this screen, while the bottom button only closes it.
 */
package com.cyroza.fund.android.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.RiskCommitBean;
import com.cyroza.fund.android.bean.UserRiskLevelBean;
import com.cyroza.fund.android.utils.SpannableUtil;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

public class RiskResultActivity extends BaseActivity {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_toHome)
    Button btnToHome;

    private TextView tv_touzi_tip;
    private TextView tv_touzizhe;
    private CommonModel mModel = new CommonModelImpl();
    private String fundCode = "180012";
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_risk_result);
        setTitle("风险评估");

        // txt_record is the header's right-hand action from BaseActivity, here turned into a
        // retest link.
        txt_record.setVisibility(View.VISIBLE);
        txt_record.setText("重新测评");
        txt_record.setTextColor(Color.parseColor("#389EFA"));
        txt_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a TalkingData analytics event before opening the assessment start screen.
                TCAgent.onEvent(RiskResultActivity.this, "340003");
                startActivity(new Intent(RiskResultActivity.this, RiskAssessmentReadyActivity.class));
                // Finishing removes this stale result from the back stack while the new assessment
                // runs.
                finish();

            }
        });
        tv_touzi_tip = (TextView) findViewById(R.id.tv_touzi_tip);
        tv_touzizhe = (TextView) findViewById(R.id.tv_touzizhe);
    }

    @Override
    protected void initData() {
        // The extra is only present when the caller used the two-argument intentStart; the
        // one-argument version leads to the network fetch below.
        RiskCommitBean.DataBean result = (RiskCommitBean.DataBean) getIntent().getSerializableExtra("result");
        if (result != null) {
            setRiskResult(result);
        } else {
            // The dialog is shown before the request and handed to the callback together with this
            // activity.
            loadingDialog.show(this);
            mModel.getUserRiskLevel(new BaseCallback<String>(this,loadingDialog){

                @Override
                protected void success(String s) {
                    // The response body arrives as a JSON string and is turned into
                    // UserRiskLevelBean before its data is shown.
                    UserRiskLevelBean userRiskLevelBean = new Gson().fromJson(s, UserRiskLevelBean.class);
                    setRiskResult(userRiskLevelBean.getData());

                }
            });
        }
    }

    /**
     * Server-side overload: the int level becomes a string by concatenation, so 3 becomes "3" and
     * matches a case; levels outside 1 to 5 leave the image as in the layout.
     */
    private void setRiskResult(UserRiskLevelBean.DataBean result) {
        switch (result.getUserRiskLevel()+"") {
            case "1":
                ivResult.setImageResource(R.mipmap.fengxiananquan);
                break;
            case "2":
                ivResult.setImageResource(R.mipmap.fengxianbaoshou);
                break;
            case "3":
                ivResult.setImageResource(R.mipmap.fengxianwenjian);
                break;
            case "4":
                ivResult.setImageResource(R.mipmap.fengxianjiji);
                break;
            case "5":
                ivResult.setImageResource(R.mipmap.fengxianjinqu);
                break;
        }
        // Only this path hides tv_touzizhe, and it leaves tv_touzi_tip as it is.
        tv_touzizhe.setVisibility(View.GONE);
        SpannableUtil.setPartTextColor(tvResult, result.getSupportFundLevelStr(), result.getShowMessage(), "#FF6045");
    }

    /**
     * Overload for a freshly submitted test: the level is already a string, and this path also
     * fills the tip text.
     */
    private void setRiskResult(RiskCommitBean.DataBean result) {
        switch (result.getRiskability()) {
            case "1":
                ivResult.setImageResource(R.mipmap.fengxiananquan);
                break;
            case "2":
                ivResult.setImageResource(R.mipmap.fengxianbaoshou);
                break;
            case "3":
                ivResult.setImageResource(R.mipmap.fengxianwenjian);
                break;
            case "4":
                ivResult.setImageResource(R.mipmap.fengxianjiji);
                break;
            case "5":
                ivResult.setImageResource(R.mipmap.fengxianjinqu);
                break;
        }
        // The display string and its text are passed to SpannableUtil with the colour #FF6045.
        SpannableUtil.setPartTextColor(tvResult, result.getRiskShowStr(), result.getRiskShowStrText(), "#FF6045");
        tv_touzi_tip.setText(result.getRiskShowTips());
    }

    @OnClick(R.id.btn_toHome)
    public void onClick() {
        // Records the button event in analytics, then simply closes the screen.
        TCAgent.onEvent(this, "340004", "点击立即投资按钮");
        finish();
    }

    /**
     * Passes the submitted result as a Serializable extra, so initData shows it without a network
     * request.
     */
    public static void intentStart(Context context, RiskCommitBean.DataBean result) {
        Intent intent = new Intent(context, RiskResultActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, RiskResultActivity.class);
        context.startActivity(intent);
    }

}
