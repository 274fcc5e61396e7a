/*
 * Takes a six-digit trade password and sends the account-opening request C037 with the customer
 * and bank details from the launching intent. On a success code, if no customer id is known yet,
 * it registers the customer through NP009; otherwise it binds the bank card through NP011 using
 * the stored id. In both cases it opens RegisterThreeActivity with the name and identity number.
 * NP009 stores the returned customer id in a field and, when the isCallNP011 extra allows, chains
 * NP011, which reads that field. A checkbox switches the password field between visible and hidden
 * numeric input.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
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
import com.cyroza.fund.android.bean.RegisterResultBean;
import com.cyroza.fund.android.bean.ResultNP009;
import com.cyroza.fund.android.bean.ResultNP011;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RegisterTwoActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_next;
    private CheckBox cb_show_password;
    private EditText et_tradepassword;
    private LoadingDialog loadingDialog;
    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * Defaults to true when the extra is absent. It gates only the NP011 call made after NP009,
     * not the one made directly when a customer id is already stored.
     */
    private boolean isCallNP011;
    /**
     * Holds the result code of the last NP009 response.
     */
    private String code;
    /**
     * Assigned either from ApplicationInstaller.mCustomerId or from the NP009 response, and read
     * by doPostNP011CustomerCard, so it must be set before that method runs.
     */
    private String customerId;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_rgister_two);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("开户");
        et_tradepassword = (EditText) findViewById(R.id.et_tradepassword);
        bt_next = (Button) findViewById(R.id.bt_next);
        cb_show_password = (CheckBox) findViewById(R.id.cb_show_password);
        // Shown through the fragment manager in doPost and dismissed in both C037 callbacks; NP009
        // and NP011 run without it.
        loadingDialog = new LoadingDialog();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isCallNP011 = intent.getBooleanExtra("isCallNP011", true);

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        // After each switch the cursor is placed at the length of the trimmed text, for example
        // position 6 after six digits; an empty field gets no setSelection call.
        cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Checked: numeric keyboard with the visible-password variation, so the digits
                    // can be read.
                    et_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (!TextUtils.isEmpty(et_tradepassword.getText().toString().trim())) {
                        et_tradepassword.setSelection(et_tradepassword.getText().toString().trim().length());
                    }
                } else {
                    // Unchecked: numeric keyboard with the number-password variation, so the
                    // digits are masked again.
                    et_tradepassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    if (!TextUtils.isEmpty(et_tradepassword.getText().toString().trim())) {
                        et_tradepassword.setSelection(et_tradepassword.getText().toString().trim().length());
                    }
                }

            }
        });
    }

    /**
     * Checks run in order: empty, then exactly six digits, then network. The first failure shows a
     * toast and nothing is sent.
     */
    private void check() {
        String tradepassword = et_tradepassword.getText().toString().trim();
        if (TextUtils.isEmpty(tradepassword)) {
            ToastUtils.show("交易密码不能为空!", this);
            return;
        }
        // matches tests the whole string, so "12345" and "1234567" fail and "123456" passes; the
        // earlier trim means surrounding spaces are ignored.
        if (!tradepassword.matches("\\d{6}")) {
            ToastUtils.show("交易密码请设置为6位数字", this);
            return;
        }
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "请先连接网络");
        } else {
            doPost();
        }
    }

    /**
     * Every intent extra read here falls back to an empty string, so a missing extra is sent as an
     * empty value instead of null.
     */
    public void doPost() {
        LogUtils.i(TAG, "开始请求-->");
        loadingDialog.show(getFragmentManager(), TAG);
        Intent intent = getIntent();

        String customerappellation = intent.getStringExtra("customerappellation") == null ? "" : intent.getStringExtra("customerappellation");//	客户姓名
        String bankname = intent.getStringExtra("bankname") == null ? "" : intent.getStringExtra("bankname");//	银行名称
        String bankacco = intent.getStringExtra("bankacco") == null ? "" : intent.getStringExtra("bankacco");//	银行账号
        String identityno = intent.getStringExtra("identityno") == null ? "" : intent.getStringExtra("identityno");
        String handset = intent.getStringExtra("handset") == null ? "" : intent.getStringExtra("handset");
        String bankserial = intent.getStringExtra("bankserial") == null ? "" : intent.getStringExtra("bankserial");
        String capitalmode = intent.getStringExtra("capitalmode") == null ? "" : intent.getStringExtra("capitalmode");
        String identitytype = intent.getStringExtra("identitytype") == null ? "" : intent.getStringExtra("identitytype");
        String yinliancdcard = intent.getStringExtra("yinliancdcard") == null ? "" : intent.getStringExtra("yinliancdcard");
        String brachbank = intent.getStringExtra("brachbank") == null ? "" : intent.getStringExtra("brachbank");
        String brachbankname = intent.getStringExtra("brachbankname") == null ? "" : intent.getStringExtra("brachbankname");
        String tradepassword = et_tradepassword.getText().toString().trim();//	交易密码
        // Fixed values, sent unchanged with every account-opening request.
        final String detailcapitalmode = "01";//	资金方式明细
        final String invalidate = "20500101";

        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC037));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // Customer and bank fields follow the common header fields; all come from the intent
        // except the trade password, which comes from the input field.
        params.add(new OkHttpHelper.Param("fund['customerappellation']", customerappellation));//客户姓名
        params.add(new OkHttpHelper.Param("fund['handset']", handset));
        params.add(new OkHttpHelper.Param("fund['bankacco']", bankacco));
        params.add(new OkHttpHelper.Param("fund['bankserial']", bankserial));
        params.add(new OkHttpHelper.Param("fund['capitalmode']", capitalmode));
        params.add(new OkHttpHelper.Param("fund['identityno']", identityno));
        params.add(new OkHttpHelper.Param("fund['identitytype']", identitytype));
        params.add(new OkHttpHelper.Param("fund['yinliancdcard']", yinliancdcard));
        params.add(new OkHttpHelper.Param("fund['tradepassword']", tradepassword));
        params.add(new OkHttpHelper.Param("fund['detailcapitalmode']", detailcapitalmode));
        params.add(new OkHttpHelper.Param("fund['invalidate']", invalidate));
        params.add(new OkHttpHelper.Param("fund['brachbank']", brachbank));
        params.add(new OkHttpHelper.Param("fund['bankname']", brachbankname));

        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so a parse failure still clears the dialog.
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功,开户成功-->" + response);
                try {
                    Gson gson = new Gson();
                    RegisterResultBean registerResultBean = gson.fromJson(response, RegisterResultBean.class);
                    if (registerResultBean != null) {
                        RegisterResultBean.ResultsBean results = registerResultBean.getResults();
                        String code = results.getCode();
                        String message = results.getMessage();
                        // Only this exact code counts as success; any other code shows the
                        // server's message and the screen stays.
                        if ("ETS-5BP0000".equals(code)) {

                            // A null or empty stored customer id means the customer is not
                            // registered yet, so NP009 runs. Otherwise the stored id is first
                            // copied into customerId, because doPostNP011CustomerCard reads that
                            // field.
                            if (ApplicationInstaller.mCustomerId == null || "".equals(ApplicationInstaller.mCustomerId)) {
                                customerInformationRegister();
                            } else {
                                customerId = ApplicationInstaller.mCustomerId;
                                doPostNP011CustomerCard();
                            }
                            // Added to ActivityContainer so that RegisterThreeActivity can later
                            // close it with finishAllActivity.
                            ActivityContainer.getInstance().addActivity(RegisterTwoActivity.this);
                            Intent intent = new Intent(RegisterTwoActivity.this, RegisterThreeActivity.class);
                            intent.putExtra("customerappellation", customerappellation);
                            intent.putExtra("identityno", identityno);
                            intent.putExtra("handset", getIntent().getStringExtra("handset"));
                            startActivity(intent);
                        } else {
                            ToastUtils.show(RegisterTwoActivity.this, message);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(RegisterTwoActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(RegisterTwoActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_next) {
            check();
        }
    }

    /**
     * Reads the name and identity number without the empty-string fallback used in doPost. It
     * sends them to HOST_PASSPORT2 with fixed channel "0903", authentication type "2", level "3"
     * and the current user's id.
     */
    private void customerInformationRegister() {
        Intent intent = getIntent();
        String customerappellation = intent.getStringExtra("customerappellation");
        String identityNo = intent.getStringExtra("identityno");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumNP009));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['http']", "post"));
        params.add(new OkHttpHelper.Param("fund['channel']", "0903"));
        params.add(new OkHttpHelper.Param("fund['name']", customerappellation));
        params.add(new OkHttpHelper.Param("fund['idNo']", identityNo));
        params.add(new OkHttpHelper.Param("fund['authenType']", "2"));
        params.add(new OkHttpHelper.Param("fund['authenLevel']", "3"));
        params.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getUser().getUserId()));
        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultNP009 resultNP009 = gson.fromJson(response, ResultNP009.class);
                    if (resultNP009 != null) {
                        // "1034" stops with an identity-exists toast. "0000" stores the returned
                        // customer id and binds the card when isCallNP011 is true. Any other code
                        // shows the server's message.
                        code = resultNP009.getCode();
                        if ("1034".equals(code)) {
                            ToastUtils.show(RegisterTwoActivity.this, "证件已存在");
                            return;
                        }
                        if ("0000".equals(code)) {
                            customerId = resultNP009.getCustomerId();
                            if (isCallNP011) {
                                doPostNP011CustomerCard();
                            }
                        } else {
                            ToastUtils.show(RegisterTwoActivity.this, resultNP009.getMsg());
                        }
                    } else {
                        ToastUtils.show(RegisterTwoActivity.this, Constants.NET_SERVER_ERROR);
                    }
                } catch (Exception e) {
                    ToastUtils.show(RegisterTwoActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(RegisterTwoActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_PASSPORT2, resultCallback, params);
    }

    /**
     * NP011 绑定客户银行卡
     */
    private void doPostNP011CustomerCard() {

        // Binding depends on the customerId field, set by NP009 or copied in the C037 callback.
        // The other values are re-read from the intent with no fallback, so a missing extra stays
        // null.
        Intent intent = getIntent();
        String customerappellation = intent.getStringExtra("customerappellation");
        String identityno = intent.getStringExtra("identityno");
        String bankacco = intent.getStringExtra("bankacco");
        String handset = intent.getStringExtra("handset");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumNP011));
        params.add(new OkHttpHelper.Param("fund['http']", "post"));
        params.add(new OkHttpHelper.Param("fund['channel']", "0903"));
        params.add(new OkHttpHelper.Param("fund['customerId']", customerId));
        // Sent with fixed flags: authentication status "N", card type "1" and verification-code
        // flag "N".
        params.add(new OkHttpHelper.Param("fund['authenStatus']", "N"));
        params.add(new OkHttpHelper.Param("fund['idNo']", identityno));
        params.add(new OkHttpHelper.Param("fund['cardNo']", bankacco));
        params.add(new OkHttpHelper.Param("fund['realName']", customerappellation));
        params.add(new OkHttpHelper.Param("fund['reseveMobileNo']", handset));
        params.add(new OkHttpHelper.Param("fund['cardType']", "1"));
        params.add(new OkHttpHelper.Param("fund['verifyCodeFlag']", "N"));

        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultNP011 resultNP011 = gson.fromJson(response, ResultNP011.class);
                    // A code other than "0000" shows the server's message; a null parse result or
                    // a parse exception shows the server-error toast.
                    if (resultNP011 != null) {

                        if (!"0000".equals(resultNP011.getCode())) {
                            ToastUtils.show(RegisterTwoActivity.this, resultNP011.getMsg());
                        }

                    } else {
                        ToastUtils.show(RegisterTwoActivity.this, Constants.NET_SERVER_ERROR);
                    }
                } catch (Exception e) {
                    ToastUtils.show(RegisterTwoActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure here only shows the timeout toast, as in the NP009 callback.
                ToastUtils.show(RegisterTwoActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_PASSPORT2, resultCallback, params);
    }
}
