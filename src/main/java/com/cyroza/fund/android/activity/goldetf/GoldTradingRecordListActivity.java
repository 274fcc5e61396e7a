/*
 * Shows another paged list of gold trade records from the same list endpoint, 20 rows per page and
 * with no tab filter. loadData turns the base class's load type into a page number and calls
 * doPostGoldTradingRecord. That method checks connectivity, builds the page and session parameters
 * and posts them. The success callback passes only non-empty result lists to loadDataFinish; any
 * other reply, no network and errors end the load with no rows and are logged or shown as toasts.
 * onSetItemData turns each record's type and state pair into a label, an amount with its unit and
 * a colored status text.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.v4.content.ContextCompat;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.GoldTradingRecordBean;
import com.cyroza.fund.android.bean.GoldTradingRecordListBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoldTradingRecordListActivity extends BaseListViewActivity<GoldTradingRecordBean> {

    /**
     * The callback and parameter list are rebuilt on every request and kept in these fields only
     * until the next one.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldTradingRecord;
    private List<OkHttpHelper.Param> mMParamsGoldTradingRecord;
    /**
     * Last page requested. It is pre-incremented for next-page loads and reset to 1 after a
     * refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Copies of the codes for the row currently being bound; each onSetItemData call overwrites
     * them.
     */
    private String buyType, buyState;
    /**
     * Created in loadData with pattern "0.00", which always prints two decimals; for example, 12.5
     * becomes "12.50".
     */
    private DecimalFormat df;
    /**
     * Type codes matched against bean.getBuyType().
     */
    private final String GOOD_BUY = "0";//- 黄金买入
    private final String GOOD_REDEM = "1";//- 黄金卖出
    private final String GOOD_CANCEL = "2";//- 黄金买入取消
    private final String GOOD_REDEM_CANCEL = "3";//- 黄金赎回取消

    /**
     * State codes matched against bean.getBuyState(). "3" is treated as cancelled.
     */
    private final String CONFIRMING = "1";//- 确认中
    private final String CONFIR_SUCCESS = "0";//- 确认成功
    private final String CONFIR_FAIL = "2";//- 确认失败
    private final String CONFIR_CANCEL = "3";

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_gold_trading_record;
    }

    @Override
    protected int onCreatLayoutId() {
        return 0;
    }

    @Override
    protected void initMyView() {
        setTitle(getString(R.string.transcation_record));
        // Uses the same 20 as the pageSize parameter sent in doPostGoldTradingRecord.
        setDefaultDataSize(20);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, GoldTradingRecordBean bean) {
        buyType = bean.getBuyType();
        buyState = bean.getBuyState();
        // Everything below dereferences buyType and buyState and parses the amount. A null code or
        // a non-numeric sum therefore ends in the catch, which shows a server-error toast and
        // leaves the rest of the row as it was.
        try {
            // Sets the label from the type. An unknown type leaves the label view unchanged.
            if (buyType.equals(GOOD_BUY)) {
                holder.setText(R.id.txt_buy_type, getString(R.string.buy));
            } else if (buyType.equals(GOOD_REDEM)) {
                holder.setText(R.id.txt_buy_type, getString(R.string.redeem));
            } else if (buyType.equals(GOOD_CANCEL)) {
                holder.setText(R.id.txt_buy_type, getString(R.string.gold_cancel));
            } else if (buyType.equals(GOOD_REDEM_CANCEL)) {
                holder.setText(R.id.txt_buy_type, getString(R.string.gold_redem_cancel));
            }
            holder.setText(R.id.txt_buy_date, DateFormatUtil.stampTradingDate(bean.getTimestamp()));
            // Types "1" and "3" are counted in copies and other types in yuan. For example, buySum
            // "100" with type "1" shows "100.00" followed by the copies string.
            if (buyType.equals("1")
                    || buyType.equals("3")) {
                holder.setText(R.id.txt_buy_sum, df.format(Double.valueOf(bean.getBuySum())) + getString(R.string.txt_copies));
            } else {
                holder.setText(R.id.txt_buy_sum, df.format(Double.valueOf(bean.getBuySum())) + getString(R.string.yuan));
            }
            // Buy and redeem rows get their status from the state: confirming is orange, success
            // is gold_txt_blue, failure is gold_buy_state and cancelled is gray_7. Each type and
            // state pair has its own string, buy_state_0 to buy_state_7.
            if (buyState.equals(CONFIRMING) && buyType.equals(GOOD_BUY)) {           // 待确认

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.orange_6));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_0));

            } else if (buyState.equals(CONFIRMING) && buyType.equals(GOOD_REDEM)) {     // 赎回待确认

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.orange_6));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_1));

            } else if (buyState.equals(CONFIR_SUCCESS) && buyType.equals(GOOD_BUY)) {     // 认购成功

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gold_txt_blue));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_2));

            } else if (buyState.equals(CONFIR_SUCCESS) && buyType.equals(GOOD_REDEM)) {  // 赎回成功

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gold_txt_blue));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_3));

            } else if (buyState.equals(CONFIR_FAIL) && buyType.equals(GOOD_BUY)) {        // 认购失败

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gold_buy_state));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_4));

            } else if (buyState.equals(CONFIR_FAIL) && buyType.equals(GOOD_REDEM)) {      // 赎回失败

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gold_buy_state));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_5));

            } else if (buyState.equals(CONFIR_CANCEL) && buyType.equals(GOOD_BUY)) {      // 认购取消

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_6));

            } else if (buyState.equals(CONFIR_CANCEL) && buyType.equals(GOOD_REDEM)) {   // 赎回取消

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_7));

            }
            // A separate chain handles buy cancellations (type "2"), all in gray_7 with
            // buy_state_8 to buy_state_11. Every condition requires type "2", so it never
            // overrides a buy or redeem row set above.
            if (buyState.equals(CONFIRMING) && buyType.equals(GOOD_CANCEL)) {                    // 认购取消前

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_8));

            } else if (buyState.equals(CONFIR_SUCCESS) && buyType.equals(GOOD_CANCEL)) {                   // 认购取消成功

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_9));

            } else if (buyState.equals(CONFIR_FAIL) && buyType.equals(GOOD_CANCEL)) {                   // 认购取消失败

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_10));

            } else if (buyState.equals(CONFIR_CANCEL) && buyType.equals(GOOD_CANCEL)) {                 // 认购取消取消

                holder.setTextColor(R.id.txt_buy_state, ContextCompat.getColor(this, R.color.gray_7));

                holder.setText(R.id.txt_buy_state, getString(R.string.buy_state_11));

            }
        } catch (Exception e) {
            ToastUtils.show(this, Constants.NET_SERVER_ERROR);
        }

    }

    @Override
    protected void loadData(int loadType) {
        // Recreated on every load, so it always exists before rows from that load are bound.
        df = new DecimalFormat("0.00");
        // loadType 0 and 1 both request page 1, and loadType 1 also resets the counter. loadType 2
        // requests the page after the last one, for example 2 after the first page and then 3.
        if (loadType == 0) {
            doPostGoldTradingRecord(1, loadType);
        } else if (loadType == 1) {
            doPostGoldTradingRecord(1, loadType);
            mCurrentPage = 1;
        } else if (loadType == 2) {
            doPostGoldTradingRecord(++mCurrentPage, loadType);
        }

    }

    /**
     * 黄金买入、赎回、认购取消、赎回取消记录
     *
     * @param page
     */
    private void doPostGoldTradingRecord(int page, final int loadType) {
        // With no network, it shows a toast and ends the load with no rows, without a request.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            loadDataFinish(null, loadType);
            return;
        }
        mMParamsGoldTradingRecord = new ArrayList<>();
        mMParamsGoldTradingRecord.add(new OkHttpHelper.Param("currentPage", page + ""));
        mMParamsGoldTradingRecord.add(new OkHttpHelper.Param("pageSize", 20 + ""));
        // The session key is sent only when ApplicationInstaller's login flag is "1"; otherwise
        // the parameter is sent as an empty string.
        mMParamsGoldTradingRecord.add(new OkHttpHelper.Param("sessionKey" , ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));

        mLoadDataCallbackGoldTradingRecord = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    GoldTradingRecordListBean bean = gson.fromJson(result, GoldTradingRecordListBean.class);
                    // Rows reach the list only when the code equals Constants.SUCCESS_CODE and at
                    // least one result is present. An empty page or any other code ends the load
                    // with no rows, and parse or null errors are logged and end it the same way.
                    if (bean.getCode().equals(Constants.SUCCESS_CODE)
                            && bean.getData().getResults().size() > 0) {
                        loadDataFinish(bean.getData().getResults(), loadType);
                    } else {
                        loadDataFinish(null, loadType);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    loadDataFinish(null, loadType);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                if (loadType == 2 && mCurrentPage == page) {
                    mCurrentPage--;
                }
                loadDataFinish(null, loadType);
                // Every transport failure is shown to the user as a timeout toast.
                ToastUtils.show(GoldTradingRecordListActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.service.example/m/v1/goldETF/findGoldTradeListApi", mLoadDataCallbackGoldTradingRecord, mMParamsGoldTradingRecord);

    }


}
