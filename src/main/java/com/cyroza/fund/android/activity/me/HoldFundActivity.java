/*
 * Shows the user's held funds as a list under a summary header. On every resume it posts an S001
 * request, parses the reply into FundHoldBean, refills the shared mData list, and refreshes the
 * adapter along with the total-assets and total-share labels. The adapter is rebuilt in onResume
 * around that same mData list, so the callback's clear and addAll reach the current adapter when
 * it calls notifyDataSetChanged. A no-message panel appears when the list ends empty, the network
 * is down, the reply carries an unhandled code, or the request fails. Two specific codes open a
 * login-again dialog instead.
 */
package com.cyroza.fund.android.activity.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.HoldFundAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundHoldBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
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
import java.util.List;

/**
 * 我的基金一级页面
 */

public class HoldFundActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView mListView;
    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;
    private HoldFundAdapter mAdapter;
    /**
     * mData is the one list shared with each HoldFundAdapter built in onResume; it is only cleared
     * and refilled, never reassigned, so the adapter always reads the current rows.
     */
    private List<FundHoldBean.ResultsBean.ReturnlistBean> mData = new ArrayList<FundHoldBean.ResultsBean.ReturnlistBean>();
    @BindView(R.id.tv_total_assets)
    TextView tv_total_assets;
    private LoadingDialog loadingDialog;
    private LinearLayout mLLNoMessage;
    private FundHoldBean mFund;
    private LoginAgainDialog dialog;
    private List<OkHttpHelper.Param> paramList;
    @BindView(R.id.tv_total_share)
    TextView tvTotalShare;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_hold_fund);
        // The login-again dialog is created once and reused; the isAdded check before show stops
        // repeated responses from adding it twice.
        dialog = new LoginAgainDialog();
        mLLNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The header is inflated with a null parent and added here, before onResume sets any
        // adapter on the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.fund_listview_head_fund_hold, null);
        mListView.addHeaderView(headerView);
        mTopBarTitle.setText(R.string.fund_hold);
        loadingDialog = new LoadingDialog();
    }

    private void doPostS001() {
        // A new parameter list is built on every call, so repeated resumes do not pile up
        // duplicate channel and datasource params.
        paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['datasource']", "DS"));
        // The network check runs before the loading dialog is shown, so an offline device gets the
        // toast and the empty panel but never a spinner that no callback would dismiss.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,this);
            mLLNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), TAG);
        }
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                // Dismissing first closes the spinner on every path below, including the catch
                // block.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    mFund = gson.fromJson(response, FundHoldBean.class);
                    // The list is cleared and the adapter notified before the code is checked, so
                    // a non-success code shows no rows.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    if (Constants.ETS5BP0000.equals(mFund.getResults().getCode())) {
                        if (mFund != null && mFund.getResults() != null && mFund.getResults().getReturnlist() != null) {
                            mData.addAll(mFund.getResults().getReturnlist());
                            tv_total_assets.setText(DecimalFormatUtils.keep2(mFund.getResults().getTotalcapital()));
                            // Total share is the sum of each row's current remaining share. For
                            // example, "100.50" and "20.25" add to 120.75, which is shown through
                            // keep2. A null or non-numeric share throws here and lands in the
                            // catch block.
                            double totalShare = 0.00;
                            for (int i = 0; i < mData.size(); i++) {
                                totalShare += Double.parseDouble(mData.get(i).getCurrentremainshare());
                            }
                            // The colour follows the sign of the total: positive uses red_2,
                            // exactly zero uses black_1 with a fixed "0.00", and negative uses
                            // green_1.
                            if (totalShare>0){
                                tvTotalShare.setTextColor(getResources().getColor(R.color.red_2));
                                tvTotalShare.setText(DecimalFormatUtils.keep2(totalShare+""));
                            }else if (totalShare == 0.00){
                                tvTotalShare.setTextColor(getResources().getColor(R.color.black_1));
                                tvTotalShare.setText("0.00");
                            }else {
                                tvTotalShare.setTextColor(getResources().getColor(R.color.green_1));
                                tvTotalShare.setText(DecimalFormatUtils.keep2(totalShare+""));
                            }
                        }
                        // On a success reply, panel visibility follows the list size, so a success
                        // with an empty return list still shows the no-message panel.
                        if (mData.size() == 0) {
                            mLLNoMessage.setVisibility(View.VISIBLE);
                        } else {
                            mLLNoMessage.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (Constants.ETS2B300.equals(mFund.getResults().getCode()) || Constants.ETS5BP9951.equals(mFund.getResults().getCode())) {
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        ToastUtils.show(mFund.getResults().getMessage(), HoldFundActivity.this);
                        mLLNoMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception from parsing, the share sum or the view updates ends here,
                    // showing the empty panel and the NET_SERVER_ERROR toast.
                    LogUtils.i(TAG, String.valueOf(e));
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    mLLNoMessage.setVisibility(View.VISIBLE);
                    ToastUtils.show(Constants.NET_SERVER_ERROR, HoldFundActivity.this);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                mLLNoMessage.setVisibility(View.VISIBLE);
                // On failure the list is emptied and the adapter notified, so rows from an earlier
                // resume do not stay on screen.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                ToastUtils.show(Constants.NET_TIMEOUT, HoldFundActivity.this);
            }
        };
        // HttpParamsUtil wraps the params with the S001 function number before the post to
        // Urls.HOST_HS; the reply comes back through the callback above.
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, paramList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from another screen reloads the
        // holdings; the adapter is then rebuilt around the same mData list.
        doPostS001();
        mAdapter = new HoldFundAdapter(mData,HoldFundActivity.this);
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
