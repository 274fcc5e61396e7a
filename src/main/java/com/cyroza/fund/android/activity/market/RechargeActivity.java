/*
 * Runs the recharge screen for the fund whose code arrives in the fundCode intent extra. On every
 * resume it posts N007 to fill the yield views and S010 to get the fund name and share type.
 * Confirming checks the amount and the trade password, then posts P006. P006's answer either sends
 * the user to risk assessment or, after a confirmation dialog, posts T003 to place the recharge.
 * Every response is parsed with Gson and uses the same codes: ETS5BP0000 means success, ETS2B300
 * or ETS5BP9951 shows the login-again dialog, and any other code shows the server's message as a
 * toast.
 */
package com.cyroza.fund.android.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureAcceptanceResultActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureRechargeExplainActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.BalanceDetailS010Bean;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.bean.ResultP006;
import com.cyroza.fund.android.bean.ResultT003;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.TwoDecimalUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.RiskAssessmentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 活期宝充值
 */

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    LinearLayout bt_back;
    @BindView(R.id.ed_money01)
    EditText ed_money01;
    @BindView(R.id.ed_paypassword)
    EditText ed_paypassword;
    @BindView(R.id.tv_bankname01)
    TextView tv_bankname01;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.tv_explain)
    TextView tv_explain;//名词解释
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_weihao)
    TextView tvBankWeihao;
    /**
     * One login-again dialog, shown both by the login check in onConfirm and by any response that
     * returns a login error code.
     */
    private LoginAgainDialog dialog;
    private String fundCode;
    private FundDetailHistory.fundValueBean mN007Bean;
    /**
     * Set in onConfirm from the trimmed input. It is reused unchanged as applysum in P006 and
     * T003, and as the money extra for the result page.
     */
    private String money;
    private ArrayList<OkHttpHelper.Param> paramsN007;
    private ArrayList<OkHttpHelper.Param> paramsS010;
    private String date;
    private String paypassword;
    /**
     * Filled only by a successful S010 response and sent as sharetype in both P006 and T003; until
     * then it stays null.
     */
    private String shareType;
    private String fundName;
    private String bankCount;
    private String endFour;
    @BindView(R.id.tv_code_name)
    TextView tv_code_name;//基金名称和代码
    @BindView(R.id.tv_seven_day)
    TextView tv_seven_day;//七日年化率
    @BindView(R.id.tv_profit)
    TextView tv_profit;//每万份收益
    @BindView(R.id.tv_sevenprofit)
    TextView tv_sevenprofit;//七日年化收益带时间
    private String mBankname;
    private String mBankacco;
    /**
     * These three account values are read once in initData. mTradeacco is sent with T003, and
     * mBankserial selects the per-recharge upper limit.
     */
    private String mTradeacco;
    private String mBankserial;

    @BindView(R.id.re_layout_funddetail)
    RelativeLayout re_layout_funddetail;

    /**
     * t003充值请求回调
     */
    private OkHttpHelper.ResultCallback<String> mRechargeCallbackQuery;
    private List<OkHttpHelper.Param> mParams;

    /**
     * 风险评估
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackP006;
    private ArrayList<OkHttpHelper.Param> mMParamsP006;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_recharge);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        ActivityContainer.getInstance().addActivity(this);
        dialog = new LoginAgainDialog();
        TwoDecimalUtils.setPricePoint(ed_money01);
        fundCode = getIntent().getStringExtra("fundCode");
        // Account values come from the user only when the login flag equals "1"; otherwise all
        // three are empty strings, and the bank-info block below is skipped.
        mBankacco = ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getBankacco() : "";
        mTradeacco = ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : "";
        mBankserial = ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getBankserial() : "";
        //设置银行信息
        if (mBankserial != null && !TextUtils.isEmpty(mBankserial) && mBankacco != null && !TextUtils.isEmpty(mBankacco) && mTradeacco != null && !TextUtils.isEmpty(mTradeacco)) {
            // Logo, bank name, card tail and amount are filled only when all three account values
            // are non-empty.
            BankUtils.setBankInfo(ivBankLogo, tvBankName, tvBankWeihao, tvAmount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not just once, so the yield and fund details reload
        // when the user comes back, for example from risk assessment or the result page.
        doPostN007(fundCode);
        doPostS010(fundCode);
    }

    @Override
    protected void initListener() {
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回点击
        tv_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechargeActivity.this, CurrentTreasureRechargeExplainActivity.class));
            }
        });//名词解释
    }

    //确定
    @OnClick(R.id.bt_confirm)
    public void onConfirm() {
        // A fast repeated tap returns here, so one press cannot send P006 twice.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        money = ed_money01.getText().toString().trim();
        paypassword = ed_paypassword.getText().toString().trim();
        // The login check comes before any validation, so a user who is not logged in gets the
        // login dialog even with empty fields.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            dialog.show(getSupportFragmentManager(), TAG);
        } else {
            // Checks run in order and stop at the first failure: empty amount, below 10, above the
            // bank limit, empty password, shorter than 6. For example, "9.5" stops at the second
            // check, while "100" with password "12345" passes the amount checks and fails on
            // length.
            if (money.equals("")) {
                ToastUtils.show(this, getString(R.string.recharge_not_null));
            } else if (Double.valueOf(money) < 10) {
                ToastUtils.show(this, getString(R.string.recharge_more_than_10));
            } else if (Double.valueOf(money) > BankUtils.chooseBankMoney(mBankserial)) {
                ToastUtils.show(this, getString(R.string.single_recharge_cannot_beyond) + BankUtils.chooseBankMoney(mBankserial) + getString(R.string.yuan));
            } else if (paypassword.equals("")) {
                ToastUtils.show(this, getString(R.string.transaction_pwd_not_null));
            } else if (paypassword.length() < 6) {
                ToastUtils.show(this, getString(R.string.transaction_pwd_less_than_six));
            } else {
                doPostP006();
            }
        }
    }

    //n007收益接口
    private void doPostN007(String fundcode) {
        // With no network the request is skipped with a toast, and the yield views keep whatever
        // text they had.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(this, Constants.NET_NOT_CONNECT);
            return;
        }
        paramsN007 = new ArrayList<>();
        paramsN007.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramsN007.add(new OkHttpHelper.Param("fund['fundcode']", fundcode));
        paramsN007.add(new OkHttpHelper.Param("fund['timetype']", "3"));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(getString(R.string.request_income), response);
                Gson gson = new Gson();
                try {
                    FundDetailHistory result = gson.fromJson(response, FundDetailHistory.class);
                    if (Constants.ETS5BP0000.equals(result.code)) {
                        // Reversing the list before taking index 0 picks the last record the
                        // server sent. An empty list makes get throw, and the catch below turns
                        // that into the server-error toast.
                        Collections.reverse(result.data.results);
                        mN007Bean = result.data.results.get(0);
                        // Yield per unit is shown with four decimals and the seven-day rate with
                        // two decimals plus a percent sign.
                        tv_profit.setText(DecimalFormatUtils.keep4(mN007Bean.unityield));//每万份收益4位小数
                        tv_seven_day.setText(DecimalFormatUtils.keep2(mN007Bean.yearlyroe) + "%");//七日年化率2位小数
                        String dateSevenProfit = DateFormatUtil.dateFormat(mN007Bean.valueDate);
                        // The date label is set only when the formatted date is longer than four
                        // characters. substring(3) then drops its first three characters, so a
                        // 10-character result puts its last 7 characters in the parentheses.
                        if (dateSevenProfit != null && dateSevenProfit.length() > 4) {
                            tv_sevenprofit.setText(getString(R.string.seven_day_income) + "(" + dateSevenProfit.substring(3, dateSevenProfit.length()) + ")");
                        }
                    } else if (Constants.ETS2B300.equals(result.code) || Constants.ETS5BP9951.equals(result.code)) {
                        getSupportFragmentManager().executePendingTransactions();
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(RechargeActivity.this, result.msg);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response, such as a missing data
                    // field, ends here with the generic server-error toast.
                    ToastUtils.show(RechargeActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(RechargeActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // N007 is posted to HOST_WD, while S010, P006 and T003 go to HOST_HS. HttpParamsUtil
        // combines each parameter list with its function number.
        OkHttpHelper.post(Urls.HOST_WD, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN007, paramsN007));
    }

    //s010基金详情
    private void doPostS010(String fundcode) {
        paramsS010 = new ArrayList<>();
        paramsS010.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramsS010.add(new OkHttpHelper.Param("fund['fundcode']", fundcode));
        paramsS010.add(new OkHttpHelper.Param("fund['datasource']", "DS"));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_s010_success) + response);
                Gson gson = new Gson();
                try {
                    BalanceDetailS010Bean result = gson.fromJson(response, BalanceDetailS010Bean.class);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // Only the first returnlist entry is read; its share type and name are
                        // needed later by P006, T003 and the result page.
                        BalanceDetailS010Bean.ResultsBean.ReturnlistBean returnlistBean = result.getResults().getReturnlist().get(0);
                        shareType = returnlistBean.getSharetype();
                        fundName = returnlistBean.getFundname();
                        // The code shown in brackets is the intent's fundCode, not a value from
                        // the response.
                        tv_code_name.setText(fundName + "(" + fundCode + ")");
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || Constants.ETS5BP9951.equals(result.getResults().getCode())) {
                        getSupportFragmentManager().executePendingTransactions();
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(RechargeActivity.this, result.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(RechargeActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, RechargeActivity.this);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS010, paramsS010));
    }

    //t003充值接口
    private void doPostT003() {
        // The callback is kept in a field and replaced on every call; it is built before the
        // parameter list but is only used once both are ready.
        mRechargeCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LogUtils.i(TAG, getString(R.string.recharge_request_t003_success) + response);
                try {
                    ResultT003 resultT003 = gson.fromJson(response, ResultT003.class);
                    if (Constants.ETS5BP0000.equals(resultT003.getResults().getCode())) {
                        String responseMessage = resultT003.getResults().getMessage();
                        // Even with the success code, the result page opens only when the message
                        // ends with "success"; any other message leaves the user here with no
                        // toast.
                        if (responseMessage.endsWith("success")) {
                            Intent intent = new Intent(RechargeActivity.this, CurrentTreasureAcceptanceResultActivity.class);
                            intent.putExtra("fundname", fundName);
                            intent.putExtra("money", money);
                            intent.putExtra("bankcount", bankCount);
                            // The result page receives the S010 fund name, the amount as typed,
                            // bankCount, and a fixed have_new_userId_flag of "0".
                            intent.putExtra("have_new_userId_flag", "0");
                            startActivity(intent);
                        }
                    } else if (Constants.ETS2B300.equals(resultT003.getResults().getCode()) || Constants.ETS5BP9951.equals(resultT003.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(RechargeActivity.this, resultT003.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(Constants.NET_SERVER_ERROR, RechargeActivity.this);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, RechargeActivity.this);
            }
        };
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // Besides channel and fund code, T003 carries the trade account and the trade password as
        // typed. Its businflag, sharetype and applysum match those sent to P006, so both requests
        // describe the same purchase.
        mParams.add(new OkHttpHelper.Param("fund['businflag']", "022"));
        mParams.add(new OkHttpHelper.Param("fund['fundcode']", fundCode));
        mParams.add(new OkHttpHelper.Param("fund['applysum']", money));
        mParams.add(new OkHttpHelper.Param("fund['tradeacco']", mTradeacco));
        mParams.add(new OkHttpHelper.Param("fund['tradepassword']", paypassword));
        mParams.add(new OkHttpHelper.Param("fund['sharetype']", shareType));
        mParams.add(new OkHttpHelper.Param("fund['detailcapitalmode']", "01"));
        mParams.add(new OkHttpHelper.Param("fund['busintype']", "01"));
        OkHttpHelper.post(Urls.HOST_HS, mRechargeCallbackQuery, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT003, mParams));
    }

    //进行风险评估
    private void doPostP006() {
        mLoadDataCallbackP006 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, getString(R.string.request_p006_success) + response);
                Gson gson = new Gson();
                try {
                    ResultP006 resultP006 = gson.fromJson(response, ResultP006.class);
                    if (Constants.ETS5BP0000.equals(resultP006.getResults().getCode())) {
                        //此字段为空说明没有填写风险评估，进行风险评估
                        if (TextUtils.isEmpty(resultP006.getResults().getRiskbilityStr())) {
                            final RiskAssessmentDialog riskdialog = new RiskAssessmentDialog(RechargeActivity.this, getString(R.string.please_risk_assessment));
                            // Touching outside cannot dismiss the dialog, so the user must choose
                            // confirm or cancel.
                            riskdialog.setCanceledOnTouchOutside(false);
                            riskdialog.show();
                            riskdialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    riskdialog.dismiss();
                                    startActivity(new Intent(RechargeActivity.this, RiskAssessmentReadyActivity.class));
                                }

                                @Override
                                public void doCancel() {
                                    riskdialog.dismiss();
                                }
                            });
                        } else {//风险评估
                            // With an assessment on record, the server's riskmsg is shown, and
                            // T003 is posted only after the user confirms; cancel just closes the
                            // dialog.
                            final RiskAssessmentDialog riskdialog = new RiskAssessmentDialog(RechargeActivity.this, resultP006.getResults().getRiskmsg());
                            riskdialog.setCanceledOnTouchOutside(false);
                            riskdialog.show();
                            riskdialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    riskdialog.dismiss();
                                    //进行充值接口
                                    doPostT003();
                                }

                                @Override
                                public void doCancel() {
                                    riskdialog.dismiss();
                                }
                            });
                        }
                    } else if (Constants.ETS2B300.equals(resultP006.getResults().getCode()) || Constants.ETS5BP9951.equals(resultP006.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(RechargeActivity.this, resultP006.getResults().getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    ToastUtils.show(RechargeActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(RechargeActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // P006 gets the same fundcode, businflag, sharetype and applysum that T003 will send, so
        // the risk answer covers this exact amount.
        mMParamsP006 = new ArrayList<>();
        mMParamsP006.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));//渠道
        mMParamsP006.add(new OkHttpHelper.Param("fund['fundcode']", fundCode));//基金代码
        mMParamsP006.add(new OkHttpHelper.Param("fund['businflag']", "022"));
        mMParamsP006.add(new OkHttpHelper.Param("fund['sharetype']", shareType));
        mMParamsP006.add(new OkHttpHelper.Param("fund['applysum']", money));//充值金额
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackP006, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumP006, mMParamsP006));
    }
}
