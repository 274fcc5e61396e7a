/*
 * Shows FundDetailHistory entries as rows of date, unityield and yearlyroe, colouring yearlyroe by
 * its sign. Rows are reused through a static ButterKnife-bound ViewHolder kept in the row tag.
 * Each bind rewrites both text and colour. A dash placeholder stands in for an empty date or an
 * empty yearlyroe.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.UIUtils;

import java.util.List;

public class FundDetailHistorySevenDayYearAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Held by reference; null counts as empty. Items are read through public fields, not
         * getters.
         */
        private List<FundDetailHistory.fundValueBean> mHistoryDatas;
        public FundDetailHistorySevenDayYearAdapter(List<FundDetailHistory.fundValueBean> mHistoryDatas,Context mContext) {
            this.mContext = mContext;
            this.mHistoryDatas = mHistoryDatas;
        }

    @Override
    public int getCount() {
        return mHistoryDatas == null ? 0 : mHistoryDatas.size();
    }

    @Override
    public FundDetailHistory.fundValueBean getItem(int position) {
        return mHistoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fund_detail_performance_and_seven_day_year_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundDetailHistory.fundValueBean mHistoryData = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the dash.
        holder.tv_performance_date.setText(TextUtils.isEmpty(mHistoryData.valueDate)?"——":
        mHistoryData.valueDate);
        // unityield has no empty check and is handed straight to keep4.
        holder.tv_up_or_down.setText(DecimalFormatUtils.keep4(mHistoryData.unityield));
        holder.tv_same_rank.setText(
                TextUtils.isEmpty(mHistoryData.yearlyroe)? "——":
                DecimalFormatUtils.keep4ShowPlusPer(mHistoryData.yearlyroe));
        // yearlyroe is parsed again in each test, so non-empty text that is not a number throws
        // NumberFormatException. For example, "-1.2" fails the first test, passes the second and
        // turns green_1, while "0" reaches gray_2.
        if(!TextUtils.isEmpty(mHistoryData.yearlyroe) &&Double.parseDouble(mHistoryData.yearlyroe)>0){
            holder.tv_same_rank.setTextColor(UIUtils.getResources().getColor(R.color.red_2));
        }else if(!TextUtils.isEmpty(mHistoryData.yearlyroe) &&Double.parseDouble(mHistoryData.yearlyroe)<0){
            holder.tv_same_rank.setTextColor(UIUtils.getResources().getColor(R.color.green_1));
        }else if(!TextUtils.isEmpty(mHistoryData.yearlyroe) &&Double.parseDouble(mHistoryData.yearlyroe)==0){
            holder.tv_same_rank.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        }else{
            // Empty or null yearlyroe rewrites the dash already set above and greys it, so a
            // recycled row loses any red or green.
            holder.tv_same_rank.setText("——");
            holder.tv_same_rank.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        }

        return convertView;
    }

    /**
     * Static, so it holds no adapter reference. ButterKnife.bind fills its three fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_performance_date)
        TextView tv_performance_date;
        @BindView(R.id.tv_up_or_down)
        TextView tv_up_or_down;
        @BindView(R.id.tv_same_rank)
        TextView tv_same_rank;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
