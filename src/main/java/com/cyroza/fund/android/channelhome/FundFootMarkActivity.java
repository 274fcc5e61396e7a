/*
 * Shows the user's fund browsing history ("我的足迹") as a paged list on top of BaseListViewActivity.
 * The base class calls loadData with a load type, and doPostFundQueryList posts the page number, a
 * page size of 20 and a yield type, then returns the parsed records through loadDataFinish. Each
 * row shows name, code, a 4-decimal net value and a 2-decimal daily rate with a "%" suffix,
 * coloured by sign. Tapping a row opens the fund detail page for that record's code.
 */
package com.cyroza.fund.android.channelhome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.FundBrowseRecordsBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning for an activity not declared in the manifest.
 */
@SuppressLint("Registered")
public class FundFootMarkActivity extends BaseListViewActivity<FundBrowseRecordsBean.FundBrowseRecord> {
    /**
     * Rebuilt on every request; holds only the parameters of the latest one.
     */
    private List<OkHttpHelper.Param> mParamsFundQueryList;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundQueryList;
    /**
     * 1-based page counter. It is reset by refresh and advanced by load-more.
     */
    private int mCurrentPage = 1;

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_foot_market;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_supermarket_item;
    }

    @Override
    protected void initMyView() {
        setTitle("我的足迹");
    }

    @Override
    protected void onSetItemData(ViewHolder holder, FundBrowseRecordsBean.FundBrowseRecord fundQueryListData) {
        holder.setText(R.id.tv_fund_name, fundQueryListData.fundName);
        holder.setText(R.id.tv_fund_code, fundQueryListData.fundCode);
        holder.setText(R.id.tv_fund_value, DecimalFormatUtils.keep4(fundQueryListData.unit_net_value));
        holder.setText(R.id.tv_day_up_rate,  formatDayUp(DecimalFormatUtils.keep2(fundQueryListData.yieldValue)));
        // A non-null yieldValue must be numeric text, or Float.valueOf throws. A null value is
        // coloured black_1, zero uses red_2 like positive values, and negative values use green_1.
        if(null == fundQueryListData.yieldValue || Float.valueOf(fundQueryListData.yieldValue) == 0){
            if(null == fundQueryListData.yieldValue){
                holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(FundFootMarkActivity.this, R.color.black_1));
            }else{
                holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(FundFootMarkActivity.this, R.color.red_2));
            }
        }else if(Float.valueOf(fundQueryListData.yieldValue) > 0){
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(FundFootMarkActivity.this, R.color.red_2));
        }
        else if(Float.valueOf(fundQueryListData.yieldValue) < 0){
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(FundFootMarkActivity.this, R.color.green_1));
        }
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, FundBrowseRecordsBean.FundBrowseRecord bean) {
        super.onListItemClick(parent, view, position, id, bean);
        // Opens the detail screen keyed by the record's fundCode.
        FundDetailActivity.intentStart(FundFootMarkActivity.this, bean.fundCode);
    }


    /**
     * Appends a percent sign unless the text is "——". For example, "1.23" becomes "1.23%" and "——"
     * stays unchanged.
     */
    private String formatDayUp(String dayUpString){
        if(!dayUpString.equals("——")){
            dayUpString = dayUpString + "%";
        }
        return dayUpString;
    }

    @Override
    protected void loadData(int loadType) {
        // The divider is reapplied on every load call, not just once.
        listView.setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        listView.setDividerHeight(1);
        // Type 0 is the first load and type 1 is a refresh; both request page 1.
        if (loadType == BaseListViewModel.LOAD_FIRST) {
            doPostFundQueryList(1, loadType);
        } else if (loadType == BaseListViewModel.LOAD_REFRESH) {
            doPostFundQueryList(1, loadType);
            // Resets the counter so the next load-more continues from page 2.
            mCurrentPage = 1;
        } else  if (loadType == BaseListViewModel.LOAD_MORE) {
            // Requests the page after mCurrentPage; the counter advances only once that page
            // arrives with records.
            doPostFundQueryList(mCurrentPage + 1, loadType);
        }
    }

    /**
     * 查询浏览记录列表
     */
    private void doPostFundQueryList(final int currentPage, final int loadType) {
        // With no network it shows a toast and ends the load with no data.
        if (!(NetUtils.isNetworkAvailable(ApplicationInstaller.getContext()))) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundFootMarkActivity.this);
            loadDataFinish(null, loadType);
            return;
        }
        mParamsFundQueryList = new ArrayList<>();
        mParamsFundQueryList.add(new OkHttpHelper.Param("currentPage", currentPage + ""));
        // Page size and yield type are fixed; only currentPage varies between calls.
        mParamsFundQueryList.add(new OkHttpHelper.Param("pageSize", "20"));
        mParamsFundQueryList.add(new OkHttpHelper.Param("yieldType", "1"));
        mLoadDataCallbackFundQueryList = (new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundBrowseRecordsBean fundBrowseRecordsBean = gson.fromJson(response, FundBrowseRecordsBean.class);
                    // A success code with a non-empty result list passes the records to the base
                    // class. A non-success code or an empty list passes null with the same load
                    // type instead.
                    if (fundBrowseRecordsBean.code.equals(Constants.SUCCESS_CODE)
                            && fundBrowseRecordsBean.data.results.size() > 0) {
                        if (loadType == BaseListViewModel.LOAD_MORE) mCurrentPage = currentPage;
                        loadDataFinish(fundBrowseRecordsBean.data.results, loadType);
                    } else loadDataFinish(null, loadType);
                } catch (Exception e) {
                    // On a parse exception or a transport failure, the failure is logged and the
                    // load ends with no data.
                    LogUtils.i(TAG, "请求失败");
                    loadDataFinish(null, loadType);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败");
                loadDataFinish(null, loadType);
            }
        });
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/getBrowseRecords", mLoadDataCallbackFundQueryList, mParamsFundQueryList);
    }

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, FundFootMarkActivity.class));
    }
}
