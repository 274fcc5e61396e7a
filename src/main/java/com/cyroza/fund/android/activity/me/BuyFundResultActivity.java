/*
 * Shows the result of a fund purchase from the `code` and `message` extras of the starting intent.
 * The success text and icon come from the layout and are replaced only when the code shows a
 * failure, and the complete button closes every activity in the shared container.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class BuyFundResultActivity extends BaseActivity {


    @BindView(R.id.tv_result_message)
    TextView tv_result_message;
    @BindView(R.id.tv_result_message_detail)
    TextView tv_result_message_detail;
    @BindView(R.id.top_bar_title)
    TextView mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_buy_fund_result);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText("基金购买");
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        String message = intent.getStringExtra("message");
        // A code ending in "0000" keeps the default success view; for example "1001" switches to
        // the failure icon and shows `message`. The intent must carry a non-null `code`.
        if (!code.endsWith("0000")) {
            tv_result_message.setText(" 交易失败");
            // The failure icon is placed above the text, because only the top drawable slot is
            // set.
            tv_result_message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_fund_failed, 0, 0);
            tv_result_message_detail.setText(message);
        }
    }

    @Override
    protected void initListener() {

    }



    @OnClick(R.id.tv_complete)
    void complete(View view) {
        // `finish` closes this screen, and `finishAllActivity` then closes the others held by
        // `ActivityContainer`.
        finish();
        ActivityContainer.getInstance().finishAllActivity();
    }
}
