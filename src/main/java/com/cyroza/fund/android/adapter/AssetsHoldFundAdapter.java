/*
 * Shows the user's held funds in a ListView, one FundHoldNewBean per row, and opens
 * AssetsDetailActivity when a row's layout is tapped. The adapter keeps the list and Activity
 * given to its constructor. getView reuses rows through a ButterKnife-bound ViewHolder stored in
 * the row's tag, fetches the bean through the bounds-checked getItem, and copies four text fields
 * into the row.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.assets.AssetsDetailActivity;
import com.cyroza.fund.android.bean.FundHoldListBean;

import java.util.List;

/**
 * 我持有的基金
 */

public class AssetsHoldFundAdapter extends BaseAdapter{
    /**
     * The adapter keeps the caller's list reference rather than a copy. getCount and getItem treat
     * a null list as empty.
     */
    private List<FundHoldListBean.FundHoldNewBean>    mData = null;
    /**
     * The inflater uses this as its context, and it is also passed to
     * AssetsDetailActivity.intentStart.
     */
    private Activity mActivity;

    public AssetsHoldFundAdapter(List<FundHoldListBean.FundHoldNewBean> data, Activity activity){
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FundHoldListBean.FundHoldNewBean getItem(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing, so
        // getView must check for null.
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_my_hold_fund,null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled row skips the view lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FundHoldListBean.FundHoldNewBean mHoldFund = getItem(position);
        if (mHoldFund != null) {
            holder.hold_fund_name.setText(mHoldFund.fundName);
            holder.hold_fund_sum.setText(mHoldFund.holdAmount);
            holder.hold_reckon_value.setText(mHoldFund.pernetValue);
            holder.hold_fund_share.setText(mHoldFund.shareCount);

            // The listener is set on every bind. A recycled row therefore always opens the fund of
            // its current position, which it captures through the final local.
            holder.asset_fund_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AssetsDetailActivity.intentStart(mActivity,mHoldFund.fundCode,mHoldFund.fundName);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.hold_fund_name)
        TextView hold_fund_name;
        @BindView(R.id.hold_fund_sum)
        TextView hold_fund_sum;
        @BindView(R.id.hold_reckon_value)
        TextView hold_reckon_value;
        @BindView(R.id.hold_fund_share)
        TextView hold_fund_share;
        @BindView(R.id.asset_fund_relative)
        RelativeLayout asset_fund_relative;

        /**
         * ButterKnife.bind fills the annotated fields from the row view, so each id must exist in
         * the inflated layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
