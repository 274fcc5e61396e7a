/*
 * Runs the screen where a user sets a new password after confirming their phone with an SMS code.
 * When the screen opens it requests a code for the phone number stored in shared preferences. The server
 * may answer that a picture code is needed first; that reveals the picture row and fetches an
 * image. Pressing confirm checks the password pattern and a six-character code, has the server
 * verify the SMS code, and only then posts the password reset, which opens login and calls
 * ApplicationInstaller.exit. requestToken, vcode and mcode carry state from one request to the
 * next, and clickFlag with the progress bar blocks repeat submits until that chain ends.
 */
package com.cyroza.fund.android.activity.user;

import android.text.InputType;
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
import com.cyroza.fund.android.bean.ResetPwdBean;
import com.cyroza.fund.android.bean.VerifySmsCodeBean;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * description：新设置密码的页面
 */
public class NewUnifiedLoginPwdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.relayout_sure_set)
    RelativeLayout relayout_sure_set;//下一步
    @BindView(R.id.rotate_progress_bar)
    ProgressBar rotate_progress_bar;
    @BindView(R.id.et_pwd_number)
    EditText et_pwd_number;//设置密码
    @BindView(R.id.et_image_code_number)
    EditText et_image_code_number;//图形验证码
    @BindView(R.id.et_sms_number)
    EditText et_sms_number;//短信验证码
    @BindView(R.id.re_acquisition_txt)
    TextView re_acquisition_txt;//重新获取的控件
    @BindView(R.id.already_send)
    TextView already_send;
    @BindView(R.id.img_relative)
    RelativeLayout img_relative;
    @BindView(R.id.image_code_line)
    View image_code_line;
    @BindView(R.id.image_verify_code)
    ImageView image_verify_code;
    @BindView(R.id.show_or_hide_img)
    ImageView show_or_hide_img; //是否显示密码


    /**
     * Picture code copied from its input when an SMS request succeeds; empty if no picture was
     * asked for. It is sent again with the reset.
     */
    private String vcode;// 图形验证码
    /**
     * SMS code copied only after the server accepts it, so the reset sends the verified value.
     */
    private String mcode;// 短信验证码
    /**
     * Taken from any SMS request response that carries data, and sent with both the verification
     * and the reset; null until the first response.
     */
    private String requestToken;
    /**
     * Phone number read from preferences in initData; the masking code needs at least seven
     * characters.
     */
    private String mobile;
    private String mobile_num;
    /**
     * False while a verify-then-reset chain is in flight; every exit path of that chain sets it
     * back to true.
     */
    private boolean  clickFlag = true;  // 是否可以重复点击
    /**
     * Time of the last manual resend; starting at 0 lets the first tap through.
     */
    private long exitTime = 0;
    /**
     * Set when the server demands a picture code; while true, SMS requests are refused locally
     * until the picture field is filled.
     */
    private boolean needImageCodeFlag = false;
    private TimeCountUtil timeCountUtil= null;  //重获倒计时

    private boolean imageFlag = false;
    /**
     * Tells which input type and icon the password field shows; flipped by showPassword and
     * hidePassword.
     */
    private boolean isShow = false;// 是否显示密码

    /**
     * Untrimmed password text captured when resend is tapped; only used for the pattern check
     * there.
     */
    private String newPwd = "";

    @Override
    protected void initView() {
        // Only sets the layout; the @BindView fields are filled by
        // NewUnifiedLoginPwdActivity_ViewBinding from this view tree.
        setContentView(R.layout.fund_new_unified_login_pwd_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
        // The instance built here is replaced by autoGetSmsVerify when the screen opens.
        timeCountUtil = new TimeCountUtil(NewUnifiedLoginPwdActivity.this,60000,1000,re_acquisition_txt);  //重获验证码倒计时初始化
        getIntent().getExtras();
        // Falls back to an empty string if no number is stored.
        mobile = SPUtils.getString(this,Constants.SP_PHONE,"");

        // The confirm button stays disabled until an SMS code request succeeds.
        relayout_sure_set.setEnabled(false);
        autoGetSmsVerify();
    }      // 初始化获取数据操作等

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS request is sent once from initData, so coming back to the screen keeps the code
        // already sent and the input.

    }

    private void autoGetSmsVerify() {
        // Keeps the first three characters and everything from index 7 on, with four stars
        // between. For 12345678901, length 11 minus the 8 characters after index 3 gives 3, so the
        // result is 123****8901. Strings shorter than seven characters are shown unmasked.
        mobile_num = mobile.length() < 7 ? mobile : mobile.substring(0, mobile.length() -mobile.substring(3).length())+"****"+mobile.substring(7);
        already_send.setText(getString(R.string.already_send_sms_code)+" " + mobile_num );
        et_sms_number.getText().clear();
        // A fresh countdown object for each automatic request; it is started only when the request
        // succeeds.
        timeCountUtil = new TimeCountUtil(NewUnifiedLoginPwdActivity.this,60000,1000,re_acquisition_txt);



        doPostGetSmsVerify();

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        relayout_sure_set.setOnClickListener(this);
        re_acquisition_txt.setOnClickListener(this);
        show_or_hide_img.setOnClickListener(this);
        image_verify_code.setOnClickListener(this);
    }  // 初始化监听事件

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.image_verify_code:
                doPostGetImageCode();
                break;
            case R.id.relayout_sure_set:
                // Both checks must pass: the trimmed password must match Constants.PASSWORD_REGEX
                // and the SMS code must be exactly six characters. A valid password with a
                // wrong-length code gets the code error. Any password mismatch gets the password
                // error, whatever the code length.
                if(Pattern.matches(Constants.PASSWORD_REGEX, et_pwd_number.getText().toString().trim()) && et_sms_number.getText().toString().length()==6){

                    // Ignores taps while an earlier verify-and-reset chain is still running.
                    if(clickFlag){
                        clickFlag = false;
                        rotateBarShown(rotate_progress_bar, true);
                        doPostVerifySmsCode();
                    }
                }else if(Pattern.matches(Constants.PASSWORD_REGEX, et_pwd_number.getText().toString().trim()) && et_sms_number.getText().toString().length()!=6){
                    ToastUtils.show(this, getString(R.string.verify_code_error));
                }
                else {
                    ToastUtils.show(this, getString(R.string.pwd_error));
                }
                break;


            case R.id.re_acquisition_txt:
                newPwd = et_pwd_number.getText().toString();
                // A resend is allowed only once the password field already matches the pattern.
                if( Pattern.matches(Constants.PASSWORD_REGEX, newPwd)){
                    // Taps within five seconds of the previous resend are dropped without a
                    // message; exitTime changes only when a request is actually sent.
                    if(System.currentTimeMillis()-exitTime > 5000){
                        mobile_num = mobile.length() < 7 ? mobile : mobile.substring(0, mobile.length() -mobile.substring(3).length())+"****"+mobile.substring(7);
                        already_send.setText(getString(R.string.already_send_sms_code)+" " + mobile_num );
                        et_sms_number.getText().clear();
                        doPostGetSmsVerify();
                        exitTime = System.currentTimeMillis();
                    }
                }else {
                    ToastUtils.show(this, getString(R.string.pwd_error));

                }

                break;

            case R.id.show_or_hide_img:// 显示（隐藏）密码
                if(isShow) {
                    hidePassword();
                } else {
                    showPassword();
                }
                break;
        }
    }

    /**
     * 校验短信验证码
     */
    private void doPostVerifySmsCode() {
        // Offline: this path hides the spinner and unlocks the button itself, since no callback
        // will run.
        if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT ,this);
            rotateBarShown(rotate_progress_bar, false);
            clickFlag = true;
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param(Constants.mobile, mobile));
        params.add(new Param(Constants.mcode, et_sms_number.getText().toString()));
        // requestToken must come from an earlier SMS request response; it ties this check to that
        // request.
        params.add(new Param(Constants.requestToken, requestToken));
        params.add(new Param(Constants.busiType, Constants.busiType_modify_pwd));
        OkHttpHelper.post("https://m.fund-app.example/restful/user/validateMcodeApi", new OkHttpHelper.ResultCallback<String>(){

            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    VerifySmsCodeBean verifySmsCodeBean = gson.fromJson(response, com.cyroza.fund.android.bean.VerifySmsCodeBean.class);
                    // On acceptance the picture row is hidden and the chain moves straight to the
                    // reset. The progress bar and clickFlag are left as they are, so the button
                    // stays locked until the reset callback.
                    if (verifySmsCodeBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        img_relative.setVisibility(View.GONE);
                        image_code_line.setVisibility(View.GONE);
                        mcode = et_sms_number.getText().toString();
                        doPostPasswordReset();
                    } else {
                        ToastUtils.show(NewUnifiedLoginPwdActivity.this, verifySmsCodeBean.getMsg());
                        rotateBarShown(rotate_progress_bar, false);
                        clickFlag = true;
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_SERVER_ERROR);
                    rotateBarShown(rotate_progress_bar, false);
                    clickFlag = true;
                }


            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
            }
        }, params);

    }

    /**
     * 获取短信验证码
     */
    private void doPostGetSmsVerify() {
        if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT ,this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param(Constants.mobile, mobile));
        params.add(new Param(Constants.busiType, Constants.busiType_modify_pwd));
        // When a picture code is required, an empty field stops the request before any network
        // call.
        if(needImageCodeFlag){
            if(et_image_code_number.getText().toString().equals("")){
                ToastUtils.show(getString(R.string.need_input_image_code),this);
                return;
            }
            params.add(new Param(Constants.vcode, et_image_code_number.getText().toString()));
        }

        OkHttpHelper.post("https://m.fund-app.example/restful/user/getMcodeApi", new OkHttpHelper.ResultCallback<String>(){

            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    GetSmsVerifyCodeBean getSmsVerifyCodeBean = gson.fromJson(response, com.cyroza.fund.android.bean.GetSmsVerifyCodeBean.class);
                    // The token is kept whenever data is present, even if the code is not a
                    // success.
                    if(getSmsVerifyCodeBean.getData()!=null) {
                        requestToken = getSmsVerifyCodeBean.getData().getRequestToken();
                    }
                    if (getSmsVerifyCodeBean.getCode().equals(Constants.SUCCESS_CODE)) {

                        // Captured here because the reset sends the same picture code that
                        // unlocked this SMS.
                        vcode = et_image_code_number.getText().toString();
                        if(getSmsVerifyCodeBean.getData()!=null) {
                            requestToken = getSmsVerifyCodeBean.getData().getRequestToken();
                        }
                        needImageCodeFlag = false;
                        // Success starts the resend countdown and enables the confirm button.
                        timeCountUtil.start();
                        relayout_sure_set.setEnabled(true);
                        relayout_sure_set.setBackgroundResource(R.drawable.shape_next_step);
                    }else if(getSmsVerifyCodeBean.getCode().equals(Constants.INPUT_IMAGE_CODE)){
                        img_relative.setVisibility(View.VISIBLE);
                        image_code_line.setVisibility(View.VISIBLE);
                        needImageCodeFlag = true;
                        relayout_sure_set.setEnabled(false);
                        relayout_sure_set.setBackgroundResource(R.drawable.shape_next_step_gray);
                        doPostGetImageCode();
                    }else {
                        ToastUtils.show(NewUnifiedLoginPwdActivity.this, getSmsVerifyCodeBean.getMsg());
                        relayout_sure_set.setEnabled(false);
                        relayout_sure_set.setBackgroundResource(R.drawable.shape_next_step_gray);
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_TIMEOUT);
            }
        }, params);
    }

    /**
     * 获取图形验证码
     */
    private void doPostGetImageCode() {
        if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT ,this);
            return;
        }
        OkHttpHelper.get("https://m.fund-app.example/restful/user/vcode", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // The response string is not parsed; the image shown is whatever
                    // Constants.vcodeBitmap holds when this callback runs.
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

    /**
     * Last step of the confirm chain, called only after the SMS code was accepted. It sends the
     * phone, the trimmed password passed through EncodeForAPP.encrypt, both codes, the request
     * token and the business type, plus an encrypt field of 1.
     */
    public void doPostPasswordReset() {                                               // 设置/重置密码

        if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT , this);
            rotateBarShown(rotate_progress_bar, false);
            clickFlag = true;
            return;
        }
        List<Param> params = new ArrayList<Param>();

        params.add(new Param(Constants.mobile, mobile ));
        params.add(new Param(Constants.newPassword, EncodeForAPP.encrypt(et_pwd_number.getText().toString().trim())));
        params.add(new Param(Constants.vcode, vcode ));
        params.add(new Param(Constants.mcode, mcode ));
        params.add(new Param(Constants.requestToken, requestToken ));
        params.add(new Param(Constants.busiType, Constants.busiType_modify_pwd ));
        params.add(new Param("encrypt", "1" ));

        OkHttpHelper.post("https://m.fund-app.example/restful/user/userPasswordResetApi", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                // The spinner and clickFlag are reset before parsing, so any response ends the
                // lock.
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
                Gson gson = new Gson();
                try {
                    ResetPwdBean resetPwdBean = gson.fromJson(response, ResetPwdBean.class);
                    if (resetPwdBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        hideKeyBoard();
                        // The countdown is finished on both success and failure codes.
                        timeCountUtil.finish();
                        if(resetPwdBean.getData()!=null){
                            String userId = resetPwdBean.getData().getUserId();
                            // This local variable hides the mobile field; only the preferences
                            // receive the returned number.
                            String mobile = resetPwdBean.getData().getMobile();
                            SPUtils.putString(NewUnifiedLoginPwdActivity.this,Constants.SP_PHONE,mobile);
                            SPUtils.putString(NewUnifiedLoginPwdActivity.this,Constants.userId,userId);
                        }
                        // After the returned ids are stored, login is shown, isRegistered is set
                        // and ApplicationInstaller.exit is called. This activity was registered
                        // through addActivity in initData.
                        LoginProxy.getInstance().showLogin(NewUnifiedLoginPwdActivity.this );
                        ToastUtils.show(NewUnifiedLoginPwdActivity.this, getString(R.string.reset_success_login));
                        SPUtils.putBoolean(NewUnifiedLoginPwdActivity.this, Constants.isRegistered, true);
                        ApplicationInstaller.exit();
                    }else {
                        timeCountUtil.finish();
                        ToastUtils.show(NewUnifiedLoginPwdActivity.this,resetPwdBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewUnifiedLoginPwdActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(rotate_progress_bar, false);
                clickFlag = true;
            }
        }, params);

    }
    private void hideKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (imm != null) {

            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        }

    }

    private void showPassword() {// 显示密码
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        et_pwd_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        et_pwd_number.setSelection(et_pwd_number.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.xianshi);
        isShow = true;
    }

    private void hidePassword() {// 隐藏密码
        et_pwd_number.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Same cursor reset as showPassword; the trimmed length never exceeds the real length, so
        // the index stays valid.
        et_pwd_number.setSelection(et_pwd_number.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.buxianshi);
        isShow = false;
    }
}
