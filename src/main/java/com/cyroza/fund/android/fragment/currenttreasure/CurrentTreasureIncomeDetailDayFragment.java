/*
 * Shows the user's daily income records for roughly the last month in a pull-to-refresh list, with
 * a header, a footer and an income tip shown only when records exist. doPost fetches the first
 * page with function number S005 and replaces mData, while onRefresh either reloads page 1 or
 * appends the next page. The page comes from the count field. mData is shared by reference with
 * the adapter, so every callback edits it and then calls notifyDataSetChanged. initView must run
 * before initData, onResume and the requests, because they all use the views and dialogs it
 * creates.
 */
package com.cyroza.fund.android.fragment.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CurrentTreasureIncomeDetailDayAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultS005;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述:展示每日收益详情页面
 */

public class CurrentTreasureIncomeDetailDayFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private ListView mListView;
    private TextView mIncomeTips;
    private LinearLayout mNoMessage;
    /**
     * Holds mData by reference, so changes to the list appear once notifyDataSetChanged is called.
     */
    private CurrentTreasureIncomeDetailDayAdapter adapter;
    private View headerViewDay;
    private View footerViewDay;
    /**
     * Shared by doPost and onRefresh. A bottom pull replaces it with an append callback, and a
     * later top pull restores the first-page callback created by doPost.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private OkHttpHelper.ResultCallback<String> mFirstPageCallback;

    /**
     * Backing list of the adapter. It is cleared and refilled by the first-page callback and only
     * appended to by the next-page callback.
     */
    List<ResultS005.ReturnlistBean> mData = new ArrayList<>();
    private List<OkHttpHelper.Param> mParams;
    /**
     * Number of the last page requested. A top pull resets it to 1, and each bottom pull
     * increments it before sending, so two bottom pulls after a reset request pages 2 and then 3;
     * a failed bottom pull steps it back.
     */
    private int count = 1;
    private LoadingDialog mLoadingDialog;
    /**
     * Shown when the server answers with one of the login-related codes.
     */
    private LoginAgainDialog dialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_current_treasure_detail_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_detail_list);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        mIncomeTips = (TextView) view.findViewById(R.id.tv_current_treasure_income_tip);
        mNoMessage = (LinearLayout) view.findViewById(R.id.ll_no_message);
        mLoadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
        adapter = new CurrentTreasureIncomeDetailDayAdapter(mActivity, mData);
        return view;
    }

    @Override
    protected void initData() {
        // Inflated without a parent because these views are attached to and detached from the
        // ListView at run time rather than placed in the layout.
        headerViewDay = LayoutInflater.from(mActivity).inflate(R.layout.fund_header_current_treasure_income_detail_day, null);
        footerViewDay = LayoutInflater.from(mActivity).inflate(R.layout.fund_footer_current_treasure_detail_list, null);
        adapter = new CurrentTreasureIncomeDetailDayAdapter(mActivity, mData);
        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    public void refreshData() {

        doPost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the empty tip from whatever data is already held, so earlier records stay visible
        // until the new response arrives.
        if (mData.size() == 0) {
            mNoMessage.setVisibility(View.VISIBLE);
        } else {
            mNoMessage.setVisibility(View.GONE);
        }
        // Refetches on every resume, not just the first.
        doPost();
    }

    /**
     * 加载每日收益详情数据
     */
    private void doPost() {
        // With no network the list is shown as empty and the refresh spinner is stopped, but the
        // data already held is not cleared.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mNoMessage.setVisibility(View.VISIBLE);
            hideHeaderFooterView();
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        // Both callback paths dismiss this dialog; the offline return above never shows it.
        mLoadingDialog.show(mActivity.getFragmentManager(), TAG);
        mCallback = mFirstPageCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                LogUtils.i(TAG, ApplicationInstaller.getContext().getString(R.string.request_success) + response);

                try {
                    Gson gson = new Gson();
                    ResultS005 result = gson.fromJson(response, ResultS005.class);
                    if (result != null && Constants.ETS5BP0000.equals(result.getCode()) && result.getReturnlist() != null) {//交易成功和每日收益返回数据不为空时，加载数据listview显示
                        // The first page replaces the list instead of extending it, so repeated
                        // resumes do not duplicate records.
                        mData.clear();
                        mData.addAll(result.getReturnlist());
                        if (mData.size() == 0) {
                            hideHeaderFooterView();
                            mNoMessage.setVisibility(View.VISIBLE);

                        } else {
                            // Removing before adding keeps a single copy of the header and footer
                            // attached when this runs more than once.
                            hideHeaderFooterView();
                            showHeaderFooterView();
                            mNoMessage.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (Constants.ETS2B300.equals(result.getCode()) || Constants.ETS5BP9951.equals(result.getCode())) {//异地登录或者登录相关问题
                        dialog.show(getFragmentManager(), TAG);
                    } else {//其他返回码或无返回数据时，隐藏listview的头尾视图
                        mNoMessage.setVisibility(View.VISIBLE);
                        hideHeaderFooterView();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mActivity,Constants.NET_SERVER_ERROR);
                    hideNoMessageTips();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mSwipyRefreshLayout.setRefreshing(false);
                mLoadingDialog.dismiss();
                ToastUtils.show(Constants.NET_TIMEOUT, mActivity);
                hideNoMessageTips();
            }
        };
        count = 1;
        mParams = new ArrayList<>();
        // Requests records from one month before today up to today.
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));
        mParams.add(new OkHttpHelper.Param("fund['enddate']", DateFormatUtil.getCurrentDate()));
        mParams.add(new OkHttpHelper.Param("fund['startdate']", DateFormatUtil.getMonthAgo(new Date())));
        //访问服务器
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS005, mParams));
        // Attaching the adapter here makes sure the ListView renders mData even on the first call.
        mListView.setAdapter(adapter);

    }

    /**
     * 隐藏头尾视图
     */
    private void hideHeaderFooterView() {
        // ListView ignores removal of a header or footer that is not attached, so this is harmless
        // when nothing is shown.
        mListView.removeHeaderView(headerViewDay);
        mListView.removeFooterView(footerViewDay);
        mIncomeTips.setVisibility(View.GONE);
    }


    /**
     * 显示头尾试图
     */
    private void showHeaderFooterView() {
        mListView.addHeaderView(headerViewDay);
        mListView.addFooterView(footerViewDay);
        // Stops a divider from being drawn above the footer.
        mListView.setFooterDividersEnabled(false);
        mIncomeTips.setVisibility(View.VISIBLE);
    }

    /**
     * 下拉刷新和加载更多
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Unlike doPost, being offline here leaves both the list and the empty tip unchanged.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        if (mFirstPageCallback == null) {
            doPost();
            return;
        }

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['applyrecordno']", Constants.pageNum2));
        params.add(new OkHttpHelper.Param("fund['enddate']", DateFormatUtil.getCurrentDate()));
        params.add(new OkHttpHelper.Param("fund['startdate']", DateFormatUtil.getMonthAgo(new Date())));
        // Top pull: requests page 1 again and restarts paging from it.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            LogUtils.i(TAG, "onRefresh: top");
            params.add(new OkHttpHelper.Param("fund['pageno']", 1 + ""));
            count = 1;
            mCallback = mFirstPageCallback;
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom pull: moves to the next page and installs a callback that appends instead of
            // replacing.
            ++count;
            params.add(new OkHttpHelper.Param("fund['pageno']", String.valueOf(count)));
            mCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mSwipyRefreshLayout.setRefreshing(false);

                    try {
                        Gson gson = new Gson();
                        ResultS005 result = gson.fromJson(response, ResultS005.class);
                        // A success code with an empty page adds nothing; any code other than the
                        // login ones is ignored and the list stays as it is.
                        if (result != null && Constants.ETS5BP0000.equals(result.getCode())) {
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
                        } else if (Constants.ETS2B300.equals(result.getCode()) || Constants.ETS5BP9951.equals(result.getCode())) {//异地登陆事情用户未登录的事情处理
                            // The isAdded check stops the re-login dialog from being shown a
                            // second time while it is already on screen.
                            if (!dialog.isAdded()) {
                                dialog.show(getFragmentManager(), TAG);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
        }
        // Wraps this pull's parameters with the S005 function number and posts them using the
        // current callback.
        OkHttpHelper.post(Urls.HOST_HS, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS005, params));
    }

    /**
     * 异常后处理事件
     */
    public void hideNoMessageTips(){
        // A first-page failure clears all loaded records, pages already appended included, and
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
