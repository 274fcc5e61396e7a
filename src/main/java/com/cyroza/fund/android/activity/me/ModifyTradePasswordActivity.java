/*
 * Lets the user change the trade password by typing the old and new one into two numeric fields,
 * each with a checkbox that shows or masks its digits. On confirm, submit checks that both fields
 * are filled and that a user is logged in, then doPostC012 posts function C012 to Urls.HOST_HS.
 * The ModifyPassword response decides the outcome: a notice dialog that closes this screen and
 * opens login, the shared login-again dialog, or a toast. A transport failure only shows a timeout
 * toast.
 */
package com.cyroza.fund.android.activity.me;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ModifyPassword;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.ResetPswLoginNoticeDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改交易密码
 */
public class ModifyTradePasswordActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_back;
    private EditText et_new_tradepassword;
    private EditText et_old_tradepassword;
    private TextView tv_title;
    private Button bt_ok;


    /**
     * Each checkbox toggles only its own password field between visible and masked; the wiring is
     * in initListener.
     */
    private CheckBox cb_old_password;
    private CheckBox cb_new_password;
    /**
     * Created once in initData and reused by the C012 response callback whenever the server
     * returns ETS2B300 or ETS5BP9951.
     */
    private LoginAgainDialog dialog;


    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_modify_tradepassword);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_ok = (Button) findViewById(R.id.bt_ok);

        tv_title.setText(getString(R.string.modify_transaction_pwd));
        et_old_tradepassword = (EditText) findViewById(R.id.et_old_tradepassword);
        et_new_tradepassword = (EditText) findViewById(R.id.et_new_tradepassword);
        cb_old_password = (CheckBox) findViewById(R.id.cb_old_password);
        cb_new_password = (CheckBox) findViewById(R.id.cb_new_password);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();


    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        // Both toggles keep the number input class and swap only the variation: checked uses the
        // visible-password variation, unchecked the numeric password variation. After the change,
        // the cursor is put back at the end of the trimmed text when the field is not empty.
        cb_old_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示
                    et_old_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (!TextUtils.isEmpty(et_old_tradepassword.getText().toString().trim()))
                        et_old_tradepassword.setSelection(et_old_tradepassword.getText().toString().trim().length());
                } else {
                    //隐藏
                    et_old_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    if (!TextUtils.isEmpty(et_old_tradepassword.getText().toString().trim()))
                        et_old_tradepassword.setSelection(et_old_tradepassword.getText().toString().trim().length());
                }

            }
        });
        // Same toggle as the old-password box, applied to the new-password field.
        cb_new_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示
                    et_new_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (!TextUtils.isEmpty(et_new_tradepassword.getText().toString().trim()))
                        et_new_tradepassword.setSelection(et_new_tradepassword.getText().toString().trim().length());
                } else {
                    //隐藏
                    et_new_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    if (!TextUtils.isEmpty(et_new_tradepassword.getText().toString().trim()))
                        et_new_tradepassword.setSelection(et_new_tradepassword.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * 提交信息并进行判断.
     */
    private void submit() {
        // Both values are trimmed before checking and sending, so a field holding only spaces
        // counts as empty.
        final String oldTradepassword = et_old_tradepassword.getText().toString().trim(); //旧密码
        final String newTradepassword = et_new_tradepassword.getText().toString().trim(); //新密码

        // The checks run in order and stop at the first failure: old password, then new password,
        // then a logged-in user. The request is sent only when all three pass, and no comparison
        // of old with new is made here.
        if (TextUtils.isEmpty(oldTradepassword)) {
            ToastUtils.show(ModifyTradePasswordActivity.this, getString(R.string.enter_old_pwd));
            return;
        }

        if (TextUtils.isEmpty(newTradepassword)) {
            ToastUtils.show(ModifyTradePasswordActivity.this, getString(R.string.enter_new_pwd));
            return;
        }

        if (ApplicationInstaller.getUser()==null) {
            ToastUtils.show(ModifyTradePasswordActivity.this, getString(R.string.login_before));
            return;
        }

        doPostC012(oldTradepassword, newTradepassword);


    }

    /**
     * C012 交易密码修改
     */
    private void doPostC012(final String oldTradepassword, final String newTradepassword) {

        LogUtils.i(TAG, getString(R.string.begin_request));
        // Only the three fields for this call are built here; they go with
        // Constants.functionNumC012 to HttpParamsUtil.addHttpParams, whose result is the body
        // posted at the end.
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param("fund['oldpwd']", oldTradepassword));
        list.add(new OkHttpHelper.Param("fund['newpwd']", newTradepassword));
        // pwdtype is always sent as the fixed value "t" from this screen.
        list.add(new OkHttpHelper.Param("fund['pwdtype']", "t"));
        OkHttpHelper.ResultCallback callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.modify_pwd_request_success) + response);
                // Gson returns null for an empty body, which falls through to the server-error
                // toast below.
                ModifyPassword modifyTradePassword = new Gson().fromJson(response, ModifyPassword.class);
                if (modifyTradePassword != null) {
                    String code = modifyTradePassword.getResults().getCode();
                    String message = modifyTradePassword.getResults().getMessage();
                    // The code picks one outcome: ETS5BP0000 shows the success notice, ETS2B300 or
                    // ETS5BP9951 shows the login-again dialog, "0102" shows a fixed
                    // wrong-old-password toast, and any other code shows the server's message.
                    if (Constants.ETS5BP0000.equals(code)) {
                        final ResetPswLoginNoticeDialog riskDialog = new ResetPswLoginNoticeDialog(ModifyTradePasswordActivity.this,getString(R.string.pwd_modify_success_and_login));
                        // Outside touches are disabled, so the notice can only be left through
                        // confirm, which dismisses it, finishes this screen and then asks
                        // LoginProxy to show login.
                        riskDialog.setCanceledOnTouchOutside(false);
                        riskDialog.show();
                        riskDialog.setClicklistener(new ResetPswLoginNoticeDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                riskDialog.dismiss();
                                finish();
                                LoginProxy.getInstance().showLogin(ModifyTradePasswordActivity.this);
                            }
                        });
                    } else if (Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code)) {
                        // The isAdded check keeps the same fragment from being shown twice if
                        // another response arrives while it is still attached.
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else if ("0102".equals(code)) {
                        ToastUtils.show(ModifyTradePasswordActivity.this, "原密码不正确");
                    } else {
                        ToastUtils.show(ModifyTradePasswordActivity.this, message);
                    }

                } else {
                    ToastUtils.show(ModifyTradePasswordActivity.this, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception.
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(ModifyTradePasswordActivity.this, Constants.NET_TIMEOUT);

            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(
                Constants.functionNumC012, list));
    }

    @Override
    public void onClick(View view) {
        // Only the back bar and the confirm button are registered with this listener.
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_ok) {
            submit();
        }

    }
}
