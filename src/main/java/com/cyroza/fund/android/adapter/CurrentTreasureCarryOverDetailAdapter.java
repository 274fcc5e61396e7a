/*
 * Shows one row per carry-over income entry. Each row holds the profitdate formatted by
 * DateFormatUtil.dateFormat2 and the income amount formatted by DecimalFormatUtils.keep2. Rows are
 * recycled through a plain ViewHolder stored in the view tag, and they use the same row layout as
 * the daily income list.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.ResultS049;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class CurrentTreasureCarryOverDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; getCount calls size on it directly, so the list passed in must not be
     * null.
     */
    private List<ResultS049.ResultsBean.ReturnlistBean> mData;

    public CurrentTreasureCarryOverDetailAdapter(Context mContext, List<ResultS049.ResultsBean.ReturnlistBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views looked up only when there is no view to
        // recycle; otherwise the holder stored in the tag is reused.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_listview_item_income_detail_day, null);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResultS049.ResultsBean.ReturnlistBean data = mData.get(position);
        String profitdate = data.getProfitdate();// 日期
        String income = data.getIncome();// 金额
        // Both fields are passed through as raw strings, so any parsing rules are those of
        // dateFormat2 and keep2.
        holder.date.setText(DateFormatUtil.dateFormat2(profitdate));
        holder.money.setText((DecimalFormatUtils.keep2(income)));
        return convertView;
    }


    public static class ViewHolder {
        TextView date;
        TextView money;
    }

}
