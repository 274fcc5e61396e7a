/*
 * Shows a paged list of gold prices, 20 rows per page, each with a formatted date and the price
 * string as received. loadData maps the base list activity's load type to a page number.
 * doPostGoldPrice then posts currentPage, pageSize and windCode to the price list endpoint. The
 * response body is parsed, and a reply with the success code and non-empty results goes to
 * loadDataFinish with the load type that started it; any other reply or no network ends that load
 * with no rows. mCurrentPage is the only state kept between requests.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.view.View;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.GoldPriceBean;
import com.cyroza.fund.android.bean.GoldPriceListBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金价格 一览表
 */

public class GoldPriceListActivity extends BaseListViewActivity<GoldPriceBean> {

    private List<OkHttpHelper.Param> mMParamsGoldPrice;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldPrice;
    private int mCurrentPage = 1;

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_gold_pricelist;
    }

    @Override
    protected void initMyView() {
        setTitle(getString(R.string.txt_gold_price));
        // The same number as the pageSize parameter sent in doPostGoldPrice.
        setDefaultDataSize(20);
    }

    @Override
    protected void loadData(int loadType) {
        // 0: 默认加载, 1: 刷新, 2: 加载更多
        if (loadType == 0) {
            doPostGoldPrice(1, loadType);
            return;
        } else if (loadType == 1) {
            doPostGoldPrice(1, loadType);
            // The request already carries page 1 as a literal, so resetting the counter afterwards
            // does not change it.
            mCurrentPage = 1;
            return;
        } else if (loadType == 2) {
            // With mCurrentPage at 1, load more sends page 2; the counter moves to 2 only when rows arrive.
            doPostGoldPrice(mCurrentPage + 1, loadType);
            return;
        }

    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_gold_price_or_income;
    }

    @Override
    protected void onSetItemData(ViewHolder viewHolder, GoldPriceBean data) {
        // The same formatter the chart fragment uses for its x-axis labels.
        viewHolder.setText(R.id.txt_gold_date, DateFormatUtil.dateFormat2(data.getGOLDDATE()));
        // The price is shown as the raw string, with no colouring by value.
        viewHolder.setText(R.id.txt_gold_price_or_income, data.getGOLDVALUE());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, GoldPriceBean data) {

    }

    private void doPostGoldPrice(int pageNo, final int loadType) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            // With no connection a toast is shown and the load ends with no rows.
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            loadDataFinish(null, loadType);
            return;
        }
        mMParamsGoldPrice = new ArrayList<>();
        mMParamsGoldPrice.add(new OkHttpHelper.Param("currentPage", pageNo + ""));
        mMParamsGoldPrice.add(new OkHttpHelper.Param("pageSize", 20 + ""));
        mMParamsGoldPrice.add(new OkHttpHelper.Param("windCode", Constants.windCode));
        // A fresh callback is built per request and captures the final loadType for the rows it
        // delivers.
        mLoadDataCallbackGoldPrice = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                Gson gson = new Gson();
                try {
                    GoldPriceListBean goldPriceListBean = gson.fromJson(resultStr, GoldPriceListBean.class);
                    // A non-success code or an empty page ends the load with no rows and no
                    // message.
                    if (goldPriceListBean.getCode().equals(Constants.SUCCESS_CODE)
                            && goldPriceListBean.getData().getResults().size() > 0) {
                        if (loadType == 2) {
                            mCurrentPage++;
                        }
                        loadDataFinish(goldPriceListBean.getData().getResults(), loadType);
                    } else {
                        loadDataFinish(null, loadType);
                    }
                } catch (Exception e) {
                    // Parse errors and missing code, data or results fields are logged, end the load
                    // and are shown as a toast.
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    loadDataFinish(null, loadType);
                    ToastUtils.show(GoldPriceListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadDataFinish(null, loadType);
                ToastUtils.show(GoldPriceListActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/goldETF/findGoldValueListApi", mLoadDataCallbackGoldPrice, mMParamsGoldPrice);
    }
}
