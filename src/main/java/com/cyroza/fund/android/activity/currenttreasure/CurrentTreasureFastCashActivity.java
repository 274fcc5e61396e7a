/*
 * Runs the one-tap withdrawal screen. Each resume sends an S001 holdings query, keeps the first
 * holding's fund code, trade account, share type and redeemable amount in fields, and shows the
 * balance. Confirm checks the typed amount and trade password against fixed limits and that stored
 * balance, then posts T006 using the stored holding fields. On success it opens the acceptance
 * result screen with the amount and the time stamped at the last S001 success, and session-expiry
 * codes from either request show a re-login dialog. The confirm checks and request fields
 * therefore depend on an earlier S001 success.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureHomeBean;
import com.cyroza.fund.android.bean.ResultT006;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.TwoDecimalUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//零钱通一键提现页面
public class CurrentTreasureFastCashActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_go_common_cash)
    TextView tv_go_common_cash;
    @BindView(R.id.tv_fast_user_agreement)
    TextView tv_fast_user_agreement;
    @BindView(R.id.bt_confirm_money)//确认提现
            Button bt_confirm_money;
    @BindView(R.id.ed_fast_cash)//提现金额
            EditText ed_fast_cash;
    @BindView(R.id.tv_fast_available_balance)//可用余额
            TextView tv_fast_available_balance;
    @BindView(R.id.ed_fast_transaction_password)//交易密码
            EditText ed_fast_transaction_password;

    /**
     * Each request builds a new callback, and these fields hold the latest one.
     */
    private OkHttpHelper.ResultCallback mT006Callback, mS001Callback;
    /**
     * Both lists are rebuilt for every request, so values from an earlier call never carry into
     * the next.
     */
    private List<OkHttpHelper.Param> mParamsT006, mParamsS001;//接口请求参数的集合
    /**
     * These are set only from the first holding in a successful S001 response. An empty list sets
     * only mRedeemableshare to "0", and the others stay as they were.
     */
    private String mRedeemableshare, mFundCode, mTradeacco, mFundname, mBankname, mFtmaxsharelimit, mBankacco, mNavdate, mSharetype;
    /**
     * acceptanceTime is the device time at the last S001 success, not the time the T006 request is
     * sent.
     */
    private String bankCount, bankName, endFour, acceptanceTime;
    /**
     * One dialog instance serves every re-login code from both requests.
     */
    private LoginAgainDialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_fast_cash);
        //设置标题栏的颜色
        StatusBarUtil.setColor(CurrentTreasureFastCashActivity.this, CurrentTreasureFastCashActivity.this.getResources().getColor(R.color.gray), 0);
        //设置标题栏中插入图标和文字的颜色
        StatusBarUtil.StatusBarLightMode(CurrentTreasureFastCashActivity.this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fast_crash);
        dialog = new LoginAgainDialog();
        //判断金额输入框输入的是否合乎标准
        TwoDecimalUtils.setPricePoint(ed_fast_cash);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //跳转普通提现
        tv_go_common_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentTreasureFastCashActivity.this, CurrentTreasureRegularCashActivity.class);
                startActivity(intent);
            }
        });

        //跳转零钱通一键提现协议
        tv_fast_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentTreasureFastCashActivity.this, CurrentTreasureFastCashAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume reloads the balance and holding fields whenever the user comes
        // back, for example from the regular cash screen or the agreement page.
        doPostS001();
    }

    /**
     * 点击确认提现
     */
    @OnClick(R.id.bt_confirm_money)
    public void btConfirm() {
        // Taps judged too quick return at once, in addition to the debouncing listener installed
        // by the binding class.
        if (DoubleClickUtils.isFastDoubleClick()) {//防止暴力点击
            return;
        }
        // Both inputs are trimmed, so " 12 " is read as 12 and a password of only spaces counts as
        // empty.
        String money = ed_fast_cash.getText().toString().trim();
        String password = ed_fast_transaction_password.getText().toString().trim();

        // Any login flag value other than "1" shows the timeout toast and the login prompt.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            ToastUtils.show(this, Constants.NET_LOGIN_TIMEOUT);
            LoginProxy.getInstance().showLogin(this);
            return;
        }
        // The checks run in order and only the first failure shows a toast. For example, "8" stops
        // at the 10 minimum and "60000" at the 50000 cap, and "300" against a stored balance of
        // "250.00" stops at the balance check, all before the password is examined.
        if (money.equals("")) {
            ToastUtils.show(this, getString(R.string.crash_not_null));
        } else if (Double.valueOf(money) < 10) {
            ToastUtils.show(this, getString(R.string.lowest_10_yuan));
        } else if (Double.valueOf(money) > 50000) {
            ToastUtils.show(this, getString(R.string.single_limit_twenty_thousand));
        } else if (mRedeemableshare == null || Double.valueOf(money) > Double.valueOf(mRedeemableshare)) {
            ToastUtils.show(this, getString(R.string.not_enough));
        } else if (password.equals("")) {
            ToastUtils.show(this, getString(R.string.transaction_pwd_not_null));
        } else if (password.length() < 6) {
            ToastUtils.show(this, getString(R.string.transaction_pwd_less_than_six));
        } else {
            //通过所有验证，请求接口确认提现
            doPostT006();
        }
    }

    /**
     * 请求接口确认零钱通一键提现
     */
    private void doPostT006() {
        mT006Callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_t006_success) + response);
                try {
                    ResultT006 resultT006 = new Gson().fromJson(response, ResultT006.class);
                    if (resultT006.getResults() == null) {
                        ToastUtils.show(CurrentTreasureFastCashActivity.this, resultT006.getResults().getMessage());
                    } else {
                        // On the success code the activity is added to ActivityContainer, then the
                        // result screen gets flag "2", the fund name, the amount, the S001 time
                        // stamp and the server message.
                        if (Constants.ETS5BP0000.equals(resultT006.getResults().getCode())) {
                            String message = resultT006.getResults().getMessage();
                            ActivityContainer.getInstance().addActivity(CurrentTreasureFastCashActivity.this);
                            Intent intent = new Intent(CurrentTreasureFastCashActivity.this, CurrentTreasureAcceptanceResultActivity.class);
                            intent.putExtra("have_new_userId_flag", "2");//零钱通一键提现
                            intent.putExtra("fundname", mFundname);
                            // The amount is read from the field again when the response arrives,
                            // so the value shown is whatever the field holds at that moment.
                            intent.putExtra("money", ed_fast_cash.getText().toString().trim());
                            intent.putExtra("acceptancetime", acceptanceTime);
                            intent.putExtra("message", message);
                            startActivity(intent);
                        } else if (Constants.ETS2B300.equals(resultT006.getResults().getCode()) || Constants.ETS5BP9951.equals(resultT006.getResults().getCode())) {
                            //弹dialog重新登录
                            dialog.show(getSupportFragmentManager(), TAG);
                        } else {
                            // Every code other than success and the two re-login codes gets the
                            // server's message in a toast.
                            ToastUtils.show(CurrentTreasureFastCashActivity.this, resultT006.getResults().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the response ends in the
                    // server-error toast.
                    ToastUtils.show(CurrentTreasureFastCashActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures show the timeout toast, and nothing is retried.
                ToastUtils.show(CurrentTreasureFastCashActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // The fund code, trade account and share type are whatever the last successful S001 left
        // in the fields.
        mParamsT006 = new ArrayList();
        mParamsT006.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsT006.add(new OkHttpHelper.Param("fund['busintype']", "01"));
        mParamsT006.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        // The amount and password are read again here, after btConfirm's checks passed.
        mParamsT006.add(new OkHttpHelper.Param("fund['applysum']", ed_fast_cash.getText().toString().trim()));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradeacco']", mTradeacco));
        mParamsT006.add(new OkHttpHelper.Param("fund['saleway']", "3"));
        mParamsT006.add(new OkHttpHelper.Param("fund['sharetype']", mSharetype));
        //赎回资金去向
        mParamsT006.add(new OkHttpHelper.Param("fund['redeemuseflag']", "1"));
        mParamsT006.add(new OkHttpHelper.Param("fund['customdelayflag']", "1"));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradepassword']", ed_fast_transaction_password.getText().toString().trim()));
        // HttpParamsUtil wraps the list with the T006 function number before posting to HOST_HS,
        // and S001 posts to the same host under its own number.
        OkHttpHelper.post(Urls.HOST_HS, mT006Callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT006, mParamsT006));
    }

    /**
     * 请求接口持仓查询 S001 获取可用余额和基金名称
     */
    private void doPostS001() {
        mS001Callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_s001_success) + response);
                try {
                    CurrentTreasureHomeBean currentTreasureHomeBean = new Gson().fromJson(response, CurrentTreasureHomeBean.class);
                    // The re-login codes are checked first; otherwise a missing or empty holding
                    // list is treated as a zero balance.
                    if (Constants.ETS2B300.equals(currentTreasureHomeBean.getResults().getCode()) || Constants.ETS5BP9951.equals(currentTreasureHomeBean.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else if (currentTreasureHomeBean.getResults().getReturnlist() == null || currentTreasureHomeBean.getResults().getReturnlist().size() == 0) {
                        mRedeemableshare = "0";
                        tv_fast_available_balance.setText(DecimalFormatUtils.keep2(mRedeemableshare));
                    } else {
                        // Only the success code loads the fields. Codes other than the two
                        // re-login codes leave the earlier values in place with no message.
                        if (Constants.ETS5BP0000.equals(currentTreasureHomeBean.getResults().getCode())) {
                            CurrentTreasureHomeBean.ResultsBean.ReturnlistBean returnlistBean = currentTreasureHomeBean.getResults().getReturnlist().get(0);//只获取Returnlist的第一个数据
                            mRedeemableshare = returnlistBean.getRedeemableshare();
                            mFundCode = returnlistBean.getFundcode();
                            mTradeacco = returnlistBean.getTradeacco();
                            mFundname = returnlistBean.getFundname();
                            mBankname = returnlistBean.getBankname();
                            mFtmaxsharelimit = returnlistBean.getFtmaxsharelimit();
                            mBankacco = returnlistBean.getBankacco();
                            mNavdate = returnlistBean.getNavdate();
                            mSharetype = returnlistBean.getSharetype();
                            tv_fast_available_balance.setText(DecimalFormatUtils.keep2(mRedeemableshare));
                            // The pattern gives month and day, two spaces, then 24-hour time, with
                            // no year.
                            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd  HH:mm:ss");//设置时间格式
                            acceptanceTime = formatter.format(new Date());//获取当前时间
                        } else if (Constants.ETS2B300.equals(currentTreasureHomeBean.getResults().getCode()) || Constants.ETS5BP9951.equals(currentTreasureHomeBean.getResults().getCode())) {
                            //弹dialog重新登录
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    }
                } catch (Exception e) {
                    // A parse error or a missing results object shows the server-error toast and
                    // leaves the earlier field values unchanged.
                    ToastUtils.show(CurrentTreasureFastCashActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(CurrentTreasureFastCashActivity.this, Constants.NET_TIMEOUT);
            }
        };
        mParamsS001 = new ArrayList();
        mParamsS001.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsS001.add(new OkHttpHelper.Param("fund['querytype']", "4"));
        OkHttpHelper.post(Urls.HOST_HS, mS001Callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParamsS001));
    }
}
