/*
 * Shows one fixed-investment plan identified by the "xyh" intent extra and lets the user pause,
 * resume, change or terminate it. Every onResume runs the I005 query, which fills the plan fields
 * and the summary views, then starts two S003 queries: one pages through the plan's records and
 * one reads the first investment date. The page number in count and the parameter list mParamsS003
 * are shared by the pull-to-refresh listener, getInvestmentRecords and doPostS003. Pause, resume
 * and terminate go through a confirm dialog and a trade-password entry, then doPostI007. On
 * success, doPostI007 updates the buttons in place and reloads the records from page one.
 */
package com.cyroza.fund.android.activity.fixedinvestment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.FixedDetailAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FixedInvestmentBeanI007;
import com.cyroza.fund.android.bean.ResultI005Bean;
import com.cyroza.fund.android.bean.ResultS003;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.FromDateToWeekUtil;
import com.cyroza.fund.android.utils.ListViewUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.CustomDialogNoTitle;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询定投详情
 */

public class FixedInvestmentDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private LinearLayout ll_back;
    private Button btn_fixed_investment_restore;
    private Button btn_fixed_investment_change;
    private Button btn_fixed_investment_stop;
    private LinearLayout ll_is_not_stop;
    private Button btn_is_stop;
    /**
     * Re-login dialog, shown when any response carries the ETS2B300 or ETS5BP9951 code; isAdded()
     * is checked before each show so repeated responses do not add it twice.
     */
    private LoginAgainDialog dialog;
    /**
     * Loading dialog, shown only around the I005 request; the S003 and I007 requests run without
     * it.
     */
    private LoadDialog mLoadDialog;
    private OkHttpHelper.ResultCallback<String> mCallBackI005;
    private ArrayList<OkHttpHelper.Param> mParamsI005;
    private ListView lv_fixed_detail;
    private FixedDetailAdapter adapter;
    private OkHttpHelper.ResultCallback<String> mCallbackS003;
    /**
     * Record list shared by reference with the adapter, so the S003 callback mutates this same
     * list and then calls notifyDataSetChanged; it is cleared only when paging restarts at page
     * one.
     */
    private List<ResultS003.ResultsBean.ReturnlistBean> mData = new ArrayList<>();
    private TextView tv_fund_name_code;
    private TextView tv_bank_name_code;
    private TextView tv_state;
    private TextView tv_pay_day;
    private TextView tv_every_pay_money;
    private TextView tv_pay_count;
    private TextView tv_total_pay;
    private TextView tv_next_date;
    private TextView tv_recond;
    /**
     * Parameters for the next record request; callers must create it holding only the "pageno"
     * entry before calling doPostS003, which appends the common fields to it.
     */
    private ArrayList<OkHttpHelper.Param> mParamsS003;
    private SwipyRefreshLayout swipy_load_more;
    private ArrayList<OkHttpHelper.Param> mParamsQueryDate;
    private OkHttpHelper.ResultCallback<String> mCallbackQueryDate;
    /**
     * Page number of the last requested record page; set to 1 on every reload and raised by one on
     * each pull.
     */
    private int count;
    private TextView tv_fixed_first_date;
    private TextView tv_fixed_yield;
    private LinearLayout mLLTips;
    private PopEnterPassword popEnterPassword = null;
    /**
     * Action codes passed to showPopEnterPassword, which compares against the literals 0 and 1, so
     * these values must stay in step with that method.
     */
    private static int POSTI007_P = 0;
    private static int POSTI007_A = 1;
    private static int POSTI007_H = 2;
    /**
     * Plan fields copied from the first I005 record; onClick passes them to the change screen and
     * doPostI007 resends them, so they are null until I005 has succeeded once.
     */
    private String nextdate;
    private String applysum;
    private String bankserial;
    private String state;
    private String xyh;
    private RelativeLayout rl_to_funddetail;
    private String fundcode;
    private String fundname;
    private String jyzq;
    private String jyrq;
    private String cycleunit;
    /**
     * Holds only the last four characters of the bank account, which is what the bank label shows.
     */
    private String bankacco;
    private String totalcfmmoney;
    private String totalsucctime;
    /**
     * Text built from cycleunit and jyrq for the pay-day label, for example "每月15日" or "每周一".
     */
    private String payDay;

    @Override
    protected void initView() {
        // Only binds views and tints the status bar; listeners and data are set up in the other
        // init methods.
        setContentView(R.layout.fund_activity_fixed_investment_details);
        mTitle = (TextView) findViewById(R.id.tv_title);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_is_not_stop = (LinearLayout) findViewById(R.id.ll_is_not_stop);
        btn_fixed_investment_restore = (Button) findViewById(R.id.btn_fixed_investment_restore);
        btn_fixed_investment_change = (Button) findViewById(R.id.btn_fixed_investment_change);
        btn_fixed_investment_stop = (Button) findViewById(R.id.btn_fixed_investment_stop);
        btn_is_stop = (Button) findViewById(R.id.btn_is_stop);
        lv_fixed_detail = (ListView) findViewById(R.id.lv_fixed_detail);
        mLLTips = (LinearLayout) findViewById(R.id.ll_fixed_investment_tips);
        rl_to_funddetail = (RelativeLayout) findViewById(R.id.rl_to_funddetail);
        tv_fund_name_code = (TextView) findViewById(R.id.tv_fund_name_code);
        tv_bank_name_code = (TextView) findViewById(R.id.tv_bank_name_code);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_pay_day = (TextView) findViewById(R.id.tv_pay_day);
        tv_every_pay_money = (TextView) findViewById(R.id.tv_every_pay_money);
        tv_pay_count = (TextView) findViewById(R.id.tv_pay_count);
        tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);
        tv_fixed_first_date = (TextView) findViewById(R.id.tv_fixed_first_date);
        tv_fixed_yield = (TextView) findViewById(R.id.tv_fixed_yield);
        tv_next_date = (TextView) findViewById(R.id.tv_next_date);
        tv_recond = (TextView) findViewById(R.id.tv_recond);
        swipy_load_more = (SwipyRefreshLayout) findViewById(R.id.swipy_load_more);

        // Gray status bar with light-mode (dark) icons, so the icons stay readable on the gray
        // bar.
        StatusBarUtil.setColor(FixedInvestmentDetailsActivity.this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(FixedInvestmentDetailsActivity.this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText("定投详情");
        dialog = new LoginAgainDialog();
        mLoadDialog = new LoadDialog(this);
        // The adapter holds mData itself, so it must be built before any S003 response arrives.
        adapter = new FixedDetailAdapter(mData, this);
        lv_fixed_detail.setAdapter(adapter);
        // The plan number must be set here before onResume, because a null value skips the detail
        // query entirely.
        xyh = getIntent().getStringExtra("xyh");
    }

    @Override
    protected void initListener() {
        // Every click is routed through onClick, which branches on the view id.
        ll_back.setOnClickListener(this);
        btn_fixed_investment_stop.setOnClickListener(this);
        btn_fixed_investment_restore.setOnClickListener(this);
        btn_fixed_investment_change.setOnClickListener(this);
        rl_to_funddetail.setOnClickListener(this);

        //上下拉刷新监听
        swipy_load_more.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Each pull builds a fresh list so parameters from the previous page are not sent
                // again; the direction is ignored, so both pull directions load the next page.
                // Example: after the first load count is 1, so a pull requests page 2.
                mParamsS003 = new ArrayList<OkHttpHelper.Param>();
                count++;
                mParamsS003.add(new OkHttpHelper.Param("fund['pageno']", count + ""));
                LogUtils.i(TAG, "第" + count + "页");
                // fundcode is known only after I005 has succeeded; before that, a pull still
                // raises count but sends nothing.
                if (fundcode != null && !"".equals(fundcode)) {
                    doPostS003();
                }
                // The spinner is stopped right away instead of waiting for the response; the
                // result shows up later when the list updates.
                swipy_load_more.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, so returning from the change screen shows the updated
        // plan.
        if (xyh != null)
            doPostI005();
    }

    /**
     * I005 定投详情 查询定投详情
     */
    private void doPostI005() {
        // With no network, the method shows a toast and returns before the loading dialog opens.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FixedInvestmentDetailsActivity.this);
            return;
        }

        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }

        mParamsI005 = new ArrayList<>();
        mParamsI005.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mParamsI005.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI005));
        mParamsI005.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mParamsI005.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mParamsI005.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mParamsI005.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key is sent only when the login flag equals "1"; otherwise the field is sent
        // empty. The trade account below follows the same rule.
        mParamsI005.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        mParamsI005.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mParamsI005.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mParamsI005.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mParamsI005.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mParamsI005.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // Query filters for a single plan: querytype "0", every state ("ALL"), business code "090"
        // and the plan number.
        mParamsI005.add(new OkHttpHelper.Param("fund['querytype']", "0"));
        mParamsI005.add(new OkHttpHelper.Param("fund['state']", "ALL"));
        mParamsI005.add(new OkHttpHelper.Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : ""));
        mParamsI005.add(new OkHttpHelper.Param("fund['ywdm']", "090"));
        mParamsI005.add(new OkHttpHelper.Param("fund['xyh']", xyh));

        // Runs on response: it closes the loader, reads the plan, fills the views and then starts
        // the record and date queries.
        mCallBackI005 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String reponse) {

                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.i(TAG, "I005----->" + reponse);
                Gson gson = new Gson();
                try {
                    // Parsing, the view updates and the chained requests all sit inside this try.
                    // Any exception, such as a missing field or a non-numeric count, ends in the
                    // generic server-error toast.
                    ResultI005Bean resultI005Bean = gson.fromJson(reponse, ResultI005Bean.class);

                    if (Constants.ETS5BP0000.equals(resultI005Bean.getResults().getCode())) {
                        // Only the first returned record is used; an empty list leaves the screen
                        // unchanged without a message.
                        if (resultI005Bean.getResults().getReturnlist().size() > 0) {
                            state = resultI005Bean.getResults().getReturnlist().get(0).getState();
                            bankserial = resultI005Bean.getResults().getReturnlist().get(0).getBankserial();
                            applysum = resultI005Bean.getResults().getReturnlist().get(0).getApplysum();
                            fundcode = resultI005Bean.getResults().getReturnlist().get(0).getFundcode();
                            fundname = resultI005Bean.getResults().getReturnlist().get(0).getFundname();
                            totalsucctime = resultI005Bean.getResults().getReturnlist().get(0).getTotalsucctime();
                            totalcfmmoney = resultI005Bean.getResults().getReturnlist().get(0).getTotalcfmmoney();
                            nextdate = resultI005Bean.getResults().getReturnlist().get(0).getNextdate();
                            String bankacco = resultI005Bean.getResults().getReturnlist().get(0).getBankacco();
                            // Keeps the last four characters; an account shorter than four
                            // characters throws here and lands in the catch below.
                            FixedInvestmentDetailsActivity.this.bankacco = bankacco.substring(bankacco.length() - 4, bankacco.length());
                            jyzq = resultI005Bean.getResults().getReturnlist().get(0).getJyzq();
                            jyrq = resultI005Bean.getResults().getReturnlist().get(0).getJyrq();
                            cycleunit = resultI005Bean.getResults().getReturnlist().get(0).getCycleunit();
                            // cycleunit "0" is monthly, "1" weekly and "2" daily; any other value
                            // leaves payDay unchanged from its previous value.
                            switch (cycleunit) {
                                case "0":
                                    // Monthly: jyrq is the day of the month, so jyrq "15" gives
                                    // "每月15日".
                                    payDay = "每月" + jyrq + "日";
                                    tv_fixed_yield.setText("每月");
                                    break;
                                case "1":
                                    String weekStr = "";
                                    tv_fixed_yield.setText("每周");
                                    // Weekly: jyrq "2" to "6" maps to Monday through Friday, so
                                    // "2" gives "每周一"; any other value leaves weekStr empty and
                                    // payDay becomes just "每".
                                    switch (jyrq) {
                                        case "2":
                                            weekStr = "周一";
                                            break;
                                        case "3":
                                            weekStr = "周二";
                                            break;
                                        case "4":
                                            weekStr = "周三";
                                            break;
                                        case "5":
                                            weekStr = "周四";
                                            break;
                                        case "6":
                                            weekStr = "周五";
                                            break;
                                    }
                                    payDay = "每" + weekStr;
                                    break;
                                case "2":
                                    tv_fixed_yield.setText("每日");
                                    payDay = "每天";
                                    break;
                            }

                            // The plan state sets up the buttons: A (running) shows "暂停", P
                            // (paused) shows "恢复" and greys out the change button, and H
                            // (terminated) swaps the action row for the terminated button. Any
                            // other state leaves the views as they were.
                            switch (state) {
                                case "A":
                                    tv_state.setVisibility(View.GONE);
                                    // The text on this button is how onClick later decides between
                                    // pause and resume, so it must stay exactly "暂停" or "恢复".
                                    btn_fixed_investment_restore.setText("暂停");
                                    break;
                                case "P"://暂停按钮改为恢复按钮
                                    tv_state.setText("已暂停");
                                    tv_state.setVisibility(View.VISIBLE);
                                    tv_state.setTextColor(getResources().getColor(R.color.red_2));
                                    btn_fixed_investment_change.setEnabled(false);
                                    btn_fixed_investment_change.setBackgroundResource(R.drawable.shape_fixed_btn_notclick);
                                    btn_fixed_investment_change.setTextColor(getResources().getColor(R.color.white));
                                    btn_fixed_investment_restore.setText("恢复");
                                    break;
                                case "H":
                                    tv_state.setText("已终止");
                                    tv_state.setVisibility(View.VISIBLE);
                                    tv_state.setTextColor(getResources().getColor(R.color.gray_7));
                                    btn_is_stop.setVisibility(View.VISIBLE);
                                    ll_is_not_stop.setVisibility(View.GONE);
                                    break;
                            }
                            tv_fund_name_code.setText(fundname + "(" + fundcode + ")");
                            // Label is the bank name looked up from bankserial plus the last four
                            // account digits, for example "(尾号1234)".
                            tv_bank_name_code.setText(BankUtils.chooseBankName(bankserial) + "(尾号" + FixedInvestmentDetailsActivity.this.bankacco + ")");
                            tv_pay_day.setText(payDay);
                            tv_every_pay_money.setText(applysum);
                            tv_total_pay.setText(totalcfmmoney);
                            // Parsing to int drops leading zeros, so "03" shows as "3期".
                            tv_pay_count.setText(Integer.parseInt(totalsucctime) + "期");
                            // Shows the next debit date reformatted, followed by its weekday.
                            tv_next_date.setText(DateFormatUtil.dateFormat2(nextdate) + " " + FromDateToWeekUtil.getWeek(nextdate));

                            // Restarts the record list at page one, mirroring
                            // getInvestmentRecords; the two requests below run in parallel and
                            // need fundcode, which was just set.
                            mData.clear();
                            adapter.notifyDataSetChanged();
                            count = 1;
                            mParamsS003 = new ArrayList<OkHttpHelper.Param>();
                            mParamsS003.add(new OkHttpHelper.Param("fund['pageno']", count + ""));
                            doPostS003();
                            doPostQueryDate();
                        }

                    } else if (Constants.ETS2B300.equals(resultI005Bean.getResults().getCode()) || Constants.ETS5BP9951.equals(resultI005Bean.getResults().getCode())) {
                        // Session-related codes open the re-login dialog instead of a toast.
                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(resultI005Bean.getResults().getMessage(), FixedInvestmentDetailsActivity.this);
                    }
                } catch (Exception e) {
                    // Covers malformed JSON and any exception thrown while filling the views
                    // above.
                    ToastUtils.show(Constants.NET_SERVER_ERROR, FixedInvestmentDetailsActivity.this);
                }
            }

            @Override
            public void onFailure(Exception e) {

                // The loader is closed on failure too, so it never stays open after a timeout.
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                ToastUtils.show(Constants.NET_TIMEOUT, FixedInvestmentDetailsActivity.this);
            }
        };

        // All four request types post to the same host; the "function" field picks the operation.
        OkHttpHelper.post(Urls.HOST_HS, mCallBackI005, mParamsI005);

    }

    /**
     * S003 基金查询 基金查询 查询首笔定投日期
     */
    private void doPostQueryDate() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_NOT_CONNECT);
            return;
        }
        // A separate list from mParamsS003, so this one-off query does not disturb the paging
        // parameters.
        mParamsQueryDate = new ArrayList<OkHttpHelper.Param>();
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumS003));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['callingcode']", "090"));
        // Reads page 1 of up to 30 records with calling code "090", the code this query uses for
        // the first investment date.
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['applyrecordno']", "30"));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['pageno']", "1"));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['fundcode']", fundcode == null ? "" : fundcode));
        mParamsQueryDate.add(new OkHttpHelper.Param("fund['xyh']", xyh == null ? "" : xyh));

        mCallbackQueryDate = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String reponse) {

                LogUtils.i(TAG, "查日期--->" + reponse);
                Gson gson = new Gson();
                try {
                    ResultS003 res = gson.fromJson(reponse, ResultS003.class);
                    if (Constants.ETS5BP0000.equals(res.getResults().getCode())) {
                        // Takes the apply date of the first returned record as the first
                        // investment date; an empty list throws and is silently caught.
                        tv_fixed_first_date.setText(DateFormatUtil.dateFormat2(res.getResults().getReturnlist().get(0).getApplydate()));
                    } else if (Constants.ETS2B300.equals(res.getResults().getCode()) || Constants.ETS5BP9951.equals(res.getResults().getCode())) {
                        // Non-success codes other than the session codes are ignored here, leaving
                        // the date label unchanged.
                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {

                }
            }

            // Failures are silent; the first-date label just keeps its current text.
            @Override
            public void onFailure(Exception e) {

            }
        };
        OkHttpHelper.post(Urls.HOST_HS, mCallbackQueryDate, mParamsQueryDate);
    }


    /**
     * S003 基金查询 基金查询 查询定投记录
     */
    private void doPostS003() {
        // Returns before appending, so mParamsS003 then still holds only "pageno" and the next
        // caller replaces it anyway.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_NOT_CONNECT);
            return;
        }
        // Appends to a list that already holds "pageno"; calling this twice on the same list would
        // send every field twice.
        mParamsS003.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mParamsS003.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumS003));
        mParamsS003.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mParamsS003.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mParamsS003.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mParamsS003.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        mParamsS003.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        mParamsS003.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mParamsS003.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mParamsS003.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mParamsS003.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mParamsS003.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // Calling code "039" with 50 records per page, unlike the first-date query, which uses
        // "090" and 30.
        mParamsS003.add(new OkHttpHelper.Param("fund['callingcode']", "039"));
        mParamsS003.add(new OkHttpHelper.Param("fund['applyrecordno']", "50"));
        mParamsS003.add(new OkHttpHelper.Param("fund['fundcode']", fundcode == null ? "" : fundcode));
        mParamsS003.add(new OkHttpHelper.Param("fund['xyh']", xyh == null ? "" : xyh));


        // Runs on response: it appends the page, reports an empty later page, then sets the list
        // visibility and resizes the list to fit.
        mCallbackS003 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String reponse) {

                LogUtils.i(TAG, "查定投记录--->" + reponse);
                Gson gson = new Gson();
                try {
                    ResultS003 res = gson.fromJson(reponse, ResultS003.class);
                    if (Constants.ETS5BP0000.equals(res.getResults().getCode())) {

                        // Appends rather than replaces; callers clear mData before asking for page
                        // one.
                        mData.addAll(res.getResults().getReturnlist());

                    } else if (Constants.ETS2B300.equals(res.getResults().getCode()) || Constants.ETS5BP9951.equals(res.getResults().getCode())) {
                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(), TAG);
                    }

                    // An empty page after the first means paging has reached the end; count stays
                    // raised, so the next pull asks for the page after it.
                    if (count > 1 && res.getResults().getReturnlist().size() == 0) {
                        ToastUtils.show(FixedInvestmentDetailsActivity.this, "没有更多数据");
                    }
                } catch (Exception e) {
                    ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_SERVER_ERROR);
                }
                // The list and its heading are hidden together while there are no records, whether
                // the request succeeded, failed or threw.
                if (mData.size() == 0) {
                    lv_fixed_detail.setVisibility(View.GONE);
                    tv_recond.setVisibility(View.GONE);
                } else {
                    lv_fixed_detail.setVisibility(View.VISIBLE);
                    tv_recond.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // The list is stretched to the height of all its rows, since it sits inside the
                // scrolling layout and would otherwise show only part of them.
                ListViewUtils.setListViewHeightBasedOnChildren(lv_fixed_detail);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure, records already loaded stay visible; the adapter is refreshed in
                // case mData was cleared before the request.
                if (mData.size() == 0) {
                    lv_fixed_detail.setVisibility(View.GONE);
                    tv_recond.setVisibility(View.GONE);
                } else {
                    lv_fixed_detail.setVisibility(View.VISIBLE);
                    tv_recond.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_TIMEOUT);
            }
        };

        OkHttpHelper.post(Urls.HOST_HS, mCallbackS003, mParamsS003);
    }


    @Override
    public void onClick(View v) {

        // Dispatches by view id across back, fund detail, pause or resume, change, and terminate.
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();

        } else if (id == R.id.rl_to_funddetail) {
            // Opens the fund page with the code and name from I005; both are null if I005 has not
            // succeeded yet.
            Intent intent = new Intent(FixedInvestmentDetailsActivity.this, FundDetailActivity.class);
            intent.putExtra("fundCode", fundcode);
            intent.putExtra("fundName", fundname);
            startActivity(intent);

        } else if (id == R.id.btn_fixed_investment_restore) {
            //暂停与恢复
            if ("暂停".equals(btn_fixed_investment_restore.getText().toString())) {
                //暂停
                final CustomDialogNoTitle confirmDialog = new CustomDialogNoTitle(FixedInvestmentDetailsActivity.this, getResources().getString(R.string.fixed_investment_pause), "取消", "确认");
                // Not cancelable, so the dialog closes only through its own buttons or through
                // showPopEnterPassword.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                confirmDialog.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
                    @Override
                    public void doConfirm() {

                        // Confirming a pause asks for the trade password with action 0, which
                        // sends state "P".
                        showPopEnterPassword(POSTI007_P, confirmDialog);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            } else if ("恢复".equals(btn_fixed_investment_restore.getText().toString())) {
                //恢复
                final CustomDialogNoTitle confirmDialog = new CustomDialogNoTitle(FixedInvestmentDetailsActivity.this, getResources().getString(R.string.fixed_investment_restore), "取消", "确认");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                confirmDialog.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
                    @Override
                    public void doConfirm() {

                        // Confirming a resume uses action 1, which sends state "A".
                        showPopEnterPassword(POSTI007_A, confirmDialog);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }

        } else if (id == R.id.btn_fixed_investment_change) {
            //变更
            Intent intent1 = new Intent(FixedInvestmentDetailsActivity.this, FixedInvestmentUpdateActivity.class);
            // Passes the current schedule to the change screen; the "change" extra is set to the
            // literal "change".
            intent1.putExtra("change", "change");
            intent1.putExtra("nextdate", nextdate);
            intent1.putExtra("everyPay", applysum);
            intent1.putExtra("bankSerial", bankserial);
            intent1.putExtra("state", state);
            intent1.putExtra("xyh", xyh);
            intent1.putExtra("cycleunit", cycleunit);
            intent1.putExtra("jyrq", jyrq);
            intent1.putExtra("jyzq", jyzq);
            intent1.putExtra("fundname", fundname);
            intent1.putExtra("fundcode", fundcode);
            startActivity(intent1);

        } else if (id == R.id.btn_fixed_investment_stop) {
            //终止
            final CustomDialogNoTitle dialog = new CustomDialogNoTitle(FixedInvestmentDetailsActivity.this, getResources().getString(R.string.fixed_investment_stop), "取消", "确认");
            // This local dialog hides the re-login dialog field inside this branch.
            dialog.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
                @Override
                public void doConfirm() {

                    dialog.dismiss();
                    // Termination takes the password through TradePasswordIntercept instead of the
                    // password popup used for pause and resume, and sends state "H" with today's
                    // date.
                    new TradePasswordIntercept(FixedInvestmentDetailsActivity.this, new PasswordInputInterface() {
                        @Override
                        public void inputFinish(String tradePassword) {
                            doPostI007(tradePassword, "H", DateFormatUtil.getCurrentDate());
                        }
                    }).doIntercept();

                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            // Shown only after the listener is attached, so a fast tap still reaches doConfirm.
            dialog.show();
        }
    }

    /**
     * 发送 I007 定投暂停、正常、终止
     */
    private void doPostI007(String tradePassword, final String state, final String zzrq) {
        // The network check comes first, so without a connection the password is not sent and no
        // message other than the toast appears.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_NOT_CONNECT);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI007));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        // state is the target state (P, A or H); zzrq is the fixed value "99991231" for pause and
        // resume and the current date for termination.
        params.add(new OkHttpHelper.Param("fund['state']", state));
        params.add(new OkHttpHelper.Param("fund['zzrq']", zzrq));
        params.add(new OkHttpHelper.Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : ""));
        params.add(new OkHttpHelper.Param("fund['tradepassword']", tradePassword));
        params.add(new OkHttpHelper.Param("fund['xyh']", xyh));
        // The schedule fields are sent back unchanged from the last I005 result, so I005 must have
        // succeeded first.
        params.add(new OkHttpHelper.Param("fund['cycleunit']", cycleunit));
        params.add(new OkHttpHelper.Param("fund['jyrq']", jyrq));
        params.add(new OkHttpHelper.Param("fund['jyzq']", jyzq));
        params.add(new OkHttpHelper.Param("fund['applysum']", applysum));

        // Updates the views in place from the requested state instead of running I005 again, then
        // reloads the records from page one.
        OkHttpHelper.ResultCallback callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String reponse) {

                try {

                    Gson gson = new Gson();
                    FixedInvestmentBeanI007 resultI007 = gson.fromJson(reponse, FixedInvestmentBeanI007.class);
                    String code = resultI007.getResults().getCode();
                    String message = resultI007.getResults().getMessage();


                    if (Constants.ETS5BP0000.equals(code)) {
                        // Resume: hides the state tag, switches the button back to "暂停", shows the
                        // tips and enables the change button again.
                        if ("A".equals(state)) {
                            ToastUtils.show(FixedInvestmentDetailsActivity.this, "定投已恢复");
                            tv_state.setVisibility(View.GONE);
                            btn_fixed_investment_restore.setText("暂停");
                            mLLTips.setVisibility(View.VISIBLE);
                            btn_fixed_investment_change.setEnabled(true);
                            btn_fixed_investment_change.setBackgroundResource(R.drawable.shape_fixed_btn_red);
                            btn_fixed_investment_change.setTextColor(getResources().getColor(R.color.white));
                            getInvestmentRecords();
                        } else if ("P".equals(state)) {
                            ToastUtils.show(FixedInvestmentDetailsActivity.this, "定投已暂停");
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("已暂停");
                            tv_state.setTextColor(getResources().getColor(R.color.red_2));
                            btn_fixed_investment_change.setEnabled(false);
                            btn_fixed_investment_change.setBackgroundResource(R.drawable.shape_fixed_btn_notclick);
                            btn_fixed_investment_change.setTextColor(getResources().getColor(R.color.white));
                            btn_fixed_investment_restore.setText("恢复");
                            mLLTips.setVisibility(View.GONE);
                            getInvestmentRecords();
                        } else if ("H".equals(state)) {
                            ToastUtils.show(FixedInvestmentDetailsActivity.this, "定投已终止");
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("已终止");
                            ll_is_not_stop.setVisibility(View.GONE);
                            btn_is_stop.setVisibility(View.VISIBLE);
                            mLLTips.setVisibility(View.GONE);
                            getInvestmentRecords();

                        }


                    } else if (Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code)) {

                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        // Any other code shows the server's own message.
                        ToastUtils.show(FixedInvestmentDetailsActivity.this, message);
                    }
                } catch (Exception e) {
                    // Also catches a response with no results object.
                    ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {

                // On failure nothing in the view changes, so the screen keeps showing the state
                // from before the request.
                ToastUtils.show(FixedInvestmentDetailsActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }

    /**
     * 重新获取定投记录
     */
    private void getInvestmentRecords() {
        // Clears the list and restarts at page one, so records are not duplicated after a state
        // change.
        mData.clear();
        adapter.notifyDataSetChanged();
        count = 1;
        mParamsS003 = new ArrayList<OkHttpHelper.Param>();
        mParamsS003.add(new OkHttpHelper.Param("fund['pageno']", count + ""));
        // mParamsS003 holds only "pageno" at this point, as doPostS003 requires.
        doPostS003();
    }

    /**
     * 输入交易密码
     */
    private void showPopEnterPassword(final int postNum, final CustomDialogNoTitle confirmDialog) {

        // A new popup is built on every call, and the field always points to the latest one, which
        // the callbacks below dismiss.
        popEnterPassword = new PopEnterPassword(FixedInvestmentDetailsActivity.this, R.style.ActionSheetDialogStyle);

        popEnterPassword.show();
        // The confirm dialog is closed as soon as the password popup opens.
        confirmDialog.dismiss();

        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String tradePassword) {

                // Maps the action code to the request: 0 sends state "P" and 1 sends "A", both
                // with zzrq "99991231"; any other value sends "H" with today's date.
                if (postNum == 0) {
                    doPostI007(tradePassword, "P", "99991231");

                } else if (postNum == 1) {

                    doPostI007(tradePassword, "A", "99991231");

                } else {
                    doPostI007(tradePassword, "H", DateFormatUtil.getCurrentDate());
                }
                // Both dialogs are closed right after the request is sent, before its response
                // arrives.
                confirmDialog.dismiss();
                popEnterPassword.dismiss();
            }
        });
        // The popup's cancel icon closes both dialogs without sending anything.
        popEnterPassword.getPwdView().getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                popEnterPassword.dismiss();
            }
        });
    }
}
