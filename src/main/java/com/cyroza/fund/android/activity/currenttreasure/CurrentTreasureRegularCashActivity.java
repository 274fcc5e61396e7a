/*
 * Shows how much can be redeemed and submits a redemption from the account returned by the query
 * request. Each time the screen resumes, doPostS001 reloads the account and stores the fund code,
 * trade account, share type and an acceptance time in fields. btConfirm checks the amount and
 * trade password against that data and then calls doPostT006. doPostT006 sends those stored fields
 * with the amount and password, and on a success code it opens the acceptance result screen. A
 * redemption therefore needs a successful query first, or it is sent with whatever values the
 * fields last held.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.content.Intent;
import android.util.Log;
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
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.TwoDecimalUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 赎回界面
 */
public class CurrentTreasureRegularCashActivity extends BaseActivity {
    @BindView(R.id.tv_common_available_balance)
    TextView tv_common_available_balance;
    @BindView(R.id.ed_common_cash)
    EditText ed_common_cash;
    @BindView(R.id.ed_common_transaction_password)
    EditText ed_common_transaction_password;
    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.bt_confirm_money)
    Button bt_confirm_money;

    /**
     * Upper limit for the amount check in btConfirm. It is set from the first return list entry,
     * or to "0" when the query returns an empty list.
     */
    private String mRedeemableshare;
    private String bankName;
    private String bankCount;
    private String endFour;
    /**
     * Filled only by a successful query and read again when the redemption request is built.
     */
    private String mFundCode;
    private String mTradeacco;
    private List<OkHttpHelper.Param> mParamsS001;
    private List<OkHttpHelper.Param> mParamsT006;
    private OkHttpHelper.ResultCallback mS001Callback;
    private OkHttpHelper.ResultCallback mT006Callback;
    private String mFundname;
    private String mBankname;
    private String mBankacco;
    private String mNavdate;
    private String mSharetype;
    /**
     * Local device time when the query succeeded, not when the redemption was sent, in the form
     * "MM-dd  HH:mm:ss". It is passed to the result screen as "acceptancetime".
     */
    private String acceptanceTime;
    /**
     * Created once in initData and shown by both callbacks when the server returns either of the
     * two session codes.
     */
    private LoginAgainDialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_regular_cash);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();
        mTitle.setText(R.string.common_crash);
        TwoDecimalUtils.setPricePoint(ed_common_cash);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume, for example after coming back from the login prompt or the
        // result screen, keeps the shown balance and stored account fields current.
        doPostS001();
    }

    @OnClick({R.id.bt_confirm_money})
    public void btConfirm() {
        if (DoubleClickUtils.isFastDoubleClick()) return;
        String cash = ed_common_cash.getText().toString().trim();
        String pwd = ed_common_transaction_password.getText().toString().trim();
        if (DoubleClickUtils.isFastDoubleClick()) return;
        // Anything other than "1" counts as not logged in, which shows a timeout toast and the
        // login prompt.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            //未登录弹出弹框
            ToastUtils.show(this, Constants.NET_LOGIN_TIMEOUT);
            LoginProxy.getInstance().showLogin(this);
            return;
        }
        if (cash.equals("")) {
            ToastUtils.show(this, getString(R.string.crash_not_null));
            return;
        }
        //金额必须大于0
        if (Double.valueOf(cash) <= 0) {
            ToastUtils.show(this, getString(R.string.apply_not_zero));
            return;
        }
        //金额不能超过可赎回份额
        if (mRedeemableshare == null || Double.valueOf(cash) > Double.valueOf(mRedeemableshare)) {
            ToastUtils.show(this, getString(R.string.crash_not_more_than_avail));
            return;
        }
        //密码不能为空
        if (pwd.equals("")) {
            ToastUtils.show(this, getString(R.string.transaction_pwd_not_null));
            return;
        }
        //密码长度不能少于6位
        if (pwd.length() < 6) {
            ToastUtils.show(this, getString(R.string.transaction_pwd_less_than_six));
            return;
        }
        // doPostT006 reads the amount and password again from the edit texts rather than using the
        // local values checked above.
        doPostT006();
    }

    private void doPostT006() {
        mT006Callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultT006 bean = new Gson().fromJson(response, ResultT006.class);
                    // A response with no results object counts as a server error.
                    if (bean.getResults() == null) {
                        ToastUtils.show(CurrentTreasureRegularCashActivity.this, Constants.NET_SERVER_ERROR);
                        return;
                    }
                    if (Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        String message = bean.getResults().getMessage();
                        ActivityContainer.getInstance().addActivity(CurrentTreasureRegularCashActivity.this);
                        Intent intent = new Intent(CurrentTreasureRegularCashActivity.this, CurrentTreasureAcceptanceResultActivity.class);
                        intent.putExtra("have_new_userId_flag","1");
                        intent.putExtra("fundname", mFundname);
                        // The amount is read from the field when the response arrives, so it shows
                        // whatever the field holds at that moment.
                        intent.putExtra("money", ed_common_cash.getText().toString().trim());
                        intent.putExtra("acceptancetime", acceptanceTime);
                        intent.putExtra("message", message);
                        startActivity(intent);
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        // Every other result code gets the server's message in a toast.
                        ToastUtils.show(CurrentTreasureRegularCashActivity.this, bean.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(CurrentTreasureRegularCashActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(CurrentTreasureRegularCashActivity.this, Constants.NET_SERVER_ERROR);
            }
        };
        // The list is rebuilt on every submit. The fund code, trade account and share type come
        // from the last successful query.
        mParamsT006 = new ArrayList<>();
        mParamsT006.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsT006.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mParamsT006.add(new OkHttpHelper.Param("fund['applysum']", ed_common_cash.getText().toString().trim()));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradeacco']", mTradeacco));
        mParamsT006.add(new OkHttpHelper.Param("fund['saleway']", "0"));
        mParamsT006.add(new OkHttpHelper.Param("fund['sharetype']", mSharetype));
        mParamsT006.add(new OkHttpHelper.Param("fund['redeemuseflag']", "1"));
        mParamsT006.add(new OkHttpHelper.Param("fund['customdelayflag']", "1"));
        mParamsT006.add(new OkHttpHelper.Param("fund['tradepassword']", ed_common_transaction_password.getText().toString().trim()));
        // The parameters are wrapped with the T006 function number and posted to the same host as
        // the query.
        OkHttpHelper.post(Urls.HOST_HS, mT006Callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT006, mParamsT006));
    }

    private void doPostS001() {
        mS001Callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "onSuccess: " + response);
                try {
                    CurrentTreasureHomeBean bean = new Gson().fromJson(response, CurrentTreasureHomeBean.class);
                    // The re-login codes are checked first; then an empty list only zeroes the
                    // balance and leaves the other stored fields unchanged.
                    if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                        return;
                    }
                    if (bean.getResults().getReturnlist() == null || bean.getResults().getReturnlist().size() == 0) {
                        mRedeemableshare = "0";
                        tv_common_available_balance.setText(DecimalFormatUtils.keep2(mRedeemableshare));
                        return;
                    }
                    // Only the first entry of the return list is used. Any further entries are
                    // ignored.
                    if (Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        CurrentTreasureHomeBean.ResultsBean.ReturnlistBean returnlistBean = bean.getResults().getReturnlist().get(0);
                        mRedeemableshare = returnlistBean.getRedeemableshare();
                        mFundCode = returnlistBean.getFundcode();
                        mTradeacco = returnlistBean.getTradeacco();
                        mFundname = returnlistBean.getFundname();
                        mBankname = returnlistBean.getBankname();
                        mBankacco = returnlistBean.getBankacco();
                        mNavdate = returnlistBean.getNavdate();
                        mSharetype = returnlistBean.getSharetype();
                        tv_common_available_balance.setText(DecimalFormatUtils.keep2(mRedeemableshare));
                        SimpleDateFormat df = new SimpleDateFormat("MM-dd  HH:mm:ss");//设置日期格式
                        acceptanceTime = df.format(new Date());// new Date()为获取当前系统时间
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    ToastUtils.show(CurrentTreasureRegularCashActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            // On failure nothing is shown, and the balance and stored fields keep their previous
            // values.
            @Override
            public void onFailure(Exception e) {

            }
        };
        // The query sends only the channel and a fixed query type, with the S001 function number
        // added by HttpParamsUtil.
        mParamsS001 = new ArrayList<>();
        mParamsS001.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsS001.add(new OkHttpHelper.Param("fund['querytype']", "4"));
        OkHttpHelper.post(Urls.HOST_HS, mS001Callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParamsS001));
    }
}
