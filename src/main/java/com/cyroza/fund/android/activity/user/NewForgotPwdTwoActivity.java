/*
 * Collects a new password after an earlier verification step and submits it in a reset request.
 * initData copies the phone number, codes, request token and title from the launching intent into
 * fields, which are later sent unchanged. A text watcher checks each edit and enables the confirm
 * control only for acceptable input. The confirm click shows a spinner and posts the encrypted
 * password. On a success code the login screen opens, and clickFlag blocks a second submission
 * until the callback re-arms it.
 */
package com.cyroza.fund.android.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.cyroza.fund.android.bean.ResetPwdBean;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码(第二页)   在安全认证成功后输入新密码
 */

public class NewForgotPwdTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private because NewForgotPwdTwoActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_password_num)
    EditText et_password_num;
    @BindView(R.id.mimachangdu_img)
    ImageView mimachangdu_img;
    @BindView(R.id.zimushuzi_img)
    ImageView zimushuzi_img;
    @BindView(R.id.show_or_hide_img)
    ImageView show_or_hide_img;
    @BindView(R.id.reset_sure_relative)
    RelativeLayout reset_sure_relative;
    @BindView(R.id.rotate_progress_bar)
    ProgressBar rotate_progress_bar;

    /**
     * These values come from the previous screen's extras and go into the reset request unchanged.
     */
    private String vcode;
    private String mcode;
    private String mobile;
    private String requestToken;
    private String title;
    /**
     * True while a reset may be started; the confirm click sets it false, and the offline path,
     * onSuccess and onFailure set it back to true.
     */
    private boolean clickFlag =true;
    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_forgot_pwd_two_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Each missing key falls back to an empty string, so every request parameter is still
        // present, possibly as "".
        requestToken =bundle.getString(Constants.requestToken,"");
        mobile = bundle.getString(Constants.mobile,"");
        mcode = bundle.getString(Constants.mcode,"");
        vcode = bundle.getString(Constants.vcode,"");
        title = bundle.getString(Constants.title,"");
        tv_title.setText(title);
        tv_title.setTextColor(getResources().getColor(R.color.black_1));
    }

    @Override
    protected void initListener() {
        reset_sure_relative.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        show_or_hide_img.setOnClickListener(this);
        // The field starts masked, which matches the initial isShow = false.
        et_password_num.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        // This places the cursor at the end of the trimmed text.
        et_password_num.setSelection(et_password_num.getText().toString().trim().length());
        et_password_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据长度和字母数字组合更新提示图标及确认按钮状态
                if(s.toString().trim().length()>=6 &&s.toString().trim().length()<=20 && s.toString().matches(Constants.PASSWORD_REGEX)){
                    mimachangdu_img.setImageResource(R.drawable.mimachangdu);
                    zimushuzi_img.setImageResource(R.drawable.mimachangdu);
                    reset_sure_relative.setEnabled(true);
                    reset_sure_relative.setBackgroundResource(R.drawable.shape_next_step);
                }else if(s.toString().trim().length()>=6 &&s.toString().trim().length()<=20 && !s.toString().matches(Constants.PASSWORD_REGEX)){
                    mimachangdu_img.setImageResource(R.drawable.mimachangdu);
                    zimushuzi_img.setImageResource(R.drawable.zimushuzi);
                    reset_sure_relative.setEnabled(false);
                    reset_sure_relative.setBackgroundResource(R.drawable.shape_next_step_gray);
                }else if(s.toString().trim().length()>=6 &&s.toString().trim().length()<=20 || !s.toString().matches(Constants.PASSWORD_REGEX)){
                    mimachangdu_img.setImageResource(R.drawable.zimushuzi);
                    zimushuzi_img.setImageResource(R.drawable.zimushuzi);
                    reset_sure_relative.setEnabled(false);
                    reset_sure_relative.setBackgroundResource(R.drawable.shape_next_step_gray);
                }else{
                    mimachangdu_img.setImageResource(R.drawable.zimushuzi);
                    zimushuzi_img.setImageResource(R.drawable.mimachangdu);
                    reset_sure_relative.setEnabled(false);
                    reset_sure_relative.setBackgroundResource(R.drawable.shape_next_step_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reset_sure_relative:
                // The first tap clears clickFlag and shows the spinner, so further taps do nothing
                // until the request path sets the flag again.
                if (clickFlag) {
                    clickFlag = false;
                    rotateBarShown(rotate_progress_bar,true);
                    doPostPasswordReset();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.show_or_hide_img:
                // isShow decides the direction of the toggle, and each helper flips it.
                if(isShow){
                    hidePassword();
                }else{
                    showPassword();
                }
                break;
            default:
                break;
        }
    }
    /**
     * This is true while the password is displayed in plain text; only showPassword and
     * hidePassword change it.
     */
    private boolean isShow = false;
    private void showPassword(){
        // Changing the input type re-renders the text, so the cursor is put back at the end of the
        // trimmed text.
        et_password_num.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        et_password_num.setSelection(et_password_num.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.xianshi);
        isShow = true;
    }

    private void hidePassword(){
        // This mirrors showPassword with the masked input type and the buxianshi icon.
        et_password_num.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        et_password_num.setSelection(et_password_num.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.buxianshi);
        isShow = false;
    }

    private String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{1,26}$";



    public void doPostPasswordReset(){
            // When offline, nothing is posted; the spinner is hidden and clickFlag is reset so the
            // user can tap confirm again.
            if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())){
                ToastUtils.show(Constants.NET_NOT_CONNECT,NewForgotPwdTwoActivity.this);
                rotateBarShown(rotate_progress_bar,false);
                clickFlag = true;
                return;
            }
            List<OkHttpHelper.Param> params_pwd = new ArrayList<>();
            params_pwd.add(new OkHttpHelper.Param(Constants.mobile, mobile));
            // The password is trimmed before encryption, which matches the trimmed length check in
            // the watcher; the "encrypt" = "1" parameter is sent alongside it.
            params_pwd.add(new OkHttpHelper.Param(Constants.newPassword, EncodeForAPP.encrypt(et_password_num.getText().toString().trim())));
            params_pwd.add(new OkHttpHelper.Param(Constants.vcode, vcode));
            params_pwd.add(new OkHttpHelper.Param(Constants.mcode, mcode));
            params_pwd.add(new OkHttpHelper.Param(Constants.requestToken, requestToken));
            params_pwd.add(new OkHttpHelper.Param(Constants.busiType, Constants.busiType_forgot_pwd));
            params_pwd.add(new OkHttpHelper.Param("encrypt","1"));
            OkHttpHelper.post("https://m.fundapp.example/restful/user/userPasswordResetApi", new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.i(TAG,response);
                    // The spinner is hidden and clickFlag reset before parsing, so a later parse
                    // error does not block retries.
                    rotateBarShown(rotate_progress_bar,false);
                    clickFlag = true;
                    Gson gson = new Gson();
                    try {
                        ResetPwdBean bean =  gson.fromJson(response, ResetPwdBean.class);
                        // The returned userId and mobile are saved whenever data is present,
                        // whether or not the code indicates success.
                        if(bean.getData()!=null){
                            String userId = bean.getData().getUserId();
                            String mobile = bean.getData().getMobile();
                            SPUtils.putString(NewForgotPwdTwoActivity.this, Constants.userId,userId);
                            SPUtils.putString(NewForgotPwdTwoActivity.this, Constants.SP_PHONE,mobile);
                        }
                        // Only the success code opens the login screen and sets isRegistered; any
                        // other code shows the server's message.
                        if(bean.getCode().equals(Constants.SUCCESS_CODE)){
                            LoginProxy.getInstance().showLogin(NewForgotPwdTwoActivity.this);
                            ToastUtils.show(NewForgotPwdTwoActivity.this,getString(R.string.reset_success_login));
                            SPUtils.putBoolean(NewForgotPwdTwoActivity.this,Constants.isRegistered,true);
                        }else{
                            ToastUtils.show(NewForgotPwdTwoActivity.this,bean.getMsg());
                        }
                    } catch (Exception e) {//捕获所有的异常
                        ToastUtils.show(NewForgotPwdTwoActivity.this,Constants.NET_SERVER_ERROR);
                        rotateBarShown(rotate_progress_bar,false);
                    }
                }
                @Override
                public void onFailure(Exception e) {
                    // A transport failure shows the timeout message and re-arms the confirm
                    // button.
                    ToastUtils.show(NewForgotPwdTwoActivity.this,Constants.NET_TIMEOUT);
                    rotateBarShown(rotate_progress_bar,false);
                    clickFlag =true;
                }
            }, params_pwd);
    }

}
