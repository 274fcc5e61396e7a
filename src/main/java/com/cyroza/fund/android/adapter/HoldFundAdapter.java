/*
 * Shows a list of held funds, one row per ReturnlistBean, and opens a detail screen for the tapped
 * fund. getView recycles rows through a ViewHolder stored as the row's tag. ButterKnife fills that
 * holder's TextViews through the generated HoldFundAdapter$ViewHolder_ViewBinding. Each bind
 * writes the bean's name, code, formatted values and date, and colors the share figure by its
 * sign. It also sets a fresh click listener that starts HoldFundQueryActivity with the bean. The
 * list and Activity passed in are held by reference.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.HoldFundQueryActivity;
import com.cyroza.fund.android.bean.FundHoldBean;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * Description: 持有基金适配器
 */

public class HoldFundAdapter extends BaseAdapter {
    private List<FundHoldBean.ResultsBean.ReturnlistBean> mData;
    private Activity mActivity;

    public HoldFundAdapter(List<FundHoldBean.ResultsBean.ReturnlistBean> data, Activity activity) {
        mData = data;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives. getItem
        // has no such check and expects a non-null list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FundHoldBean.ResultsBean.ReturnlistBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Because the item is inflated with a null parent, no parent applies the layout_*
            // attributes on its root. The holder is created once per inflated row and kept as its
            // tag.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_hold_fund, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FundHoldBean.ResultsBean.ReturnlistBean mFund = getItem(position);

        holder.tv_jjmc.setText(mFund.getFundname());
        holder.tv_jjdm.setText(mFund.getFundcode());
        holder.tv_dwjz.setText(DecimalFormatUtils.keep4(mFund.getPernetvalue()));
        holder.tv_gbrq.setText(DateFormatUtil.dateFormat1(mFund.getNavdate()));
        holder.tv_jjbz.setText(DecimalFormatUtils.keep2(mFund.getMarketvalue()));
        // The sign of the parsed share picks the color. "12.5" is positive and shows red, "-3"
        // shows green, and anything that parses to zero shows black with the literal text "0.00".
        // A value that is not a number makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(mFund.getCurrentremainshare()) > 0) {
            ///持仓份额红色
            holder.tv_fund_share.setText(DecimalFormatUtils.keep2(mFund.getCurrentremainshare()));
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.red_2));
        } else if (Double.parseDouble(mFund.getCurrentremainshare()) < 0) {
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.green_1));
            holder.tv_fund_share.setText(DecimalFormatUtils.keep2(mFund.getCurrentremainshare()));
        } else {
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.black_1));
            holder.tv_fund_share.setText("0.00");
        }

        holder.tv_operation.setText(R.string.transcation);
        // The listener is replaced on every bind, so a recycled row never keeps the listener of
        // the fund it showed before.
        holder.tv_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, HoldFundQueryActivity.class);
                Bundle bundle = new Bundle();
                // The bean is read from the list at click time and stored under the key "model".
                bundle.putSerializable("model", mData.get(position));
                mIntent.putExtras(bundle);
                mActivity.startActivity(mIntent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_jjmc)
        TextView tv_jjmc;
        @BindView(R.id.tv_jjdm)
        TextView tv_jjdm;
        @BindView(R.id.tv_dwjz)
        TextView tv_dwjz;
        @BindView(R.id.tv_gbrq)
        TextView tv_gbrq;
        @BindView(R.id.tv_jjbz)
        TextView tv_jjbz;
        @BindView(R.id.tv_fund_share)
        TextView tv_fund_share;
        @BindView(R.id.tv_operation)
        TextView tv_operation;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
