/*
 * Confirmation step of a fund redemption. It shows the chosen share amount and the bank card and
 * bank of the holding passed from FundRedeemActivity, then asks for the trade password in a popup
 * when next-step is tapped. When input finishes, the password and holding fields are posted as
 * function Constants.functionNumT006 to Urls.HOST_HS. The callback built in nextStep parses the
 * reply as ResultSaleFund. A success code registers this screen in ActivityContainer and opens
 * FundRedeemResultActivity, two other codes open the login-again dialog, and any other code shows
 * the server message.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.bean.ResultSaleFund;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FundRedeemCommitActivity extends BaseActivity {

    @BindView(R.id.tv_redeem_copies)
    TextView tv_redeem_copies;

    @BindView(R.id.tv_bank_card_num)
    TextView tv_bank_card_num;

    @BindView(R.id.top_bar_title)
    TextView mTitle;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @BindView(R.id.sdv_bank_icon)
    SimpleDraweeView bank_icon;

    /**
     * Created once in initData and reused, so that isAdded can stop it from being shown twice.
     */
    private LoginAgainDialog dialog;
    private Bundle mBundle;

    /**
     * Replaced by a new popup on every nextStep. The input listener dismisses whichever popup this
     * field holds at that moment.
     */
    private PopEnterPassword popEnterPassword = null;
    private FundCanBeRedeem.ResultsBean.ReturnlistBean mMFund;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_redeem_fund_submit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_redeemable_sure);
        mBundle = getIntent().getExtras();
        dialog = new LoginAgainDialog();
        mMFund = (FundCanBeRedeem.ResultsBean.ReturnlistBean) mBundle.getSerializable("model");
        // The amount arrives as the text typed and checked in FundRedeemActivity, and it is read
        // back from this view when the request is built.
        tv_redeem_copies.setText(mBundle.getString("redeem_copies"));
        tv_bank_card_num.setText(mMFund.getBankacco());
        // The bank serial selects both the bank name and the icon loaded into the
        // SimpleDraweeView.
        String bankSerial = mMFund.getBankserial();
        tv_bank_name.setText(BankUtils.getBankName(bankSerial));
        BankUtils.chooseBankImg(bankSerial, bank_icon);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        if (TextUtils.isEmpty(tv_redeem_copies.getText().toString())) {
            ToastUtils.show(getString(R.string.input_redeemable_share), this);
            return;
        }

        // Without a network only a toast is shown. With a network, rapid repeated taps are dropped
        // by DoubleClickUtils before any popup opens.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        } else
            if (DoubleClickUtils.isFastDoubleClick()) return;

        // The callback is only stored here. It runs after the password has been entered and the
        // request has returned.
        showPopEnterPassword(new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // A parse failure or a null results object ends in the catch, which shows the
                // generic server error.
                try {
                    ResultSaleFund resultSaleFund = gson.fromJson(response, ResultSaleFund.class);
                    if (Constants.ETS5BP0000.equals(resultSaleFund.getResults().getCode())) {
                        // Registered before the result screen starts, so that a later
                        // finishAllActivity closes this one too.
                        ActivityContainer.getInstance().addActivity(FundRedeemCommitActivity.this);
                        Intent intent = new Intent(FundRedeemCommitActivity.this, FundRedeemResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", mMFund);
                        bundle.putString("redeem_copies", mBundle.getString("redeem_copies"));
                        bundle.putString("code", resultSaleFund.getResults().getCode());
                        bundle.putString("message", resultSaleFund.getResults().getMessage());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (Constants.ETS5BP9951.equals(resultSaleFund.getResults().getCode())
                            || Constants.ETS2B300.equals(resultSaleFund.getResults().getCode())) {
                        // isAdded stops the same DialogFragment instance from being shown twice
                        // when replies repeat.
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(resultSaleFund.getResults().getMessage(), FundRedeemCommitActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.show(FundRedeemCommitActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception is.
                ToastUtils.show(Constants.NET_TIMEOUT, FundRedeemCommitActivity.this);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    private void showPopEnterPassword(final OkHttpHelper.ResultCallback loadDataCallback) {
        // A fresh popup is built on each call, so a dismissed one is never reused.
        popEnterPassword = new PopEnterPassword(FundRedeemCommitActivity.this, R.style.ActionSheetDialogStyle);
        popEnterPassword.show();
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String password) {
                // The popup closes before the request is sent, so retrying after a failed request
                // needs another tap on next-step.
                popEnterPassword.dismiss();
                // The values are read from the holding and from the displayed amount at the moment
                // input finishes, not when the popup opened.
                List<OkHttpHelper.Param> params = new ArrayList<>();
                params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                params.add(new OkHttpHelper.Param("fund['fundcode']", mMFund.getFundcode()));
                // 赎回份额
                params.add(new OkHttpHelper.Param("fund['applysum']", tv_redeem_copies.getText().toString()));
                // 交易帐号
                params.add(new OkHttpHelper.Param("fund['tradeacco']", mMFund.getTradeacco()));
                // 赎回方式
                params.add(new OkHttpHelper.Param("fund['saleway']", "0"));
                // 份额分类
                params.add(new OkHttpHelper.Param("fund['sharetype']", mMFund.getSharetype()));
                // 交易密码
                params.add(new OkHttpHelper.Param("fund['tradepassword']", password));

                // HttpParamsUtil wraps the list with the function number, and the callback from
                // nextStep receives the reply.
                OkHttpHelper.post(Urls.HOST_HS, loadDataCallback,
                        HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT006, params));
            }
        });
    }
}
