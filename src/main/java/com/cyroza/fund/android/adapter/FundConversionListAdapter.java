/*
 * Shows FundCanBeConversion entries as rows with name, code, a value passed through keep4, a
 * formatted date, a market value and a share figure coloured by its sign. Each row also has a
 * button that opens FundConversionActivity with that fund. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept in the row tag. Every field, including the share colour, is
 * reset on each bind. The item a click sends is captured when the row is bound, not looked up at
 * click time.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.FundConversionActivity;
import com.cyroza.fund.android.bean.FundCanBeConversion;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class FundConversionListAdapter extends BaseAdapter {
    /**
     * Kept by reference; null counts as empty in getCount.
     */
    private List<FundCanBeConversion.ResultsBean.ReturnlistBean> mFundList;
    private Activity mActivity;

    public FundConversionListAdapter(List<FundCanBeConversion.ResultsBean.ReturnlistBean> mFundList, Activity activity) {
        this.mFundList = mFundList;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mFundList == null ? 0 : mFundList.size();
    }

    @Override
    public FundCanBeConversion.ResultsBean.ReturnlistBean getItem(int position) {
        return mFundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_conversion_fund, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures this exact object rather than an index.
        // A later change to the list therefore does not alter what this row's button sends.
        final FundCanBeConversion.ResultsBean.ReturnlistBean mFund = getItem(position);
        holder.tv_jjmc.setText(mFund.getFundname());
        holder.tv_jjdm.setText(mFund.getFundcode());
        holder.tv_dwjz.setText(DecimalFormatUtils.keep4(mFund.getPernetvalue()));
        holder.tv_gbrq.setText(DateFormatUtil.dateFormat1(mFund.getNavdate()));//净值日期
        holder.tv_jjbz.setText(DecimalFormatUtils.keep2(mFund.getMarketvalue()));//基金市值
        // An empty currentremainshare counts as zero; a non-numeric one throws NumberFormatException.
        // Its sign picks the text and colour in the three checks below.
        double currentShare = TextUtils.isEmpty(mFund.getCurrentremainshare()) ? 0 : Double.parseDouble(mFund.getCurrentremainshare());
        // A positive share shows in red_2 and a negative one in green_1. For example, "12.5"
        // parses to 12.5, is formatted through keep2 and is coloured red_2.
        if (currentShare > 0d) {
            holder.tv_fund_share.setText(
                    DecimalFormatUtils.keep2(DecimalFormatUtils.keep2(Double.toString(currentShare))));
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.red_2));
        }
        if (currentShare < 0d) {
            holder.tv_fund_share.setText(
                    DecimalFormatUtils.keep2(DecimalFormatUtils.keep2(Double.toString(currentShare))));
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.green_1));
        }
        // Zero, including -0.0, shows a fixed "0.00" in black_1. Between them the three checks set
        // a colour for every ordinary number, so a recycled row does not keep an old colour.
        if (currentShare == 0) {
            holder.tv_fund_share.setText("0.00");
            holder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.black_1));
        }
        // The listener is replaced on each bind and sends mFund under the key "model".
        holder.btn_operation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FundConversionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", mFund);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Non-static holder whose fields ButterKnife.bind fills from the annotated ids.
     */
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
        @BindView(R.id.btn_operation)
        Button btn_operation;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
