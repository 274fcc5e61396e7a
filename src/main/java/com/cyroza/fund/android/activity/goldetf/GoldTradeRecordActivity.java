/*
 * Shows a paged list of gold trade records loaded from a remote list endpoint, with two tabs: one
 * for all records and one for records still being confirmed. loadData and both tab clicks go
 * through doFetchData, which builds the page parameters, posts the request and hands the parsed
 * rows to the base list through loadDataFinish or loadDataFinishNoData. mCurrentPage and
 * mIsScanAll are shared by the tabs and the paging, so switching tabs restarts at page 1.
 * onSetItemData then turns each row's type and state codes into a label, a status color and an
 * amount unit.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.GoldTradingRecordBean;
import com.cyroza.fund.android.bean.GoldTradingRecordListBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoldTradeRecordActivity extends BaseListViewActivity<GoldTradingRecordBean> implements View.OnClickListener, LoginInterceptable {

    /**
     * Formats row amounts with exactly two decimals. It is created in loadData, so rows must not
     * be bound before the first load.
     */
    DecimalFormat df;

    private TextView mTextViewAll, mTextViewGoingOn;
    private boolean isLoading;
    /**
     * Incremented for each request; callbacks of an older request are ignored.
     */
    private int mRequestSeq;
    private LoadDialog mLoadingDialog;
    /**
     * True while the "all" tab is selected. loadData passes its negation to doFetchData as the
     * confirm filter.
     */
    private boolean mIsScanAll = true;
    /**
     * Page number sent to the server. It is reset to 1 on a refresh or tab switch and
     * pre-incremented for each next-page load.
     */
    private int mCurrentPage = 1;
    /**
     * Type codes compared with bean.getBuyType() to choose the row label and the amount unit.
     */
    private final String GOOD_BUY = "0";//- 黄金买入
    private final String GOOD_REDEM = "1";//- 黄金卖出
    private final String GOOD_CANCEL = "2";//- 黄金买入取消
    private final String GOOD_REDEM_CANCEL = "3";//- 黄金赎回取消

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_everyday_profit_trade_detail_recycler_view;
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_everyday_profit_trade_datail;
    }

    @Override
    protected void initMyView() {
        mLoadingDialog = new LoadDialog(this);
        mTextViewAll = (TextView) findViewById(R.id.tv_activity_everyday_profit_trade_detail_all);
        mTextViewGoingOn = (TextView) findViewById(R.id.tv_activity_everyday_profit_trade_detail_going);
        mTextViewAll.setOnClickListener(this);
        mTextViewGoingOn.setOnClickListener(this);
        setTitle(getString(R.string.transcation_record));
        // Uses the same 30 as the pageSize parameter sent in doFetchData.
        setDefaultDataSize(30);
        setFlagAlways(true);
    }

    @Override
    protected void onEndRefresh() {

    }

    @Override
    protected void onSetItemData(ViewHolder holder, GoldTradingRecordBean bean) {
        holder.setText(R.id.item_everyday_profit_trade_detail_name, getSaleStatus(bean.getBuyType()));
        holder.setText(R.id.item_everyday_profit_trade_detail_time, DateFormatUtil.stampTradingDate(bean.getTimestamp()));
        holder.setText(R.id.item_everyday_profit_trade_detail_status, getText(bean.getBuyState()));
        holder.setTextColor(R.id.item_everyday_profit_trade_detail_status, getColor(bean.getBuyState()));
        // The amount is parsed as a double, formatted with df and suffixed by getTradeSum. For
        // example, buySum "12.5" with type "1" shows "12.50" followed by the copies string, and
        // with type "0" followed by the yuan string.
        holder.setText(R.id.item_everyday_profit_trade_detail_value,
                df.format(Double.valueOf(bean.getBuySum())) + getTradeSum(bean.getBuyType()));
    }

    /**
     * Maps the confirm state code to its status text: "0" is confirmed, "1" is confirming, "2" is
     * failed and "3" is revoked. Any other value, including null, gives an empty string, because
     * equals is called on the literal.
     */
    private String getText(String state) {
        if ("0".equals(state)) {
            return "确认成功";
        } else if ("1".equals(state)) {
            return "确认中";
        } else if ("2".equals(state)) {
            return "确认失败";
        } else if ("3".equals(state)) {
            return "已撤销";
        }
        return "";
    }

    /**
     * Chooses the status color from the same state codes: "1" is orange, "0" is blue and "2" is
     * the gold_buy_state color. "3" and any unknown or null state fall through to gray_7.
     */
    private int getColor(String state) {
        if ("1".equals(state)) {
            return ContextCompat.getColor(this, R.color.orange_6);
        } else if ("0".equals(state)) {
            return ContextCompat.getColor(this, R.color.redeem_blue);
        } else if ("2".equals(state)) {
            return ContextCompat.getColor(this, R.color.gold_buy_state);
        }
        return ContextCompat.getColor(this, R.color.gray_7);
    }

    @Override
    protected void loadData(int loadType) {
        df = new DecimalFormat("0.00");
        // The confirm filter is on only for the in-progress tab, so the all tab sends no
        // confirmflag.
        doFetchData(!mIsScanAll, loadType);

    }

    /**
     * 获取状态
     */
    private String getSaleStatus(String type) {
        // Unknown type codes give an empty label. type is dereferenced here, so a null type
        // throws.
        if (type.equals(GOOD_BUY)) {
            return getString(R.string.buy);
        } else if (type.equals(GOOD_REDEM)) {
            return getString(R.string.redeem);
        } else if (type.equals(GOOD_CANCEL)) {
            return getString(R.string.gold_cancel);
        } else if (type.equals(GOOD_REDEM_CANCEL)) {
            return getString(R.string.gold_redem_cancel);
        }
        return "";
    }

    /**
     * 获取金额
     */
    private String getTradeSum(String type) {
        // Redemptions and redemption cancellations ("1" and "3") are shown in copies; every other
        // type is shown in yuan.
        if (type.equals(GOOD_REDEM) || type.equals(GOOD_REDEM_CANCEL)) {
            return getString(R.string.txt_copies);
        } else {
            return getString(R.string.yuan);
        }
    }

    private void doFetchData(boolean confirmFlag, final int loadType) {
        // Blocks overlapping requests. isLoading is cleared in the failure and success callbacks.
        if (isLoading) {
            return;
        }
        isLoading = true;
        final int seq = ++mRequestSeq;
        mLoadingDialog.show();
        String url = "https://m.service.example/m/v1/goldETF/findGoldTradeListApi";
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param("pageSize", "30"));
        // loadType 2 requests the next page: from page 1 it sends currentPage "2" and keeps 2.
        // loadType 0 or 1 restarts at page 1. Any other loadType sends no currentPage at all.
        if (2 == loadType) {
            list.add(new OkHttpHelper.Param("currentPage", "" + (++mCurrentPage)));
        } else if (1 == loadType || 0 == loadType) {
            mCurrentPage = 1;
            list.add(new OkHttpHelper.Param("currentPage", "" + mCurrentPage));
        }
        // confirmflag "9" is added only when the in-progress tab asks for it.
        if (confirmFlag) list.add(new OkHttpHelper.Param("confirmflag", "9"));
        OkHttpHelper.post(url, new OkHttpRedirectCallBack<String>(this) {
            @Override
            public void onFailure(Exception e) {
                if (seq != mRequestSeq) return;
                // On failure the list is told there is no data and the dialog is closed. For a
                // pull refresh (loadType 1), the refresh spinner is also stopped. A failed next
                // page is requested again on the next load.
                if (loadType == 2) mCurrentPage--;
                loadDataFinishNoData();
                if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                // Ends the load with no data and closes the dialog. For loadType 1 it also stops
                // the refresh spinner.
                if (seq != mRequestSeq) return;
                loadDataFinishNoData();
                if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void success(String result) {
                if (seq != mRequestSeq) return;
                if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                isLoading = false;
                if (loadType == 1) {
                    swipeRefresh.setRefreshing(false);
                }
                LogUtils.d(TAG, result);
                // An empty body stops here, after the dialog and spinner are reset, without
                // calling either loadDataFinish method.
                if (TextUtils.isEmpty(result)) return;
                try {
                    // If the bean or its data is null, nothing is passed to the list. A null
                    // results list is reported as no data, and any parse error also goes to
                    // loadDataFinishNoData.
                    GoldTradingRecordListBean bean = new Gson().fromJson(result, GoldTradingRecordListBean.class);
                    if (bean != null && bean.getData() != null) {
                        List<GoldTradingRecordBean> list = bean.getData().getResults();
                        if (list != null) {
                            loadDataFinish(list, loadType);
                        } else {
                            loadDataFinishNoData();
                        }
                    }
                } catch (Exception e) {
                    loadDataFinishNoData();
                    e.printStackTrace();
                }
            }
        }, list);
    }

    @Override
    public void onClick(View view) {
        // Each tab reacts only when it is not already selected, so repeated taps do not refetch.
        int i = view.getId();
        if (i == R.id.tv_activity_everyday_profit_trade_detail_all) {
            if (mIsScanAll == false) {
                mIsScanAll = true;
                // Swaps the solid and outlined backgrounds and the text colors so the all tab
                // appears selected.
                mTextViewAll.setBackgroundResource(R.drawable.red_solid_right_conner_bg);
                mTextViewGoingOn.setBackgroundResource(R.drawable.red_stroke_left_conner_bg);
                mTextViewAll.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTextViewGoingOn.setTextColor(ContextCompat.getColor(this, R.color.notify_red));
                mCurrentPage = 1;
                isLoading = false;
                // Refetches page 1 without the confirm filter, as a refresh (loadType 1).
                doFetchData(false, 1);
            }
        } else if (i == R.id.tv_activity_everyday_profit_trade_detail_going) {
            if (mIsScanAll) {
                mIsScanAll = false;
                mTextViewAll.setBackgroundResource(R.drawable.red_stroke_right_conner_bg);
                mTextViewGoingOn.setBackgroundResource(R.drawable.red_solid_left_conner_bg);
                mTextViewAll.setTextColor(ContextCompat.getColor(this, R.color.notify_red));
                mTextViewGoingOn.setTextColor(ContextCompat.getColor(this, R.color.white));
                mCurrentPage = 1;
                isLoading = false;
                // Refetches page 1 with the confirm filter, showing only in-progress records.
                doFetchData(true, 1);
            }
        }

    }
}
