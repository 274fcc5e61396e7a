/*
 * Lists the user's cancellable fund applications and reloads them every time the page resumes.
 * doPost checks connectivity, shows a loading dialog and posts Constants.functionNumT008. The
 * reply is filtered into mData, which the adapter renders, and the empty-state layout, list
 * visibility and footer are toggled to match. Re-login codes open LoginAgainDialog, while network
 * or parse failures clear the list and show the empty state.
 */
package com.cyroza.fund.android.activity.me;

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
import com.cyroza.fund.android.adapter.FundCancellationsListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundWithDrawList;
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

public class FundCancellationsListActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.iv_function)
    ImageView mFunction;
    @BindView(R.id.lv)
    ListView mListView;
    /**
     * Looked up by hand in initView rather than bound.
     */
    private LinearLayout mLLNoMessage;

    /**
     * Backing list handed to mAdapter. Every refresh clears it, refills it and then calls
     * notifyDataSetChanged.
     */
    private List<FundWithDrawList.ResultsBean.ItemsBean> mData = new ArrayList<>();
    private FundCancellationsListAdapter mAdapter;
    private View mHeaderView;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallback;
    private List<OkHttpHelper.Param> mParams;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog loginAgainDialog;
    private View mFooterView;


    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_cancel);
        // Must follow setContentView; otherwise findViewById returns null and the visibility calls
        // in doPost throw.
        mLLNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        com.cyroza.fund.android.utils.StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_cancel);
        mFunction.setImageResource(R.drawable.more);
        loadingDialog = new LoadingDialog();
        loginAgainDialog = new LoginAgainDialog();

        // The header and footer are added before setAdapter, which ListView needs for headers on
        // older platform versions. The footer is later removed and re-added as results change.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.fund_listview_head_fund_cancellations, null);
        mListView.addHeaderView(mHeaderView);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fund_footer_fund_cancellation, null);
        mListView.addFooterView(mFooterView);
        mAdapter = new FundCancellationsListAdapter(mData, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    private void doPost() {

        // With no connection, no request is made and the empty state is shown in place of the
        // list's earlier content.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mLLNoMessage.setVisibility(View.VISIBLE);
            mListView.removeFooterView(mFooterView);
        } else {
            // Dismissed at the start of onSuccess and at the end of onFailure, so every reply path
            // closes it.
            loadingDialog.show(getFragmentManager(), TAG);

            final List<FundWithDrawList> lists = new ArrayList<>();

            mLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    loadingDialog.dismiss();
                    LogUtils.i(TAG, getString(R.string.request_cancel_list_t008_success) + json);
                    Gson gson = new Gson();
                    try {
                        FundWithDrawList fundWithDrawList = gson.fromJson(json, FundWithDrawList.class);
                        String code = fundWithDrawList.getResults().getCode();
                        String resultMsg = fundWithDrawList.getResults().getMessage();

                        // Only the success code rebuilds the list; the re-login and message
                        // branches leave the previous rows in place.
                        if (Constants.ETS5BP0000.equals(code)) {

                            mData.clear();
                            // When there is at least one item, the footer is removed and then
                            // added again, so exactly one copy stays attached even if an earlier
                            // load already added it.
                            if (fundWithDrawList != null && fundWithDrawList.getResults() != null && fundWithDrawList.getResults().getItems() != null && fundWithDrawList.getResults().getItems().size() > 0) {
                                mListView.removeFooterView(mFooterView);
                                mListView.addFooterView(mFooterView);
                                for (int i = 0; i < fundWithDrawList.getResults().getItems().size(); i++) {
                                    // Items with business flag "098" are dropped, and so are items
                                    // whose flag is "024" while the business type is "01". For
                                    // example, flag "024" with type "02" is kept, while "024" with
                                    // "01" and "098" with "01" are not.
                                    if (!"098".equals(fundWithDrawList.getResults().getItems().get(i).getBusinflag())) {
                                        if (!("024".equals(fundWithDrawList.getResults().getItems().get(i).getBusinflag()) && "01".equals(fundWithDrawList.getResults().getItems().get(i).getBusintype()))) {
                                            mData.add(fundWithDrawList.getResults().getItems().get(i));
                                        }
                                    }
                                }

                                // Filtering can empty the list even when items arrived. In that
                                // case the empty state is shown and the list hidden, though the
                                // footer stays attached.
                                if (mData.size() > 0) {
                                    mLLNoMessage.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    mLLNoMessage.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty item list shows the empty state and removes the footer,
                                // but leaves the list's visibility as the previous load set it.
                                mLLNoMessage.setVisibility(View.VISIBLE);
                                mListView.removeFooterView(mFooterView);
                            }
                            // Runs after both success branches, so the adapter sees the cleared or
                            // refilled mData.
                            mAdapter.notifyDataSetChanged();
                        } else if (Constants.ETS5BP9951.equals(code) || Constants.ETS2B300.equals(code)) {
                            if (!loginAgainDialog.isAdded()) {
                                loginAgainDialog.show(getSupportFragmentManager(), TAG);
                            }
                        } else {
                            ToastUtils.show(FundCancellationsListActivity.this, resultMsg);
                        }
                    } catch (Exception e) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        mLLNoMessage.setVisibility(View.VISIBLE);
                        mListView.removeFooterView(mFooterView);
                        ToastUtils.show(FundCancellationsListActivity.this, Constants.NET_SERVER_ERROR);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtils.show(Constants.NET_TIMEOUT, FundCancellationsListActivity.this);
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    mLLNoMessage.setVisibility(View.VISIBLE);
                    mListView.removeFooterView(mFooterView);
                    loadingDialog.dismiss();
                }
            };
            // The list request carries only the channel parameter.
            mParams = new ArrayList<>();
            mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

            OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT008, mParams));
        }
    }


    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }

    /**
     * Reloading on every resume refreshes the list after the user returns from a cancellation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doPost();
    }

}
