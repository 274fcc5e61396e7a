/*
 * Final step of account opening: the user enters a trade password, which is stored into the
 * OpenAccountParams received through the intent. On complete, a length check hands control to
 * openAccount. openAccount posts every collected account field together with the encoded password.
 * On a "0000" code it updates the cached user, closes this screen, posts an OpenAccountSuccess
 * event through OpenAccountActivity.eventPost and opens the CRS info screen.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.account.FundCRSUserInfoWriteActivity;
import com.cyroza.fund.android.activity.register.PayPwdEditText;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.OpenAccountSuccessBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class SetTradePassword extends BaseActivity {


    @BindView(R.id.paypwd)
    PayPwdEditText paypwd;

    @BindView(R.id.iv_eye)
    ImageView ivEye;

    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Starts true, so the password is visible on entry; each eye tap flips it and swaps the icon
     * to match.
     */
    private boolean showPwd = true;

    /**
     * Carries everything gathered on earlier screens; only tradepassword is filled in here, by the
     * finish listener.
     */
    private OpenAccountParams openAccountParams;

    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        addContentView(R.layout.activity_set_trade_password);
        setTitle("设置交易密码");
        // Created in initView so it already exists when openAccount shows it and hands it to the
        // callback.
        loadingDialog = new LoadingDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the listener below is used, because that listener writes into
        // openAccountParams.
        initIntent();
        paypwd.initStyle(R.drawable.trade_password_shape, 6, 4f, R.color.gray_19, R.color.black_2, 17);
        paypwd.setShowPwd(showPwd);
        paypwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // This stored value is what openAccount sends. The complete button only checks the
                // field's length and never copies the text itself.
                openAccountParams.tradepassword = str;
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Precondition: the screen was started through IntentStart, which writes this same key.
        openAccountParams = (OpenAccountParams) intent.getSerializableExtra("openAccountParams");
    }

    @OnClick({R.id.iv_eye, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                showPwd = !showPwd;
                paypwd.setShowPwd(showPwd);
                // buxianshi is shown while the password is visible, and xianshi while it is
                // hidden.
                if (showPwd) {
                    ivEye.setImageResource(R.mipmap.buxianshi);
                } else {
                    ivEye.setImageResource(R.mipmap.xianshi);
                }
                break;
            case R.id.btn_complete:
                // The analytics event is logged on every tap, including taps that then fail the
                // length check.
                TCAgent.onEvent(SetTradePassword.this, "430002");
                // Exactly six characters are required; five shows the toast and nothing is sent.
                if (paypwd.getPwdText().length()!= 6){
                    ToastUtils.show("请输入正确的交易密码");
                    return;
                }
                openAccount();
                break;
        }
    }


    private void openAccount() {
        // Shown before the request is built; the same dialog is passed to BaseCallback with the
        // request.
        loadingDialog.show(SetTradePassword.this);
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("customerappellation", openAccountParams.customername));
        params.add(new OkHttpHelper.Param("handset", openAccountParams.mobile));
        params.add(new OkHttpHelper.Param("bankacco", openAccountParams.bankacco));//银行账户
        params.add(new OkHttpHelper.Param("bankserial", openAccountParams.bankserial));
        params.add(new OkHttpHelper.Param("capitalmode", openAccountParams.capitalmode));//资金管理模式
        params.add(new OkHttpHelper.Param("identitytype", openAccountParams.identitytype));//证件类型
        params.add(new OkHttpHelper.Param("identityno", openAccountParams.identityno));//证件号码
        params.add(new OkHttpHelper.Param("yinliancdcard", openAccountParams.yinliancdcard));
        // If encoding throws, the stack trace is printed and the list simply lacks tradepassword;
        // the request is still posted.
        try {
            params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encode(openAccountParams.tradepassword)));//交易密码
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new OkHttpHelper.Param("detailcapitalmode", openAccountParams.detailcapitalmode));
        params.add(new OkHttpHelper.Param("invalidate", openAccountParams.invalidate));
        params.add(new OkHttpHelper.Param("brachbank", openAccountParams.brachbank));//支行名称
        params.add(new OkHttpHelper.Param("bankname", openAccountParams.bankname));//银行名称
        params.add(new OkHttpHelper.Param("actualController", openAccountParams.actualController));//实际控制人
        params.add(new OkHttpHelper.Param("actualControllerId", openAccountParams.actualControllerId));//实际控制人证件号
        params.add(new OkHttpHelper.Param("actualControllerDetail", openAccountParams.actualControllerDetail));//实际控制人信息说明


        params.add(new OkHttpHelper.Param("actualBeneficiary", openAccountParams.actualBeneficiary));// 实际受益人
        params.add(new OkHttpHelper.Param("actualBeneficiaryId", openAccountParams.actualBeneficiaryId));//实际受益人证件号
        params.add(new OkHttpHelper.Param("actualBeneficiaryDetail", openAccountParams.actualBeneficiaryDetail));//实际受益信息说明

        params.add(new OkHttpHelper.Param("communicationaddr", openAccountParams.address));//通讯地址
        params.add(new OkHttpHelper.Param("workcode", openAccountParams.workCode));// 职业

        OkHttpHelper.post("https://m.fund.example/m/v2/user/userOpenAcct", new BaseCallback<String>(SetTradePassword.this, loadingDialog) {
            @Override
            protected void success(String response) {
                // The response body is parsed as OpenAccountSuccessBean; only code "0000" takes
                // the success branch, and any other code shows the server's msg.
                OpenAccountSuccessBean openAccountSuccessBean = new Gson().fromJson(response, OpenAccountSuccessBean.class);
                if ("0000".equals(openAccountSuccessBean.getCode())) {
                    // Updates the cached user's name and ID number from the submitted values, not
                    // from the response.
                    ApplicationInstaller.getUser().setCustomerappellation(openAccountParams.customername);
                    ApplicationInstaller.getUser().setIdentityno(openAccountParams.identityno);
                    // Finishes this screen first; the activity reference is still used as the
                    // Context for the next screen's start.
                    finish();
                    MessageEvent.OpenAccountSuccess openAccountSuccess = new MessageEvent.OpenAccountSuccess(true);
                    OpenAccountActivity.eventPost(openAccountSuccess);
                    FundCRSUserInfoWriteActivity.intentStartOpenAccount(SetTradePassword.this, true);
                } else {
                    ToastUtils.show(openAccountSuccessBean.getMsg());
                }

            }
        }, params);
    }

    /**
     * Stores the params as the extra that initIntent reads back under the same "openAccountParams"
     * key.
     */
    public static void IntentStart(Context context, OpenAccountParams openAccountParams) {
        Intent intent = new Intent(context, SetTradePassword.class);
        intent.putExtra("openAccountParams", openAccountParams);
        context.startActivity(intent);

    }
}
