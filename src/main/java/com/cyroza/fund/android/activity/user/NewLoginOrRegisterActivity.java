/*
 * Phone-number entry screen that looks up whether the number is registered and opens the next
 * login or registration screen based on the server's reply. The next button stays disabled until
 * the trimmed input is 11 characters long. A tap on it shows the spinner, clears clickFlag and
 * calls doPostUserInfo, which posts the number and, in its callback, hides the spinner, resets the
 * flag, parses the reply with Gson and starts one of three screens or shows the server message. An
 * openId passed in the launch extras hides the alternative login rows and is forwarded to
 * whichever screen comes next.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.NewLoginOrRegisterBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 新登录/注册页面
 */

public class NewLoginOrRegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.relayout_login)
    RelativeLayout relayout_login;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.rotate_progress_bar)
    ProgressBar rotate_progress_bar;
    @BindView(R.id.close_linear)
    LinearLayout close_linear;
    @BindView(R.id.meifubao_linear)
    LinearLayout meifubao_linear;
    @BindView(R.id.jixin_linear)
    LinearLayout jixin_linear;
    @BindView(R.id.tv_login_tips_0)
    TextView tv_login_tips_0;
    @BindView(R.id.other_login_linear)
    LinearLayout other_login_linear;
    @BindView(R.id.other_login_relative)
    RelativeLayout other_login_relative;

    /**
     * Reused by the two alternative-login rows; the success callback builds its own local Intent
     * instead.
     */
    private Intent mIntent;
    /**
     * Taken from the launch extras; when non-empty it hides the other-login rows and is copied
     * into the bundle sent to the next screen.
     */
    private String openId;
    private String loginway;
    /**
     * Cleared when a request starts and set back to true in the offline path, at the top of
     * onSuccess and in onFailure, so only one lookup can be in flight per tap.
     */
    private boolean clickFlag = true;//false:禁止连续点击

    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_login_or_register_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(NewLoginOrRegisterActivity.this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            openId = bundle.getString(Constants.openId, "");
            // A non-empty openId hides both alternative-login containers, leaving only phone entry
            // on screen.
            if (openId != null && !openId.equals("")) {
                other_login_linear.setVisibility(View.GONE);
                other_login_relative.setVisibility(View.GONE);
            }

            // The tip text is replaced whenever any extras are present, even if openId is empty.
            tv_login_tips_0.setText(R.string.input_binging_txt);
        }

    }

    @Override
    protected void initListener() {
        relayout_login.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        close_linear.setOnClickListener(this);
        // Starts disabled; only the text watcher below enables it.
        relayout_login.setEnabled(false);
        meifubao_linear.setOnClickListener(this);
        jixin_linear.setOnClickListener(this);
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so spaces at the ends are ignored: typing the 11th
                // digit enables the button and switches to shape_next_step, while 10 or 12
                // characters disable it and restore the gray shape.
                if (s.toString().trim().length() == 11) {
                    String tempNum = et_phone_number.getText().toString().trim();
                    if (tempNum.length() != 11) {
                        ToastUtils.show(NewLoginOrRegisterActivity.this, getString(R.string.err_phone_num));
                        return;
                    } else {
                        relayout_login.setEnabled(true);
                        relayout_login.setBackgroundResource(R.drawable.shape_next_step);
                    }

                } else {
                    relayout_login.setEnabled(false);
                    relayout_login.setBackgroundResource(R.drawable.shape_next_step_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_linear:
                // Clearing the text fires the watcher with length 0, which disables and grays the
                // button again.
                et_phone_number.getText().clear();
                break;
            case R.id.relayout_login:
                if (clickFlag) {
                    clickFlag = false;
                    // The spinner is hidden again on every outcome of doPostUserInfo.
                    rotateBarShown(rotate_progress_bar, true);
                    doPostUserInfo();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.meifubao_linear:
                // Both alternative rows open the same screen and differ only in the login_way
                // extra, gomePay here and jixin below.
                mIntent = new Intent(NewLoginOrRegisterActivity.this, NewJixinMeiFuBaoActivity.class);
                mIntent.putExtra(Constants.login_way, Constants.gomePay);
                startActivity(mIntent);
                break;
            case R.id.jixin_linear:
                mIntent = new Intent(NewLoginOrRegisterActivity.this, NewJixinMeiFuBaoActivity.class);
                mIntent.putExtra(Constants.login_way, Constants.jixin);
                startActivity(mIntent);
                break;

        }
    }

    private void doPostUserInfo() {
        // Without a network the method returns before any request, restoring the spinner and
        // clickFlag so the user can tap again.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewLoginOrRegisterActivity.this);
            rotateBarShown(rotate_progress_bar, false);
            clickFlag = true;
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The only parameter sent is the trimmed phone number.
        params.add(new OkHttpHelper.Param(Constants.mobile, et_phone_number.getText().toString().trim()));
        OkHttpHelper.post("https://m.service.example/restful/user/userInfoApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                rotateBarShown(rotate_progress_bar, false);
                // The flag is reset before parsing, so the button can be tapped again even if
                // parsing below throws.
                clickFlag = true;
                // These empty defaults are what gets forwarded when the reply carries no data
                // object.
                String userCenterCode = "";
                String userCenterChannelCode = "";
                Gson gson = new Gson();
                try {
                    NewLoginOrRegisterBean mNewLoginOrRegisterBean = gson.fromJson(response, NewLoginOrRegisterBean.class);
                    if (mNewLoginOrRegisterBean.getData() != null) {
                        userCenterCode = mNewLoginOrRegisterBean.getData().getUserCenterCode();
                        userCenterChannelCode = mNewLoginOrRegisterBean.getData().getUserCenterChannelCode();
                        String mobile = mNewLoginOrRegisterBean.getData().getMobile();
                        // The returned mobile is saved under SP_PHONE only when data is present.
                        SPUtils.putString(NewLoginOrRegisterActivity.this, Constants.SP_PHONE, mobile);
                    }
                    Intent mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.userCenterChannelCode, userCenterChannelCode);
                    // The key is stored with itself as the value, acting as a marker for the next
                    // screen.
                    bundle.putString(Constants.isRegistered, Constants.isRegistered);
                    if (openId != null && !openId.equals("")) {
                        bundle.putString(Constants.openId, openId);
                    }
                    mIntent.putExtras(bundle);
                    // Routing: SUCCESS_CODE with ALREADY_REGISTERED opens
                    // NewLoginPwdInputActivity, and SUCCESS_CODE with UNREGISTERED opens
                    // NewSmsVerificationActivity. Any other userCenterCode starts nothing,
                    // USER_REPEAT opens NewUnifiedLoginPwdActivity, and any other code shows the
                    // server's msg.
                    if (mNewLoginOrRegisterBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        if (userCenterCode != null && userCenterCode.equals(Constants.ALREADY_REGISTERED)) {
                            mIntent.setClass(NewLoginOrRegisterActivity.this, NewLoginPwdInputActivity.class);
                            startActivity(mIntent);
                        } else if (userCenterCode != null && userCenterCode.equals(Constants.UNREGISTERED)) {
                            mIntent.setClass(NewLoginOrRegisterActivity.this, NewSmsVerificationActivity.class);
                            startActivity(mIntent);
                        }
                    } else if (mNewLoginOrRegisterBean.getCode().equals(Constants.USER_REPEAT)) {
                        mIntent.setClass(NewLoginOrRegisterActivity.this, NewUnifiedLoginPwdActivity.class);
                        startActivity(mIntent);
                    } else {
                        ToastUtils.show(NewLoginOrRegisterActivity.this, mNewLoginOrRegisterBean.getMsg());
                    }

                } catch (Exception e) {
                    // Any exception from parsing or routing ends here with the NET_SERVER_ERROR
                    // toast.
                    ToastUtils.show(NewLoginOrRegisterActivity.this, Constants.NET_SERVER_ERROR);
                    rotateBarShown(rotate_progress_bar, false);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Every request failure shows the same NET_TIMEOUT toast, whatever the exception.
                ToastUtils.show(NewLoginOrRegisterActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
            }
        }, params);
    }

}
