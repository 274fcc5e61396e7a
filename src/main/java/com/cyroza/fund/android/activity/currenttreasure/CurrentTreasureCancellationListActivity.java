/*
 * Fetches the user's cancellation list with function SM002 and shows it in a ListView that has a
 * fixed header and footer. initView sets the layout and finds the empty-state panel, and initData
 * attaches the header, footer and an adapter over mData. Every onResume calls doPost. doPost
 * checks the network, shows a loading dialog and posts the request. Its callback parses the JSON
 * with Gson and then either refills mData in place or shows the empty-state panel and removes the
 * footer. The footer stays attached only while the list has items. Two codes that mean the login
 * has expired open a re-login dialog instead.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.CurrentTreasureCancellationListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultSM002;
import com.cyroza.fund.android.net.OkHttpHelper;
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
import java.util.List;

public class CurrentTreasureCancellationListActivity extends BaseActivity{

    @BindView(R.id.lv) ListView mListView;
    private CurrentTreasureCancellationListAdapter mAdapter;
    private View mFooterView;
    @BindView(R.id.top_bar_title) TextView mTitle;
    @BindView(R.id.iv_function) ImageView mFunction;
    /**
     * Empty-state panel. It is looked up by hand rather than bound, and is shown whenever there is
     * nothing to list.
     */
    private LinearLayout mLLNoMessage;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallback;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog loginAgainDialog;
    private List<OkHttpHelper.Param> mParams;

    /**
     * The adapter keeps this same list object, so it is always cleared and refilled in place,
     * never replaced, before notifyDataSetChanged.
     */
    private List<ResultSM002.ItemsBean> mData = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_cancellation_list);
        mLLNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_cancel);
        mFunction.setImageResource(R.drawable.more);
        loadingDialog = new LoadingDialog();
        loginAgainDialog = new LoginAgainDialog();
        //头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.
                        fund_listview_head_fund_cancellations, null);
        // The header and footer are added before setAdapter, which older ListView implementations
        // require.
        mListView.addHeaderView(headerView);
        //尾部
        mFooterView = LayoutInflater.from(this).inflate(R.layout.
                        fund_footer_fund_cancellation, null);
        mListView.addFooterView(mFooterView);
        mAdapter = new CurrentTreasureCancellationListAdapter(this, mData);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including returning from a screen opened from this
        // one.
        doPost();
    }
    /**
     * 向服务器请求
     */
    private void doPost() {
        //判断网络连接状态
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            mLLNoMessage.setVisibility(View.VISIBLE);
            mListView.removeFooterView(mFooterView);
            return;
        }
        // The loading dialog is dismissed at the start of onSuccess and in onFailure.
        loadingDialog.show(getFragmentManager(), TAG);
        List<ResultSM002.ItemsBean> items = new ArrayList<>();
        mLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, getString(R.string.request_cancel_list_t008_success) + response);
                Gson gson = new Gson();
                try {
                    // A null result makes getCode throw, and the catch below handles that the same
                    // way as malformed JSON.
                    ResultSM002 result = gson.fromJson(response, ResultSM002.class);
                    // 返回码
                    final String code = result.getCode();
                    // 返回码中文简介
                    String message = result.getMessage();
                    if (Constants.ETS5BP0000.equals(code)) {
                        // Clearing first makes a reload replace the rows rather than append to
                        // them.
                        mData.clear();
                        if (result != null && result.getItems() != null) {
                            if (result.getItems() != null && result.getItems().size() > 0) {
                                mLLNoMessage.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                // Removing and then adding keeps exactly one footer, whether or
                                // not it was attached before.
                                mListView.removeFooterView(mFooterView);
                                mListView.addFooterView(mFooterView);
                                mData.addAll(result.getItems());
                            } else {
                                mLLNoMessage.setVisibility(View.VISIBLE);
                                mListView.removeFooterView(mFooterView);
                            }
                        } else {
                            mLLNoMessage.setVisibility(View.VISIBLE);
                            mListView.removeFooterView(mFooterView);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (Constants.ETS5BP9951.equals(code) || Constants.ETS2B300.equals(code)) {
                        if (!loginAgainDialog.isAdded()) {
                            loginAgainDialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        // For any other code the server message is shown as a toast and the
                        // current rows stay as they are.
                        ToastUtils.show(CurrentTreasureCancellationListActivity.this, message);
                    }
                } catch (Exception e) {
                    // A parse failure or a null result empties the list, shows the empty state and
                    // shows the server-error toast.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                    mLLNoMessage.setVisibility(View.VISIBLE);
                    mListView.removeFooterView(mFooterView);
                    ToastUtils.show(CurrentTreasureCancellationListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Exception e) {
                // A network failure is reported as a timeout. The list is then emptied with the
                // same steps as the parse-failure path.
                ToastUtils.show(Constants.NET_TIMEOUT, CurrentTreasureCancellationListActivity.this);
                LogUtils.i(TAG, getString(R.string.request_fail));
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mLLNoMessage.setVisibility(View.VISIBLE);
                mListView.removeFooterView(mFooterView);
                loadingDialog.dismiss();
            }
        };

        mParams = new ArrayList<OkHttpHelper.Param>();
        // Fund channel is the only parameter added here. The function number is passed separately
        // to addHttpParams.
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        // Posts to Urls.HOST_HS, and the result arrives in mLoadDataCallback.
        OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallback,
                HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM002, mParams));

    }
}
