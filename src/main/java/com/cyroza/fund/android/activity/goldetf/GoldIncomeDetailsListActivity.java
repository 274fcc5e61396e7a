/*
 * Shows a paged list of gold investment income rows, each a date and an income figure coloured by
 * its sign. The base list activity calls loadData with a load type, and loadData turns that into a
 * page number. doPostGoldIncome then posts currentPage, a page size of 30 and a session key to
 * Urls.HOST_WD. Its callback builds a GoldIncomeListBean. When the code matches
 * Constants.SUCCESS_CODE and the results are not empty, the rows go to loadDataFinish with the
 * load type that started the request; any other reply or no network ends that load with no rows.
 * mCurrentPage is the only state kept between requests.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.v4.content.ContextCompat;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.GoldIncomeBean;
import com.cyroza.fund.android.bean.GoldIncomeListBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金投资收益一览
 */

public class GoldIncomeDetailsListActivity extends BaseListViewActivity<GoldIncomeBean> {

    /**
     * Rebuilt from scratch for every request, so no parameter carries over from an earlier page.
     */
    private List<OkHttpHelper.Param> mMParamsGoldIncome;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldIncome;
    /**
     * The page last loaded: a refresh sets it back to 1, and a load-more request raises it by one
     * once its rows arrive.
     */
    private int mCurrentPage = 1;
    private float mIncome;

    @Override
    protected int onCreatLayoutId() {
        return 0;
    }

    @Override
    protected void initMyView() {
        setTitle(getString(R.string.txt_gold_income));
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_gold_price_or_income;
    }

    @Override
    protected void onSetItemData(ViewHolder viewHolder, GoldIncomeBean data) {
        viewHolder.setText(R.id.txt_gold_date, data.getDate());
        // Float.parseFloat throws on a null or non-numeric string, so each row needs a plain
        // numeric income.
        mIncome = Float.parseFloat(data.getIncome());
        // The sign picks colour and prefix: "12.50" becomes a red "+12.50", "0.0" parses to zero
        // and stays black as sent, and "-3.10" shows green with the minus sign it already carries.
        if (mIncome > 0) {
            viewHolder.setTextColor(R.id.txt_gold_price_or_income, ContextCompat.getColor(this, R.color.top_bar_red));
            viewHolder.setText(R.id.txt_gold_price_or_income, "+" + data.getIncome());
        } else if (mIncome == 0) {
            viewHolder.setTextColor(R.id.txt_gold_price_or_income, ContextCompat.getColor(this, R.color.black_1));
            viewHolder.setText(R.id.txt_gold_price_or_income, data.getIncome());
        } else if (mIncome < 0) {
            viewHolder.setTextColor(R.id.txt_gold_price_or_income, ContextCompat.getColor(this, R.color.green_1));
            viewHolder.setText(R.id.txt_gold_price_or_income, data.getIncome());
        }
    }

    @Override
    protected void loadData(int loadType) {
        // 0: 默认加载, 1: 刷新, 2: 加载更多
        if (loadType == 0) {
            doPostGoldIncome(1, loadType);
            return;
        } else if (loadType == 1) {
            doPostGoldIncome(1, loadType);
            // The request already carries page 1 as a literal, so resetting the counter after the
            // call does not change what is sent.
            mCurrentPage = 1;
            return;
        } else if (loadType == 2) {
            // With mCurrentPage at 1, load more asks for page 2; the counter moves to 2 only when
            // that page's rows arrive.
            doPostGoldIncome(mCurrentPage + 1, loadType);
            return;
        }
    }

    private void doPostGoldIncome(final int pageNo, final int loadType) {
        // Without a connection a toast is shown and the load ends with no rows; no request is
        // sent.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            loadDataFinish(null, loadType);
            return;
        }
        mMParamsGoldIncome = new ArrayList<>();
        mMParamsGoldIncome.add(new OkHttpHelper.Param("currentPage", pageNo + ""));
        mMParamsGoldIncome.add(new OkHttpHelper.Param("pageSize", 30 + ""));
        // The user's session key is sent only when getHangSengLogin() returns "1"; otherwise the
        // parameter goes out blank.
        mMParamsGoldIncome.add(new OkHttpHelper.Param("sessionKey", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        // A fresh callback is built for each request and captures the final loadType, so the rows
        // are delivered with the load type that started this request.
        mLoadDataCallbackGoldIncome = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                Gson gson = new Gson();
                try {
                    GoldIncomeListBean goldIncomeListBean = gson.fromJson(resultStr, GoldIncomeListBean.class);
                    // A non-success code or an empty results list ends the load with no rows and
                    // no message.
                    if (goldIncomeListBean.getCode().equals(Constants.SUCCESS_CODE)
                            && goldIncomeListBean.getData().getResults().size() > 0) {
                        if (loadType == 2) {
                            mCurrentPage = pageNo;
                        }
                        loadDataFinish(goldIncomeListBean.getData().getResults(), loadType);
                    } else {
                        loadDataFinish(null, loadType);
                    }
                } catch (Exception e) {
                    // A null code, data or results field throws inside the try and lands here,
                    // where it is logged and ends the load.
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    loadDataFinish(null, loadType);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadDataFinish(null, loadType);
                // A transport failure ends the load, logs and shows the timeout toast.
                ToastUtils.show(GoldIncomeDetailsListActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, mLoadDataCallbackGoldIncome, mMParamsGoldIncome);
    }
}
