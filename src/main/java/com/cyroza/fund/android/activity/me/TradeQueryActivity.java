/*
 * Shows a paged list of trade records fetched by POST requests to Urls.HOST_HS under function
 * number functionNumS003. Every onResume calls loadData, which asks for page 1 and replaces the
 * list. A top swipe asks for page 1 again through the same callback, and a bottom swipe raises
 * count and appends the next page. The adapter, the refresh listener and both callbacks share
 * mData and count. A success code fills the list, and the two other known codes open
 * LoginAgainDialog.
 */
package com.cyroza.fund.android.activity.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.TradeQueryAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.TradeBean;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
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

public class TradeQueryActivity extends BaseActivity {

    private SwipyRefreshLayout mSwipyrefreshlayout;
    private ListView mListView;
    /**
     * The adapter keeps this exact list, so it is only ever cleared and refilled in place, never
     * replaced.
     */
    private List<TradeBean.ResultsBean.ReturnlistBean> mData = new ArrayList<>();
    private OkHttpHelper.ResultCallback<String> mResultCallback;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackMore;
    private TradeQueryAdapter mAdapter;
    /**
     * Holds the most recent parsed load-more response.
     */
    private TradeBean trade;
    private ArrayList<OkHttpHelper.Param> paramList;
    private LinearLayout mLLNoMessage;
    private LoadingDialog loadingDialog;
    private TextView mTopBarTitle;
    private LoginAgainDialog dialog;
    /**
     * Page number of the last request. Example: after a top refresh count is 1, so the first
     * bottom swipe sends pageno 2 and the second sends 3. loadData sends page 1 and resets count.
     */
    private int count = 1;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below. Only ll_back is wired by
        // annotation; the other views are looked up by hand.
        setContentView(R.layout.fund_activity_trade_query);
        mLLNoMessage = findViewById(R.id.ll_no_message);
        mTopBarTitle = findViewById(R.id.top_bar_title);
        mSwipyrefreshlayout = findViewById(R.id.swipyrefreshlayout);
        mListView = findViewById(R.id.lv);
        /* 状态栏 */
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();
        View headView = LayoutInflater.from(this).inflate(R.layout.fund_listview_head_trade_query, null);
        mTopBarTitle.setText(R.string.transaction_query);
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(headView);
        headView.setClickable(false);
        loadingDialog = new LoadingDialog();
        // The adapter receives the shared mData reference, so later changes to mData show up after
        // notifyDataSetChanged.
        mAdapter = new TradeQueryAdapter(mData, this);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_back})
    public void onClick() {
        finish();
    }

    private void loadData() {
        paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['applyrecordno']", "30"));
        paramList.add(new OkHttpHelper.Param("fund['pageno']", "1"));
        // When offline, the method shows a toast and the empty view and returns. No request is
        // sent and mResultCallback is not assigned.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            mLLNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        // The isAdded check stops the same dialog fragment from being shown twice when a new
        // resume comes before the last response.
        if (!loadingDialog.isAdded())
            loadingDialog.show(getFragmentManager(), TAG);
        mResultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                // The dialog is dismissed before parsing, so it is hidden on every outcome, the
                // catch path included.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    TradeBean bean = gson.fromJson(s, TradeBean.class);
                    // If the bean or its results are null, this call throws and the catch below
                    // handles it.
                    if (Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        // The list is cleared so that page 1 replaces the rows instead of adding
                        // to them.
                        mData.clear();
                        if (bean == null || bean.getResults() == null || bean.getResults().getReturnlist() == null ||
                                bean.getResults().getReturnlist().size() <= 0) {
                            mAdapter.notifyDataSetChanged();
                            mLLNoMessage.setVisibility(View.VISIBLE);
                        } else {
                            mData.addAll(bean.getResults().getReturnlist());
                            mLLNoMessage.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) ||
                            Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        if (!dialog.isAdded())
                            dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    // Any parse or access failure shows the empty view and a server-error toast.
                    mLLNoMessage.setVisibility(View.VISIBLE);
                    ToastUtils.show(TradeQueryActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                // On a network failure the list is emptied and the adapter told, so no stale rows
                // stay behind the empty view.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                if (mLLNoMessage != null) {
                    mLLNoMessage.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(Constants.NET_TIMEOUT, TradeQueryActivity.this);

            }
        };
        // HttpParamsUtil wraps the parameters together with the function number; the response goes
        // to mResultCallback.
        count = 1;
        OkHttpHelper.post(Urls.HOST_HS, mResultCallback, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumS003, paramList));
    }

    @Override
    protected void initListener() {
        mSwipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, TradeQueryActivity.this);
                    return;
                }
                List<OkHttpHelper.Param> list = new ArrayList<OkHttpHelper.Param>();
                list.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                list.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));
                // Uses mResultCallback, which loadData assigns, so the top refresh depends on
                // loadData having reached its request at least once.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    list.add(new OkHttpHelper.Param("fund['pageno']", "1"));
                    // Resets count so the next bottom swipe asks for page 2.
                    count = 1;
                    OkHttpHelper.post(Urls.HOST_HS, mResultCallback, HttpParamsUtil.getInstance().addHttpParams
                            (Constants.functionNumS003, list));
                    // The spinner is stopped right after posting, not when the response comes
                    // back.
                    mSwipyrefreshlayout.setRefreshing(false);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // count goes up before the request and is rolled back on failure but not on an
                    // empty page, so after an empty page the next bottom swipe asks for the page
                    // after that.
                    ++count;
                    list.add(new OkHttpHelper.Param("fund['pageno']", "" + count));
                    // A new callback is made for each bottom swipe; unlike the first-page
                    // callback, it adds results instead of replacing them.
                    mMLoadDataCallbackMore = new OkHttpHelper.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Stops the spinner when the response arrives.
                            mSwipyrefreshlayout.setRefreshing(false);
                            Gson gson = new Gson();
                            try {
                                trade = gson.fromJson(s, TradeBean.class);
                                if (Constants.ETS5BP0000.equals(trade.getResults().getCode())) {
                                    if (trade != null && trade.getResults() != null && trade.getResults().getReturnlist() != null) {
                                        // New rows are added after the existing ones, keeping
                                        // earlier pages.
                                        mData.addAll(trade.getResults().getReturnlist());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // An empty page produces a no-more-data toast.
                                    if (trade.getResults().getReturnlist().size() == 0) {
                                        ToastUtils.show(TradeQueryActivity.this, getString(R.string.no_more_data));
                                    }
                                } else if (Constants.ETS2B300.equals(trade.getResults().getCode()) ||
                                        Constants.ETS5BP9951.equals(trade.getResults().getCode())) {
                                    if (!dialog.isAdded())
                                        dialog.show(getSupportFragmentManager(), TAG);
                                }
                            } catch (Exception e) {
                                ToastUtils.show(TradeQueryActivity.this, Constants.NET_SERVER_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            mSwipyrefreshlayout.setRefreshing(false);
                            --count;
                            ToastUtils.show(TradeQueryActivity.this, Constants.NET_TIMEOUT);
                        }
                    };
                    OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallbackMore, HttpParamsUtil.getInstance().addHttpParams
                            (Constants.functionNumS003, list));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, for example after returning from another screen.
        loadData();
    }


}
