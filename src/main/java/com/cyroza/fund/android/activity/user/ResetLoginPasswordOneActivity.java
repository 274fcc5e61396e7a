/*
 * Collects a user's name, bank, card number, ID number and phone, asks the server to send an SMS
 * code, then submits that code so the server can verify the identity before
 * ResetLoginPasswordTwoActivity opens. The bank choice comes back from ChooseBankNameActivity
 * through onActivityResult into bankname_key and bankname_value. getVerificationCode must succeed
 * first: its response fills accoreqserial and otherserial, and checkVerificationCode sends both
 * back with the entered code. Both requests validate the fields in the same order and post to
 * Urls.HOST_HS with the same fixed Constants fields. They report every outcome through a toast
 * while a LoadingDialog covers the screen.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CheckVerificodeBean;
import com.cyroza.fund.android.bean.VerifiCodeBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.RegularUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 密码重置信息填写界面1/3
 */
public class ResetLoginPasswordOneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 银行缩写
     */
    private static String bankname_key;
    /**
     * 银行名字
     */
    private static String bankname_value;
    /**
     * Serial from a successful code request. checkVerificationCode sends it back as both
     * accoreqserial and originalorderid. It stays empty until that first success, and a later
     * successful request overwrites it.
     */
    private String accoreqserial = "";
    /**
     * Second serial from the same successful code request, sent back unchanged in
     * checkVerificationCode.
     */
    private String otherserial = "";
    /**
     * Replaced by a new instance on every code request that passes validation, but started only
     * when the server answers with the success code.
     */
    private TimeCountUtil timeCountUtil = null;
    private LinearLayout ll_back;
    private EditText et_real_name;
    private LinearLayout ll_choose_bank_name;
    private EditText et_bank_card_number;
    private EditText et_idcard;
    private EditText et_phone;
    private EditText et_verification_code;
    private TextView tv_get_verification_code;
    private TextView tv_choose_bankname;
    private TextView tv_title;
    private Button bt_next;
    /**
     * One instance is reused by both requests. It is shown before each post and dismissed first
     * thing in every callback, so it closes on success, on parse errors and on network failure.
     */
    private LoadingDialog loadingDialog;
    private TextView tv_guome_interests01;
    private TextView tv_guome_agreement01;
    /**
     * Marks the bank picker's result so onActivityResult can tell it apart from other results.
     */
    private final int requestCode_chooseBankName = 0x00000000;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.fund_activity_reset_login_password_one);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_real_name = (EditText) findViewById(R.id.et_real_name);
        ll_choose_bank_name = (LinearLayout) findViewById(R.id.ll_choose_bank_name);
        et_bank_card_number = (EditText) findViewById(R.id.et_bank_card_number);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        tv_get_verification_code = (TextView) findViewById(R.id.tv_get_verification_code);
        tv_choose_bankname = (TextView) findViewById(R.id.tv_choose_bankname);
        bt_next = (Button) findViewById(R.id.bt_next);
        tv_guome_interests01 = (TextView) findViewById(R.id.tv_guome_interests01);
        tv_guome_agreement01 = (TextView) findViewById(R.id.tv_guome_agreement01);
        loadingDialog = new LoadingDialog();
        tv_title.setText("密码重置");
        // Status bar is tinted gray with light-mode icons so it matches the title bar.
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);//白色状态栏
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        ll_back.setOnClickListener(this);
        ll_choose_bank_name.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        tv_guome_interests01.setOnClickListener(this);
        tv_guome_agreement01.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the bank-picker result is handled. A null Intent returns early and keeps any
        // earlier selection on screen and in the static fields.
        if (requestCode == requestCode_chooseBankName) {//选择银行
            if (null == data || "".equals(data)) {
                return;
            }
            // The key is what both requests send as bankserial. The value is only displayed, and
            // step two later reads the bank name back from this label. Both fields are static, so
            // a choice stays visible to later instances in the same process.
            bankname_key = data.getExtras().getString("bankname_key");
            bankname_value = data.getExtras().getString("bankname_value");
            tv_choose_bankname.setText(bankname_value);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Branches are matched by view id. An id with no branch does nothing.
        int id = view.getId();
        if (id == R.id.ll_back) {//返回
            finish();
        } else if (id == R.id.ll_choose_bank_name) {//选择银行
            startActivityForResult(new Intent(this, ChooseBankNameActivity.class), requestCode_chooseBankName);
        } else if (id == R.id.tv_get_verification_code) {//获取验证码
            //先检测网络
            if (!NetUtils.isNetworkAvailable(this)) {
                ToastUtils.show(this, "请先连接网络");
                return;
            }
            // Only the code request is gated on connectivity. The next button goes straight to
            // check(), and an offline send surfaces through checkVerificationCode's onFailure.
            getVerificationCode();
        } else if (id == R.id.bt_next) {//下一步
            // Validates locally first; the server call happens only if every field passes.
            check();
        } else if (id == R.id.tv_guome_interests01) {
            this.startActivity(new Intent(this, GuoMeInterestsActivity.class));
        } else if (id == R.id.tv_guome_agreement01) {
            //跳转国美服务协议
            this.startActivity(new Intent(this, GuoMeAgreementActivity.class));
        }
    }

    /**
     * 校验
     */
    private void check() {
        // Fields are checked in screen order, and the first failure shows a toast and returns, so
        // only one error appears at a time. Text is trimmed first, so whitespace-only input counts
        // as empty.
        if (TextUtils.isEmpty(et_real_name.getText().toString().trim())) {
            ToastUtils.show("姓名不能为空!", this);
            return;
        }
        // "Bank chosen" is judged by the label text, which this code sets only from the picker
        // result.
        if (TextUtils.isEmpty(tv_choose_bankname.getText().toString().trim())) {
            ToastUtils.show("请选择银行", this);
            return;
        }
        if (TextUtils.isEmpty(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号不能为空", this);
            return;
        }
        // Card and ID formats are delegated to RegularUtils, and each is tested only after its
        // emptiness check passes.
        if (!RegularUtils.isBankCard(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号不能为空", this);
            return;
        }
        if (!RegularUtils.isIdCard(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("手机号不能为空", this);
            return;
        }
        // Eleven digits starting with 1, with a restricted second digit. For example, 13812345678
        // passes (1, 3, 8, then eight digits), while 12812345678 fails on the second digit.
        String phoneRegex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        if (!Pattern.matches(phoneRegex, et_phone.getText().toString().trim())) {
            Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only presence is checked here; whether the code is correct is decided by the server in
        // checkVerificationCode.
        if (TextUtils.isEmpty(et_verification_code.getText().toString().trim())) {
            ToastUtils.show("验证码不能为空", this);
            return;
        }
        //请求校验验证码
        checkVerificationCode();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        //效验
        if (TextUtils.isEmpty(et_real_name.getText().toString().trim())) {
            ToastUtils.show("姓名不能为空!", this);
            return;
        }
        if (TextUtils.isEmpty(tv_choose_bankname.getText().toString().trim())) {
            ToastUtils.show("请选择银行", this);
            return;
        }
        if (TextUtils.isEmpty(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号不能为空", this);
            return;
        }
        if (!RegularUtils.isBankCard(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号不能为空", this);
            return;
        }
        if (!RegularUtils.isIdCard(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("手机号不能为空", this);
            return;
        }
        String phoneRegex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";//验证手机号码的正则表达式
        if (!Pattern.matches(phoneRegex, et_phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the same checks as check(), minus the code field, which the user
        // cannot have yet. 60 * 1000 ms total with 1000 ms steps gives a 60-step, one-second
        // countdown on the button.
        timeCountUtil = new TimeCountUtil(this, 60 * 1000, 1000, tv_get_verification_code);
        LogUtils.i(TAG, "开始请求-->");
        loadingDialog.show(getFragmentManager(), TAG);
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumB040));//交易代码: B040
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // A session key is sent only when getHangSengLogin() returns "1"; otherwise the field goes
        // out as an empty string.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        // The timestamp is taken fresh for each request rather than cached.
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['customername']", et_real_name.getText().toString().trim()));//姓名
        params.add(new OkHttpHelper.Param("fund['bankacco']", et_bank_card_number.getText().toString().trim()));//银行卡号
        // Taken from the picker result, not from the displayed label.
        params.add(new OkHttpHelper.Param("fund['bankserial']", bankname_key));//银行简写 如：工商银行是ICBC
        params.add(new OkHttpHelper.Param("fund['capitalmode']", "M"));// 资金模式(M-普通,Y-银联)
        params.add(new OkHttpHelper.Param("fund['identitytype']", "0"));//证件类型 -0身份证
        params.add(new OkHttpHelper.Param("fund['identityno']", et_idcard.getText().toString().trim()));//证件号码
        params.add(new OkHttpHelper.Param("fund['mobile']", et_phone.getText().toString().trim()));//手机号
        // Parses the body into VerifiCodeBean. ETS-5BP0000 starts the countdown and stores both
        // serials. 9996 shows the server's own message with no countdown. Any other code, or a
        // null bean, shows a generic message. A malformed body or a null results object throws
        // inside the try and shows NET_SERVER_ERROR.
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功，获取验证码--> \n" + response);
                try {
                    VerifiCodeBean verifiCodeBean = new Gson().fromJson(response, VerifiCodeBean.class);
                    if (verifiCodeBean != null) {
                        VerifiCodeBean.ResultsBean results = verifiCodeBean.getResults();
                        String code = results.getCode();
                        if ("ETS-5BP0000".equals(code)) {
                            // The countdown starts only on this path, so after any failure the
                            // user can tap again at once.
                            timeCountUtil.start();
                            ToastUtils.show(ResetLoginPasswordOneActivity.this, results.getMessage());
                            accoreqserial = results.getAccoreqserial();
                            otherserial = results.getOtherserial();
                        } else if ("9996".equals(code)) {
                            ToastUtils.show(ResetLoginPasswordOneActivity.this, results.getMessage());
                        } else {
                            ToastUtils.show(ResetLoginPasswordOneActivity.this, "获取验证码失败，请核对信息");
                        }
                    } else {
                        ToastUtils.show(ResetLoginPasswordOneActivity.this, "获取验证码失败，请核对信息");
                    }
                } catch (Exception e) {
                    ToastUtils.show(ResetLoginPasswordOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows only the timeout text and leaves the stored serials
                // unchanged.
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(ResetLoginPasswordOneActivity.this, Constants.NET_TIMEOUT);
            }
        };

        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }

    /**
     * 校验验证码
     */
    private void checkVerificationCode() {
        // Sends the same fixed fields as the code request, plus the entered code and both stored
        // serials. If no code request has succeeded on this screen yet, the serials go out empty.
        LogUtils.i(TAG, "开始请求-->");
        loadingDialog.show(getFragmentManager(), TAG);
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumB041));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['bankacco']", et_bank_card_number.getText().toString().trim()));//银行卡号
        params.add(new OkHttpHelper.Param("fund['bankserial']", bankname_key));//银行简写 如：工商银行是ICBC
        params.add(new OkHttpHelper.Param("fund['capitalmode']", "M"));// 资金模式(M-普通,Y-银联)
        params.add(new OkHttpHelper.Param("fund['customername']", et_real_name.getText().toString().trim()));//姓名
        params.add(new OkHttpHelper.Param("fund['mobile']", et_phone.getText().toString().trim()));//手机号
        params.add(new OkHttpHelper.Param("fund['identitytype']", "0"));//证件类型 -0身份证
        params.add(new OkHttpHelper.Param("fund['identityno']", et_idcard.getText().toString().trim()));//证件号码
        // The trimmed SMS code the user typed.
        params.add(new OkHttpHelper.Param("fund['mobileauthcode']", et_verification_code.getText().toString().trim()));//手机验证码
        params.add(new OkHttpHelper.Param("fund['accoreqserial']", accoreqserial));
        params.add(new OkHttpHelper.Param("fund['otherserial']", otherserial));
        // accoreqserial is sent a second time under this name.
        params.add(new OkHttpHelper.Param("fund['originalorderid']", accoreqserial));
        // On ETS-5BP0000, registers this activity and opens step two with the entered data plus
        // yinliancdcard from the response. This screen is not finished here, so going back returns
        // to it. Every other code gets the same generic message, and the server's text is not
        // shown.
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "校验验证码成功--> \n" + response);
                try {
                    CheckVerificodeBean checkVerificodeBean = new Gson().fromJson(response, CheckVerificodeBean.class);
                    if (checkVerificodeBean != null) {
                        CheckVerificodeBean.ResultsBean results = checkVerificodeBean.getResults();
                        String code = results.getCode();
                        if ("ETS-5BP0000".equals(code)) {
                            // Registering here lets the last step's finishAllActivity close this
                            // screen as well.
                            ActivityContainer.getInstance().addActivity(ResetLoginPasswordOneActivity.this);
                            Intent intent = new Intent(ResetLoginPasswordOneActivity.this, ResetLoginPasswordTwoActivity.class);
                            // Only trimmed field values and fixed codes are passed on. capitalmode
                            // and identitytype repeat the constants sent in both requests.
                            intent.putExtra("customerappellation", et_real_name.getText().toString().trim());//姓名
                            intent.putExtra("bankname", tv_choose_bankname.getText().toString().trim());//银行名字
                            intent.putExtra("bankacco", et_bank_card_number.getText().toString().trim());//银行卡号
                            intent.putExtra("identityno", et_idcard.getText().toString().trim());//证件号码
                            intent.putExtra("handset", et_phone.getText().toString().trim());//手机号
                            intent.putExtra("bankserial", bankname_key);//银行缩写
                            intent.putExtra("capitalmode", "M");// 资金模式(M-普通,Y-银联)
                            intent.putExtra("identitytype", "0");//证件类型 -0身份证
                            // The only extra that comes from the server response rather than from
                            // the form.
                            intent.putExtra("yinliancdcard", results.getYinliancdcard());
                            startActivity(intent);
                        } else {
                            ToastUtils.show(ResetLoginPasswordOneActivity.this, "输入信息有误");
                        }
                    } else {
                        ToastUtils.show(ResetLoginPasswordOneActivity.this, "输入信息有误");
                    }
                } catch (Exception e) {
                    // A parse failure or a missing results object lands here rather than crashing
                    // the callback.
                    ToastUtils.show(ResetLoginPasswordOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                // A transport failure gets a fixed message and leaves the form and serials as they
                // are.
                ToastUtils.show(ResetLoginPasswordOneActivity.this, "验证码校验失败");
            }
        };

        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }
}
