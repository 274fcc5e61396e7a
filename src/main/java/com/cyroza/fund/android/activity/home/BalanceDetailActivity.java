/*
 * Shows the user's demand-deposit holdings in a list. Every onResume and every refresh tap posts
 * the S001 holdings query to HOST_HS. On success it refills mS001Data, hands it to
 * BalanceDetailAdapter, then posts one N007 history query to HOST_WD per holding's fund code, and
 * each reply sets a bean on the adapter. Session-expiry codes open a LoginAgainDialog, while empty
 * or error replies show the no-detail layout instead of the list. initView must run before
 * initData and initListener, because both use the views it looks up.
 */
package com.cyroza.fund.android.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.BalanceDetailAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureHomeBean;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity {

    private ListView mListviewBalance;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallback;
    private ArrayList<OkHttpHelper.Param> mParamsS001;
    private BalanceDetailAdapter adapter;
    private LinearLayout mLlBackBalance;
    /**
     * Cleared and refilled on every S001 reply, so it holds only the latest holdings.
     */
    private List<CurrentTreasureHomeBean.ResultsBean.ReturnlistBean> mS001Data = new ArrayList<>();
    private LinearLayout mLlRefresh;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog dialog;
    private Button btn_choose_pay;//点击选择按钮事件
    private RelativeLayout re_layout_no_detail;
    /**
     * Rebuilt on every doPostN007 call, so only the parameters of the last fund code requested
     * remain here.
     */
    private ArrayList<OkHttpHelper.Param> paramsN007;
    /**
     * Each N007 success overwrites this, so the adapter always holds the bean from whichever reply
     * arrived last.
     */
    private FundDetailHistory.fundValueBean mN007Bean;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_balance_detail);
        StatusBarUtil.setColor(BalanceDetailActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(BalanceDetailActivity.this, true);
        mListviewBalance = (ListView) findViewById(R.id.listview_balance);
        mLlBackBalance = (LinearLayout) findViewById(R.id.ll_back_balance);
        mLlRefresh = (LinearLayout) findViewById(R.id.ll_refresh);
        btn_choose_pay = (Button) findViewById(R.id.btn_choose_pay);//点击选择按钮事件
        re_layout_no_detail = (RelativeLayout) findViewById(R.id.re_layout_no_detail);
    }

    @Override
    protected void initData() {
        ActivityContainer.getInstance().addActivity(this);
        dialog = new LoginAgainDialog();
        loadingDialog = new LoadingDialog();
        adapter = new BalanceDetailAdapter(this);
        mListviewBalance.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData means the holdings reload each time the screen
        // returns to the foreground, for example after coming back from DemandTreasureActivity.
        super.onResume();
        //一进来就加载数据
        doPostS001();
    }

    @Override
    protected void initListener() {
        //点击返回按钮
        mLlBackBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击刷新按钮
        mLlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //reflesh data
                doPostS001();
            }
        });

        //点击选择按钮事件
        btn_choose_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(BalanceDetailActivity.this, DemandTreasureActivity.class));
            }
        });
    }

    /**
     * 活期宝持仓
     */
    private void doPostS001() {
        // Returns before the loading dialog is shown, so having no network leaves no dialog open.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, BalanceDetailActivity.this);
            return;
        }
        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    // The list is cleared before parsing, so old holdings are dropped even when
                    // the reply turns out to be an error.
                    mS001Data.clear();
                    CurrentTreasureHomeBean data = gson.fromJson(response, CurrentTreasureHomeBean.class);
                    if (Constants.ETS5BP0000.equals(data.getResults().getCode())) {
                        // A null return list would throw here and be caught below, which shows the
                        // server-error toast instead of the empty layout.
                        if (data.getResults().getReturnlist().size() == 0) {//返回的数据是:[]
                            re_layout_no_detail.setVisibility(View.VISIBLE);
                            mListviewBalance.setVisibility(View.GONE);
                        } else {
                            //如果请求成功,那么隐藏提示信息,显示listView
                            re_layout_no_detail.setVisibility(View.GONE);
                            mListviewBalance.setVisibility(View.VISIBLE);
                            mS001Data.addAll(data.getResults().getReturnlist());
                            adapter.setData(mS001Data);
                            // Sends one N007 request per holding. With three holdings, three posts
                            // go out together and their replies may arrive in any order.
                            for (int i = 0; i < mS001Data.size(); i++) {
                                LogUtils.i("sssssssss", mS001Data.size() + "");
                                doPostN007(mS001Data.get(i).getFundcode());
                            }
                            // Shows the holdings at once; each N007 reply later triggers another
                            // refresh of the adapter.
                            adapter.notifyDataSetChanged();
                        }

                    } else if (Constants.ETS2B300.equals(data.getResults().getCode()) ||
                            Constants.ETS5BP9951.equals(data.getResults().getCode())) {
                        //重新登录
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        // Any other result code hides the list and shows the placeholder along
                        // with the server's message.
                        re_layout_no_detail.setVisibility(View.VISIBLE);
                        mListviewBalance.setVisibility(View.GONE);
                        ToastUtils.show(BalanceDetailActivity.this, data.getResults().getMessage());
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors as well as nulls anywhere in the results
                    // structure.
                    ToastUtils.show(BalanceDetailActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Dismissed on both the success and failure paths, so the dialog never outlives
                // the request.
                loadingDialog.dismiss();
                ToastUtils.show(BalanceDetailActivity.this, Constants.NET_TIMEOUT);
            }
        };
        mParamsS001 = new ArrayList<>();
        mParamsS001.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParamsS001.add(new OkHttpHelper.Param("fund['querytype']", "4"));
        // The isAdded check keeps a refresh tap during a pending request from showing the same
        // dialog fragment twice.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), TAG);
        }
        // HttpParamsUtil combines the function number S001 with these query parameters into the
        // full request.
        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallback,
                HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParamsS001));
    }

    /**
     * Fetches the history of one fund code without a loading dialog. Its reply uses top-level code
     * and msg fields instead of the results wrapper used by S001.
     */
    private void doPostN007(final String fundCode) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(BalanceDetailActivity.this, Constants.NET_NOT_CONNECT);
            return;
        }
        paramsN007 = new ArrayList<>();
        paramsN007.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramsN007.add(new OkHttpHelper.Param("fund['fundcode']", fundCode));
        paramsN007.add(new OkHttpHelper.Param("fund['timetype']", "3"));

        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.e(getString(R.string.meitianying), response);
                Gson gson = new Gson();
                try {
                    FundDetailHistory result = gson.fromJson(response, FundDetailHistory.class);
                    if (Constants.ETS5BP0000.equals(result.code)) {
                        // Reverses the list so that index 0 becomes the server's last entry; for
                        // [a, b, c] the bean is c. An empty list makes get(0) throw, and the catch
                        // turns that into the server-error toast.
                        Collections.reverse(result.data.results);
                        mN007Bean = result.data.results.get(0);

                        //更新适配器
                        adapter.setN007Bean(fundCode, mN007Bean);
                        adapter.notifyDataSetChanged();
                    } else if (Constants.ETS2B300.equals(result.code) ||
                            Constants.ETS5BP9951.equals(result.code)) {
                        //重新登录
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                            getSupportFragmentManager().executePendingTransactions();
                        }
                    } else {
                        ToastUtils.show(BalanceDetailActivity.this, result.msg);
                    }
                } catch (Exception e) {
                    ToastUtils.show(BalanceDetailActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(BalanceDetailActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, resultCallback,
                HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN007, paramsN007));

    }

}
