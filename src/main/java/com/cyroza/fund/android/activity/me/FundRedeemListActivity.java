/*
 * Shows the user's redeemable fund holdings in a list. Each time the screen resumes, it posts the
 * S001 request, builds a fresh adapter over the shared mFundList, and lets the response callback
 * fill that list. The callback also sets the asset and share totals and switches between the
 * list-with-footer and the empty-state panel. A login-expired code opens the re-login dialog,
 * which is also passed to the adapter.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.FundRedeemListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 可赎回列表页面
 */

public class FundRedeemListActivity extends BaseActivity{

    @BindView(R.id.lv)
    ListView mListView;
    @BindView(R.id.tv_total_assets)
    TextView tv_total_assets;
    @BindView(R.id.tv_total_share)
    TextView tv_total_share;
    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.ll_no_message)
    LinearLayout mNoMessage;
    private FundRedeemListAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog dialog;
    /**
     * Single list instance shared with every adapter built in onResume; the callback mutates it in
     * place and then notifies the adapter instead of replacing it.
     */
    private List<FundCanBeRedeem.ResultsBean.ReturnlistBean> mFundList = new ArrayList<>();
    private OkHttpHelper.ResultCallback mMLoadDataCallback;
    private List<OkHttpHelper.Param> mParams;
    private View mFooterView;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_redeem_list);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_redeem);
        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
        // The header is added once here. The footer is only inflated here and is attached or
        // detached per response, because it belongs only under a non-empty list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.fund_header_listview_redeem_fund, null);
        mListView.addHeaderView(headerView);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fund_footer_fund_redeem, null);
    }

    @Override
    protected void initListener() {

    }
    private void doPostS001() {
        // With no connection, no request is sent and no loading dialog is shown; the empty-state
        // panel is shown straight away.
        if(!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,this);
            showNoMessage();
            return;
        }
        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // 隐藏等待动画
                loadingDialog.dismiss();
                LogUtils.i(TAG,response);
                Gson gson = new Gson();
                try{
                    // A malformed body, a missing results object or an unparsable share string
                    // throws inside this try and ends in the generic server-error toast.
                    FundCanBeRedeem fundCanBeRedeem = gson.fromJson(response,FundCanBeRedeem.class);
                    String code = fundCanBeRedeem.getResults().getCode();
                    String message = fundCanBeRedeem.getResults().getMessage();

                    // Clears the old rows before the code is checked, so every successful parse
                    // replaces the previous contents.
                    mFundList.clear();
                    mAdapter.notifyDataSetChanged();
                    tv_total_assets.setText("");
                    tv_total_share.setText("");
                    if (Constants.ETS5BP0000.equals(code)){
                        if (fundCanBeRedeem.getResults()!=null&&fundCanBeRedeem.getResults().getReturnlist().size()>0){
                            mFundList.addAll(fundCanBeRedeem.getResults().getReturnlist());
                            if (mFundList.size()==0){
                                showNoMessage();
                            }else {
                                mNoMessage.setVisibility(View.GONE);
                                // Removing before adding keeps exactly one footer when the screen
                                // resumes and reloads several times.
                                mListView.removeFooterView(mFooterView);
                                mListView.addFooterView(mFooterView);
                            }
                            mAdapter.notifyDataSetChanged();
                            tv_total_assets.setText(DecimalFormatUtils.keep2(fundCanBeRedeem.getResults().getTotalcapital()));
                            double totalShare = 0.0;
                            // Total share is summed on the client from each row's
                            // currentremainshare string. For example, "100.5" and "20.25" give
                            // 120.75, which reaches keep2 as "120.75". Total assets, by contrast,
                            // comes from the server as totalcapital.
                            for (int i = 0; i <fundCanBeRedeem.getResults().getReturnlist().size() ; i++) {
                                totalShare += Double.parseDouble(fundCanBeRedeem.getResults().getReturnlist().get(i).getCurrentremainshare());
                            }
                            tv_total_share.setText(DecimalFormatUtils.keep2(Double.toString(totalShare)));
                        }else {
                            showNoMessage();
                        }
                    }else if(Constants.ETS2B300.equals(code)||Constants.ETS5BP9951.equals(code)) {//登录失效，提示重新登录
                        // The isAdded check stops a second response from showing the re-login
                        // dialog on top of one already shown.
                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(),TAG);
                    }else {
                        ToastUtils.show(FundRedeemListActivity.this, message);
                    }
                }catch (Exception e) {
                    ToastUtils.show(FundRedeemListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT,FundRedeemListActivity.this);
                loadingDialog.dismiss();//隐藏等待动画
                showNoMessage();
            }
        };

        // The request carries two fields, the channel constant and the fixed datasource "DS".
        // These are wrapped with function number S001 by HttpParamsUtil before posting to HOST_HS.
        mParams = new ArrayList<>();
        OkHttpHelper.Param param1 = new OkHttpHelper.Param("fund['fundchannel']",Constants.fundchannel);
        OkHttpHelper.Param param2 = new OkHttpHelper.Param("fund['datasource']","DS");
        mParams.add(param1);
        mParams.add(param2);
        // The loading dialog is dismissed in both onSuccess and onFailure, so every path after
        // this line closes it.
        loadingDialog.show(getFragmentManager(), TAG);
        OkHttpHelper.post(Urls.HOST_HS,mMLoadDataCallback,HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001,mParams));
    }


    /**
     * 显示无记录
     */
    private void showNoMessage() {
        // Hiding the footer together with showing the empty panel keeps the footer from sitting
        // under an empty list.
        mNoMessage.setVisibility(View.VISIBLE);
        mListView.removeFooterView(mFooterView);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning from a redeem flow
        // reloads the holdings.
        doPostS001();
        mAdapter = new FundRedeemListAdapter(mFundList, dialog, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_back)
    void back(View view){
        finish();
    }
}
