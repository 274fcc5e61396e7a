/*
 * Shows the user's fixed-investment plans in a RecyclerView and reloads them from the server each
 * time the screen resumes. initView binds the views and sets the status bar. initData builds the
 * adapter over the shared mData list. onResume then calls doPostI005, which posts a form request
 * and fills mData from the reply. Its callback chooses between the list, an empty-state panel, a
 * re-login dialog or a toast, while the two buttons open the fund list for adding a plan or close
 * the screen.
 */
package com.cyroza.fund.android.activity.fixedinvestment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.me.BuyFundListActivity;
import com.cyroza.fund.android.adapter.FixedInvestmentMineAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultI005Bean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FixedInvestmentMineActivity extends BaseActivity{


    private RecyclerView mRecyclerView;
    private Button btn_add_fixed;
    private LinearLayout ll_back;
    private FixedInvestmentMineAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initData, so adding to or clearing it
     * here changes what the adapter shows once notifyDataSetChanged runs.
     */
    private ArrayList<ResultI005Bean.ResultsBean.ReturnlistBean> mData = new ArrayList<>();
    private ArrayList<OkHttpHelper.Param> mParamsI005;
    private OkHttpHelper.ResultCallback<String> mCallBackI005;
    private LoadingDialog loadingDialog;
    private TextView tv_title;
    private LoginAgainDialog dialog;
    private RelativeLayout re_no_message;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fixed_investment_mine);
        btn_add_fixed = (Button) findViewById(R.id.btn_add_fixed);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_fixed_invest);
        tv_title = (TextView)findViewById(R.id.tv_title);
        re_no_message = (RelativeLayout) findViewById(R.id.re_no_message);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // initData uses tv_title and mRecyclerView, so it relies on initView having run first;
        // otherwise these fields are still null.
        tv_title.setText("我的定投");
        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new FixedInvestmentMineAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the plans every time the user comes
        // back, for example after adding one through the fund list screen.
        doPostI005();
    }

    private void doPostI005(){
        // Cleared before the request, so a refetch starts from empty instead of appending onto the
        // previous result.
        mData.clear();
        // With no network the request is skipped and the empty-state panel replaces the list.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            re_no_message.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mParamsI005 = new ArrayList<>();
        mParamsI005.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mParamsI005.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI005));
        mParamsI005.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        mParamsI005.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        mParamsI005.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        mParamsI005.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key, and tradeacco further down, are sent only when getHangSengLogin()
        // returns "1"; otherwise an empty string is posted for them.
        mParamsI005.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
        mParamsI005.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        mParamsI005.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        mParamsI005.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        mParamsI005.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        mParamsI005.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsI005.add(new OkHttpHelper.Param("fund['querytype']", "0"));
        mParamsI005.add(new OkHttpHelper.Param("fund['state']", "ALL"));
        mParamsI005.add(new OkHttpHelper.Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getTradeacco():""));
        mParamsI005.add(new OkHttpHelper.Param("fund['ywdm']", "090"));


        // The isAdded check keeps the same DialogFragment from being shown twice when onResume
        // fires again before an earlier request has finished.
        if(!loadingDialog.isAdded()){
            loadingDialog.show(getFragmentManager(), TAG);
        }
        mCallBackI005 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, "I005----->" + result);
                loadingDialog.dismiss();
                try{
                    Gson gson = new Gson();
                    ResultI005Bean resultI005Bean = gson.fromJson(result, ResultI005Bean.class);

                    // The success code replaces mData with the returned list, the two codes below open the
                    // re-login dialog, and any other code shows the server's message as a toast. A
                    // JSON parse failure or a null results object lands in the catch and shows a
                    // generic server error instead.
                    if(Constants.ETS5BP0000.equals(resultI005Bean.getResults().getCode())){
                        mData.clear();
                        mData.addAll(resultI005Bean.getResults().getReturnlist());
                    }else if(Constants.ETS2B300.equals(resultI005Bean.getResults().getCode())
                            ||Constants.ETS5BP9951.equals(resultI005Bean.getResults().getCode())
                            ){
                        if(!dialog.isAdded()){
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    }else {
                        ToastUtils.show(resultI005Bean.getResults().getMessage(), FixedInvestmentMineActivity.this);;
                    }

                }catch (Exception e){
                    ToastUtils.show(Constants.NET_SERVER_ERROR, FixedInvestmentMineActivity.this);;
                }
                // Runs after every branch of onSuccess, so an error code or a parse failure leaves
                // mData empty and shows the empty-state panel.
                if(mData.size()>0){
                    re_no_message.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    re_no_message.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                // Any failure, not only a timeout, shows the timeout message together with the
                // empty-state panel.
                loadingDialog.dismiss();
                mAdapter.notifyDataSetChanged();
                re_no_message.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                ToastUtils.show(Constants.NET_TIMEOUT, FixedInvestmentMineActivity.this);
            }
        };
        // Posts the form parameters to Urls.HOST_HS; both callbacks above dismiss the loading
        // dialog.
        OkHttpHelper.post(Urls.HOST_HS, mCallBackI005, mParamsI005);
    }

    @Override
    protected void initListener() {
        btn_add_fixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BuyFundListActivity without finishing this screen, so returning here runs
                // onResume and a fresh fetch.
                Intent intent = new Intent(FixedInvestmentMineActivity.this, BuyFundListActivity.class);
                startActivity(intent);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixedInvestmentMineActivity.this.finish();
            }
        });
    }
}
