/*
 * Shows the registration-success screen with two buttons. The finish button opens the login flow
 * through LoginProxy, sets the static ApplicationInstaller.isToMeFragment flag and closes this
 * screen. The fast-register button starts RegisterOneActivity and sets
 * ApplicationInstaller.isToRegisterOne, leaving this screen on the stack.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.DoubleClickUtils;

/**
 * 注册成功
 */

public class RegisterSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    private Button mRegisterFinish;//返回我的
    private Button mFastRegister;//快速注册

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_register_successful);
        mRegisterFinish = ((Button) findViewById(R.id.btn_finish));
        mFastRegister = ((Button) findViewById(R.id.btn_fast_register));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRegisterFinish.setOnClickListener(this);
        mFastRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            // When isFastDoubleClick reports true, the tap is ignored before any login is started
            // or any flag is set.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            LoginProxy.getInstance().showLogin(this);
            // The flag is set after showLogin returns and before finish runs.
            ApplicationInstaller.isToMeFragment = true;
            finish();
        } else if (id == R.id.btn_fast_register) {
            Intent intent = new Intent(RegisterSuccessfulActivity.this, RegisterOneActivity.class);
            startActivity(intent);
            // Unlike the finish branch, this branch does not call finish, so this screen stays
            // underneath RegisterOneActivity.
            ApplicationInstaller.isToRegisterOne = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
