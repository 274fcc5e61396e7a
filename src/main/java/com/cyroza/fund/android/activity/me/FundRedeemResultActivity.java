/*
 * Shows the outcome of a redeem request, defaulting to the success content from the layout. It
 * switches to the failure text, the failure icon and the message passed in the intent when the
 * code is not the success code. The confirm button closes this screen and every activity tracked
 * by ActivityContainer.
 */
package com.cyroza.fund.android.activity.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.StatusBarUtil;

/**
 * 赎回结果页
 */

public class FundRedeemResultActivity extends BaseActivity {

    @BindView(R.id.tv_result_message)
    TextView tv_result_message;
    @BindView(R.id.tv_result_message_detail)
    TextView tv_result_message_detail;
    @BindView(R.id.top_bar_title)
    TextView mTitle;
    private Bundle bundle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_redeem_fund_result);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_redeem);
        // getExtras is used without a null check, so the caller must always start this screen with
        // extras.
        bundle = getIntent().getExtras();
        FundCanBeRedeem.ResultsBean.ReturnlistBean model = (FundCanBeRedeem.ResultsBean.ReturnlistBean) bundle.getSerializable("model");
        String code = getIntent().getStringExtra("code");
        // A missing "code" extra counts as a failure too, because equals is called on the
        // constant, and a null code simply compares unequal.
        if (!Constants.ETS5BP0000.equals(code)){
            tv_result_message.setText(R.string.transaction_fail);
            tv_result_message.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon_fund_failed,0,0);
            tv_result_message_detail.setText(getIntent().getStringExtra("message"));
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_next_step)
    void nextStep(View view){
        finish();
        // After this screen finishes, the whole tracked stack of the redeem flow is closed as
        // well.
        ActivityContainer.getInstance().finishAllActivity();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes on to its default handling (it leaves this page); other keys are
        // consumed.
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
    }
}
