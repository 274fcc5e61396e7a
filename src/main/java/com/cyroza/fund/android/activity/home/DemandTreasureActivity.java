/*
 * Lists the funds available for demand-deposit recharge and opens FundDetailActivity for a tapped
 * one. Each onResume fires two requests. N009 goes to HOST_WD2 and refills fundList for
 * DemandTreasureAdapter. C020 goes to HOST_HS and looks up the user's trade accounts; the entry
 * chosen by FilterC020 updates the global user's bank serial, bank account and trade account.
 * mListviewFundpay is filled by the generated ViewBinding, so binding must happen before initData
 * uses it.
 */
package com.cyroza.fund.android.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.DemandTreasureAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.RechargeBean;
import com.cyroza.fund.android.bean.ResultC020;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.FilterC020;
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

public class DemandTreasureActivity extends BaseActivity {

    @BindView(R.id.listview_fundpay)
    ListView mListviewFundpay;
    private DemandTreasureAdapter mAdapter;
    /**
     * Changed in place with clear and addAll rather than reassigned, and item clicks read
     * positions from it. It must therefore stay in step with what the adapter shows.
     */
    List<RechargeBean.ReturnListBean> fundList = new ArrayList<RechargeBean.ReturnListBean>();
    private LoadingDialog loadingDialog;
    private OkHttpHelper.ResultCallback<String> mRechargeCallbackQuery;
    private List<OkHttpHelper.Param> mMParamsC020;// 公共参数
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackC020;
    private List<OkHttpHelper.Param> mParams;
    private LoginAgainDialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_pay);
        StatusBarUtil.setColor(DemandTreasureActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(DemandTreasureActivity.this, true);

    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();
        mAdapter = new DemandTreasureAdapter(fundList, this);
        mListviewFundpay.setAdapter(mAdapter);
        ActivityContainer.getInstance().addActivity(this);
    }

    @Override
    protected void initListener() {
        mListviewFundpay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_detail = new Intent(DemandTreasureActivity.this, FundDetailActivity.class);
                // position indexes fundList directly; the code and name are passed under the
                // extras keys "fundCode" and "fundName".
                intent_detail.putExtra("fundCode", fundList.get(position).getS_INFO_WINDCODE());
                intent_detail.putExtra("fundName", fundList.get(position).getF_INFO_NAME());
                startActivity(intent_detail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent together on every resume, and nothing orders their replies.
        doPostN009();
        doPostC020();
    }

    /**
     * 充值基金查询
     */
    private void doPostN009() {
        // Without network only N009 is skipped; doPostC020 has no such check and still posts.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, DemandTreasureActivity.this);
            return;
        }
        mRechargeCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(getString(R.string.select_recharge), response);
                Gson gson = new Gson();
                try {
                    RechargeBean rechargeBean = gson.fromJson(response, RechargeBean.class);
                    if (Constants.ETS5BP0000.equals(rechargeBean.getCode())) {
                        // Cleared only on the success code, so an error reply leaves the previous
                        // list on screen.
                        fundList.clear();
                        /**
                         * 把网络获取的基金列表加入到fundList中
                         */
                        fundList.addAll(rechargeBean.getReturnList());
                        mAdapter.notifyDataSetChanged();
                    } else if (Constants.ETS2B300.equals(rechargeBean.getCode())
                            || Constants.ETS5BP9951.equals(rechargeBean.getCode())) {
                        //重新登录
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(DemandTreasureActivity.this , rechargeBean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure or a null return list ends up here. If addAll fails after
                    // the clear, the list is left empty.
                    ToastUtils.show(Constants.NET_SERVER_ERROR, DemandTreasureActivity.this);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, DemandTreasureActivity.this);
            }
        };
        // No query parameters are sent; the request carries only what HttpParamsUtil adds for
        // N009.
        mParams = new ArrayList<>();
        OkHttpHelper.post(Urls.HOST_WD2, mRechargeCallbackQuery,
                HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN009, mParams));
    }

    /**
     * Wired to ll_back by the generated ViewBinding through a debounced listener.
     */
    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();

    }


    /**
     * 活期宝充值账号查询
     */
    private void doPostC020() {
        // C020 builds its whole common parameter set by hand and posts it directly, instead of
        // going through HttpParamsUtil.
        mMParamsC020 = new ArrayList<OkHttpHelper.Param>();
        mMParamsC020.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        mMParamsC020.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC020));// 功能号
        mMParamsC020.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));// 渠道
        mMParamsC020.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));// 用户类型
        mMParamsC020.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));// 签名模式
        mMParamsC020.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));// 签名域
        // The user's session key is sent only when getHangSengLogin() returns "1"; otherwise an
        // empty key is sent.
        mMParamsC020.add(new OkHttpHelper.Param("fund['sessionkey']",
                ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));// 登录校验

        // A fresh timestamp is taken on each call, so the parameters are rebuilt every time rather
        // than reused.
        mMParamsC020.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));// 时间戳
        mMParamsC020.add(new OkHttpHelper.Param("fund['version']", Constants.version));// 版本号
        mMParamsC020.add(new OkHttpHelper.Param("fund['format']", Constants.format));// 返回格式
        mMParamsC020.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));// 可信标签
        mMParamsC020.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));// 交易渠道号

        mLoadDataCallbackC020 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "登录请求C020结果-->" + response);
                Gson gson = new Gson();
                try {
                    ResultC020 resultC020 = gson.fromJson(response, ResultC020.class);
                    // Only a non-null reply with the success code updates the user; any other code
                    // is ignored without a message.
                    if (resultC020 != null && Constants.ETS5BP0000.equals(resultC020.getResults().getCode())) {
                        // Any exception from here on, such as from a null filtered entry, is
                        // reported with a toast by the catch below, and the stored user keeps its
                        // old account fields.
                        ResultC020.ResultsBean.TradeaccolistBean tradeaccolistBean = FilterC020.doFilter(resultC020);
                        ApplicationInstaller.getUser().setBankserial(tradeaccolistBean.getBankserial());
                        ApplicationInstaller.getUser().setBankacco(tradeaccolistBean.getBankacco());
                        ApplicationInstaller.getUser().setTradeacco(tradeaccolistBean.getTradeacco());
                        ApplicationInstaller.setUser(ApplicationInstaller.getUser());
                    }
                } catch (Exception e) {
                    ToastUtils.show(Constants.NET_SERVER_ERROR, DemandTreasureActivity.this);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure of C020 closes the whole screen, while an N009 failure only
                // shows a toast.
                finish();
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallbackC020, mMParamsC020);
    }


}
