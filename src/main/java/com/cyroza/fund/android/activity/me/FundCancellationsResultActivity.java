/*
 * Shows the outcome of a cancellation from the code and message extras, and ends the whole flow
 * when the finish button is tapped. Only a code other than the success code changes the page: the
 * headline and icon switch to the failure state and the server message is shown. On success, the
 * layout's own content stays as it is.
 */
package com.cyroza.fund.android.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;

public class FundCancellationsResultActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout mBack;
    @BindView(R.id.tv_result_message)
    TextView tv_result_message;
    @BindView(R.id.tv_result_message_detail)
    TextView tv_result_message_detail;
    private LoginAgainDialog loginAgainDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_cancel_result);
        com.cyroza.fund.android.utils.StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        loginAgainDialog = new LoginAgainDialog();
        mTitle.setText(R.string.fund_cancel);
        // Both extras must be present: get returns null for a missing key, and calling toString on
        // it throws.
        String code = getIntent().getExtras().get("code").toString();
        String msg = getIntent().getExtras().get("message").toString();
        if (!Constants.ETS5BP0000.equals(code)) {
            tv_result_message.setText(R.string.transaction_fail);
            tv_result_message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_fund_failed, 0, 0);
            tv_result_message_detail.setText(msg);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 完成
     *
     * @param view
     */
    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        // Finishes this page and then every activity registered in ActivityContainer, including
        // the submit page, which registered itself on success. This closes the whole cancellation
        // flow in one step.
        finish();
        ActivityContainer.getInstance().finishAllActivity();
    }

    /**
     * The top bar's back row is bound to mBack but has no click handler, so the finish button is
     * the way out of this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes on to its default handling (it leaves this page); other keys are
        // consumed.
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
    }
}
