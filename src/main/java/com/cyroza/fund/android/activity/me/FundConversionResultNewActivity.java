/*
 * Shows the outcome of a fund conversion request passed in through the intent extras "code" and
 * "message". The layout already shows the success view. initData swaps in the failure text, the
 * failure icon and the server message when the code is not Constants.ETS5BP0000. The next-step
 * button closes this screen and every activity registered in ActivityContainer, which ends the
 * whole flow at once.
 */
package com.cyroza.fund.android.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;

/**
 * 基金转换申请结果
 */
public class FundConversionResultNewActivity extends BaseActivity {

    @BindView(R.id.tv_result_message)
    TextView tv_result_message;

    @BindView(R.id.tv_result_message_detail)
    TextView tv_result_message_detail;

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    // 重新登录对话框
    private LoginAgainDialog loginAgainDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_conversion_result);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        loginAgainDialog = new LoginAgainDialog();
        mTitle.setText(R.string.fund_change);
        // Both extras must be present, because get(...).toString() throws if the bundle or either
        // key is missing.
        String code = getIntent().getExtras().get("code").toString();
        String message = getIntent().getExtras().get("message").toString();
        // Only the non-success path changes any views, so the success wording and icon come from
        // the layout itself.
        if (!Constants.ETS5BP0000.equals(code)) {
            tv_result_message.setText(R.string.transaction_fail);
            tv_result_message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_fund_failed, 0, 0);
            tv_result_message_detail.setText(message);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        finish();
        // finish() covers this screen, which this code never adds to ActivityContainer.
        // finishAllActivity then closes the earlier steps that registered themselves.
        ActivityContainer.getInstance().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes on to its default handling (it leaves this page); other keys are
        // consumed.
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
    }
}
