/*
 * Collects a share amount and a target fund for converting one holding into another fund. It
 * submits the conversion only after a trade password is entered. The holding arrives as the
 * "model" extra. The target comes back from SelectConversionFundListActivity through
 * onActivityResult and is kept in targetfundcode and targetsharetype. nextStep validates the
 * input, builds the response callback and passes it to showPopEnterPassword, so the request is
 * posted only when the password popup reports finished input. A success code opens
 * FundConversionResultNewActivity, and login-expired codes show the re-login dialog.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeConversion;
import com.cyroza.fund.android.bean.FundConversionResult;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金转换-转出
 */
public class FundConversionActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.tv_fund_code)
    TextView tv_fund_code;
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;
    @BindView(R.id.tv_redeem_copies)
    TextView tv_redeem_copies;
    @BindView(R.id.tv_target_fund_code)
    TextView tv_target_fund_code;
    @BindView(R.id.tv_usablere_share)
    TextView tv_usablere_share;
    @BindView(R.id.et_buy_amount)
    EditText et_buy_amount;


    private Bundle bundle;

    /**
     * Holding being converted out. It is set once in initData from the "model" extra and read by
     * validation, by the fund picker and by the request parameters.
     */
    private FundCanBeConversion.ResultsBean.ReturnlistBean mMFund;
    /**
     * Code of the chosen target fund. It stays null until onActivityResult receives RESULT_OK, and
     * nextStep refuses to continue while it is null or empty.
     */
    private String targetfundcode = null;
    private PopEnterPassword popEnterPassword = null;
    private LoginAgainDialog loginAgainDialog;
    /**
     * Share type of the chosen target, sent with the request. It starts empty and is replaced
     * together with targetfundcode.
     */
    private String targetsharetype = "";

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_conversion_fund);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_change);
        bundle = getIntent().getExtras();
        loginAgainDialog = new LoginAgainDialog();
        // Assumes the launching intent carries extras with a "model" entry of this type. The field
        // is used later without null checks.
        mMFund = (FundCanBeConversion.ResultsBean.ReturnlistBean) bundle.getSerializable("model");

        tv_fund_name.setText(mMFund.getFundname());
        tv_fund_code.setText(mMFund.getFundcode());
        // The usable share is shown formatted by DecimalFormatUtils.keep2, while nextStep compares
        // against the raw getUsableremainshare string.
        tv_usablere_share.setText(DecimalFormatUtils.keep2(mMFund.getUsableremainshare()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning to the screen with the login flag set to anything
        // other than "1" shows the re-login dialog again.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            loginAgainDialog.show(getSupportFragmentManager(), TAG);
            return;
        }
    }


    @Override
    protected void initListener() {

        et_buy_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText in this method fires the watcher again with the corrected text. The
                // corrected text no longer matches the branch that changed it, so the recursion
                // stops after one extra pass.
                if (s.toString().contains(".")) {
                    // Limits the fraction to two digits. For "12.345" the dot is at index 2 and
                    // three digits follow it, so the text is cut to subSequence(0, 5) = "12.34"
                    // and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_buy_amount.setText(s);
                        et_buy_amount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_buy_amount.setText(s);
                    et_buy_amount.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is reset to "0", while "0.5"
                // is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_buy_amount.setText(s.subSequence(0, 1));
                        et_buy_amount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A second guard on length and precision, which edits the Editable directly
                // instead of calling setText.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Without a dot, at most 13 characters are kept: a 14th character typed at index
                // 13 is deleted.
                if (posDot == -1 && temp.length() > 13) {
                    s.delete(13, 14);
                }
                if (posDot != -1 && posDot > 13) {
                    s.delete(13, s.length());
                    s.append(temp.substring(posDot, temp.length()));
                }
                // With more than two fractional digits, the character after the second one is
                // deleted. For example, "1.234" has posDot 1, so index 4 is removed, giving
                // "1.23".
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }


        });


    }


    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }


    /**
     * 下一步
     */
    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        // Checks run in this order, and each one stops with a toast: empty input, a leading "0"
        // not followed by a dot ("0.5" is accepted), an amount above the usable share, no target
        // fund, and no network.
        if (TextUtils.isEmpty(et_buy_amount.getText().toString())) {
            ToastUtils.show(getString(R.string.input_fund_change_share), FundConversionActivity.this);
            return;
        }

        if (et_buy_amount.getText().toString().startsWith("0") && !et_buy_amount.getText().toString().startsWith("0.")) {
            ToastUtils.show(getString(R.string.input_correct_application_amount), FundConversionActivity.this);
            return;
        }

        // Compares numerically after Double.parseDouble on both strings. For example, "150"
        // against a usable share of "100.00" is rejected.
        if (Double.parseDouble(et_buy_amount.getText().toString()) > Double.parseDouble(mMFund.getUsableremainshare())) {
            ToastUtils.show(getString(R.string.change_share_cannot_more_usable), FundConversionActivity.this);
            return;
        }

        if (targetfundcode == null || "".equals(targetfundcode)) {
            ToastUtils.show(getString(R.string.select_change_target), FundConversionActivity.this);
            return;
        }

        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundConversionActivity.this);
            return;
        }
        // Rapid repeated taps return silently here, before a second password popup can open.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The callback is built now but is only used when showPopEnterPassword posts the request
        // after the password is entered.
        OkHttpHelper.ResultCallback loadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                try {
                    Gson gson = new Gson();
                    FundConversionResult info = gson.fromJson(response, FundConversionResult.class);
                    // Registers this screen with ActivityContainer for every response that parses,
                    // before the code is inspected.
                    ActivityContainer.getInstance().addActivity(FundConversionActivity.this);
                    // On success the server code and message are passed on to the result screen.
                    // This activity itself is not finished here.
                    if (Constants.ETS5BP0000.equals(info.getResults().getCode())) {
                        //基金转换成功
                        Intent intent = new Intent(FundConversionActivity.this, FundConversionResultNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("code", info.getResults().getCode());
                        bundle.putString("message", info.getResults().getMessage());
                        intent.putExtras(bundle);
                        FundConversionActivity.this.startActivity(intent);
                    } else if (Constants.ETS2B300.equals(info.getResults().getCode()) || Constants.ETS5BP9951.equals(info.getResults().getCode())) {
                        if (!loginAgainDialog.isAdded()) {
                            loginAgainDialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(info.getResults().getMessage(), FundConversionActivity.this);
                    }
                } catch (Exception e) {
                    // A response that fails to parse, or any exception while reading its results,
                    // ends here and is reported as a server error.
                    e.printStackTrace();
                    ToastUtils.show(FundConversionActivity.this, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception exception) {
                ToastUtils.show(Constants.NET_TIMEOUT, FundConversionActivity.this);
            }
        };
        showPopEnterPassword(loadDataCallback);
    }

    /**
     * 选择转换的基金
     */
    @OnClick(R.id.tv_redeem_copies)
    void selectConvertFund() {
        // Sends the current holding to the picker as "model". Request code 0 is not checked in
        // onActivityResult.
        Intent intent = new Intent(this, SelectConversionFundListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", mMFund);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the target, so a cancelled picker keeps any earlier choice. The
        // returned extras are read as fundName, fundCode and shareType.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            tv_redeem_copies.setText(bundle.getString("fundName"));
            targetfundcode = bundle.getString("fundCode");
            tv_target_fund_code.setText(bundle.getString("fundCode"));
            targetsharetype = bundle.getString("shareType");
        }
    }

    /**
     * 显示输入密码窗口
     */
    private void showPopEnterPassword(final OkHttpHelper.ResultCallback loadDataCallback) {
        //显示输入交易密码的框
        popEnterPassword = new PopEnterPassword(this, R.style.ActionSheetDialogStyle);
        // A new popup is created on every call and kept in popEnterPassword so the input listener
        // can dismiss it.
        popEnterPassword.show();
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String password) {
                // The popup is dismissed before the request is built. The amount is re-read from
                // the field at this moment, not taken from the value nextStep validated.
                popEnterPassword.dismiss();
                List<OkHttpHelper.Param> params = new ArrayList<>();
                params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                params.add(new OkHttpHelper.Param("fund['applysum']", et_buy_amount.getText().toString()));
                params.add(new OkHttpHelper.Param("fund['tradeacco']", mMFund.getTradeacco()));
                // Fixed values sent with every conversion request.
                params.add(new OkHttpHelper.Param("fund['redeemuseflag']", "1"));
                params.add(new OkHttpHelper.Param("fund['saleway']", "2"));
                params.add(new OkHttpHelper.Param("fund['customdelayflag']", "1"));
                params.add(new OkHttpHelper.Param("fund['targetfundcode']", targetfundcode));
                params.add(new OkHttpHelper.Param("fund['targetsharetype']", targetsharetype));
                params.add(new OkHttpHelper.Param("fund['fundcode']", mMFund.getFundcode()));
                params.add(new OkHttpHelper.Param("fund['sharetype']", mMFund.getSharetype()));
                // The entered password goes into the same parameter list. The list is posted to
                // Urls.HOST_HS with function Constants.functionNumT006 through HttpParamsUtil.
                params.add(new OkHttpHelper.Param("fund['tradepassword']", password));
                OkHttpHelper.post(Urls.HOST_HS, loadDataCallback,
                        HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT006, params));

            }
        });
    }

}
