/*
 * Shows a paged list of fund trade records fetched from a remote query endpoint, with two tabs:
 * all records, or only those still awaiting share confirmation. The base list activity calls
 * loadData for first load, refresh and next page, and loadData hands off to doFetchData.
 * doFetchData posts the page number, page size and optional filter, then returns the parsed rows
 * through loadDataFinish. Each row is then bound by onSetItemData, which turns the confirm flag
 * into a label and colour and formats the amount with getTradeSum. mIsScanAll and mCurrentPage are
 * state that both the tab clicks and the fetch path update.
 */
package com.cyroza.fund.android.activity.assets;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.AssetsTradeRecordBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录页面
 */

public class FundAssetTradeRecordActivity extends BaseListViewActivity<AssetsTradeRecordBean.DataBean.ResultsBean> implements View.OnClickListener, LoginInterceptable {


    private TextView mTextViewAll;
    private TextView mTextViewGoingOn;
    /**
     * True while the "all" tab is selected; loadData sends its negation as the in-progress filter
     * flag, and onClick flips it only when the other tab is tapped.
     */
    private boolean mIsScanAll = true;

    private LoadDialog mLoadingDialog;
    /**
     * 1-based page last requested; reset to 1 on refresh or tab switch and advanced by one for
     * each next-page load.
     */
    private int mCurrentPage = 1;
    /**
     * Two-decimal formatter used by getTradeSum; it is assigned only in loadData, so rows depend
     * on loadData having run at least once.
     */
    DecimalFormat df;
    /**
     * Checked and set at the start of doFetchData; the success, failure and auto-jump callbacks
     * set it back to false.
     */
    private boolean isLoading;
    private final String GOOD_BUY = "0"; //申购
    private final String GOOD_REDEM = "1"; //赎回

    private final String GOOD_CANCEL = "2"; //撤单

    private final String GOOD_REDEM_CANCEL = "3";


    @Override
    protected void initMyView() {
        mLoadingDialog = new LoadDialog(this);
        mTextViewAll = findViewById(R.id.tv_activity_everyday_profit_trade_detail_all);
        mTextViewGoingOn = findViewById(R.id.tv_activity_everyday_profit_trade_detail_going);
        mTextViewAll.setOnClickListener(this);
        mTextViewGoingOn.setOnClickListener(this);
        setTitle(getString(R.string.transcation_record));
        // Thirty matches the pageSize parameter that doFetchData sends with every request.
        setDefaultDataSize(30);
        setFlagAlways(true);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, AssetsTradeRecordBean.DataBean.ResultsBean itemData) {
        holder.setText(R.id.item_everyday_profit_trade_detail_name, itemData.getBusinFlagStr());
        holder.setText(R.id.item_everyday_profit_trade_detail_time, DateFormatUtil.format2YMD(itemData.getApplyDate()));
        // Status text and colour both come from the same confirmFlag, so a flag that getText does
        // not know shows an empty label in gray_7.
        holder.setText(R.id.item_everyday_profit_trade_detail_status, getText(itemData.getConfirmFlag()));
        holder.setTextColor(R.id.item_everyday_profit_trade_detail_status, getColor(itemData.getConfirmFlag()));
        holder.setText(R.id.item_everyday_profit_trade_detail_value, getTradeSum(itemData));
    }

    //判断confirmFlag，返回的是描述
    private String getText(String flag) {

        // Comparisons are written as literal.equals(flag), so a null flag reaches the final else
        // and yields an empty label instead of throwing.
        if ("0".equals(flag)) {
            return "确认失败";
        } else if ("1".equals(flag)) {
            return "确认成功";
        } else if ("2".equals(flag)) {
            return "部分确认";
        } else if ("3".equals(flag)) {
            return "实时确认成功";
        } else if ("4".equals(flag)) {
            return "已撤销交易";
        } else if ("5".equals(flag)) {
            return "行为确认";
        } else if ("9".equals(flag)) {
            return "份额确认中";
        } else {
            return "";
        }

    }


    //判断confirmFlag，返回的是颜色
    private int getColor(String flag) {

        // Flags of one group share a colour, e.g. partial confirmation (2) and in-confirmation (9)
        // both render orange; a null or unknown flag ends at gray_7.
        if ("2".equals(flag) || "5".equals(flag) || "9".equals(flag)) {
            return ContextCompat.getColor(this, R.color.orange_6);
        }
        if ("1".equals(flag) || "3".equals(flag)) {
            return ContextCompat.getColor(this, R.color.redeem_blue);
        }
        if ("0".equals(flag)) {
            return ContextCompat.getColor(this, R.color.gold_buy_state);
        } else {
            return ContextCompat.getColor(this, R.color.gray_7);
        }
    }


    @Override
    protected void loadData(int loadType) {
        df = new DecimalFormat("0.00");
        // The "all" tab means no filter, so the in-progress flag is the inverse of mIsScanAll;
        // loadType passes through unchanged and page handling happens in doFetchData.
        doFetchData(!mIsScanAll, loadType);
    }

    /**
     * 按交易代码显示交易金额或份额
     */

    private String getTradeSum(AssetsTradeRecordBean.DataBean.ResultsBean result) {
        // Branches are chosen by callingCode, and every amount goes through Double.valueOf and df;
        // e.g. code "024" with fund "180008" and applyShare "12.3" gives "12.30" plus the yuan
        // string, while any other fund gets the copies string.
        if (result.getCallingCode().equals("024")) {            //赎回交易，显示赎回多少份额或者多少金额
            if (result.getFundCode().equals("180008")) {        //该基金的份额显示为金额
                return df.format(Double.valueOf(result.getApplyShare())) + getString(R.string.yuan);
            } else {   //显示赎回份额为多少份
                return df.format(Double.valueOf(result.getApplyShare())) + getString(R.string.txt_copies);
            }
        } else if (result.getCallingCode().equals("098")) {
            return df.format(Double.valueOf(result.getApplyShare())) + getString(R.string.txt_copies);  //为多少份额

        } else if (result.getCallingCode().equals("053") ) {
                if ( result.getFundCode().equals("180008")) {//显示申购金额与份额之和
                    // Example: applySum "100" and applyShare "2.5" add up to 102.5, shown as
                    // "102.50" plus the yuan string.
                    Double resultSum = Double.valueOf(result.getApplySum()) + Double.valueOf(result.getApplyShare());
                    return df.format(resultSum) + getString(R.string.yuan);
                } else if (!result.getFundCode().equals("180008") && Double.valueOf(result.getApplySum()) > 0) {//显示已申购为多少金额
                    return df.format(Double.valueOf(result.getApplySum())) + getString(R.string.yuan);
                } else if (!result.getFundCode().equals("180008") && Double.valueOf(result.getApplyShare())  > 0) {//显示已申购为多少份额
                    return df.format(Double.valueOf(result.getApplyShare())) + getString(R.string.txt_copies);
                } else if (!result.getFundCode().equals("180008") && Double.valueOf(result.getApplySum()) <= 0 &&Double.valueOf(result.getApplyShare()) <= 0 ) {
                    // Both remaining branches return a bare "0" with no unit.
                    return "0";
                } else {
                    return "0";
                }

        } else if (result.getCallingCode().equals("036")){
            return df.format(Double.valueOf(result.getApplyShare())) + getString(R.string.txt_copies);  //为多少份额

        } else {    //其余显示申购金额
            // Any callingCode not listed above shows applySum with the yuan unit.
            return df.format(Double.valueOf(result.getApplySum())) + getString(R.string.yuan);
        }
    }


    /**
     * isGoingOn adds confirmFlag 9 to the query; loadType 2 requests the next page, while 0 and 1
     * restart at page one.
     */
    private void doFetchData(final boolean isGoingOn, final int loadType) {
        if (isLoading) return;
        isLoading = true;
        mLoadingDialog.show();


        List<OkHttpHelper.Param> Params = new ArrayList<>();
        Params.add(new OkHttpHelper.Param("pageSize", "30"));
        if (2 == loadType) {
            // Example: with page 3 loaded, mCurrentPage is 3, so "4" is sent and the counter
            // becomes 4 once the page has been parsed.
            Params.add(new OkHttpHelper.Param("currentPage", mCurrentPage + 1 + ""));

        } else if (1 == loadType || loadType == 0) {

            // First load and refresh both rewind the counter to page one before it is sent.
            mCurrentPage = 1;
            Params.add(new OkHttpHelper.Param("currentPage", mCurrentPage + ""));
        }

        if (isGoingOn) {
            Params.add(new OkHttpHelper.Param("confirmFlag", "9"));
        }

        // Every callback below dismisses the loading dialog and, for loadType 1, stops the
        // swipe-refresh spinner, so each outcome leaves the screen idle.
        OkHttpHelper.post("https://m.fundapp.example/m/v1/query/fundTradeRecord", new OkHttpRedirectCallBack<String>(this) {

            @Override
            public void onFailure(Exception ex) {


                // Reporting an empty result lets the base list end its loading state.
                loadDataFinishNoData();
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
                LogUtils.d(TAG, ex.toString());
            }

            @Override
            public void success(String result) {

                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
                LogUtils.d(TAG, result);
                // An empty body returns without calling loadDataFinish, so the list keeps what it
                // already showed.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    AssetsTradeRecordBean tradeRecordBean = gson.fromJson(result, AssetsTradeRecordBean.class);
                    // A null bean or missing data object is ignored the same way.
                    if (tradeRecordBean == null || tradeRecordBean.getData() == null) {
                        return;
                    }
                    AssetsTradeRecordBean.DataBean data = tradeRecordBean.getData();
                    List<AssetsTradeRecordBean.DataBean.ResultsBean> results = data.getResults();
                    // The third argument says whether more pages exist: currentPage 2 of totalPage
                    // 5 gives true, page 5 of 5 gives false.
                    if (2 == loadType) {
                        mCurrentPage++;
                    }
                    loadDataFinish(results, loadType, data.getCurrentPage() < data.getTotalPage());
                } catch (Exception e) {
                    // Parse or mapping errors are handled like a failed load.
                    loadDataFinishNoData();
                    e.printStackTrace();
                }
            }

            @Override
            protected void onAutoJump(int code) {

                // Ends loading with an empty result and clears the dialog and refresh spinner, as
                // the failure path does.
                loadDataFinishNoData();
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, Params);
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_everyday_profit_trade_detail_recycler_view;
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_everyday_profit_trade_datail;
    }


    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected, or any tab while a load is in flight, does
        // nothing; switching swaps the solid and stroked backgrounds and the text colours of the
        // two tabs, then reloads from page one.
        switch (v.getId()) {
            case R.id.tv_activity_everyday_profit_trade_detail_all:
                if (!mIsScanAll && !isLoading) {
                    mIsScanAll = true;
                    mTextViewAll.setBackgroundResource(R.drawable.red_solid_right_conner_bg);
                    mTextViewGoingOn.setBackgroundResource(R.drawable.red_stroke_left_conner_bg);
                    mTextViewAll.setTextColor(ContextCompat.getColor(this, R.color.white));
                    mTextViewGoingOn.setTextColor(ContextCompat.getColor(this, R.color.notify_red));
                    mCurrentPage = 1;
                    // loadType 1 treats the reload as a refresh, so the callbacks also stop the
                    // swipe-refresh spinner.
                    doFetchData(false, 1);
                }
                break;
            case R.id.tv_activity_everyday_profit_trade_detail_going:
                if (mIsScanAll && !isLoading) {
                    mIsScanAll = false;
                    mTextViewAll.setBackgroundResource(R.drawable.red_stroke_right_conner_bg);
                    mTextViewGoingOn.setBackgroundResource(R.drawable.red_solid_left_conner_bg);
                    mTextViewAll.setTextColor(ContextCompat.getColor(this, R.color.notify_red));
                    mTextViewGoingOn.setTextColor(ContextCompat.getColor(this, R.color.white));
                    mCurrentPage = 1;
                    doFetchData(true, 1);
                }
                break;
            default:
                break;
        }
    }

}
