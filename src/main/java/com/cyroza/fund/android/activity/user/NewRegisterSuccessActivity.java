/*
 * Shows the registration success screen, whose two clickable areas both open MainActivity.
 * initView sets the layout, initData registers the activity with ApplicationInstaller, and
 * initListener attaches click handling. initListener uses the two @BindView fields directly, so
 * they must already be bound when it runs.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.main.MainActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;

/**
 * 恭喜你, 注册成功页
 */
public class NewRegisterSuccessActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.btn_done) Button btn_done;
    @BindView(R.id.relayout_guangguang) RelativeLayout relayout_guangguang;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_register_success_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
    }

    @Override
    protected void initListener() {
        btn_done.setOnClickListener(this);
        relayout_guangguang.setOnClickListener(this);
    }

    /**
     * Both ids build the same MainActivity intent. This screen is not finished, so it stays on the
     * back stack beneath MainActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                startActivity(new Intent(NewRegisterSuccessActivity.this, MainActivity.class));
                break;
            case R.id.relayout_guangguang:
                startActivity(new Intent(NewRegisterSuccessActivity.this, MainActivity.class));
                break;
        }
    }
}
