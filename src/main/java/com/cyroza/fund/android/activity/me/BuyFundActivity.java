/*
 * Runs the fund purchase screen: it loads a fund's attributes and purchase limit, shows a live fee
 * estimate while the amount is typed, and submits the purchase after a risk check and a trade
 * password. Every call goes through OkHttpHelper.post to Urls.HOST_HS, with a function number and
 * a parameter list built by HttpParamsUtil. Loading is chained: onResume calls doPost, which runs
 * S010, and only a successful S010 starts S022. The purchase is chained too: nextStep validates
 * the input and calls P006, whose risk dialog opens the password keyboard, whose input starts
 * T003. Fields such as businflag, sharetype and tradeacco are written by the S010 callback and
 * read by all later requests.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultP006;
import com.cyroza.fund.android.bean.ResultS010;
import com.cyroza.fund.android.bean.ResultS021;
import com.cyroza.fund.android.bean.ResultS022;
import com.cyroza.fund.android.bean.ResultT003;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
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
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.RiskAssessmentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金->基金产品详情-购买
 */
public class BuyFundActivity extends BaseActivity {
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name; //基金名称
    /**
     * Looked up with findViewById in initView rather than bound by annotation, so it can be used
     * only after initView has run.
     */
    private TextView tv_fund_code; //基金代码
    @BindView(R.id.tv_buy_min)
    TextView tv_buy_min; //起购金额
    @BindView(R.id.et_buy_amount)
    EditText et_buy_amount; //申请金额
    @BindView(R.id.tv_pernet_value)
    TextView tv_pernet_value; //基金净值
    @BindView(R.id.tv_share_type)
    TextView tv_share_type; //份额类型
    @BindView(R.id.tv_handling_charge)
    TextView tv_handling_charge; //手续费
    @BindView(R.id.iv_bank_logo)
    SimpleDraweeView ivBankLogo; //银行Logo
    @BindView(R.id.tv_bank_name)
    TextView tvBankName; //银行名称
    @BindView(R.id.tv_bank_weihao)
    TextView tvBankWeihao; //银行卡尾号
    @BindView(R.id.tv_amount)
    TextView tvAmount; //金额
    @BindView(R.id.et_recommend)
    TextView et_recommend; //推荐人
    @BindView(R.id.btn_next_step)
    Button btn_next_step; //下一步

    /**
     * Title view, also looked up by hand in initView; initData sets its text.
     */
    private TextView mTitle; //标题头

    /**
     * One login-again dialog shared by every callback; it is shown whenever a response returns
     * ETS2B300 or ETS5BP9951.
     */
    private LoginAgainDialog dialog;

    /**
     * Created once in initView. doPost shows it, and it is dismissed in the S010, S022 and T003
     * callbacks.
     */
    private LoadingDialog loadingDialog;

    //公共的参数
    private String tradeacco = "";
    /**
     * fundName through fundrisklevel are overwritten from the first S010 result entry on each
     * successful load; until then they stay empty strings.
     */
    private String fundName = "";
    private String sharetype = "";
    private String pernetvalue = "";
    private String declarestate = "";
    private String subscribestate = "";
    private String fundrisklevel = "";
    /**
     * Set only by the S010 callback from declarestate and subscribestate, then sent by S021, S022,
     * P006 and T003. Any request that runs before S010 succeeds sends an empty string.
     */
    private String businflag = "";
    /**
     * Read from the "code" intent extra in initData and sent as fund['fundcode'] in every request.
     */
    private String mFundCode;     //基金代码
    /**
     * A new instance is made on each showPopEnterPassword call; the field lets the input-finished
     * callback dismiss the pop it belongs to.
     */
    private PopEnterPassword popEnterPassword = null;

    //http
    private List<OkHttpHelper.Param> mMParamsC020;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackC020;
    /**
     * Created by doPost and cleared on each fee request, so doPostS021 depends on onResume having
     * already run doPost.
     */
    private List<OkHttpHelper.Param> mMParamsS021;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS021;
    private List<OkHttpHelper.Param> mMParamsS010;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS010;
    /**
     * Also created by doPost; doPostS022 only appends to it, so each load cycle starts again from
     * a fresh empty list.
     */
    private List<OkHttpHelper.Param> mMParamsS022;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackS022;
    private List<OkHttpHelper.Param> mMParamsP006;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackP006;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackT003;

    /**
     * Inflates the layout before any findViewById, tints the status bar gray in light mode, and
     * creates the two dialogs that later callbacks use.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_buy_fund);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        tv_fund_code = (TextView) findViewById(R.id.tv_fund_code);

        StatusBarUtil.setColor(BuyFundActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(BuyFundActivity.this, true);

        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
    }

    /**
     * Shows the title and the fund code passed in by the previous screen; the network load starts
     * in onResume, not here.
     */
    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_buy);
        //从上个界面传来的基金代码
        mFundCode = getIntent().getStringExtra("code");
        tv_fund_code.setText(mFundCode);
    }

    /**
     * Starts a full load: it shows the loading dialog only if it is not already attached, so an
     * overlapping load does not add it twice. It then builds fresh parameter lists and calls S010,
     * which chains to S022.
     */
    private void doPost() {

        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), TAG);
        }
        mMParamsC020 = new ArrayList<>();
        mMParamsS021 = new ArrayList<>();
        mMParamsS022 = new ArrayList<>();
        doPostS010();
    }

    /**
     * Reloads fund data every time the screen becomes visible, for example after returning from
     * the risk assessment screen, so the attributes and limit stay current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doPost();
    }

    @Override
    protected void initListener() {
        /**
         * 金额动态计算S021
         */
        et_buy_amount.addTextChangedListener(new TextWatcher() {
            String temp = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Caps the integer part at 13 digits and the decimals at 2, then schedules a fee
            // request. Editing s inside this method calls the watcher again, so every truncation
            // also schedules its own delayed S021 request.
            @Override
            public void afterTextChanged(final Editable s) {
                String temp = s.toString();
                //首先找到小数点位置
                int loc = temp.indexOf(".");
                //如果整数大于13位，则删除多余的位
                if (loc == -1 && temp.length() > 13) {
                    // With no decimal point, 14 digits such as "12345678901234" lose the character
                    // at index 13, leaving 13 digits.
                    s.delete(13, 14);
                }
                //如果整数大于13位，则删除多余的位
                if (loc != -1 && loc > 13) {
                    // Runs when the decimal point sits past index 13, meaning more than 13 integer
                    // digits.
                    s.delete(13, s.length());
                    //追加小数点及其后面的字符
                    String afterText = temp.substring(loc, temp.length());
                    s.append(afterText);
                    temp = s.toString();
                    loc = temp.indexOf(".");
                }
                //如果小数点后位数大于2，则删除多余的位
                if (loc >= 0 && (temp.length() - loc - 1) > 2) {
                    // For "1.234", loc is 1 and the length is 5, so 5 - 1 - 1 = 3 decimals;
                    // deleting index 4 leaves "1.23".
                    s.delete(loc + 3, loc + 4);
                }
                //延时进入网络请求
                new Handler().postDelayed(new Runnable() {
                    // Runs 500 ms later on the main thread and reads s at that moment, so it sends
                    // whatever the field holds by then. Earlier posted runnables are not
                    // cancelled, so each edit sends its own request.
                    public void run() {
                        doPostS021(s.toString());
                    }
                }, 500);
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.top_bar_back)
    void back(View view) {
        finish();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {
        // The checks run in order: network, double-click guard, login status, empty amount,
        // malformed or non-positive amount, minimum amount. Only then is P006 called.
        LogUtils.i(TAG, getString(R.string.fund_buy_click_next));
        //判断当前是否有网络
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            // Stops here with a toast; no request is sent without a network.
            ToastUtils.show(Constants.NET_NOT_CONNECT, BuyFundActivity.this);
            return;
        }
        //防连击
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        // Only the status string "1" lets the purchase continue; any other value opens the
        // login-again dialog.
        String status = ApplicationInstaller.getHangSengLogin();
        if (!status.equals("1")) {
            dialog.show(getSupportFragmentManager(), TAG);
            return;
        }

        // An empty field is caught here, before the parseDouble calls below could fail on it.
        if (TextUtils.isEmpty(et_buy_amount.getText())) {
            ToastUtils.show(getString(R.string.input_application_amount), BuyFundActivity.this);
            return;
        }
        // Rejects a leading "0" or "." before parsing, so "0.5" and ".5" both fail even though
        // they are positive; a positive value that passes still needs a non-zero first digit.
        if (et_buy_amount.getText().toString().startsWith("0") || et_buy_amount.getText().toString().startsWith(".") ||
                Double.parseDouble(et_buy_amount.getText().toString()) <= 0) {
            ToastUtils.show(getString(R.string.input_correct_application_amount), BuyFundActivity.this);
            return;
        }

        // If tv_buy_min is not yet numeric, for example before S022 has filled it, parsing throws,
        // the exception is only logged, and the minimum check is skipped.
        try {
            Double min = Double.parseDouble(tv_buy_min.getText().toString());
            // With a minimum of 100 an input of "50" is stopped here, while "100" passes.
            if (Double.parseDouble(et_buy_amount.getText().toString()) < min) {
                ToastUtils.show(getString(R.string.application_amount_cannot_less_buy), BuyFundActivity.this);
                return;
            }
        } catch (Exception e) {
            // Execution continues after this log, so a failed minimum parse does not block the
            // purchase.
            LogUtils.i(TAG, getString(R.string.change_error) + e.getMessage().toString());
        }
        // Repeats the empty and positive checks already passed above before starting the risk
        // check request.
        if (!TextUtils.isEmpty(et_buy_amount.getText()) && Double.parseDouble(et_buy_amount.getText().toString()) > 0) {
            doPostP006();
        }
    }

    /**
     * S021计算手续费
     * @param balance
     */
    private void doPostS021(String balance) {
        // The callback updates only the fee label. Failures are logged without a toast, so a
        // failed estimate leaves the earlier value on screen.
        mLoadDataCallbackS021 = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    // A response without results or fees throws inside this try and only logs
                    // request_fail.
                    ResultS021 result = gson.fromJson(response, ResultS021.class);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // Only the first fee entry is used; an empty feerate leaves the label
                        // unchanged.
                        if (!TextUtils.isEmpty(result.getResults().getFees().get(0).getFeerate())) {
                            // The rate is scaled to percent, so a feerate of "0.015" becomes about
                            // 1.5 before keep2 formats it and "%" is appended.
                            String handingChargTemp =
                                    Double.toString(Double.parseDouble(result.getResults().getFees().get(0).getFeerate()) * 100);
                            tv_handling_charge.setText(DecimalFormatUtils.keep2(handingChargTemp) + "%");
                        }
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) ||
                            (Constants.ETS5BP9951.equals(result.getResults().getCode()))) {
                        //session过期，或者验证不通过
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
            }

        };
        // The same list object is reused for every keystroke request, so it is cleared before the
        // new parameters are added.
        mMParamsS021.clear();
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS021.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsS021.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        mMParamsS021.add(new OkHttpHelper.Param("fund['sharetype']", sharetype));
        // The requested balance is the raw text of the field, which may be empty or end in ".",
        // and is sent without parsing.
        mMParamsS021.add(new OkHttpHelper.Param("fund['requestbala']", balance));

        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS021, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumS021, mMParamsS021));
    }

    /**
     * S010获取基金属性
     */
    private void doPostS010() {
        // On success it fills the fund fields and then chains to S022; S022 runs only from this
        // success branch, so a failed S010 never loads the limit.
        mLoadDataCallbackS010 = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    // Parse errors, missing results and empty lists all end in the catch, which
                    // shows a server-error toast.
                    ResultS010 result = gson.fromJson(response, ResultS010.class);
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        if (result.getResults().getReturnlist().size() > 0) {
                            // Only the first returnlist entry is read; any further entries are
                            // ignored.
                            fundName = result.getResults().getReturnlist().get(0).getFundname();
                            sharetype = result.getResults().getReturnlist().get(0).getSharetype();
                            pernetvalue = result.getResults().getReturnlist().get(0).getPernetvalue();
                            declarestate = result.getResults().getReturnlist().get(0).getDeclarestate();
                            subscribestate = result.getResults().getReturnlist().get(0).getSubscribestate();
                            fundrisklevel = result.getResults().getReturnlist().get(0).getFundrisklevel();
                            tv_fund_name.setText(fundName);
                            // The share type letters A, B and C map to the pre_charge,
                            // after_charge and horizontal_charge strings. Any other non-empty
                            // letter leaves the label unchanged, while an empty one shows "--".
                            if (!TextUtils.isEmpty(sharetype)) {
                                if (sharetype.equals("A")) {
                                    tv_share_type.setText(R.string.pre_charge);
                                }
                                if (sharetype.equals("B")) {
                                    tv_share_type.setText(R.string.after_charge);
                                }
                                if (sharetype.equals("C")) {
                                    tv_share_type.setText(R.string.horizontal_charge);
                                }
                            } else {
                                tv_share_type.setText("--");
                            }
                            // An empty net value is shown as "--" rather than left blank.
                            if (!TextUtils.isEmpty(pernetvalue)) {
                                tv_pernet_value.setText(pernetvalue);
                            } else {
                                tv_pernet_value.setText("--");
                            }
                            // declarestate is checked first, so when both states are "1",
                            // businflag is "022".
                            if ("1".equals(declarestate)) {
                                businflag = "022";
                            } else if ("1".equals(subscribestate)) {
                                // Reached only when declarestate is not "1" and subscribestate is
                                // "1".
                                businflag = "020";
                            } else {
                                // Neither state is "1": businflag still falls back to "022", but
                                // the next button is made non-clickable and relabeled
                                // suspend_purchase.
                                businflag = "022";
                                // This runs only on the disabled path; no branch shown here makes
                                // the button clickable again on a later reload.
                                btn_next_step.setClickable(false);
                                btn_next_step.setText(R.string.suspend_purchase);
                                btn_next_step.setBackgroundResource(R.drawable.shape_btn_disable);
                            }
                        }
                        //显示选中银行卡
                        BankUtils.setBankInfo(ivBankLogo, tvBankName, tvBankWeihao, tvAmount);
                        // Stores the trade account for T003 before S022 starts; the user object
                        // comes from ApplicationInstaller.
                        tradeacco = ApplicationInstaller.getUser().getTradeacco();
                        // Called after businflag is set above, so the limit request carries the
                        // business flag chosen for this fund.
                        doPostS022();
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) ||
                            (Constants.ETS5BP9951.equals(result.getResults().getCode()))) {
                        loadingDialog.dismiss();
                        //session过期，或者验证不通过
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    LogUtils.i(TAG, getString(R.string.request_fail) + e.getMessage().toString());
                    ToastUtils.show(BuyFundActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadingDialog.dismiss();
                ToastUtils.show(BuyFundActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // A new list per call, unlike S021, so no clearing is needed.
        mMParamsS010 = new ArrayList<>();
        mMParamsS010.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS010.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));

        // The function number chooses the server operation; the host is the same for every request
        // here.
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS010, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumS010, mMParamsS010));
    }

    /**
     * S022 获取购买限额
     */
    private void doPostS022() {
        // Ends the loading phase: both onSuccess and onFailure dismiss the dialog shown by doPost.
        mLoadDataCallbackS022 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so a parse error still clears the spinner.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    ResultS022 result = gson.fromJson(response, ResultS022.class);
                    // A non-empty limits list is required; otherwise tv_buy_min keeps its layout
                    // text, which nextStep may fail to parse.
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        if (result.getResults().getLimits().size() > 0) {
                            // Concatenating with "" turns the minimum into text, which nextStep
                            // later parses back with Double.parseDouble.
                            tv_buy_min.setText("" + result.getResults().getLimits().get(0).getMinValue());
                        }
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) || (Constants.ETS5BP9951.equals(result.getResults().getCode()))) {
                        //session过期，或者验证不通过
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                    ToastUtils.show(BuyFundActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadingDialog.dismiss();
                ToastUtils.show(BuyFundActivity.this, Constants.NET_TIMEOUT);
            }
        };

        // Appends to the list doPost just created, so it holds exactly these three parameters per
        // load.
        mMParamsS022.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsS022.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        // Uses the businflag chosen by the S010 callback, because this method is called only from
        // there.
        mMParamsS022.add(new OkHttpHelper.Param("fund['businflag']", businflag));

        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackS022, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumS022, mMParamsS022));
    }

    /**
     * P006 风险评估协议购买
     */
    private void doPostP006() {
        // Checks the user's risk profile against this purchase. Every success path shows a
        // RiskAssessmentDialog, and the password keyboard opens only from the dialog that shows
        // riskmsg.
        mLoadDataCallbackP006 = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // Logs the full response body at debug level.
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    ResultP006 result = gson.fromJson(response, ResultP006.class);
                    // Any other code gets a toast with the server message, unless it is one of the
                    // two session codes handled below.
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // An empty riskbilityStr sends the user to take the risk assessment
                        // instead of continuing to payment.
                        if (TextUtils.isEmpty(result.getResults().getRiskbilityStr())) {
                            // Touching outside does not close the dialog, so the user must confirm
                            // or cancel.
                            final RiskAssessmentDialog riskDialog = new RiskAssessmentDialog(BuyFundActivity.this, getString(R.string.please_risk_assessment));
                            riskDialog.setCanceledOnTouchOutside(false);
                            riskDialog.show();
                            riskDialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    // After the assessment the user comes back to this screen, and
                                    // onResume reloads the fund data.
                                    riskDialog.dismiss();
                                    //跳转至风险评估
                                    startActivity(new Intent(BuyFundActivity.this, RiskAssessmentReadyActivity.class));
                                }

                                @Override
                                public void doCancel() {
                                    riskDialog.dismiss();
                                }
                            });
                        } else {
                            // When a risk result exists, the server's riskmsg is shown, and
                            // confirming leads on to password entry.
                            final RiskAssessmentDialog riskDialog = new RiskAssessmentDialog(BuyFundActivity.this,
                                    result.getResults().getRiskmsg());
                            riskDialog.setCanceledOnTouchOutside(false);
                            riskDialog.show();
                            riskDialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    riskDialog.dismiss();
                                    // This is the only path into showPopEnterPassword and
                                    // therefore into T003.
                                    showPopEnterPassword();
                                }

                                @Override
                                public void doCancel() {
                                    riskDialog.dismiss();
                                }
                            });
                        }
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) ||
                            (Constants.ETS5BP9951.equals(result.getResults().getCode()))) {
                        //session过期，或者验证不通过
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        // Shows the server's own message for codes other than success and the two
                        // session codes.
                        ToastUtils.show(BuyFundActivity.this, result.getResults().getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    ToastUtils.show(BuyFundActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(BuyFundActivity.this, Constants.NET_TIMEOUT);
            }
        };

        // P006 gets the amount as typed, together with the fund, share type and business flag.
        mMParamsP006 = new ArrayList<>();
        mMParamsP006.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParamsP006.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsP006.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        mMParamsP006.add(new OkHttpHelper.Param("fund['sharetype']", sharetype));
        // Read from the field when this request is built, after nextStep has validated it.
        mMParamsP006.add(new OkHttpHelper.Param("fund['applysum']", et_buy_amount.getText().toString()));

        // Nothing is stored from this request except what its dialogs go on to trigger.
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackP006, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumP006, mMParamsP006));
    }

    /**
     * T003 基金申购
     */
    private void doPostT003(String tradepassword) {
        // Submits the purchase. The loading dialog shown by showPopEnterPassword is dismissed on
        // every outcome: success, error code, exception and failure.
        mMLoadDataCallbackT003 = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    // Dismissed inside the try before parsing, and again in the catch, so the
                    // spinner closes on both paths.
                    loadingDialog.dismiss();
                    ResultT003 result = gson.fromJson(response, ResultT003.class);
                    // Only this code opens the result screen; other codes show a toast and the
                    // user stays on this screen.
                    if (Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        // Registers this activity in ActivityContainer before opening the result
                        // screen, so other code holding the container can reach it later.
                        ActivityContainer.getInstance().addActivity(BuyFundActivity.this);
                        // The result screen receives the response code and message as the "code"
                        // and "message" extras.
                        Intent intent = new Intent(BuyFundActivity.this, BuyFundResultActivity.class);
                        intent.putExtra("code", result.getResults().getCode());
                        intent.putExtra("message", result.getResults().getMessage());
                        startActivity(intent);
                    } else if (Constants.ETS2B300.equals(result.getResults().getCode()) ||
                            (Constants.ETS5BP9951.equals(result.getResults().getCode()))) {
                        //session过期，或者验证不通过
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(result.getResults().getMessage(), BuyFundActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    loadingDialog.dismiss();
                    ToastUtils.show(BuyFundActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadingDialog.dismiss();
                ToastUtils.show(BuyFundActivity.this, Constants.NET_TIMEOUT);
            }
        };

        // A local list, unlike the other requests, since it is built once per submission.
        List<OkHttpHelper.Param> mMParamsT003 = new ArrayList<>();
        mMParamsT003.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // The amount is read from the field again at submit time, not kept from the P006 request.
        mMParamsT003.add(new OkHttpHelper.Param("fund['applysum']", et_buy_amount.getText().toString()));
        mMParamsT003.add(new OkHttpHelper.Param("fund['businflag']", businflag));
        mMParamsT003.add(new OkHttpHelper.Param("fund['fundcode']", mFundCode));
        mMParamsT003.add(new OkHttpHelper.Param("fund['sharetype']", sharetype));
        // tradeacco is filled by the S010 callback; if S010 never succeeded it is still the empty
        // string it started as.
        mMParamsT003.add(new OkHttpHelper.Param("fund['tradeacco']", tradeacco));
        // The password from the keyboard pop is passed straight into the request parameters and is
        // not kept in a field.
        mMParamsT003.add(new OkHttpHelper.Param("fund['tradepassword']", tradepassword));
        // detailcapitalmode is always sent as the fixed value "01".
        mMParamsT003.add(new OkHttpHelper.Param("fund['detailcapitalmode']", "01"));
        // The referrer field is optional; surrounding spaces are trimmed, so a blank field sends
        // an empty string.
        mMParamsT003.add(new OkHttpHelper.Param("fund['recommender']", et_recommend.getText().toString().trim()));

        // The same post path as the other requests, with the T003 function number.
        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallbackT003, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumT003, mMParamsT003));
    }

    /**
     * 显示输入密码页面
     */
    private void showPopEnterPassword() {
        // Builds a new password keyboard for each purchase attempt and stores it so the callback
        // can dismiss this instance.
        popEnterPassword = new PopEnterPassword(this, R.style.ActionSheetDialogStyle);
        popEnterPassword.show();
        // The callback fires once the password view reports that input is finished.
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String password) {
                //调用T003接口
                popEnterPassword.dismiss();
                // Shown here without the isAdded check used in doPost; T003's callback dismisses
                // it.
                loadingDialog.show(getFragmentManager(), TAG);
                // The entered password goes straight into the purchase request.
                doPostT003(password);
            }
        });
    }
}
