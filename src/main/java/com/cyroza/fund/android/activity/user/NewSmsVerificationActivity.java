/*
 * Drives the registration step that sends an SMS code to the saved phone number and checks what
 * the user types. The first resume masks the number, clears the input and posts a send request. A
 * successful send stores the server's mobile and requestToken and starts the resend countdown. An
 * image-code answer instead reveals the image-code row and loads a picture that must be entered
 * before the next send. Typing a six-character code posts it with those stored values, and a
 * passing check opens NewRegisterSetLoginPwdActivity with the code, the token and any openId.
 * needImageCodeFlag and click_re_acquisition_flag carry state between these callbacks.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.GetSmsVerifyCodeBean;
import com.cyroza.fund.android.bean.VerifySmsCodeBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册短信验证码验证
 */
public class NewSmsVerificationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_back) LinearLayout ll_back;
    @BindView(R.id.already_send_txt) TextView already_send_txt;
    @BindView(R.id.img_relative) RelativeLayout img_relative;
    @BindView(R.id.image_verify_code) ImageView image_verify_code;
    @BindView(R.id.tv_login_tips_0) TextView tv_login_tips_0;
    @BindView(R.id.et_image_code_number) EditText et_image_code_number;
    @BindView(R.id.et_sms_number) EditText et_sms_number;
    @BindView(R.id.re_acquisition_txt) TextView re_acquisition_txt;
    @BindView(R.id.relayout_login) RelativeLayout relayout_login;
    @BindView(R.id.rotate_progress_bar) ProgressBar rotate_progress_bar;
    @BindView(R.id.sms_verify_progress_bar) ProgressBar sms_verify_progress_bar;
    @BindView(R.id.image_code_line) View image_code_line;

    private String mobile;
    private String mobile_num;
    /**
     * Mobile value returned by the send response. The verify request sends this rather than
     * mobile, so it stays null until a send succeeds with data.
     */
    private String smsMobile;
    /**
     * Token from the send response, needed by both the verify request and the next screen.
     */
    private String requestToken;
    private String openId;
    private long exitTime = 0;
    /**
     * Recreated in initData and again in every autoGetSmsVerify call. It is started only after a
     * successful send and finished after any verify answer.
     */
    private TimeCountUtil timeCountUtil = null;
    /**
     * Gates automatic verification. A six-character entry sends the request only once this is
     * true; otherwise it shows a toast.
     */
    private boolean click_re_acquisition_flag = false;
    /**
     * Set when the server asks for an image code. While true, doPostGetSmsVerify refuses to send
     * without a typed image code and adds that code as vcode.
     */
    private boolean needImageCodeFlag = false;
    private boolean smsAutoRequested = false;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_sms_verification_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
        // Requires the starting intent to carry extras, because getExtras() is dereferenced
        // directly. A missing openId becomes the empty default.
        openId = getIntent().getExtras().getString(Constants.openId, "");
        // The phone number comes from shared preferences, not from the intent; with none stored it
        // is the empty default.
        mobile = SPUtils.getString(NewSmsVerificationActivity.this, Constants.SP_PHONE, "");

        tv_login_tips_0.setText(R.string.input_yanzhengma_register);
        // The login button is hidden from the start, because verification is triggered from the
        // text watcher instead.
        relayout_login.setVisibility(View.GONE);
        et_sms_number.setFocusable(true);
        timeCountUtil = new TimeCountUtil(NewSmsVerificationActivity.this, 60000, 1000, re_acquisition_txt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only. Coming back to this screen keeps the sent SMS code and
        // the current input.
        if (!smsAutoRequested) {
            smsAutoRequested = true;
            autoGetSmsVerify();
        }
    }

    private void autoGetSmsVerify() {
        // Keeps the first three characters (length minus the length after index 3 is always 3) and
        // everything from index 7 on. For 13812345678 this gives 138****5678. A mobile shorter than
        // seven characters is shown unmasked.
        mobile_num = mobile.length() < 7 ? mobile : mobile.substring(0, mobile.length() - mobile.substring(3).length()) + "****" + mobile.substring(7);
        already_send_txt.setText(getString(R.string.already_send_sms_code) + " " + mobile_num);
        et_sms_number.getText().clear();
        timeCountUtil = new TimeCountUtil(NewSmsVerificationActivity.this, 60000, 1000, re_acquisition_txt);
        // The flag is set right after posting, before the response arrives, so a six-character
        // entry can already trigger verification.
        doPostGetSmsVerify();
        click_re_acquisition_flag = true;
    }

    @Override
    protected void initListener() {
        relayout_login.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        re_acquisition_txt.setOnClickListener(this);
        image_verify_code.setOnClickListener(this);

        et_sms_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each change, so a request goes out every time the trimmed text reaches
                // exactly six characters. Typing a seventh character does not send again.
                if (s.toString().trim().length() == 6 && click_re_acquisition_flag) {
                    rotateBarShown(sms_verify_progress_bar, true);
                    doPostVerifySmsCode();
                } else if (s.toString().trim().length() == 6 && !click_re_acquisition_flag) {
                    ToastUtils.show(getString(R.string.please_click_yanzhengma), NewSmsVerificationActivity.this);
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
            case R.id.ll_back:
                finish();
                break;
            case R.id.image_verify_code:
                doPostGetImageCode();
                break;
            // The resend path repeats autoGetSmsVerify's masking and clearing, but keeps the
            // current timer instead of creating a new one.
            case R.id.re_acquisition_txt:
                click_re_acquisition_flag = true;
                mobile_num = mobile.length() < 7 ? mobile : mobile.substring(0, mobile.length() - mobile.substring(3).length()) + "****" + mobile.substring(7);
                already_send_txt.setText(getString(R.string.already_send_sms_code) + " " + mobile_num);
                et_sms_number.getText().clear();
                doPostGetSmsVerify();
                exitTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * 验证码获取 请求
     */
    private void doPostGetSmsVerify() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewSmsVerificationActivity.this);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();

        params.add(new OkHttpHelper.Param(Constants.mobile, mobile));
        params.add(new OkHttpHelper.Param(Constants.busiType, Constants.busiType_register));
        // Once the server has asked for an image code, an empty image-code field stops the send
        // here with a toast, and no request is made.
        if (needImageCodeFlag) {
            if (et_image_code_number.getText().toString().equals("")) {
                ToastUtils.show(getString(R.string.need_input_image_code), NewSmsVerificationActivity.this);
                return ;
            }
            params.add(new OkHttpHelper.Param(Constants.vcode, et_image_code_number.getText().toString()));
        }

        OkHttpHelper.post("https://m.appservice.example/restful/user/getMcodeApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewSmsVerificationActivity.this, Constants.NET_TIMEOUT);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.i(TAG, json);
                Gson gson = new Gson();
                try {
                    GetSmsVerifyCodeBean getSmsVerifyCodeBean = gson.fromJson(json, GetSmsVerifyCodeBean.class);
                    // A null response or null code throws inside this try and is reported as a
                    // server error.
                    if (getSmsVerifyCodeBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        // Data may be absent even on success. In that case smsMobile and
                        // requestToken keep their previous values.
                        if (getSmsVerifyCodeBean.getData() != null) {
                            smsMobile = getSmsVerifyCodeBean.getData().getMobile();
                            requestToken = getSmsVerifyCodeBean.getData().getRequestToken();
                        }
                        //onResume 里面调用方法, 进入下面，不需要再弹出图形验证码
                        needImageCodeFlag = false;

                        timeCountUtil.start();
                    } else if (getSmsVerifyCodeBean.getCode().equals(Constants.INPUT_IMAGE_CODE)) {
                        img_relative.setVisibility(View.VISIBLE);
                        image_code_line.setVisibility(View.VISIBLE);

                        needImageCodeFlag = true;

                        doPostGetImageCode();
                    } else {
                        ToastUtils.show(NewSmsVerificationActivity.this, getSmsVerifyCodeBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewSmsVerificationActivity.this, Constants.NET_SERVER_ERROR);
                }

            }
        }, params);
    }

    /**
     * 获取图形验证码
     */
    private void doPostGetImageCode() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewSmsVerificationActivity.this);
            return;
        }
        // The response body is ignored. On success the image shown is whatever
        // Constants.vcodeBitmap holds at that moment, and a failure leaves the old picture in
        // place.
        OkHttpHelper.get("https://m.appservice.example/restful/user/vcode", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String json) {
                try {
                    image_verify_code.setImageBitmap(Constants.vcodeBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 短信验证码校验 请求
     */
    private void doPostVerifySmsCode() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewSmsVerificationActivity.this);
            rotateBarShown(sms_verify_progress_bar, false);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();

        // Sends the mobile and token the server returned from the last successful send, so
        // verification depends on that earlier response.
        params.add(new OkHttpHelper.Param(Constants.mobile, smsMobile));
        params.add(new OkHttpHelper.Param(Constants.mcode, et_sms_number.getText().toString()));
        params.add(new OkHttpHelper.Param(Constants.requestToken, requestToken));
        params.add(new OkHttpHelper.Param(Constants.busiType, Constants.busiType_register));

        OkHttpHelper.post("https://m.appservice.example/restful/user/validateMcodeApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewSmsVerificationActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(sms_verify_progress_bar, false);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.i(TAG, json);
                // The spinner is hidden before parsing, so it also stops when the body cannot be
                // parsed.
                rotateBarShown(sms_verify_progress_bar, false);
                Gson gson = new Gson();
                try {
                    VerifySmsCodeBean verifySmsCodeBean = gson.fromJson(json, VerifySmsCodeBean.class);
                    if (verifySmsCodeBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        hideKeyBoard();
                        timeCountUtil.finish();
                        img_relative.setVisibility(View.GONE);
                        image_code_line.setVisibility(View.GONE);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // openId is passed on only when non-empty. The SMS code is read again from
                        // the field, which still holds the six characters that triggered this
                        // call.
                        if (openId != null && !openId.equals("")) {
                            bundle.putString(Constants.openId, openId);
                        }
                        bundle.putString(Constants.mcode, et_sms_number.getText().toString());
                        bundle.putString(Constants.requestToken, requestToken);
                        intent.putExtras(bundle);
                        intent.setClass(NewSmsVerificationActivity.this, NewRegisterSetLoginPwdActivity.class);
                        // This screen is not finished. Returning from the password screen resumes
                        // it without sending a new code.
                        startActivity(intent);
                    } else {
                        // A rejected code also calls timeCountUtil.finish(), just as the success
                        // path does.
                        timeCountUtil.finish();
                        rotateBarShown(sms_verify_progress_bar, false);
                        ToastUtils.show(NewSmsVerificationActivity.this, verifySmsCodeBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewSmsVerificationActivity.this, Constants.NET_SERVER_ERROR);
                }
            }
        }, params);
    }

    // 收起键盘
    private void hideKeyBoard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null)
        {
            // Any view's token in this window works here. The decor view is used so the focused
            // field does not need to be known.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
