/*
 * Shows the recharge records returned by the S003 request in a pull-to-refresh list, with an
 * empty-state layout when there are none. onResume and refreshData both run doPost. doPost shows a
 * loading dialog, builds a new adapter over the shared mData list and posts a request for page 1;
 * its callback replaces mData. onRefresh reuses that callback for pull-down, and for pull-up
 * builds its own callback that appends the next page tracked by count. The header and footer views
 * are attached only while mData holds rows, and every callback uses the views and dialog that
 * initView and initData create.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasurePayRecordAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureDetailsBean;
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
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝转入Fragment 充值记录
 */
public class CurrentTreasurePayRecordFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    private ListView mListView;
    private View headerViewPay;
    private View footerViewPay;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private CurrentTreasurePayRecordAdapter adapter;
    /**
     * Backing list shared by every adapter that doPost creates. Both callbacks clear or append to
     * it in place and then notify the adapter, so the field is never reassigned.
     */
    private List<CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean> mData = new ArrayList<CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean>();
    /**
     * Built by the latest doPost. onRefresh reuses it for pull-down, so a pull-down result
     * replaces the list the same way a full reload does, and doPost must have run once before
     * that.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private List<OkHttpHelper.Param> mParams;
    /**
     * Page number of the last pull-up request. Pull-down resets it to 1 and pull-up increments it
     * before sending, so the first pull-up after a reset asks for page 2 and the next one asks for
     * page 3.
     */
    private int count = 1;
    /**
     * Created once in initView and reused for every response carrying a login code; the isAdded
     * check keeps a second response from showing it again while it is up.
     */
    private LoginAgainDialog dialog;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mNoMessage;
    /**
     * Callback for pull-up only: it appends to mData and does not touch the loading dialog.
     */
    private OkHttpHelper.ResultCallback<String> mRefreshCallback;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);

        mNoMessage = (LinearLayout) view.findViewById(R.id.ll_no_message);
        dialog = new LoginAgainDialog();
        return view;
    }

    @Override
    protected void initData() {

        // Inflated without a parent and kept in fields, so showHeaderFooterView and
        // hideHeaderFooterView add and remove the same instances every time.
        headerViewPay = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_pay_record, null);
        footerViewPay = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);


        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the empty-state layout from rows kept from earlier (none on first display) until
        // the reload below replaces them.
        if (mData.size() == 0) {
            mNoMessage.setVisibility(View.VISIBLE);
        } else {
            mNoMessage.setVisibility(View.GONE);
        }
        doPost();
    }

    /**
     * 重新请求并刷新数据
     */
    public void refreshData() {
        doPost();
    }


    /**
     * 宝转入充值记录 S003 请求数据
     */
    private void doPost() {
        // Offline: no request is sent. The empty view is shown, the header and footer are detached
        // and the spinner stops, but mData keeps its rows.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mNoMessage.setVisibility(View.VISIBLE);
            hideHeaderFooterView();
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        // 加载对话框
        mLoadingDialog = new LoadingDialog();
        final LoadingDialog loadingDialog = mLoadingDialog;
        mLoadingDialog.show(mActivity.getFragmentManager(), TAG);
        // A new adapter over the same mData is made on each call and attached after the post is
        // queued. The callbacks notify whichever adapter the field holds when they run.
        adapter = new CurrentTreasurePayRecordAdapter(mActivity, mData);
        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();//移除加载框
                if (!isAdded()) {
                    return;
                }
                LogUtils.i(TAG, getString(R.string.recharge_record_request_s003_success) + response);

                try {
                    Gson gson = new Gson();
                    CurrentTreasureDetailsBean bean = gson.fromJson(response, CurrentTreasureDetailsBean.class);
                    // Success code: the list is replaced, not appended. A null result list is
                    // treated like an empty one and shows the empty-state layout.
                    if (bean != null && Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        mData.clear();
                        if (bean.getResults() != null && bean.getResults().getReturnlist() != null) {
                            mData.addAll(bean.getResults().getReturnlist());
                            if (mData.size() == 0) {
                                mNoMessage.setVisibility(View.VISIBLE);
                                hideHeaderFooterView();
                            } else {
                                mNoMessage.setVisibility(View.GONE);
                                // Detaching first means the header and footer are never added
                                // twice when rows were already shown before this reload.
                                hideHeaderFooterView();
                                showHeaderFooterView();
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            mNoMessage.setVisibility(View.VISIBLE);
                            hideHeaderFooterView();
                        }

                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        if (!dialog.isAdded()) {
                            dialog.show(getFragmentManager(), TAG);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    hideNoMessageTips();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mSwipyRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                hideNoMessageTips();
            }
        };


        //添加参数
        count = 1;
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));
        mParams.add(new OkHttpHelper.Param("fund['busintype']", "01"));
        mParams.add(new OkHttpHelper.Param("fund['callingcode']", "022"));
        mParams.add(new OkHttpHelper.Param("fund['pageno']", "1"));

        // The parameters go through HttpParamsUtil together with functionNumS003 before being
        // posted to HOST_HS.
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS003, mParams));
        mListView.setAdapter(adapter);

    }

    /**
     * 宝转入充值记录的 onRefresh
     * @param direction
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        if (mCallback == null) {
            doPost();
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));
        params.add(new OkHttpHelper.Param("fund['busintype']", "01"));
        params.add(new OkHttpHelper.Param("fund['callingcode']", "022"));
        // Pull-down: request page 1, reset count and reuse mCallback, so the rows are replaced.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG, "onRefresh: top");
            //下拉刷新，默认请求第一页数据
            params.add(new OkHttpHelper.Param("fund['pageno']", "1"));
            count = 1;
            OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS003, params));
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            //上拉加载更多，向下一页请求数据
            ++count;
            params.add(new OkHttpHelper.Param("fund['pageno']", "" + count));
            mRefreshCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    if (!isAdded()) {
                        return;
                    }
                    LogUtils.i(TAG, getString(R.string.recharge_record_request_s003_success) + response);
                    Gson gson = new Gson();
                    try {
                        CurrentTreasureDetailsBean bean = gson.fromJson(response, CurrentTreasureDetailsBean.class);
                        // 有数据
                        if (bean != null && Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                            if (bean.getResults() != null && bean.getResults().getReturnlist() != null) {
                                // Appends this page after the rows already shown, then re-attaches
                                // the header and footer so the footer stays below the new rows.
                                mData.addAll(bean.getResults().getReturnlist());
                                adapter.notifyDataSetChanged();
                                hideHeaderFooterView();
                                showHeaderFooterView();
                                mNoMessage.setVisibility(View.GONE);
                            }
                        } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                            if (!dialog.isAdded()) {
                                dialog.show(getFragmentManager(), TAG);
                            }
                        }

                        // An empty page shows the no-more-data toast; the rows already shown stay
                        // in place.
                        if (bean.getResults().getReturnlist() != null && bean.getResults().getReturnlist().size() == 0) {
                            ToastUtils.show(mActivity, getString(R.string.no_more_data));
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                        // Only a list with no rows falls back to the empty view; rows already
                        // shown stay when the extra page fails.
                        if (mData.size() == 0) {
                            hideNoMessageTips();
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    --count;
                    ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                    if (mData.size() == 0) {
                        hideNoMessageTips();
                    }
                }
            };
            OkHttpHelper.post(Urls.HOST_HS, mRefreshCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS003, params));
        }
    }

    /**
     * 显示头部底部 View
     */
    private void showHeaderFooterView() {
        // Disabling footer dividers stops a divider from being drawn between the last row and the
        // footer.
        mListView.addHeaderView(headerViewPay);
        mListView.addFooterView(footerViewPay);
        mListView.setFooterDividersEnabled(false);
    }

    /**
     * 隐藏头部底部View
     */
    private void hideHeaderFooterView() {
        // ListView ignores removing a view it does not hold, so this is called freely before every
        // show and on every empty path.
        mListView.removeHeaderView(headerViewPay);
        mListView.removeFooterView(footerViewPay);
    }

    /**
     * 清空数据并显示无消息提示
     */
    public void hideNoMessageTips() {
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
