/*
 * Shows a paged list of funds the user can buy and opens a fund's detail page when a row is
 * tapped. `initData` builds the request parameters and the two response callbacks, and `onResume`
 * then posts the first page again, so every return to the screen reloads the list. A top
 * swipe rebuilds the parameters and replaces the list, while a bottom swipe appends another page
 * to the same `mDataAll` list the adapter reads. Both callbacks and all three post methods share
 * `mMParams`, `currentPage` and `loadingDialog`.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.optional.OptionalSearchActivity;
import com.cyroza.fund.android.adapter.BuyFundListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeBuy;
import com.cyroza.fund.android.bean.FundOrder;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BuyFundListActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife; it is looked up by hand in `initView`, as are `mTitle`,
     * `swipy_refresh_layout` and `et_fund_code`.
     */
    ListView mListViewAll;
    @BindView(R.id.lv_query)
    ListView mListViewQuery;
    //查询无结果
    @BindView(R.id.tv_query_message)
    TextView tv_query_message;

    TextView mTitle;
    SwipyRefreshLayout swipy_refresh_layout;

    /**
     * The adapter holds this same list, so it is only cleared or appended in place and never
     * reassigned.
     */
    private List<FundOrder.FundBean> mDataAll = new ArrayList<>();
    //查询结果数据
    private List<FundCanBeBuy.ResultsBean.ItemsBean> mDataQuery = new ArrayList<>();

    private BuyFundListAdapter mAdapterAll;
    EditText et_fund_code;

    /**
     * Replaces the list on success; used by `doPostGetData` and `doPostRefreshData`.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallback;
    private LoadingDialog loadingDialog;

    /**
     * The posted form parameters; each post method clears it or reuses it as it stands, and every
     * build sorts by "LASTYEAR".
     */
    private List<OkHttpHelper.Param> mMParams;
    /**
     * Appends to the list on success; used only for bottom swipes.
     */
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackMore;
    /**
     * Sent as the page number; `doPostGetData` and `doPostRefreshData` reset it to 1 and
     * `doPostGetMoreData` increases it; a failed load-more takes it back.
     */
    private int currentPage = 1;
    /**
     * Increased whenever the list is replaced from the first page; load-more replies sent before
     * that are dropped.
     */
    private int mListGeneration;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_list);
        mListViewAll = (ListView) findViewById(R.id.lv_all);
        et_fund_code = (EditText) findViewById(R.id.et_fund_code);
        swipy_refresh_layout = (SwipyRefreshLayout) findViewById(R.id.swipy_refresh_layout);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

        et_fund_code = (EditText) findViewById(R.id.et_fund_code);
    }


    @Override
    protected void initData() {
        mTitle.setText(R.string.select_buy_fund);
        loadingDialog = new LoadingDialog();
        // The callbacks must exist before any post, because the post methods pass these fields
        // directly.
        getDataCallback();
        mMParams = new ArrayList<>();
        // Every request sorts by "LASTYEAR", the figure the rows show; both swipe directions rebuild
        // the parameters with it too, so the pages continue one order.
        getPrivateParams("LASTYEAR");
        // The adapter is given `mDataAll` itself, so later edits to that list show up after
        // `notifyDataSetChanged`.
        mAdapterAll = new BuyFundListAdapter(mDataAll, this);
        mListViewAll.setAdapter(mAdapterAll);
    }


    @Override
    protected void initListener() {
        mListViewAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BuyFundListActivity.this, FundDetailActivity.class);
                // The position indexes `mDataAll` directly, which matches only while the adapter
                // shows that list unchanged.
                intent.putExtra("fundCode", mDataAll.get(position).getFCODE());
                intent.putExtra("fundName", mDataAll.get(position).getSHORTNAME());
                startActivity(intent);
            }
        });

        // The field is used as a button: tapping it opens the search screen instead of filtering
        // this list.
        et_fund_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyFundListActivity.this, OptionalSearchActivity.class);
                startActivity(intent);
            }
        });

        swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP means pull-down refresh; any other direction is treated as load-more.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    doPostRefreshData();
                } else {
                    doPostGetMoreData();
                }
                // The spinner is hidden on a timer, whether or not the request has finished.
                hideRefresh();
            }
        });
    }

    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }


    /**
     * Stops the refresh spinner two seconds after it is called, on the main thread.
     */
    private void hideRefresh() {
        Handler handler = new Handler();
        Runnable hideRefresh = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipy_refresh_layout.setRefreshing(false);
                    }
                });
            }
        };
        handler.postDelayed(hideRefresh, 2000);
    }

    /**
     * 获取请求属性参数
     *
     * @param ordername 排序条件
     */
    private void getPrivateParams(String ordername) {
        // Appends seven parameters without clearing, so callers clear `mMParams` first; only
        // `initData` skips this, because the list is new there.
        mMParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mMParams.add(new OkHttpHelper.Param("fund['currentpage']", "" + currentPage));
        // Each page asks for up to 30 rows.
        mMParams.add(new OkHttpHelper.Param("fund['pagesize']", "30"));
        mMParams.add(new OkHttpHelper.Param("fund['type']", "0"));                //基金类型
        mMParams.add(new OkHttpHelper.Param("fund['ordername']", ordername));
        mMParams.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
        // When the login flag is "1" the user's identity number is sent; otherwise the user id is
        // an empty string.
        mMParams.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));// 判断是否为恒生登录
    }


    /**
     * Rebuilds the parameters for the first page, sorted by "LASTYEAR", and replaces the list with it.
     */
    private void doPostGetData() {
        mMParams.clear();
        currentPage = 1;
        mListGeneration++;
        getPrivateParams("LASTYEAR");
        OkHttpHelper.post(Urls.HOST_WD, mLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN002, mMParams));
    }

    private void doPostRefreshData() {
        mMParams.clear();
        // For example, after load-more requests the page is set back to 1 here, so the reply
        // replaces `mDataAll` with the first page.
        currentPage = 1;
        mListGeneration++;
        getPrivateParams("LASTYEAR");
        // The login prompt does not stop the request; the post below is still sent with an empty
        // user id.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            ToastUtils.show(this, getString(R.string.re_login));
            LoginProxy.getInstance().showLogin(this);
        }
        OkHttpHelper.post(Urls.HOST_WD, mLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN002, mMParams));
    }

    /**
     * Asks for the next page and sends the reply to the append callback.
     */
    private void doPostGetMoreData() {
        mMParams.clear();
        currentPage++;
        getPrivateParams("LASTYEAR");
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            ToastUtils.show(this, getString(R.string.re_login));
            LoginProxy.getInstance().showLogin(this);
        }
        final int generation = mListGeneration;
        OkHttpHelper.post(Urls.HOST_WD, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (generation == mListGeneration) {
                    mMLoadDataCallbackMore.onSuccess(json);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (generation == mListGeneration) {
                    mMLoadDataCallbackMore.onFailure(e);
                }
            }
        }, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN002, mMParams));
    }

    private void getDataCallback() {
        //第一次获取数据
        mLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                loadingDialog.dismiss();
                try {
                    FundOrder fundOrder = new Gson().fromJson(json, FundOrder.class);
                    // The list is cleared before the null check, so a reply with no return list
                    // leaves the screen empty.
                    mDataAll.clear();
                    if (fundOrder != null && fundOrder.getReturnList() != null) {
                        mDataAll.addAll(fundOrder.getReturnList());
                    }
                    mAdapterAll.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    ToastUtils.show(BuyFundListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                ToastUtils.show(Constants.NET_TIMEOUT, BuyFundListActivity.this);
                LogUtils.i(TAG, getString(R.string.request_fail));
            }
        };


        //多次获取数据
        mMLoadDataCallbackMore = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                loadingDialog.dismiss();
                try {
                    FundOrder fundOrder = new Gson().fromJson(json, FundOrder.class);
                    // Appends without removing duplicates, so loading the same page again repeats
                    // its rows.
                    if (fundOrder != null && fundOrder.getReturnList() != null) {
                        mDataAll.addAll(fundOrder.getReturnList());
                    }
                    mAdapterAll.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    ToastUtils.show(BuyFundListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                currentPage--;
                loadingDialog.dismiss();
                ToastUtils.show(Constants.NET_TIMEOUT, BuyFundListActivity.this);
                LogUtils.i(TAG, getString(R.string.request_fail));
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no network it toasts and returns before the dialog is shown and before any request.
        boolean networkAvailable = NetUtils.isNetworkAvailable(ApplicationInstaller.getContext());
        if (!networkAvailable) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // Needs `loadingDialog` to have been created in `initData` before the screen resumes.
        loadingDialog.show(getFragmentManager(), TAG);
        doPostGetData();
    }
}
