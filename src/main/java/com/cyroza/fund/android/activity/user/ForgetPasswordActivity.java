/*
 * Drives a password-reset screen where the user enters a phone number, the code shown in a
 * picture, a verification code and a new password. initData asks the server for the picture code
 * (NP015) right away, and tapping the picture asks for a new one. Tapping the verification link
 * posts NP006, which starts a countdown and keeps the returned request token. The OK button posts
 * NP007 with all four fields plus that token. The button stays disabled until all four inputs are
 * non-empty, and both the activity's own watcher and the password field's watcher re-check this on
 * every edit. Going back or confirming a successful reset sets RESULT_OK with result "fromForget"
 * and finishes.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultNP006Bean;
import com.cyroza.fund.android.bean.ResultNP007Bean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.net.OkHttpHelper.ResultCallback;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.ChangePasswordSuccessDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private LinearLayout llBack;
    private EditText et_phone, et_verification, et_graphic, et_password;
    private TextView tv_title, tv_get_verification;
    private ImageView iv_graphic;
    private CheckBox cb_password;
    private Button btn_ok;

    /**
     * Each list is rebuilt from scratch on every call of its doPost method, so these fields only
     * hold the parameters of the latest request.
     */
    private List<Param> mParamsNP006, mParamsNP007;
    private ArrayList<Param> mParamsNP015;
    private ResultCallback<String> mCallbackNP006, mCallbackNP007, mCallbackNP015;
    /**
     * Replaced on each NP006 success, so NP007 always sends the token from the most recent
     * successful verification request.
     */
    private String token = "";

    /**
     * A new timer is built on every tap of the verification link (60000 ms total, 1000 ms steps,
     * bound to tv_get_verification), but it is started only inside the NP006 success callback.
     */
    private TimeCountUtil timeCountUtil = null;

    @Override
    protected void initView() {
        // The layout must be set before findView runs, or every findViewById would return null.
        setContentView(R.layout.fund_activity_forget_password);
        findView();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        //如果传递过来的手机号不为空,则将电话号码填充
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (phoneNumber != null && phoneNumber.length() > 0) {
            // The title tells a reset with a known phone number apart from a plain
            // forgotten-password flow.
            tv_title.setText("重置密码");
            et_phone.setText(phoneNumber);
        } else {
            tv_title.setText("忘记密码");
        }
        //按钮不能点击
        btn_ok.setClickable(false);
        // It stays disabled until one of the afterTextChanged checks sees all four fields filled.
        btn_ok.setEnabled(false);
        //获取图形码
        doPostNP015();
    }

    private void findView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_verification = (EditText) findViewById(R.id.et_verification);
        et_graphic = (EditText) findViewById(R.id.et_graphic);
        et_password = (EditText) findViewById(R.id.et_password);
        cb_password = (CheckBox) findViewById(R.id.cb_password);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_get_verification = (TextView) findViewById(R.id.tv_get_verification);
        iv_graphic = (ImageView) findViewById(R.id.iv_graphic);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
    }

    @Override
    protected void initListener() {
        // All four views share this activity as click listener, and onClick tells them apart by
        // view id.
        llBack.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_graphic.setOnClickListener(this);

        //CheckBox的点击事件
        cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //点击一次,显示密码
                    LogUtils.i(TAG, "isChecked");
                    // Changing the input type resets the cursor, so each branch puts it back at
                    // the end of the trimmed text.
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    if (!TextUtils.isEmpty(et_password.getText().toString().trim())) {
                        //如果不为空,则设置Selection在最后
                        et_password.setSelection(et_password.getText().toString().trim().length());
                    }
                } else {
                    //再次点击,隐藏密码
                    LogUtils.i(TAG, "isCheckednot");
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    if (!TextUtils.isEmpty(et_password.getText().toString().trim())) {
                        //如果该条EditText不为空,则设置Selection在最后
                        et_password.setSelection(et_password.getText().toString().trim().length());
                    }
                }
            }
        });

        //LoginPassword输入框 的输入监听(判断是否有空格)
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting and joining again, e.g. "ab c" becomes "abc".
                // setText fires this watcher again, but the new text has no space, so the
                // recursion stops after one pass. The cursor goes back to where the edit started.
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    String joined = "";
                    for (int i = 0; i < parts.length; i++) {
                        joined += parts[i];
                    }
                    et_password.setText(joined);
                    et_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same four-field check as the activity's afterTextChanged. The password field is
                // not registered with the activity's watcher, so this check covers password edits.
                if (!TextUtils.isEmpty(et_phone.getText().toString())
                        && !TextUtils.isEmpty(et_verification.getText().toString())
                        && !TextUtils.isEmpty(et_password.getText().toString())
                        && !TextUtils.isEmpty(et_graphic.getText().toString())) {
                    btn_ok.setClickable(true);
                    btn_ok.setEnabled(true);
                    btn_ok.setBackgroundResource(R.color.red_2);
                    //btn_ok 按钮的颜色
                } else {
                    btn_ok.setClickable(false);
                    btn_ok.setEnabled(false);
                    btn_ok.setBackgroundResource(R.color.red_4);
                    //btn_ok 按钮的颜色
                }
                //限制不能输入汉字
                String editableStr = editable.toString();
                // Every character is compared with this list of ASCII digits and letters, and those
                // not in it are dropped, e.g. "ab!c" becomes "abc". Replacing the Editable's text
                // calls this watcher again with the filtered text.
                String allowedChars = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
                StringBuilder valid = new StringBuilder();
                for (int k = 0; k < editableStr.length(); k++) {
                    if (allowedChars.indexOf(editableStr.charAt(k)) != -1) {
                        valid.append(editableStr.charAt(k));
                    }
                }
                if (valid.length() != editableStr.length()) {
                    editable.replace(0, editable.length(), valid);
                }
                // If a character in this CJK range appears anywhere in the text, that matched
                // character is removed.
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(editable);
                if (editable.length() > 0) {
                    int length = editable.length() - 1;
                    if (m.find()) {
                        editable.delete(m.start(), m.end());
                    }
                }
                // Selection在最后
                et_password.setSelection(et_password.getText().toString().trim().length());
            }
        });
        /*
         * 四个EditText同时设置TextChangeListener,对数据进行实时监控
         * */
        et_verification.addTextChangedListener(this);
        // Phone, verification and picture-code fields share the activity's own watcher, while the
        // password field keeps its own watcher.
        et_phone.addTextChangedListener(this);
        et_graphic.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_verification) {
            //获取验证码
            LogUtils.i(TAG, "获取验证码");
            //防止连续点击
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // The countdown is only prepared here. It starts only after NP006 reports CODE0000, so
            // a failed request leaves the link usable.
            timeCountUtil = new TimeCountUtil(ForgetPasswordActivity.this, 60000, 1000, tv_get_verification);
            doPostNP006();
        } else if (id == R.id.ll_back) {
            // Back gives the same result extra as a successful reset, so the calling screen cannot
            // tell them apart by this extra.
            Intent intent1 = new Intent();
            intent1.putExtra("result", "fromForget");
            ForgetPasswordActivity.this.setResult(RESULT_OK, intent1);
            finish();
        } else if (id == R.id.iv_graphic) {
            LogUtils.i(TAG, "iv_graphic");
            //获取图形码
            doPostNP015();
        } else if (id == R.id.btn_ok) {
            //确定
            //防止连续点击
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            //判断密码是否符合规则
            Pattern passwordPatter = Pattern.compile(Constants.PASSWORD_REGEX);
            boolean passwordResult = passwordPatter.matcher(et_password.getText().toString().trim()).matches();
            if (!passwordResult) {
                ToastUtils.show(ForgetPasswordActivity.this, "密码格式不正确");
                return;
            }
            doPostNP007();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //实时判断数据是否填充完整了,如果完整了，下面的确定按钮才能点击
        if (!TextUtils.isEmpty(et_phone.getText().toString())
                && !TextUtils.isEmpty(et_verification.getText().toString())
                && !TextUtils.isEmpty(et_password.getText().toString())
                && !TextUtils.isEmpty(et_graphic.getText().toString())) {
            btn_ok.setClickable(true);
            btn_ok.setEnabled(true);
            btn_ok.setBackgroundResource(R.color.red_2);
        } else {
            btn_ok.setClickable(false);
            btn_ok.setEnabled(false);
            btn_ok.setBackgroundResource(R.color.red_4);
        }
        // Selection在最后
        et_phone.setSelection(et_phone.getText().toString().trim().length());
        et_verification.setSelection(et_verification.getText().toString().trim().length());
        et_graphic.setSelection(et_graphic.getText().toString().trim().length());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //忘记密码获取验证码
    private void doPostNP006() {
        // Without a network this shows a toast and returns before any request or timer start. The
        // same guard opens NP007 and NP015.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, ForgetPasswordActivity.this);
            return;
        }
        mParamsNP006 = new ArrayList<>();
        mParamsNP006.add(new Param("fund['function']", Constants.functionNumNP006));
        mParamsNP006.add(new Param("fund['mobile']", et_phone.getText().toString()));
        mParamsNP006.add(new Param("fund['channel']", Constants.passportChannel));
        mParamsNP006.add(new Param("fund['http']", "post"));
        mParamsNP006.add(new Param("fund['fundchannel']", Constants.fundchannel));

        mCallbackNP006 = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    // Any exception while parsing or reading the response falls into the catch
                    // below and shows the server-error toast instead.
                    ResultNP006Bean resultNP006Bean = gson.fromJson(response, ResultNP006Bean.class);
                    if (Constants.CODE0000.equals(resultNP006Bean.getCode())) {
                        // On CODE0000 the countdown starts and the request token is kept for
                        // NP007. Other codes show the server's own message.
                        timeCountUtil.start();
                        token = resultNP006Bean.getRequestToken();
                    } else {
                        ToastUtils.show(ForgetPasswordActivity.this, resultNP006Bean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(ForgetPasswordActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception is.
                ToastUtils.show(ForgetPasswordActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_PASSPORT2, mCallbackNP006, mParamsNP006);
    }

    //忘记密码提交修改
    private void doPostNP007() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, ForgetPasswordActivity.this);
            return;
        }
        mParamsNP007 = new ArrayList<>();
        mParamsNP007.add(new Param("fund['function']", Constants.functionNumNP007));
        mParamsNP007.add(new Param("fund['mobile']", et_phone.getText().toString()));
        mParamsNP007.add(new Param("fund['channel']", Constants.passportChannel));
        mParamsNP007.add(new Param("fund['verifyCode']", et_verification.getText().toString()));
        mParamsNP007.add(new Param("fund['newPassword']", et_password.getText().toString()));
        // Binds this reset to the verification request that gave the token.
        mParamsNP007.add(new Param("fund['requestToken']", token));
        mParamsNP007.add(new Param("fund['code']", et_graphic.getText().toString()));
        mParamsNP007.add(new Param("fund['http']", "post"));
        mParamsNP007.add(new Param("fund['fundchannel']", Constants.fundchannel));

        mCallbackNP007 = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG + "NP007", response);
                Gson gson = new Gson();
                try {
                    ResultNP007Bean resultNP007Bean = gson.fromJson(response, ResultNP007Bean.class);
                    if (Constants.CODE0000.equals(resultNP007Bean.getCode())) {
                        // Only CODE0000 leads to the success dialog. Other codes show the server
                        // message and leave the screen open for another try.
                        showChangePasswordSuccessDialog();
                    } else {
                        ToastUtils.show(ForgetPasswordActivity.this, resultNP007Bean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(ForgetPasswordActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(ForgetPasswordActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_PASSPORT2, mCallbackNP007, mParamsNP007);
    }

    //获取图形码
    private void doPostNP015() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, ForgetPasswordActivity.this);
            return;
        }
        mParamsNP015 = new ArrayList<>();
        mParamsNP015.add(new Param("fund['function']", Constants.functionNumNP015));
        mParamsNP015.add(new Param("fund['http']", "post"));
        mParamsNP015.add(new Param("fund['fundchannel']", Constants.fundchannel));

        mCallbackNP015 = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                try {
                    // Strips the two-character sequence backslash-n (not real newlines) from the
                    // body before StringUtils.BytesToBimap turns it into a bitmap. Any failure
                    // shows the picture-code error toast.
                    Bitmap bitmap = StringUtils.BytesToBimap(response.replace("\\n", ""));

                    iv_graphic.setImageBitmap(bitmap);
                } catch (Exception e) {
                    ToastUtils.show(ForgetPasswordActivity.this, "获取图形码失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(ForgetPasswordActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // This request goes to HOST_PASSPORT3, while NP006 and NP007 use HOST_PASSPORT2.
        OkHttpHelper.post(Urls.HOST_PASSPORT3, mCallbackNP015, mParamsNP015);
    }

    //重置密码成功的弹框
    private void showChangePasswordSuccessDialog() {
        final ChangePasswordSuccessDialog changePasswordSuccessDialog = new ChangePasswordSuccessDialog(ForgetPasswordActivity.this, "重置密码成功，请重新登录", "确定", false);
        changePasswordSuccessDialog.show();
        // With cancel disabled, back and outside taps do nothing, so doConfirm is the only way to
        // leave the dialog.
        changePasswordSuccessDialog.setCancelable(false);
        changePasswordSuccessDialog.setClicklistener(new ChangePasswordSuccessDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent1 = new Intent();
                intent1.putExtra("result", "fromForget");
                // The result is set before dismissing and finishing, so the caller gets
                // "fromForget" with RESULT_OK.
                ForgetPasswordActivity.this.setResult(RESULT_OK, intent1);

                changePasswordSuccessDialog.dismiss();
                finish();
            }

            @Override
            public void doCancle() {
            }
        });
    }
}
