/*
 * Shows one row per daily income entry. Each row holds the meloncutting date formatted by
 * DateFormatUtil.dateFormat2 and the bonustotalsum amount formatted by DecimalFormatUtils.keep2.
 * Rows are recycled through a ViewHolder stored in the view tag, and they use the same row layout
 * as the carry-over list.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.ResultS005;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class CurrentTreasureIncomeDetailDayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; getCount reads its size directly, so it must not be null.
     */
    private List<ResultS005.ReturnlistBean> mData;

    public CurrentTreasureIncomeDetailDayAdapter(Context context, List<ResultS005.ReturnlistBean> data) {
        this.mContext = context;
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
        // Inflation and the two view lookups happen only for a new row; a recycled row brings its
        // holder in the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_listview_item_income_detail_day, null);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike the carry-over list, the date comes from meloncutting and the amount from
        // bonustotalsum.
        ResultS005.ReturnlistBean data = mData.get(position);
        String meloncutting = data.getMeloncutting();// 日期
        String bonustotalsum = data.getBonustotalsum();// 金额
        holder.date.setText(DateFormatUtil.dateFormat2(meloncutting));
        holder.money.setText((DecimalFormatUtils.keep2(bonustotalsum)));
        return convertView;
    }

    public static class ViewHolder {
        TextView date;
        TextView money;
    }

}
