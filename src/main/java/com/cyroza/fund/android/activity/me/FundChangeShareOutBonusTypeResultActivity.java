/*
 * Final screen after the dividend mode has been changed. It shows the result layout and keeps the
 * user here until complete is tapped. Complete closes this screen and every activity registered in
 * ActivityContainer, including the confirmation screen.
 */
package com.cyroza.fund.android.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.StatusBarUtil;

//修改分红方式结果
public class FundChangeShareOutBonusTypeResultActivity extends BaseActivity {
    @BindView(R.id.tv_result_message)
    TextView mTvResultMessage;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_change_share_out_bonus_result);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_complete)
    void complete(View view) {
        this.finish();
        // This also closes the confirmation screen, which registered itself in its initData.
        ActivityContainer.getInstance().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so complete is the only way out. Other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
