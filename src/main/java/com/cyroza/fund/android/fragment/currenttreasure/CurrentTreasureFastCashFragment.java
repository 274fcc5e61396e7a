/*
 * Loads the records returned by the SM001 request into a pull-to-refresh ListView, with a header
 * and footer shown only while there are rows and an empty-state layout otherwise. onResume and
 * refreshData call doPost, which fetches the first page and replaces mData. onRefresh handles
 * swipes, requesting page 1 again on a top swipe and appending the next page on a bottom swipe.
 * Every callback changes the same mData in place and then notifies the adapter. mCallback is
 * shared between these paths, but a top swipe always reloads through doPost and its callback.
 * A failed first page empties the list and shows the empty tip; a failed next page does so only
 * when no rows are shown.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasureFastCashRecordAdapter;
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

/**
 * 快速提现明细
 */

public class CurrentTreasureFastCashFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private ListView mListView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private LinearLayout mNoMessage;
    /**
     * The list handed to the adapter; it is cleared and refilled in place, never reassigned, and
     * each change is followed by notifyDataSetChanged().
     */
    private List<CurrentTreasureCashBean.ReturnlistBean> mData = new ArrayList<>();
    private CurrentTreasureFastCashRecordAdapter adapter;
    /**
     * Last requested page: a top swipe resets it to 1, and a bottom swipe pre-increments it, so
     * successive load-mores send pages 2, 3 and so on; a failed load-more steps it back.
     */
    private int count = 1;
    private LoadingDialog mLoadingDialog;
    private View headerViewFastCash;
    private View footerViewFastCash;
    /**
     * Callback for the next post; doPost and the bottom-swipe branch each replace it, and a top
     * swipe goes through doPost.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private List<OkHttpHelper.Param> mParams;
    private LoginAgainDialog loginAgainDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Only views and the login dialog are created here; the adapter and loading dialog come
        // from initData, so initData must run before doPost, hideNoMessageTips or a swipe uses
        // them.
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = view.findViewById(R.id.swipy_refresh_layout);
        mNoMessage = view.findViewById(R.id.ll_no_message);
        loginAgainDialog = new LoginAgainDialog();
        return view;
    }

    @Override
    protected void initData() {
        // Header and footer are inflated once so the same instances can be removed and re-added
        // between reloads.
        headerViewFastCash = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_cash_record, null);
        footerViewFastCash = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        adapter = new CurrentTreasureFastCashRecordAdapter(mActivity, mData);
        mLoadingDialog = new LoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip reflects the data already held while the new request is pending, and page 1 is
        // fetched again on every resume.
        if (mData.size() == 0) {
            mNoMessage.setVisibility(View.VISIBLE);
        } else {
            mNoMessage.setVisibility(View.GONE);
        }
        doPost();
    }

    /**
     * Empties the list and switches to the empty state; every first-page error and failure calls
     * it, so no rows from before the error stay visible, while a failed next page calls it only
     * when no rows are shown.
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

    public void refreshData() {
        doPost();
    }

    private void doPost() {
        // Offline: no request is sent, the empty state is shown and any swipe spinner is stopped.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mNoMessage.setVisibility(View.VISIBLE);
            hideHeaderFooterView();
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        // Shown only on this path; the load-more callback never dismisses it because it never
        // shows it.
        mLoadingDialog.show(mActivity.getFragmentManager(), TAG);
        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                LogUtils.i(TAG, ApplicationInstaller.getContext().getString(R.string.fast_cash_request_sm001_success) + response);
                try {
                    CurrentTreasureCashBean bean = new Gson().fromJson(response, CurrentTreasureCashBean.class);
                    // The code is read from the top-level bean; if bean is null, the else-if's
                    // bean.getCode() throws and the catch empties the list.
                    if (bean != null && Constants.ETS5BP0000.equals(bean.getCode())) {
                        mData.clear();
                        // With a success code, a null returnlist leaves mData cleared and shows
                        // the empty state; an empty list ends the same way through the size check.
                        if (bean.getReturnlist() != null) {
                            mData.addAll(bean.getReturnlist());
                            if (mData.size() == 0) {
                                mNoMessage.setVisibility(View.VISIBLE);
                                hideHeaderFooterView();
                            } else {
                                // Removing first keeps exactly one header and one footer across
                                // reloads.
                                hideHeaderFooterView();
                                showHeaderFooterView();
                                mNoMessage.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mNoMessage.setVisibility(View.VISIBLE);
                            hideHeaderFooterView();
                        }
                    }  else if (Constants.ETS2B300.equals(bean.getCode()) || Constants.ETS5BP9951.equals(bean.getCode())) {
                        // The isAdded check stops the same dialog instance from being shown again
                        // while it is already added.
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

            // Unlike the load-more failure, no toast is shown; it only stops the indicators and
            // empties the list.
            @Override
            public void onFailure(Exception e) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                hideNoMessageTips();
            }
        };
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['applyrecordno']", "50"));
        mParams.add(new OkHttpHelper.Param("fund['busintype']", "98"));
        count = 1;
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, mParams));
        mListView.setAdapter(adapter);

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // An offline swipe keeps the current rows and tip as they are.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['applyrecordno']", "50"));
        params.add(new OkHttpHelper.Param("fund['busintype']", "98"));
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG, "onRefresh: top");
            // Top swipe: the first page is reloaded through doPost, whose callback replaces mData.
            params.add(new OkHttpHelper.Param("fund['pageno']", 1 + ""));
            count = 1;
            doPost();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom swipe: with count at 1 this sends pageno 2 and leaves count at 2; a failed
            // request steps it back, so the next swipe asks for the same page again.
            params.add(new OkHttpHelper.Param("fund['pageno']", (++count) + ""));
            mCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    LogUtils.i(TAG, ApplicationInstaller.getContext().getString(R.string.fast_cash_request_sm001_success) + response);
                    Gson gson = new Gson();
                    try {
                        CurrentTreasureCashBean bean = gson.fromJson(response, CurrentTreasureCashBean.class);
                        // Load-more appends without touching the empty tip or the header and
                        // footer; a null returnlist changes nothing.
                        if (bean != null && Constants.ETS5BP0000.equals(bean.getCode())) {
                            if (bean.getReturnlist() != null) {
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
            // Only the bottom branch posts here, wrapping params with the SM001 function number
            // through HttpParamsUtil.
            OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumSM001, params));
        }
    }

    private void showHeaderFooterView() {
        mListView.addHeaderView(headerViewFastCash);
        mListView.addFooterView(footerViewFastCash);
        mListView.setFooterDividersEnabled(false);
    }

    private void hideHeaderFooterView() {
        // ListView's remove calls return false and change nothing when the view is not attached,
        // so this can run before every show.
        mListView.removeFooterView(footerViewFastCash);
        mListView.removeHeaderView(headerViewFastCash);
    }

}
