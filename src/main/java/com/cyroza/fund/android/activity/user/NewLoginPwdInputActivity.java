/*
 * Collects the login password for a phone number saved earlier and runs a chain of login requests.
 * The login button posts the mobile and encrypted password. Under the success code, the response's
 * smsFlag and verifyPasswdFlag choose between finishing login, a password-binding screen or an SMS
 * verification screen; other codes open dialogs or toasts. On the direct path, SecondStepLogin
 * stores a User in ApplicationInstaller, queries bound cards, then runs P003 with the first card's
 * idNo. The P003 success handler sends the C020 request, which doPostC020 prepares beforehand,
 * with the returned session key. clickFlag and the progress bar block repeat submits until the
 * first request answers.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.main.MainActivity;
import com.cyroza.fund.android.activity.me.CreateHandPasswordFirstLoginActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.Login;
import com.cyroza.fund.android.bean.ResultC020;
import com.cyroza.fund.android.bean.ResultNP010;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.bean.UserLoginBean;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.FilterC020;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.ResetLoginPwdDialog;
import com.cyroza.fund.android.view.dialog.SolveProblemDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入登录密码
 */
public class NewLoginPwdInputActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_login_tips_0)
    TextView tv_login_tips_0;
    @BindView(R.id.show_or_hide_img)
    ImageView show_or_hide_img;
    /**
     * Holds the password text. Its trimmed value is encrypted for the first request, and is also
     * sent unencrypted to P003 and written into the User and preferences.
     */
    @BindView(R.id.et_login_number)
    EditText et_login_number;
    @BindView(R.id.rotate_progress_bar)
    ProgressBar rotate_progress_bar;
    @BindView(R.id.relayout_login)
    RelativeLayout relayout_login;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.forgot_pwd)
    TextView forgot_pwd;
    @BindView(R.id.relayout_one_acc)
    RelativeLayout relayout_one_acc;
    /**
     * Starts as the SP_PHONE value, then is replaced by the mobile in the login response. It is
     * later the P003 login name and the key written into the isFirstLogin record.
     */
    private String mobile;
    /**
     * Read from the intent extras with an empty default, so the equals checks in initData compare
     * against "" rather than null when the key is absent.
     */
    private String userCenterChannelCode;
    /**
     * Cleared when a login request starts. It is set back on the offline early return, at the top
     * of onSuccess, and in onFailure.
     */
    private boolean clickFlag=true;//默认可以点击
    /**
     * True while the password is shown as plain text; showPassword and hidePassword keep it in
     * step with the icon.
     */
    private boolean isShow=false;
    private SolveProblemDialog solveProDialog;
    private ResetLoginPwdDialog resetLoginPwdDialog;
    /**
     * Optional. It is added to the request and to the forwarded bundle only when it is non-null
     * and non-empty.
     */
    private String openId;
    private String regex ="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{1,26}$";

    /**
     * These codes are compared with userCenterChannelCode in initData to pick the tip text. Any
     * other value, including "", leaves the layout's default tip.
     */
    private final String GOME_COM = "1";
    private final String GOME_FINANE = "2";
    private final String GOME_STEWARD = "3";
    private final String CHN_FINANCIAL = "4";
    private final String LAI_GO = "5";

    @Override
    protected void initView() {
        setContentView(R.layout.fund_new_login_pwd_input_activity);
    }

    @Override
    protected void initData() {
        ApplicationInstaller.addActivity(this);
        Bundle mBundle=getIntent().getExtras();
        // An empty default keeps the later equals calls on a non-null value.
        userCenterChannelCode = mBundle.getString(Constants.userCenterChannelCode,"");
        mobile = SPUtils.getString(this,Constants.SP_PHONE,"");
        openId = mBundle.getString(Constants.openId,"");
        if(userCenterChannelCode.equals(GOME_COM)){
            tv_login_tips_0.setText(R.string.gome_com_login);
        }else if(userCenterChannelCode.equals(GOME_FINANE)){
            tv_login_tips_0.setText(R.string.input_login_pwd);
            // Only channel code "2" makes the relayout_one_acc entry visible.
            relayout_one_acc.setVisibility(View.VISIBLE);
        }else if(userCenterChannelCode.equals(GOME_STEWARD)){
            tv_login_tips_0.setText(R.string.gome_steward_login);
        }else if(userCenterChannelCode.equals(CHN_FINANCIAL)){
            tv_login_tips_0.setText(R.string.chn_financial_login);
        }else if(userCenterChannelCode.equals(LAI_GO)){
            tv_login_tips_0.setText(R.string.lai_go_login);
        }
        // The login button starts disabled; the TextWatcher below enables it once the field has
        // text.
        relayout_login.setEnabled(false);
    }

    @Override
    protected void initListener() {
        relayout_login.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        show_or_hide_img.setOnClickListener(this);
        forgot_pwd.setOnClickListener(this);
        relayout_one_acc.setOnClickListener(this);

        //默认隐藏密码
        et_login_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor to the end after the input type changes. At startup the field is empty,
        // so the position is 0.
        et_login_number.setSelection(et_login_number.getText().toString().trim().length());
        //为EditText注册一个内容监听器
        et_login_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text enables the button, even text made only of spaces. For
                    // example, "  " enables it, yet the request then sends the encryption of the
                    // trimmed empty string.
                    String text = s.toString();
                    if(!text.equals("")){
                        relayout_login.setEnabled(true);
                        relayout_login.setBackgroundResource(R.drawable.shape_next_step);
                    }else{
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
            case R.id.show_or_hide_img:
                // Toggles between masked and visible text based on the current isShow value.
                if (isShow) {
                    hidePassword();
                } else {
                    showPassword();
                }
                break;
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.relayout_login://进入下一步操作
                // Ignores taps while a request is pending. The flag is cleared before the spinner
                // shows and the post starts.
                if(clickFlag) {
                    clickFlag = false;
                    rotateBarShown(rotate_progress_bar, true);
                    doPostInputloginPwd();
                }
                break;
            case R.id.forgot_pwd:
                startActivity(new Intent(this,NewForgotPwdOneActivity.class));
                break;
            case R.id.relayout_one_acc:
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                // Opens NewOneAccPassActivity with updateOneAccPassFlag set to true in its extras.
                mBundle.putBoolean(Constants.updateOneAccPassFlag, true);
                mIntent.putExtras(mBundle);
                mIntent.setClass(NewLoginPwdInputActivity.this, NewOneAccPassActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 显示明文密码
     */
    private void showPassword() {
        // The visible-password variation shows the text unmasked. The cursor is moved back to the
        // end because changing the input type can reset it.
        et_login_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        et_login_number.setSelection(et_login_number.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.xianshi);
        isShow = true;
    }

    /**
     * 隐藏明文密码
     */
    private void hidePassword() {
        et_login_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_login_number.setSelection(et_login_number.getText().toString().trim().length());
        show_or_hide_img.setImageResource(R.drawable.buxianshi);
        isShow = false;
    }

    private void doPostInputloginPwd(){
        // When offline, no request is sent, so the spinner and the click guard are reset here.
        if (!NetUtils.isNetworkAvailable((ApplicationInstaller.getContext()))) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewLoginPwdInputActivity.this);
            rotateBarShown(rotate_progress_bar,false);
            clickFlag=true;
            return;
        }
        List<OkHttpHelper.Param> mMParams=new ArrayList<>();
        mMParams.add(new OkHttpHelper.Param(Constants.mobile,mobile));
        // The trimmed password is passed through EncodeForAPP.encrypt, and the "encrypt" parameter
        // set to "1" is sent with it.
        mMParams.add(new OkHttpHelper.Param(Constants.password, EncodeForAPP.encrypt(et_login_number.getText().toString().trim())));
        mMParams.add(new OkHttpHelper.Param("encrypt", "1"));
        if (openId!=null&&!openId.equals("")){
            mMParams.add(new OkHttpHelper.Param(Constants.openId, openId));
        }
        OkHttpHelper.post("https://m.fund.example/restful/user/userLoginApi", new OkHttpHelper.ResultCallback<String>() {

           @Override
            public void onSuccess(String response){
                LogUtils.i(TAG, response);
                rotateBarShown(rotate_progress_bar,false);
                clickFlag=true;
                String smsFlag = "";
                String verifyPasswdFlag = "";
                String userId = "";
                String loginPwd = "";
                String userCenterId = "";
                String channel = "";
                String userCenterChannel = "";
                String userStatus = "";
                String resiDegree = "";
                String jjLockTime = "";
                Gson gson = new Gson();
               try {
                   // An empty or malformed response makes fromJson return null or throw; either
                   // way control reaches the catch and shows the generic server error.
                   UserLoginBean mBean = gson.fromJson(response, UserLoginBean.class);
                   // When data is present, the response's mobile replaces the stored one, and
                   // userId and userCenterId are saved to preferences.
                   if (mBean.getData()!=null) {
                       mobile = mBean.getData().getMobile();
                       resiDegree = mBean.getData().getResidueDegree();
                       jjLockTime = mBean.getData().getJjLockTime();
                       SPUtils.putString(NewLoginPwdInputActivity.this, Constants.SP_PHONE, mobile);
                       smsFlag = mBean.getData().getSmsFlag();
                       verifyPasswdFlag = mBean.getData().getVerifyPasswdFlag();
                       userId = mBean.getData().getUserId();
                       userCenterId = mBean.getData().getUserCenterId();
                       channel = mBean.getData().getChannel();
                       userCenterChannel = mBean.getData().getUserCenterChannel();
                       userStatus = mBean.getData().getUserStaus();
                       loginPwd = et_login_number.getText().toString().trim();
                       SPUtils.putString(NewLoginPwdInputActivity.this,Constants.userId,userId);
                       SPUtils.putString(NewLoginPwdInputActivity.this,Constants.userCenterId,userCenterId);
                   }
                   // The bundle is filled before the code is checked, because both the
                   // bind-password branch and the SMS branch forward the same values.
                   Intent mIntent = new Intent();
                   Bundle mInfoBundle = new Bundle();
                   mInfoBundle.putString(Constants.userId, userId);
                   mInfoBundle.putString(Constants.userCenterId, userCenterId);
                   mInfoBundle.putString(Constants.userchannel, channel);
                   mInfoBundle.putString(Constants.userCenterChannel, userCenterChannel);
                   mInfoBundle.putString(Constants.userStatus, userStatus);
                   mInfoBundle.putString(Constants.password, loginPwd);
                   mInfoBundle.putString(Constants.mobile, mobile);
                   if (openId!=null&&!openId.equals("")){
                       mInfoBundle.putString(Constants.openId, openId);
                   }
                   // Under the success code, only these flag pairs start a screen: N/N finishes
                   // login here, N/Y goes to NewLoginBindPwdActivity, and Y/N goes to
                   // NewSmsNotResetVerificationActivity. Any other pair starts nothing.
                   if (mBean.getCode().equals(Constants.SUCCESS_CODE)) {
                       if (smsFlag.equals("N") && verifyPasswdFlag.equals("N")) {
                           // SecondStepLogin starts the card-query and P003 chain asynchronously,
                           // while MainActivity is launched right away below without waiting for
                           // it.
                           SecondStepLogin(mBean.getData().getCustomerId(),mBean.getData().getUserId());
                           SPUtils.putBoolean(NewLoginPwdInputActivity.this, Constants.isRegistered,  true);
                           SPUtils.putString(NewLoginPwdInputActivity.this, Constants.password, loginPwd);
                           startActivity(new Intent(NewLoginPwdInputActivity.this, MainActivity.class));
                           ToastUtils.show(NewLoginPwdInputActivity.this, getString(R.string.login_sucess));
                       } else if (smsFlag.equals("N") && verifyPasswdFlag.equals("Y")) {
                           // userBindType "1" marks the bind-password route for the next screen.
                           mInfoBundle.putString(Constants.userBindType, "1");
                           mIntent.putExtras(mInfoBundle);
                           mIntent.setClass(NewLoginPwdInputActivity.this, NewLoginBindPwdActivity.class);
                           startActivity(mIntent);
                       } else if (smsFlag.equals("Y") && verifyPasswdFlag.equals("N")) {
                           // userBindType "2" marks the SMS route, which also receives the plain
                           // password under loginPassword.
                           mInfoBundle.putString(Constants.userBindType, "2");
                           mInfoBundle.putString(Constants.loginPassword, loginPwd);
                           mIntent.putExtras(mInfoBundle);
                           mIntent.setClass(NewLoginPwdInputActivity.this, NewSmsNotResetVerificationActivity.class);
                           startActivity(mIntent);
                       } else if (userStatus.equals("L")) {

                       }
                   } else if(mBean.getCode().equals(Constants.UNKNOW_ERROR_CODE)){
                       solveProDialog = new SolveProblemDialog(NewLoginPwdInputActivity.this,getString(R.string.change_phone_num),
                               Constants.CUSTOMER_SERVICE);
                       solveProDialog.show();

                   } else if(mBean.getCode().equals(Constants.USER_CENTER_PWD_MODIFY)){
                       resetLoginPwdDialog = new ResetLoginPwdDialog(NewLoginPwdInputActivity.this,getString(R.string.dialog_reset_pwd));
                       resetLoginPwdDialog.show();
                   }else if(mBean.getCode().equals(Constants.ERROR_LOGIN_PWD_CODE)){
                       String errorStr = "";
                       // Without a remaining-attempts value, only the base error text is shown.
                       // For example, with resiDegree "3" the text becomes login_pwd_error +
                       // and_notify + "3" + have_chance_or_lock.
                       if(resiDegree ==null||resiDegree.equals("")){
                           errorStr = getString(R.string.login_pwd_error);
                       }else{
                           errorStr = getString(R.string.login_pwd_error) + getString(R.string.and_notify) +resiDegree
                                   + getString(R.string.have_chance_or_lock);
                       }
                       solveProDialog = new SolveProblemDialog(NewLoginPwdInputActivity.this,errorStr,
                               Constants.FORGOT_PWD);
                       solveProDialog.show();
                   }else if (mBean.getCode().equals(Constants.USER_LOCK_CODE)){
                       String lockStr = "";
                       // Builds the lock message the same way. With jjLockTime "30" it is
                       // your_acc_lock + and_notify + "30" + min_unlock.
                       if(jjLockTime ==null||jjLockTime.equals("")){
                           lockStr = getString(R.string.your_acc_lock);
                       }else{
                           lockStr = getString(R.string.your_acc_lock) + getString(R.string.and_notify)
                                   +jjLockTime+ getString(R.string.min_unlock);
                       }
                       solveProDialog = new SolveProblemDialog(NewLoginPwdInputActivity.this,lockStr,Constants.FORGOT_PWD);
                       solveProDialog.show();
                   } else if (mBean.getCode().equals(Constants.OPENID_BIND)){
                       // Both OPENID_BIND and any unmatched code show the server's own msg as a
                       // toast.
                       ToastUtils.show(NewLoginPwdInputActivity.this,mBean.getMsg());
                   }else {//根据接口返回的msg显示
                       ToastUtils.show(NewLoginPwdInputActivity.this,mBean.getMsg());
                   }
               }catch (Exception e){
                   // Parse failures and null values read inside the try, such as a null code, all
                   // end here.
                   ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_SERVER_ERROR);
                   rotateBarShown(rotate_progress_bar,false);
               }
            }

            @Override
            public void onFailure(Exception e) {
                // Network failure: shows the timeout toast and re-enables the button and hides the
                // spinner.
                ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_TIMEOUT);
                rotateBarShown(rotate_progress_bar,false);
                clickFlag=true;
            }
        }, mMParams);
    }

    private User user;
    /**
     * 密码登陆成功后，第二步登陆
     */
    public void SecondStepLogin(String mCustomerId, String userId) {

        // Sets global login state. The new User is kept in the user field so the P003 callback can
        // later add the session key to the same object.
        ApplicationInstaller.mCustomerId = mCustomerId;
        ApplicationInstaller.isLock=false;
        user = new User();
        user.setUserId(userId);
        user.setIdentityno(mobile);
        user.setLoginpassword(et_login_number.getText().toString().trim());
        user.setUserId(userId);
        ApplicationInstaller.setUser(user);
        // These preference keys are the literal strings "phone" and "password", separate from the
        // Constants keys written in onSuccess.
        SPUtils.putString(NewLoginPwdInputActivity.this,"phone",mobile);
        SPUtils.putString(NewLoginPwdInputActivity.this,"password",et_login_number.getText().toString().trim());
        SPUtils.putBoolean(this, "Message_read_flag", false);
        // Continues the chain: the card query decides which idNo P003 receives.
        doQueryBindCardInfo(userId);

    }
    /**
     * 查询绑卡
     */
    private void doQueryBindCardInfo(String UserId) {

        List<OkHttpHelper.Param> mMParams = new ArrayList<>();
        // NP010 asks only for bound cards (bindStatus "Y") for this userId.
        mMParams.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumNP010));
        mMParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParams.add(new OkHttpHelper.Param("fund['http']", "get"));
        mMParams.add(new OkHttpHelper.Param("fund['channel']", "0903"));
        mMParams.add(new OkHttpHelper.Param("fund['userId']", UserId));
        mMParams.add(new OkHttpHelper.Param("fund['bindStatus']", "Y"));
        mMParams.add(new OkHttpHelper.Param("fund['ifOtherChannel']", "1"));
        OkHttpHelper.ResultCallback mLoadBankHttpCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("response", response);
                Gson gson = new Gson();
                try {
                    ResultNP010 mBean = gson.fromJson(response, ResultNP010.class);
                    String code = mBean.getCode();
                    // These three checks do not depend on each other. Code 0000 with count 0 calls
                    // P003 with an empty idNo; code 0000 with a positive count uses the first
                    // card's idNo; any other code shows an error and does not call P003.
                    if (Constants.CODE0000.equals(code) && mBean.getCount() == 0) {//未绑卡
                        doLoginP003("");
                    }
                    if (Constants.CODE0000.equals(code) && mBean.getCount() > 0) { //绑著卡
                        // Only the first entry of cardList is used, even when count is greater
                        // than 1.
                        String idNo = mBean.getCardList().get(0).getIdNo();
                        doLoginP003(idNo);
                    }
                    if (!Constants.CODE0000.equals(code)) {
                        ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_SERVER_ERROR);
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_PASSPORT2, mLoadBankHttpCallback, mMParams);
    }

    /**
     * 大平台登录校验请求（P003）
     */
    private void doLoginP003(String idNo) {
        // When offline, this returns before posting, so the chain stops without a retry.
        if (!NetUtils.isNetworkAvailable((ApplicationInstaller.getContext()))) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, NewLoginPwdInputActivity.this);
            return;
        }
        String userLoginName = mobile;
        String userLoginPwd = et_login_number.getText().toString().trim();
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> mMParams = new ArrayList<>();
        mMParams.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mMParams.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumP003));
        mMParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParams.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mMParams.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mMParams.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mMParams.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The timestamp is taken when the request is built, not when it is sent.
        mMParams.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mMParams.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mMParams.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mMParams.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mMParams.add(new OkHttpHelper.Param("fund['certificatetype']", "0"));
        mMParams.add(new OkHttpHelper.Param("fund['logtype']", "2"));
        // lognumber is the card's idNo from NP010, or "" when no card is bound.
        mMParams.add(new OkHttpHelper.Param("fund['lognumber']", idNo));
        // Must run before the P003 post, because the P003 success handler reads mMParamsC020 and
        // mLoadDataCallbackC020 and would hit null without this call.
        doPostC020();
        OkHttpHelper.ResultCallback mLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // 响应中含有sessionkey，不写入日志
                LogUtils.i(TAG, "P003请求成功-->");
                Gson gson = new Gson();
                try {
                    // These global flags are set before the response is parsed, so they stay set
                    // even if parsing then fails.
                    ApplicationInstaller.setPassportLogiin("1");
                    ApplicationInstaller.LoginFlag ="login";
                    // A pending isClickMe request is turned into isToMeFragment and then cleared.
                    if (ApplicationInstaller.isClickMe) {
                        ApplicationInstaller.isToMeFragment = true;
                        ApplicationInstaller.isClickMe = false;
                    }
                    Login p003data = gson.fromJson(response, Login.class);
                    String code = p003data.getResults().getCode();
                    ApplicationInstaller.isRegisterCode = code;
                    String message = p003data.getResults().getMessage();
                    // On success, the session key is stored on the shared User and appended to the
                    // prepared C020 parameters, and C020 is sent. Its callback finishes this
                    // screen.
                    if (Constants.ETS5BP0000.equals(code)) {
                        String sessionkey = p003data.getResults().getSessionkey();
                        ApplicationInstaller.setHangSengLogin("1");
                        SPUtils.putBoolean(NewLoginPwdInputActivity.this, "isSafeExit", false);
                        user.setSessionkey(sessionkey);
                        ApplicationInstaller.setUser(user);
                        mMParamsC020.add(new OkHttpHelper.Param("fund['sessionkey']", p003data.getResults().getSessionkey()));
                        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackC020, mMParamsC020);
                        // isFirstLogin is a "|"-separated string of mobiles. For example, a record
                        // "|A" with mobile "B" becomes "|A|B" and opens the gesture-password
                        // setup. Because indexOf matches substrings, a mobile already contained in
                        // any stored entry counts as seen.
                        String loginRecords = SPUtils.getString(NewLoginPwdInputActivity.this, "isFirstLogin", "");
                        if (loginRecords.indexOf(mobile) == -1) {
                            SPUtils.putString(NewLoginPwdInputActivity.this, "isFirstLogin", loginRecords + "|" + mobile);
                            Intent mIntent = new Intent(NewLoginPwdInputActivity.this, CreateHandPasswordFirstLoginActivity.class);
                            startActivity(mIntent);
                        }
                    } else if (Constants.ETS5BP0035.equals(code)) {
                        // ETS5BP0035 finishes without a message; every other code shows the server
                        // message and then finishes.
                        finish();
                    } else {
                        ToastUtils.show(NewLoginPwdInputActivity.this, message);
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "解析失败：" + e.getMessage());
                    ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Marks the second-stage login as not done, so later code reading this flag sees
                // "0".
                ApplicationInstaller.setHangSengLogin("0");
                LogUtils.i(TAG, "请求失败-->" + e.getMessage());
                ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallback, mMParams);

    }

    /**
     * Both are filled by doPostC020 and used only inside the P003 success handler.
     */
    private List<OkHttpHelper.Param> mMParamsC020;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackC020;

    /**
     * 大平台用户信息查询请求（C020）
     */
    private void doPostC020() {
        // A new list is built on each call, so a session key from an earlier attempt is not
        // carried into the next C020 request.
        mMParamsC020 = new ArrayList<>();
        mMParamsC020.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mMParamsC020.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC020));
        mMParamsC020.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mMParamsC020.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mMParamsC020.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mMParamsC020.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        mMParamsC020.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mMParamsC020.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mMParamsC020.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mMParamsC020.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mMParamsC020.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mLoadDataCallbackC020 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "登录请求C020结果-->" + response);
                Gson gson = new Gson();
                try {
                    ResultC020 resultC020 = gson.fromJson(response, ResultC020.class);
                    if (resultC020 != null) {
                        String code = resultC020.getResults().getCode();
                        if (Constants.ETS5BP0000.equals(code)) {
                            // FilterC020.doFilter picks one trade account. Its bank serial, bank
                            // account and trade account are copied onto the global User and saved
                            // back through setUser.
                            ResultC020.ResultsBean.TradeaccolistBean tradeaccolistBean = FilterC020.doFilter(resultC020);
                            ApplicationInstaller.getUser().setBankserial(tradeaccolistBean.getBankserial());
                            ApplicationInstaller.getUser().setBankacco(tradeaccolistBean.getBankacco());
                            ApplicationInstaller.getUser().setTradeacco(tradeaccolistBean.getTradeacco());
                            ApplicationInstaller.setUser(ApplicationInstaller.getUser());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "解析失败：" + e.getMessage());
                    ToastUtils.show(NewLoginPwdInputActivity.this, Constants.NET_SERVER_ERROR);
                }
                // The screen is closed after every C020 response, including parse errors;
                // onFailure closes it too.
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                finish();
            }
        };
    }
}
