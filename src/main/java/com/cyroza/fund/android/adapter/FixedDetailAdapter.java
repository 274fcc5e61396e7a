/*
 * Shows the debit records of one fixed-investment plan (S003 rows): the apply date, the amount and
 * the confirm status as the server words it. The list is held by reference, so the owner adds rows
 * to it and calls notifyDataSetChanged. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.ResultS003;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class FixedDetailAdapter extends BaseAdapter {
    private List<ResultS003.ResultsBean.ReturnlistBean> mData;
    private Context mContext;

    public FixedDetailAdapter(List<ResultS003.ResultsBean.ReturnlistBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_item_zndtplan_detail, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResultS003.ResultsBean.ReturnlistBean data = mData.get(position);
        holder.tv_date.setText(DateFormatUtil.dateFormat2(data.getApplydate()));
        holder.tv_amount.setText(DecimalFormatUtils.keep2(data.getApplysum()) + "元");
        holder.tv_status.setText(data.getConfirmstat());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_date;
        TextView tv_amount;
        TextView tv_status;
    }
}
