/*
 * Settings screen for changing account data. Its rows open the trade password, login password,
 * branch bank and gesture password screens, and three of them open only when the login flag equals
 * "1". A stored gesture password is read from ACache under the phone number saved in SPUtils. That
 * value decides the switch state and whether the modify-gesture row is shown, and it is re-checked
 * on every resume. Turning the switch on starts CreateHandPasswordActivity; turning it off removes
 * the stored gesture password and hides the row.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.user.ResetLoginPasswordOneActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.utils.ACache;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;

/**
 * 修改资料
 */

public class ModifyInformationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout ll_back;
    private RelativeLayout rl_modify_tradepassword;
    private RelativeLayout rl_modify_loginpassword;
    private RelativeLayout rl_modify_branch_bank_info;
    private RelativeLayout rl_modify_gesturepassword;
    private RelativeLayout rl_forget_tradepassword;
    /**
     * Reflects whether a gesture password is stored. Its listener acts on every state change,
     * including changes made in code through setChecked.
     */
    private SwitchCompat switchcomat;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_modify_information);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_modify_tradepassword = (RelativeLayout) findViewById(R.id.rl_modify_tradepassword);
        rl_modify_loginpassword = (RelativeLayout) findViewById(R.id.rl_modify_loginpassword);
        rl_modify_branch_bank_info = (RelativeLayout) findViewById(R.id.rl_modify_branch_bank_info);
        rl_modify_gesturepassword = (RelativeLayout) findViewById(R.id.rl_modify_gesturepassword);
        rl_forget_tradepassword = (RelativeLayout) findViewById(R.id.rl_forget_tradepassword);
        switchcomat = (SwitchCompat) findViewById(R.id.switch_compat);
        tv_title.setText(R.string.data_modify);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // Registers this activity with the shared ActivityContainer.
        ActivityContainer.getInstance().addActivity(this);
        // A null or empty value under the phone key means no gesture password is stored. An unset
        // phone falls back to the empty-string key.
        byte[] gesturePasswrod = ACache.getInstance(this).getAsBinary(SPUtils.getString(this, "phone", ""));
        if (gesturePasswrod != null && gesturePasswrod.length > 0) {
            switchcomat.setChecked(true);
        } else {
            switchcomat.setChecked(false);
        }

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        rl_modify_tradepassword.setOnClickListener(this);
        rl_modify_branch_bank_info.setOnClickListener(this);
        rl_modify_gesturepassword.setOnClickListener(this);
        rl_modify_loginpassword.setOnClickListener(this);
        rl_forget_tradepassword.setOnClickListener(this);
        switchcomat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on does not store anything itself. onResume turns the switch
                // back off if nothing was stored after returning.
                if (isChecked) {
                    Intent intent = new Intent(ModifyInformationActivity.this, CreateHandPasswordActivity.class);
                    startActivity(intent);
                } else {
                    // Removes only the gesture password entry stored under the phone key.
                    ACache.getInstance(ModifyInformationActivity.this).remove(SPUtils.getString(ModifyInformationActivity.this, "phone", ""));
                    rl_modify_gesturepassword.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();

        } else if (id == R.id.rl_modify_tradepassword) {
            /**修改消费密码**/
            if (ApplicationInstaller.getHangSengLogin().equals("1"))
                startActivity(new Intent(this, ModifyTradePasswordActivity.class));
            else
                ToastUtils.show(this, Constants.OPENTOFUND);


        } else if (id == R.id.rl_modify_loginpassword) {
            /**修改登陆密码**/
            Intent intent = new Intent(this, ModifyLoginPasswordOneActivity.class);
            // The login-password screen gets its title through the Constants.title extra, and this
            // row is not gated by the login flag.
            intent.putExtra(Constants.title, getString(R.string.modify_login_pwd_title));
            startActivity(intent);

        } else if (id == R.id.rl_forget_tradepassword) {
            /**忘记密码**/
            if (ApplicationInstaller.getHangSengLogin().equals("1"))
                startActivity(new Intent(this, ResetLoginPasswordOneActivity.class));
            else
                ToastUtils.show(this, Constants.OPENTOFUND);

        } else if (id == R.id.rl_modify_gesturepassword) {
            /**开启手势**/
            startActivity(new Intent(this, CreateHandPasswordActivity.class));
        } else if (id == R.id.rl_modify_branch_bank_info) {
            /**修改开户行开户地信息**/
            if (ApplicationInstaller.getHangSengLogin().equals("1"))
                startActivity(new Intent(this, UpdateBranchBankInfoActivity.class));
            else
                ToastUtils.show(this, Constants.OPENTOFUND);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cache after returning from CreateHandPasswordActivity. Because setChecked
        // notifies the listener when the state changes, a switch left on with no stored password
        // becomes false here, which removes the gesture password entry and hides the row.
        byte[] gesturePasswrod = ACache.getInstance(this).getAsBinary(SPUtils.getString(this, "phone", ""));
        if (gesturePasswrod != null && gesturePasswrod.length > 0) {
            switchcomat.setChecked(true);
            rl_modify_gesturepassword.setVisibility(View.VISIBLE);
        } else {
            switchcomat.setChecked(false);
            rl_modify_gesturepassword.setVisibility(View.GONE);
        }

    }
}
