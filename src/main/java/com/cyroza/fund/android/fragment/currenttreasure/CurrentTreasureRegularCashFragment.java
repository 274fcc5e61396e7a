/*
 * Shows the cash records returned by the SM001 request in a pull-to-refresh list, with an
 * empty-state layout when there are none. onResume and refreshData run doPost. doPost shows a
 * loading dialog, builds a new adapter over the shared mData list and posts a request without a
 * page number; its callback replaces mData. onRefresh reuses that callback for pull-down with page
 * 1, and for pull-up sends the next page from count and appends the result. The header and footer
 * are attached only while a full reload finds rows.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasureRegularCashRecordAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureCashBean;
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

public class CurrentTreasureRegularCashFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    private ListView mListView;
    private View headerViewRegularCash;
    private View footerViewRegularCash;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private CurrentTreasureRegularCashRecordAdapter adapter;
    /**
     * Backing list shared by every adapter that doPost creates; callbacks clear or append to it in
     * place and then notify the adapter.
     */
    private List<CurrentTreasureCashBean.ReturnlistBean> mData = new ArrayList<CurrentTreasureCashBean.ReturnlistBean>();
    /**
     * Built by the latest doPost and reused by pull-down in onRefresh, so doPost must have run
     * first.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private List<OkHttpHelper.Param> mParams;
    /**
     * Page counter for pull-up. Pull-down resets it to 1 and pull-up increments it before sending,
     * so the first pull-up after a reset requests page 2.
     */
    private int count = 1;
    /**
     * Created once and reused for every login-code response; the isAdded check prevents a second
     * show while it is displayed.
     */
    private LoginAgainDialog loginAgainDialog;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mNoMessage;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);

        mNoMessage = (LinearLayout) view.findViewById(R.id.ll_no_message);
        loginAgainDialog = new LoginAgainDialog();
        return view;
    }

    @Override
    protected void initData() {
        // Inflated once without a parent, so the same instances can be added and removed
        // repeatedly.
        headerViewRegularCash = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_cash_record, null);
        footerViewRegularCash = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);

        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the empty-state layout for rows kept from earlier until doPost replaces them.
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


    private void doPost() {
        // Offline: no request is sent. The empty view is shown and the spinner stops, while mData
        // and any attached header and footer stay as they are.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mNoMessage.setVisibility(View.VISIBLE);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        // 加载对话框
        mLoadingDialog = new LoadingDialog();
        final LoadingDialog loadingDialog = mLoadingDialog;
        mLoadingDialog.show(mActivity.getFragmentManager(), TAG);
        count = 1;

        // A new adapter over the same mData; the callbacks notify whichever adapter the field
        // holds when they run.
        adapter = new CurrentTreasureRegularCashRecordAdapter(mActivity,mData);

        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();//移除加载框
                if (!isAdded()) {
                    return;
                }
                LogUtils.i(TAG, getString(R.string.general_cash_request_sm001_success) + response);

                try {
                    Gson gson = new Gson();
                    CurrentTreasureCashBean bean = gson.fromJson(response, CurrentTreasureCashBean.class);
                    // Success code: the list is replaced. A null result list shows the empty-state
                    // layout, the same as an empty list.
                    if (bean != null && Constants.ETS5BP0000.equals(bean.getCode())) {
                        mData.clear();
                        if (bean.getReturnlist() != null) {
                            mData.addAll(bean.getReturnlist());
                            if (mData.size() == 0) {
                                mNoMessage.setVisibility(View.VISIBLE);
                                hideHeaderFooterView();
                            } else {
                                // Detaching before attaching keeps the header and footer from
                                // being added twice on repeated reloads.
                                hideHeaderFooterView();
                                showHeaderFooterView();
                                mNoMessage.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            mNoMessage.setVisibility(View.VISIBLE);
                            hideHeaderFooterView();
                        }

                    } else if (Constants.ETS2B300.equals(bean.getCode()) || Constants.ETS5BP9951.equals(bean.getCode())) {
                        if (!loginAgainDialog.isAdded()) {
                            loginAgainDialog.show(getFragmentManager(), TAG);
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
                // 移除加载框
                loadingDialog.dismiss();//移除加载框
                hideNoMessageTips();
            }
        };


        //添加参数
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['applyrecordno']", "50"));
        mParams.add(new OkHttpHelper.Param("fund['callingcode']", "024"));

        // The parameters go through HttpParamsUtil with functionNumSM001 before being posted to
        // HOST_HS.
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, mParams));
        mListView.setAdapter(adapter);


    }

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
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['applyrecordno']", "50"));
        params.add(new OkHttpHelper.Param("fund['callingcode']", "024"));
        // Pull-down: page 1, count reset, and mCallback reused, so the result replaces the list
        // and re-attaches the header and footer.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG,"onRefresh: top");
            //下拉刷新，默认请求第一页数据
            params.add(new OkHttpHelper.Param("fund['pageno']", "1"));
            count = 1;
            OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, params));
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            //上拉加载更多，向下一页请求数据
            ++count;
            final int page = count;
            params.add(new OkHttpHelper.Param("fund['pageno']", "" + count));
            // 单独的回调，避免覆盖下拉刷新使用的 mCallback
            OkHttpHelper.ResultCallback<String> refreshCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    if (!isAdded()) {
                        return;
                    }
                    LogUtils.i(TAG, getString(R.string.general_cash_request_sm001_success) + response);
                    Gson gson = new Gson();
                    try {
                        CurrentTreasureCashBean bean = gson.fromJson(response, CurrentTreasureCashBean.class);
                        // 有数据
                        if (bean != null && Constants.ETS5BP0000.equals(bean.getCode())) {
                            if (bean.getReturnlist() != null) {
                                // Appends the page and notifies the adapter; the header, footer
                                // and empty view are left as they were.
                                mData.addAll(bean.getReturnlist());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (Constants.ETS2B300.equals(bean.getCode()) || Constants.ETS5BP9951.equals(bean.getCode())) {
                            if (!loginAgainDialog.isAdded()) {
                                loginAgainDialog.show(getFragmentManager(), TAG);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                        if (count == page) {
                            --count;
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                    if (count == page) {
                        --count;
                    }
                }
            };
            OkHttpHelper.post(Urls.HOST_HS, refreshCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, params));
        }
    }

    /**
     * 显示头部底部 View
     */
    private void showHeaderFooterView() {
        // Footer dividers are disabled so no divider is drawn between the last row and the footer.
        mListView.addHeaderView(headerViewRegularCash);
        mListView.addFooterView(footerViewRegularCash);
        mListView.setFooterDividersEnabled(false);
    }

    /**
     * 隐藏头部底部View
     */
    private void hideHeaderFooterView() {
        // Removing a view the ListView does not hold has no effect, so this runs before every show
        // and on every empty path.
        mListView.removeHeaderView(headerViewRegularCash);
        mListView.removeFooterView(footerViewRegularCash);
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
