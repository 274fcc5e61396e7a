/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * solves an image code if the server asks for one, and submits the SMS code for checking. A tap on
 * the resend text calls the SMS endpoint. Its reply either stores a request token and enables the
 * next button, or reveals the image-code row and loads a picture. The next button posts the phone
 * number, SMS code and token, and on success opens NewForgotPwdTwoActivity with those values. The
 * click handler and the network callbacks share clickFlag, needImageCodeFlag, requestToken and
 * mobile.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 忘记密码第一步
 */
public class NewForgotPwdOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields stay package-private so NewForgotPwdOneActivity_ViewBinding in the same package
     * can assign them; they are null until binding runs.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rotate_progress_bar)
    ProgressBar rotate_progress_bar;
    @BindView(R.id.relayout_login)
    RelativeLayout relayout_login;
    @BindView(R.id.et_phone_number)      // 手机号码
    EditText et_phone_number;
    @BindView(R.id.et_image_code_number) // 图形验证码
    EditText et_image_code_number;
    @BindView(R.id.input_sms_yanzhengma) // 短信验证码
    EditText input_sms_yanzhengma;
    @BindView(R.id.re_acquisition_txt)   // 获取短信验证码
    TextView re_acquisition_txt;
    @BindView(R.id.already_send)
    TextView already_send;         // 已发送验证码
    @BindView(R.id.img_relative)
    RelativeLayout img_relative;        // 图片验证码布局
    @BindView(R.id.image_divider)
    View image_divider;
    @BindView(R.id.image_verify_code)
    ImageView image_verify_code;   // 验证码界面

    // 是否可以点击
    private boolean clickFlag = true;
    // 是否需要输入图形验证码
    private boolean needImageCodeFlag = false;
    // 请求ID,非常重要
    private String requestToken;
    // 防止连续点击(获取短信验证码)
    private long exitTime = 0;
    /**
     * Holds the launching intent, read once in initData for an optional title.
     */
    private Intent intent;
    // 页面的title
    private String title;
    // 获取短信验证码时输入的手机号码
    private String mobile;
    /**
     * Receives the mobile value from a successful SMS-code reply that carries data.
     */
    private String smsMobile;
    /**
     * Masked copy of mobile shown in already_send; for example "abcdefghijk" becomes
     * "abc****hijk".
     */
    private String mobile_num;
    // 倒计时类
    private TimeCountUtil timeCountUtil = null;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_forgot_pwd_one_activity);
    }

    @Override
    protected void initData() {
        // 加入到Activity栈里，最后可用于结束
        ApplicationInstaller.addActivity(this);
        // If the caller passed Constants.title, the page shows it in the default color. Otherwise
        // it uses the forgot-password string and colors it black. Either way, title is later
        // forwarded to the second step.
        intent = getIntent();
        if (intent.getStringExtra(Constants.title) != null) {
            title = intent.getStringExtra(Constants.title);
            tv_title.setText(title);
        } else {
            title = getString(R.string.forgot_pwd);
            tv_title.setText(title);
            tv_title.setTextColor(getResources().getColor(R.color.black_1));
        }
        // 获取短信验证码倒计时
        timeCountUtil = new TimeCountUtil(NewForgotPwdOneActivity.this, 60000, 1000, re_acquisition_txt);
        //下一步按钮不可点击
        relayout_login.setEnabled(false);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        relayout_login.setOnClickListener(this);
        re_acquisition_txt.setOnClickListener(this);
        // 图形界面
        image_verify_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:    //返回
                finish();
                break;
            case R.id.image_verify_code:   // 图形界面
                doPostGetImageCode();
                break;
            case R.id.relayout_login:   //下一步
                // The next step needs exactly 11 characters of trimmed phone number and an
                // untrimmed SMS code of exactly 6. clickFlag stays false until the verify request
                // ends, so repeated taps send only one request. A valid phone with the wrong code
                // length gets the code error; any other phone length gets the phone error.
                if (et_phone_number.getText().toString().trim().length() == 11 && input_sms_yanzhengma.getText().toString().length() == 6) {
                    if (clickFlag) {
                        clickFlag = false;
                        rotateBarShown(rotate_progress_bar, true);
                        doPostVerifySmsCode();
                    }
                } else if (et_phone_number.getText().toString().trim().length() == 11
                        && input_sms_yanzhengma.getText().toString().length() != 6) {
                    ToastUtils.show(NewForgotPwdOneActivity.this, getString(R.string.verify_code_error));
                } else {
                    ToastUtils.show(NewForgotPwdOneActivity.this, getString(R.string.err_phone_num));
                }
                break;
            case R.id.re_acquisition_txt://重新获取验证码
                // mobile is read untrimmed here. This value, not the field's later contents, is
                // what gets passed to the second step.
                mobile = et_phone_number.getText().toString();
                if (mobile.length() == 11) {
                    // Allows at most one SMS request per 5000 ms. exitTime starts at 0, so the
                    // first tap always passes. It is updated even when doPostGetSmsVerify returns
                    // early without sending.
                    if (System.currentTimeMillis() - exitTime > 5000) {
                        // For 11 characters the prefix length is 11 - 8 = 3, so the masked number
                        // keeps the first three and the last four characters around "****".
                        mobile_num = mobile.substring(0, mobile.length() - mobile.substring(3).
                                length()) + "****" + mobile.substring(7);
                        already_send.setText(getString(R.string.already_send_sms_code) + " " + mobile_num);
                        //清空输入框
                        input_sms_yanzhengma.getText().clear();
                        doPostGetSmsVerify();
                        exitTime = System.currentTimeMillis();
                    }
                } else {
                    ToastUtils.show(NewForgotPwdOneActivity.this, getString(R.string.err_phone_num));
                }
                break;
        }
    }

    /***
     * 验证短信验证码
     */
    private void doPostVerifySmsCode() {
        // With no network, the spinner is hidden and clickFlag restored here, because no callback
        // will run to do it.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            rotateBarShown(rotate_progress_bar, false);
            clickFlag = true;
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param(Constants.mobile, et_phone_number.getText().toString()));
        params.add(new OkHttpHelper.Param(Constants.mcode, input_sms_yanzhengma.getText().toString()));
        // requestToken comes from the last successful SMS-code reply and stays null if none has
        // arrived.
        params.add(new OkHttpHelper.Param(Constants.requestToken, requestToken));
        params.add(new OkHttpHelper.Param(Constants.busiType, Constants.busiType_forgot_pwd));
        OkHttpHelper.post("https://m.app.example/restful/user/validateMcodeApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                // The spinner and clickFlag are reset before parsing, so they recover even when
                // the reply cannot be read.
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
                Gson gson = new Gson();
                VerifySmsCodeBean resultBean;
                // Any exception while parsing or reading the reply, such as a null body or a
                // missing code, is caught below and shown as a server error.
                try {
                    resultBean = gson.fromJson(result, VerifySmsCodeBean.class);
                    if (resultBean.getCode().equals(Constants.SUCCESS_CODE)) { // 验证短信验证码成功
                        //隐藏掉键盘
                        hideKeyBoard();
                        // 把图形界面去掉
                        img_relative.setVisibility(View.GONE);
                        image_divider.setVisibility(View.GONE);
                        // 跳转到下一个页面
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.mcode, input_sms_yanzhengma.getText().toString());
                        bundle.putString(Constants.requestToken, requestToken);
                        // vcode is the image-code field's current text, which is empty when no
                        // image code was requested.
                        bundle.putString(Constants.vcode, et_image_code_number.getText().toString());
                        bundle.putString(Constants.title, title);
                        bundle.putString(Constants.mobile, mobile);
                        intent.putExtras(bundle);
                        intent.setClass(NewForgotPwdOneActivity.this, NewForgotPwdTwoActivity.class);
                        startActivity(intent);
                    } else {
                        // A non-success code shows the server's message and leaves the page as it
                        // is for another attempt.
                        ToastUtils.show(NewForgotPwdOneActivity.this, resultBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewForgotPwdOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception.
                ToastUtils.show(NewForgotPwdOneActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
            }
        }, params);
    }

    /**
     * 获取短信验证码
     */
    private void doPostGetSmsVerify() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param(Constants.mobile, et_phone_number.getText().toString()));
        params.add(new OkHttpHelper.Param(Constants.busiType, Constants.busiType_forgot_pwd));
        // When the previous reply demanded an image code, the request is blocked until the
        // image-code field is non-empty, and then it carries that text as vcode.
        if (needImageCodeFlag) {
            if (et_image_code_number.getText().toString().equals("")) {
                ToastUtils.show(getString(R.string.need_input_image_code), this);
                return;
            }
            params.add(new OkHttpHelper.Param(Constants.vcode, et_image_code_number.getText().toString()));
        }

        OkHttpHelper.post("https://m.app.example/restful/user/getMcodeApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                Gson gson = new Gson();
                GetSmsVerifyCodeBean resultBean;
                try {
                    resultBean = gson.fromJson(result, GetSmsVerifyCodeBean.class);
                    // The reply has three outcomes. Success stores the token, starts the countdown
                    // built in initData and enables next. An image-code demand reveals the row,
                    // disables next and fetches a picture. Anything else shows the message and
                    // disables next.
                    if (resultBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        // If data is null, the previous requestToken and smsMobile are kept.
                        if (resultBean.getData() != null) {
                            // 获取到 requestToken
                            smsMobile = resultBean.getData().getMobile();
                            requestToken = resultBean.getData().getRequestToken();
                        }
                        // Cleared on success, so the next SMS request omits vcode until the server
                        // asks for it again.
                        needImageCodeFlag = false;
                        //开始倒计时
                        timeCountUtil.start();
                        //下一步按钮可点击
                        relayout_login.setEnabled(true);
                        relayout_login.setBackgroundResource(R.drawable.shape_next_step);
                    } else if (resultBean.getCode().equals(Constants.INPUT_IMAGE_CODE)) {
                        // 验证码展示
                        img_relative.setVisibility(View.VISIBLE);
                        image_divider.setVisibility(View.VISIBLE);
                        // 需要输入图形验证码
                        needImageCodeFlag = true;
                        //下一步按钮不可点击
                        relayout_login.setEnabled(false);
                        relayout_login.setBackgroundResource(R.drawable.shape_next_step_gray);
                        // The image is fetched right away so the user has one to read; tapping the
                        // image later fetches a fresh one.
                        doPostGetImageCode();
                    } else {
                        ToastUtils.show(NewForgotPwdOneActivity.this, resultBean.getMsg());
                        //下一步按钮不可点击
                        relayout_login.setEnabled(false);
                        relayout_login.setBackgroundResource(R.drawable.shape_next_step_gray);
                    }
                } catch (Exception e) {
                    // A parse error leaves needImageCodeFlag, the timer and the next button
                    // unchanged.
                    ToastUtils.show(NewForgotPwdOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewForgotPwdOneActivity.this, Constants.NET_TIMEOUT);
            }
        }, params);
    }

    // 将软键盘隐藏（如果存在的话）
    private void hideKeyBoard() {
        // Uses the decor view's window token with no flags; if the service is unavailable, nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(NewForgotPwdOneActivity.this.getWindow().getDecorView().getWindowToken(),
                    0);
    }

    /**
     * 获取图形验证码
     */
    private void doPostGetImageCode() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // The response body is not used: on success the view shows whatever bitmap
        // Constants.vcodeBitmap holds at that moment.
        OkHttpHelper.get("https://m.app.example/restful/user/vcode", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    image_verify_code.setImageBitmap(Constants.vcodeBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

}
