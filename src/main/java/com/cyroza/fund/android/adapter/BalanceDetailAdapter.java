/*
 * Fills the account detail list. Each row shows a fund's usable and current remaining share and
 * its unpaid income, taken from the list given to setData. The per-ten-thousand yield, seven-day
 * annualized rate and value date come from one shared fundValueBean. Rows reuse a manually filled
 * ViewHolder kept in the view tag. When that shared bean is set, the three buttons check the login
 * flag and either prompt for login or start the cash-out or recharge screens. Tapping the fund
 * name opens FundDetailActivity.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureFastCashActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureRegularCashActivity;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CurrentTreasureHomeBean;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:账户详情ListView适配器
 */

public class BalanceDetailAdapter extends BaseAdapter {

    /**
     * setData replaces this list wholesale. setData does not call notifyDataSetChanged, so the
     * caller must do that.
     */
    private List<CurrentTreasureHomeBean.ResultsBean.ReturnlistBean> mData;
    private Context mContext;
    /**
     * The latest N007 value of each fund, by fund code. While a row's fund has none yet, only the
     * share and income labels are filled.
     */
    private Map<String, FundDetailHistory.fundValueBean> mN007Beans = new HashMap<>();

    public BalanceDetailAdapter(Context context) {
        mContext = context;

    }
    public void setN007Bean(String fundCode, FundDetailHistory.fundValueBean n007Bean) {
        mN007Beans.put(fundCode, n007Bean);
    }

    public List<CurrentTreasureHomeBean.ResultsBean.ReturnlistBean> getData() {
        return mData;
    }

    public void setData(List<CurrentTreasureHomeBean.ResultsBean.ReturnlistBean> data) {
        // Only the reference is stored. Nothing redraws until the caller notifies the adapter.
        mData =data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CurrentTreasureHomeBean.ResultsBean.ReturnlistBean getItem(int position) {
        // Unlike getCount, this has no null or range check, so a null list or a bad position
        // throws here.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // View lookups happen only for freshly inflated rows. Recycled rows get their holder
            // back from the tag.
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_item_listview_balance, null);
            holder.mTvProfit = (TextView) convertView.findViewById(R.id.tv_profit);//万份收益
            holder.mTvFundName = (TextView) convertView.findViewById(R.id.tv_fund_name);//fundName
            holder.mTvNavdate = (TextView) convertView.findViewById(R.id.tv_navdate);//第几日
            holder.mTvAnnualRate = (TextView) convertView.findViewById(R.id.tv_annual_rate);//七日年化率
            holder.mTvAvailableShare = (TextView) convertView.findViewById(R.id.tv_available_share);//可用余额
            holder.mTvNotPaidProfit = (TextView) convertView.findViewById(R.id.tv_not_paid_profit);//未分配收益

            holder.mBtnCommon = (TextView) convertView.findViewById(R.id.btn_common);
            holder.mBtnFast = (TextView) convertView.findViewById(R.id.btn_fast);
            holder.mBtnRecharge = (TextView) convertView.findViewById(R.id.btn_recharge);
            holder.mRelyoutFundName = (RelativeLayout) convertView.findViewById(R.id.relyout_fund_name);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CurrentTreasureHomeBean.ResultsBean.ReturnlistBean returnlistBean = getItem(position);

        // Both shares go through keep2 and are joined into one label as usable/current.
        holder.mTvAvailableShare.setText(DecimalFormatUtils.keep2(returnlistBean.getUsableremainshare())+"/"+DecimalFormatUtils.keep2(returnlistBean.getCurrentremainshare()));
        holder.mTvNotPaidProfit.setText(DecimalFormatUtils.keep2(returnlistBean.getUnpaidincome()));


        FundDetailHistory.fundValueBean mN007Bean = mN007Beans.get(returnlistBean.getFundcode());
        if (mN007Bean!=null){
            LogUtils.i("N007--->",returnlistBean.getFundcode());
            // The label below drops the first three characters of this formatted date, so a result
            // of "abcdefg" is shown as "(defg)".
            String s = DateFormatUtil.dateFormat(mN007Bean.valueDate);
            // The name and code are shown together as name(code).
            holder.mTvFundName.setText(returnlistBean.getFundname()+"("+returnlistBean.getFundcode()+")");

            holder.mTvProfit.setText(DecimalFormatUtils.keep4(mN007Bean.unityield));//万份收益
            holder.mTvAnnualRate.setText(DecimalFormatUtils.keep2(mN007Bean.yearlyroe)+"%");//七日年化益
            holder.mTvNavdate.setText("(" + s.substring(3, s.length()) + ")");//第几日

            holder.mBtnCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each button reads the login flag when clicked, not when bound. Any value
                    // other than "1" shows the timeout toast and opens the login prompt instead of
                    // navigating.
                    if(!ApplicationInstaller.getHangSengLogin().equals("1")){
                        Toast.makeText(mContext, Constants.NET_LOGIN_TIMEOUT, Toast.LENGTH_SHORT).show();
                        LoginProxy.getInstance().showLogin(mContext);
                    }else{
                        // Plain cash-out and fast cash-out start their screens without extras.
                        Intent intent = new Intent(mContext, CurrentTreasureRegularCashActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.mBtnFast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(!ApplicationInstaller.getHangSengLogin().equals("1")){
                        Toast.makeText(mContext, Constants.NET_LOGIN_TIMEOUT, Toast.LENGTH_SHORT).show();
                        LoginProxy.getInstance().showLogin(mContext);
                    }else {
                        mContext.startActivity(new Intent(mContext, CurrentTreasureFastCashActivity.class));
                    }
                }
            });
            holder.mBtnRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(!ApplicationInstaller.getHangSengLogin().equals("1")){
                        Toast.makeText(mContext, Constants.NET_LOGIN_TIMEOUT, Toast.LENGTH_SHORT).show();
                        LoginProxy.getInstance().showLogin(mContext);
                    }else {
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        // position is final and captured, so mData is read at click time. The list
                        // must still hold that index when the button is tapped.
                        intent.putExtra("fundCode",mData.get(position).getFundcode());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Unlike the three buttons, the fund-name tap does not check the login flag.
            holder.mRelyoutFundName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FundDetailActivity.class);
                    intent.putExtra("fundCode", mData.get(position).getFundcode());
                    intent.putExtra("fundName", mData.get(position).getFundname());
                    // meitianying is passed as "1" together with the fund code and name.
                    intent.putExtra("meitianying", "1");

                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mTvFundName.setText("");
            holder.mTvProfit.setText("");
            holder.mTvAnnualRate.setText("");
            holder.mTvNavdate.setText("");
            holder.mBtnCommon.setOnClickListener(null);
            holder.mBtnFast.setOnClickListener(null);
            holder.mBtnRecharge.setOnClickListener(null);
            holder.mRelyoutFundName.setOnClickListener(null);
        }

        return convertView;
    }



    /**
     * The holder is static, so it keeps no reference to the adapter. getView fills its fields
     * once, when a row is first inflated.
     */
    static class ViewHolder{
        TextView mTvProfit;//万份收益
        TextView mTvFundName;//fundName
        TextView mTvNavdate;//第几日
        TextView mTvAnnualRate;//七日年化益
        TextView mTvAvailableShare;//可用余额
        TextView mTvNotPaidProfit;//未分配收益

        TextView mBtnCommon;//普通取现
        TextView mBtnFast;//快速取现
        TextView mBtnRecharge;//充值

        RelativeLayout mRelyoutFundName;

    }
}
