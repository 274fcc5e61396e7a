/*
 * Home screen that shows two sums fetched from the HS host. S001 gives the total usable remaining
 * share across the returned holdings, and S005 gives yesterday's earnings summed from the last
 * month's records. Both requests are sent from onResume, so the figures refresh every time the
 * screen returns to the front, and each callback writes straight into its own text view.
 * ButterKnife binds the annotated fields and click methods in onCreate, while initView looks up
 * the other views by id. Taps on the rows and buttons each open another activity.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.home.BalanceDetailActivity;
import com.cyroza.fund.android.activity.home.DemandTreasureActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureHomeBean;
import com.cyroza.fund.android.bean.ResultS005;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CurrentTreasureHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.top_bar_title)
    TextView mTvTopTitle;
    @BindView(R.id.rl_balance_detail)
    RelativeLayout mBalanceDetail;
    @BindView(R.id.rl_cancel)
    RelativeLayout mCancel;
    @BindView(R.id.rl_trade_record)
    RelativeLayout mTradeRecord;
    private LinearLayout ll_details_introduction;//查看活期宝的功能介绍
    /**
     * Despite the name, this view receives yesterday's earnings sum from the S005 callback.
     */
    TextView tv_total_assets;//昨日收益

    /**
     * Receives the S001 total of usable remaining shares.
     */
    TextView tv_allday_win;
    /**
     * Created in initData and shown by the S001 callback when the server answers with a re-login
     * code.
     */
    private LoginAgainDialog dialog;
    /**
     * 请求客户的活期宝信息S001
     */
    private List<OkHttpHelper.Param> mParamsS001;
    private OkHttpHelper.ResultCallback<String> mCallbackS001;
    private OkHttpHelper.ResultCallback<String> mCallbackS005;
    private OkHttpHelper.ResultCallback<String> mRechargeCallbackQuery;
    private List<OkHttpHelper.Param> mParamsS005;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_home);
        ll_details_introduction = (LinearLayout) findViewById(R.id.ll_details_introduction);
        tv_total_assets = (TextView) findViewById(R.id.tv_total_assets);
        tv_allday_win= (TextView) findViewById(R.id.tv_allday_win);
        //状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        //状态栏字体变黑
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();
        mTvTopTitle.setText(R.string.meitianying);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //发送S001请求
        doPostS001();
        //发送请求S005
        doPostS005();
    }

    /**
     * Only S001 checks connectivity first. With no network it shows a toast and sends nothing,
     * while S005 is still posted from onResume.
     */
    private void doPostS001() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,this);
            return;
        }
        new LoadingDialog();
        mCallbackS001 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("meitianying-sum-S001-->", response);
                Gson gson = new Gson();
                try {
                    CurrentTreasureHomeBean bean = gson.fromJson(response, CurrentTreasureHomeBean.class);
                    // Any exception while parsing or reading the reply, such as a null results
                    // object or a non-numeric share, is caught below and shown as a server-error
                    // toast.
                    String code = bean.getResults().getCode();
                    if (Constants.ETS5BP0000.equals(code)) {
                        double sum = 0;
                        // Adds every entry's usableremainshare as a double. For example, "100.50"
                        // and "20.25" give 120.75, which keep2 formats for display. An empty list
                        // shows the formatted 0.0.
                        for (int i = 0; i < bean.getResults().getReturnlist().size(); i++) {
                            sum += Double.parseDouble(bean.getResults().getReturnlist().get(i).getUsableremainshare());
                        }
                        tv_allday_win.setText(DecimalFormatUtils.keep2(sum + ""));
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        // Codes ETS2B300 and ETS5BP9951 open the re-login dialog instead of a
                        // toast. Any other code shows the server's own message.
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        String message = bean.getResults().getMessage();
                        ToastUtils.show(message,CurrentTreasureHomeActivity.this);
                    }
                }catch (Exception e){
                    ToastUtils.show(CurrentTreasureHomeActivity.this,Constants.NET_SERVER_ERROR);
                }


            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception.
                ToastUtils.show(CurrentTreasureHomeActivity.this,Constants.NET_TIMEOUT);
            }
        };
        mParamsS001 = new ArrayList<>();
        mParamsS001.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));//渠道
        mParamsS001.add(new OkHttpHelper.Param("fund['querytype']", "4"));
        OkHttpHelper.post(Urls.HOST_HS, mCallbackS001, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParamsS001));
    }

    private void doPostS005() {
        mParamsS005 = new ArrayList<>();
        mParamsS005.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));//渠道
        mParamsS005.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));//分页或查询条数
        mParamsS005.add(new OkHttpHelper.Param("fund['enddate']", DateFormatUtil.getCurrentDate()));//交易记录结束日
        // Queries the window from one month before today up to today, with the record count set by
        // Constants.pageNum2.
        mParamsS005.add(new OkHttpHelper.Param("fund['startdate']", DateFormatUtil.getMonthAgo(new Date())));//交易记录起始日
        //创建接口回调对象
        mCallbackS005 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultS005 resultS005 = gson.fromJson(response, ResultS005.class);

                    // A null parse result fails this check and then throws on getCode in the
                    // else-if, which ends in the server-error toast.
                    if (resultS005 != null && Constants.ETS5BP0000.equals(resultS005.getCode()) && resultS005.getReturnlist() != null) {

                        // A record is counted only when its meloncutting string equals the string
                        // from getYesterdayDate. Both must use the same date format for any record
                        // to match.
                        String yesterdayDate = DateFormatUtil.getYesterdayDate(new Date());
                        LogUtils.i(TAG,yesterdayDate);
                        double sum1 = 0;
                        for (int j = 0; j < resultS005.getReturnlist().size(); j++) {
                            String lastday = resultS005.getReturnlist().get(j).getMeloncutting();
                            if (yesterdayDate.equals(lastday)) {
                                // For example, two records dated yesterday with bonustotalsum
                                // "1.20" and "0.35" add up to 1.55. Records from other days are
                                // skipped, and if none match, 0 is shown.
                                double dividendamount = Double.parseDouble(resultS005.getReturnlist().get(j).getBonustotalsum());//昨日收益
                                sum1 += dividendamount;
                                LogUtils.i(TAG,+sum1+"-----"+j);
                            }
                        }
                        LogUtils.i(TAG,""+sum1);
                        tv_total_assets.setText(DecimalFormatUtils.keep2(sum1 + ""));

                    } else if (!Constants.ETS2B300.equals(resultS005.getCode()) && !Constants.ETS5BP9951.equals(resultS005.getCode())) {
                        // Runs for any code other than the re-login ones, including a success code
                        // whose returnlist is null. S005 never opens the re-login dialog itself.
                        String message = resultS005.getMessage();
                        ToastUtils.show(message,CurrentTreasureHomeActivity.this);
                    }

                } catch (Exception e) {
                    ToastUtils.show(CurrentTreasureHomeActivity.this,Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(CurrentTreasureHomeActivity.this,Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, mCallbackS005, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS005, mParamsS005));

    }

    @Override
    protected void initListener() {
        //点击查看活期宝的功能介绍
        ll_details_introduction.setOnClickListener(this);
    }

    /**
     * This method and the ones below are reached through ButterKnife's click bindings, not through
     * onClick(View).
     */
    @OnClick(R.id.rl_balance_detail)
    void intoBlanceDetail(View view) {
        startActivity(new Intent(this, BalanceDetailActivity.class));
    }

    @OnClick(R.id.rl_trade_record)
    void intoTradeRecord(View view) {
        // Opens the income and expense detail with no extras, unlike the daily-detail click below,
        // which passes yesterdayDetail.
        startActivity(new Intent(this, CurrentTreasureIncomeExpenseDetailActivity.class));
    }

    @OnClick(R.id.rl_cancel)
    void intoCancel(View view) {
        startActivity(new Intent(this, CurrentTreasureCancellationListActivity.class));
    }

    @OnClick(R.id.tv_pay)
    void intoCurrentTreasure(View view) {
        startActivity(new Intent(this, DemandTreasureActivity.class));
    }

    @OnClick(R.id.tv_cash)
    void intoCurrentTreasure1(View view) {
        startActivity(new Intent(this, CurrentTreasureCashActivity.class));
    }

    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the annotated ids in the window's decor view, so those views must
        // already be in the layout when this runs after super.onCreate.
        ButterKnife.bind(this);
    }

    //明细数据跳转到每日明细
    @OnClick(R.id.ll_detail_everyday)
    public void onClick() {

        // This no-argument overload is the ButterKnife target for ll_detail_everyday. It passes
        // "0" under yesterdayDetail to the same detail screen that intoTradeRecord opens.
        Intent intent = new Intent(this, CurrentTreasureIncomeExpenseDetailActivity.class);
        intent.putExtra("yesterdayDetail", "0");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only ll_details_introduction is registered with this listener, in initListener.
        switch (v.getId()) {
            case R.id.ll_details_introduction:
                //点击查看活期宝的功能介绍
                startActivity(new Intent(this, CurrentTreasureDetailsIntroduction.class));
                break;

        }
    }
}
