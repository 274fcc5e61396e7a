/*
 * Shows income and expense records from function SM001, filtered by busintype "55", in a
 * pull-to-refresh list with a header and footer that appear only when records exist. initData
 * wires the refresh listener and makes the first request. onResume only updates the empty tip and
 * does not refetch. doPost replaces mData with the first page, and a bottom pull in onRefresh
 * appends the next page, using count as the page number. mData is shared with the adapter, so
 * callbacks edit it in place and then call notifyDataSetChanged.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasureIncomeExpenseAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultSM001;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:收支
 */

public class CurrentTreasureIncomeExpenseDetailFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private ListView mListView;
    private LinearLayout mNoMessage;
    private CurrentTreasureIncomeExpenseAdapter adapter;
    private View headerViewIncomeExpense;

    /**
     * Backing list of the adapter: replaced by the first page and extended by each later page.
     */
    private List<ResultSM001.ReturnlistBean> mData = new ArrayList<>();
    private View footerViewIncomeExpense;
    /**
     * Replaced by each doPost call; a top pull reuses it, and a bottom pull uses its own.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;

    /**
     * Last page requested. It is reset to 1 by doPost and a top pull, incremented before each
     * bottom pull, and stepped back when that pull does not load.
     */
    private int count = 1;
    private List<OkHttpHelper.Param> mParams;
    private LoadingDialog mLoadingDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        mNoMessage = (LinearLayout) view.findViewById(R.id.ll_no_message);
        mLoadingDialog =new LoadingDialog();
        adapter = new CurrentTreasureIncomeExpenseAdapter(mActivity, mData);
        return view;
    }

    /**
     * 隐藏或显示无信息试图
     */
    @Override
    public void onResume() {
        super.onResume();
        // Updates only the empty tip from the data already held; no request is made here.
        if (mData.size() == 0) {
            mNoMessage.setVisibility(View.VISIBLE);
        }else {
            mNoMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化头部布局视图和底部布局视图
     */
    @Override
    protected void initData() {
        // Inflated without a parent because they are added to and removed from the ListView at run
        // time.
        headerViewIncomeExpense = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_icome_expense_detail_last, null);
        footerViewIncomeExpense = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // Starts the first load once the header, footer and listener are ready.
        doPost();
    }

    public void refreshData(){
        doPost();
    }


    private void doPost() {
        // Offline: stops the spinner but leaves the list and the empty tip as they are.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        count = 1;
        // Dismissed in both callback paths, so it never stays open after a response or failure.
        mLoadingDialog.show(mActivity.getFragmentManager(),TAG);
        mListView.setAdapter(adapter);

        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                LogUtils.i(TAG, ApplicationInstaller.getContext().getString(R.string.payments_request_sm001_success) + response);

                try {
                    Gson gson = new Gson();
                    ResultSM001 result = gson.fromJson(response, ResultSM001.class);
                    // The list is refreshed only for the success code with a non-null list. Any
                    // other code leaves the list and its views unchanged, and unlike the daily
                    // fragment no re-login dialog is shown here.
                    if (result != null && result.getReturnlist() != null && "ETS-5BP0000".equals(result.getCode())) {
                        if (result.getReturnlist() != null) {
                            mData.clear();
                            mData.addAll(result.getReturnlist());
                            if (mData.size() == 0) {
                                mNoMessage.setVisibility(View.VISIBLE);
                                hideHeaderFooterView();
                            } else {
                                // Removing first keeps a single copy of the header and footer
                                // attached across repeated loads.
                                hideHeaderFooterView();
                                mNoMessage.setVisibility(View.GONE);
                                showHeaderFooterView();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mNoMessage.setVisibility(View.VISIBLE);
                            hideHeaderFooterView();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(mActivity,Constants.NET_SERVER_ERROR);
                    hideNoMessageTips();
                }

            }

            @Override
            public void onFailure(Exception e) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                ToastUtils.show(mActivity,Constants.NET_TIMEOUT);
                hideNoMessageTips();
            }
        };
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']",Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['applyrecordno']",Constants.pageNum2));
        // Fixed business-type filter sent with every request from this fragment.
        mParams.add(new OkHttpHelper.Param("fund['busintype']","55"));
        //访问服务器
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, mParams));
        mListView.setAdapter(adapter);
    }

    //对listview里的数据进行刷新和加载更多
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        if (mCallback == null) {
            doPost();
            return;
        }

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']",Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['applyrecordno']",Constants.pageNum2));
        params.add(new OkHttpHelper.Param("fund['busintype']","55"));
        // Top pull: requests page 1 again and restarts paging from it.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG, "onRefresh: top");
            params.add(new OkHttpHelper.Param("fund['pageno']", 1 + ""));
            count = 1;
            OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, params));
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom pull: moves to the next page, and its callback appends instead of replacing
            // and shows no loading dialog.
            ++count;
            params.add(new OkHttpHelper.Param("fund['pageno']", String.valueOf(count)));
            OkHttpHelper.ResultCallback<String> moreCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);

                    Gson gson = new Gson();
                    try {
                        ResultSM001 result = gson.fromJson(response, ResultSM001.class);
                        // A non-success code on a later page is ignored, and the records already
                        // loaded stay.
                        if (result != null && "ETS-5BP0000".equals(result.getCode())) {
                            if (result.getReturnlist() != null) {
                                if (result.getReturnlist() != null) {
                                    mData.addAll(result.getReturnlist());
                                    if (mData.size() == 0) {
                                        mNoMessage.setVisibility(View.VISIBLE);
                                    } else {
                                        mNoMessage.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            --count;
                        }

                    } catch (Exception e) {
                        ToastUtils.show(mActivity,Constants.NET_SERVER_ERROR);
                        if (mData.size() == 0) {
                            hideNoMessageTips();
                        }
                    }


                }


                @Override
                public void onFailure(Exception e) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    --count;
                    ToastUtils.show(mActivity,Constants.NET_TIMEOUT);
                    if (mData.size() == 0) {
                        hideNoMessageTips();
                    }
                }
            };
            // Only the bottom branch reaches this post; the top branch sends its own request
            // above.
            OkHttpHelper.post(Urls.HOST_HS, moreCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, params));
        }
    }


    /**
     * 显示头部布局视图和底部布局视图
     */
    private void showHeaderFooterView() {
        mListView.addHeaderView(headerViewIncomeExpense);
        mListView.addFooterView(footerViewIncomeExpense);
        // Stops a divider from being drawn above the footer. This fragment has no income tip to
        // toggle.
        mListView.setFooterDividersEnabled(false);
    }
    /**
     * 隐藏头部布局视图和底部布局视图
     */
    private void hideHeaderFooterView() {
        mListView.removeHeaderView(headerViewIncomeExpense);
        mListView.removeFooterView(footerViewIncomeExpense);
    }
    /**
     * 异常后处理事件
     */
    public void hideNoMessageTips(){
        // A first-page failure clears every loaded page, detaches the header and footer, and
        // shows the empty state; a failed next page calls this only when no records are shown.
        // The size check always passes right after clear.
        if (mData != null) {
            mData.clear();
            if (mData.size() == 0) {
                adapter.notifyDataSetChanged();
                hideHeaderFooterView();
                mNoMessage.setVisibility(View.VISIBLE);
            }
        }
    }
}
