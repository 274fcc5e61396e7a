/*
 * Loads the records returned by the S049 request into a pull-to-refresh ListView, with a header
 * and footer that appear only while there are rows and an empty-state layout otherwise. onResume
 * and refreshData both go through doPost, which fetches the first page and replaces mData.
 * onRefresh handles swipes: a top swipe asks for page 1 again, and a bottom swipe asks for the
 * next page and appends it. Every callback changes the same mData in place and then notifies the
 * adapter. A top swipe goes through doPost, so its reply replaces mData like any other reload.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasureCarryOverDetailAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultS049;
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
 * 结转收益明细
 */

public class CurrentTreasureCarryOverDetailFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private ListView mListView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private LinearLayout mNoMessage;
    /**
     * The list handed to the adapter; it is only cleared and refilled in place, never reassigned,
     * and each change is followed by adapter.notifyDataSetChanged().
     */
    List<ResultS049.ResultsBean.ReturnlistBean> mData = new ArrayList<>();
    private CurrentTreasureCarryOverDetailAdapter adapter;
    /**
     * Page number of the last requested page: it starts at 1, a top swipe resets it to 1, and a
     * bottom swipe pre-increments it, so the first load-more sends page 2 and the next sends page
     * 3; a failed load-more steps it back.
     */
    private int count = 1;
    private LoadingDialog loadingDialog;
    private View headerViewCarryOver;
    private View footerViewCarryOver;
    /**
     * Callback for the next post; doPost and the bottom-swipe branch each replace it before
     * posting.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private LoginAgainDialog dialog;
    private List<OkHttpHelper.Param> mParams;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Only finds views and builds the dialogs and adapter; no request runs here, and the first
        // load comes from onResume.
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = view.findViewById(R.id.swipy_refresh_layout);
        mNoMessage = view.findViewById(R.id.ll_no_message);
        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
        adapter = new CurrentTreasureCarryOverDetailAdapter(mActivity, mData);
        return view;
    }

    @Override
    protected void initData() {
        // Header and footer are inflated once and kept, so the same instances can be removed and
        // re-added as the list switches between empty and non-empty.
        headerViewCarryOver = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_income_detail_day, null);
        footerViewCarryOver = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);
        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Empties the list, refreshes the adapter, drops the header and footer and shows the empty
     * tip; every first-page error and failure calls it, so no rows from before the error stay
     * visible, while a failed next page calls it only when no rows are shown.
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

    @Override
    public void onResume() {
        super.onResume();
        // The tip reflects the data already held while the new request is pending; before the
        // first load this means the empty state.
        if (mData.size() == 0) {
            mNoMessage.setVisibility(View.VISIBLE);
        } else {
            mNoMessage.setVisibility(View.GONE);
        }
        // Page 1 is fetched again each time the fragment resumes.
        doPost();
    }

    private void doPost() {
        // Without a network no request is sent; the empty state is shown and any swipe spinner is
        // stopped.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mNoMessage.setVisibility(View.VISIBLE);
            hideHeaderFooterView();
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        // The loading dialog is shown only on this path, which is why the load-more callback never
        // dismisses it.
        loadingDialog.show(mActivity.getFragmentManager(), TAG);
        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                LogUtils.i(TAG, ApplicationInstaller.getContext().getString(R.string.request_s049_success) + response);
                try {
                    Gson gson = new Gson();
                    ResultS049 resultS049 = gson.fromJson(response, ResultS049.class);
                    // A null parse result or null results object takes the else branch and shows
                    // the empty state without clearing mData.
                    if (resultS049 != null && resultS049.getResults() != null) {
                        // Only code ETS5BP0000 replaces the list; ETS2B300 and ETS5BP9951 open the
                        // login-again dialog and keep the list as it is; any other code changes
                        // nothing.
                        if (Constants.ETS5BP0000.equals(resultS049.getResults().getCode())) {
                            mData.clear();
                            // A null returnlist makes addAll throw, and the catch below then ends
                            // in the empty state.
                            mData.addAll(resultS049.getResults().getReturnlist());
                            if (mData.size() == 0) {
                                hideHeaderFooterView();
                                mNoMessage.setVisibility(View.VISIBLE);
                            } else {

                                // Removing first keeps exactly one header and one footer; adding
                                // on every reload would stack duplicates.
                                hideHeaderFooterView();
                                showHeaderFooterView();
                                mNoMessage.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (Constants.ETS2B300.equals(resultS049.getResults().getCode()) || Constants.ETS5BP9951.equals(resultS049.getResults().getCode())) {
                            dialog.show(getFragmentManager(), TAG);
                        }
                    } else {
                        mNoMessage.setVisibility(View.VISIBLE);
                        hideHeaderFooterView();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    hideNoMessageTips();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mSwipyRefreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                ToastUtils.show(Constants.NET_TIMEOUT, mActivity);
                hideNoMessageTips();
            }
        };
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['dosum']", "0"));//默认传0
        mParams.add(new OkHttpHelper.Param("fund['queryunit']", "1"));
        count = 1;
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS049, mParams));
        mListView.setAdapter(adapter);

    }

    /**
     * ListView's remove calls return false and change nothing when the view is not attached, so
     * this is safe to run before every show.
     */
    private void hideHeaderFooterView () {
        mListView.removeHeaderView(headerViewCarryOver);
        mListView.removeFooterView(footerViewCarryOver);
    }

    private void showHeaderFooterView() {
        mListView.addHeaderView(headerViewCarryOver);
        mListView.addFooterView(footerViewCarryOver);
        mListView.setFooterDividersEnabled(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // Unlike doPost, an offline swipe keeps the current rows and the empty-state tip as they
        // are.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['dosum']", "0"));//默认传0
        params.add(new OkHttpHelper.Param("fund['queryunit']", "1"));
        // Top swipe: page 1 is requested again through doPost, so the reply replaces the list.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG, "onRefresh: top");
            params.add(new OkHttpHelper.Param("fund['pageno']", 1 + ""));
            count = 1;
            doPost();
            return;
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom swipe: with count at 1 this sends pageno 2 and leaves count at 2; a failed
            // request steps it back, so the next swipe asks for the same page again.
            params.add(new OkHttpHelper.Param("fund['pageno']", (++count) + ""));
            // This callback appends instead of replacing, and it stays in mCallback after the
            // swipe.
            mCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    try {
                        ResultS049 resultS049 = gson.fromJson(response, ResultS049.class);
                        if (resultS049 != null && Constants.ETS5BP0000.equals(resultS049.getResults().getCode())) {
                            if (resultS049.getResults() != null && resultS049.getResults().getReturnlist() != null) {
                                mData.addAll(resultS049.getResults().getReturnlist());
                                // mData only grows here, so it is empty only if it was empty
                                // before and this page also came back empty.
                                if (mData.size() == 0) {
                                    mNoMessage.setVisibility(View.VISIBLE);
                                } else {
                                    mNoMessage.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (Constants.ETS2B300.equals(resultS049.getResults().getCode()) || Constants.ETS5BP9951.equals(resultS049.getResults().getCode())) {
                            if (!dialog.isAdded()) {
                                dialog.show(getFragmentManager(), TAG);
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
        }
        // Runs for the bottom swipe and wraps params with the S049 function number through
        // HttpParamsUtil.
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS049, params));
    }
}
