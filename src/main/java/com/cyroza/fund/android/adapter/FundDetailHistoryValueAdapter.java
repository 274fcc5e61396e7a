/*
 * Fills one row per historical net-value record for a ListView: getCount and getItem read the list
 * passed to the constructor, and getView either reuses a recycled row through the ViewHolder
 * stored in its tag or inflates a new one. Each row shows the date, the unit value, the
 * accumulated value and the daily growth rate, with an empty field shown as a dash placeholder.
 * The daily rate also picks the text colour: red above zero, green below zero, and gray at zero or
 * when the rate is missing.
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

//基金详情 ： 历史净值列表适配器
public class FundDetailHistoryValueAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows. The caller's list is kept by
     * reference, so changes to it show up after notifyDataSetChanged.
     */
    private List<FundDetailHistory.fundValueBean> mHistoryDatas;
    private Context mContext;

    public FundDetailHistoryValueAdapter(List<FundDetailHistory.fundValueBean> mHistoryDatas, Context mContext) {
        this.mContext = mContext;
        this.mHistoryDatas = mHistoryDatas;
    }

    @Override
    public int getCount() {
        return mHistoryDatas == null ? 0 : mHistoryDatas.size();
    }

    @Override
    public FundDetailHistory.fundValueBean getItem(int position) {
        // Unlike getCount there is no null check here; it relies on the ListView asking only for
        // positions below getCount.
        return mHistoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a row is inflated and its
        // holder, whose constructor binds the four views, is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fund_detail_history_value_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundDetailHistory.fundValueBean model = getItem(position);
        //value添加日期
        holder.tv_value_date.setText(TextUtils.isEmpty(model.fundValueDate) ? "——" : model.fundValueDate);
        //value装入单位净值
        holder.tv_net_asset_value.setText(DecimalFormatUtils.keep4(model.fundValue));
        //value装入累计净值
        holder.tv_accumulated_net.setText(TextUtils.isEmpty(model.fundTotalValue) ? "——" : DecimalFormatUtils.keep4(model.fundTotalValue));
        //value装入日增长率

        holder.tv_day_amount_of_increase.setText(TextUtils.isEmpty(model.fundDayUpRate) ? "——" : DecimalFormatUtils.keep2ShowPlusPer(model.fundDayUpRate));
        // Every branch sets a colour, so a recycled row never keeps the previous row's colour. The
        // rate is parsed again for each test: "1.5" gives red, "-0.3" gives green and "0" gives
        // gray. "NaN" parses but fails all three tests, so it falls to the final branch.
        if (!TextUtils.isEmpty(model.fundDayUpRate) && Double.parseDouble(model.fundDayUpRate) > 0) {
            holder.tv_day_amount_of_increase.setTextColor(UIUtils.getResources().getColor(R.color.red_2));
        } else if (!TextUtils.isEmpty(model.fundDayUpRate) && Double.parseDouble(model.fundDayUpRate) < 0) {
            holder.tv_day_amount_of_increase.setTextColor(UIUtils.getResources().getColor(R.color.green_1));
        } else if (!TextUtils.isEmpty(model.fundDayUpRate) && Double.parseDouble(model.fundDayUpRate) == 0) {
            holder.tv_day_amount_of_increase.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        } else {
            // Replaces the text set above with a dash, which is why an empty or non-comparable
            // rate shows only the placeholder.
            holder.tv_day_amount_of_increase.setText("——");
            holder.tv_day_amount_of_increase.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        }
        return convertView;
    }

    /**
     * Caches the four row views so getView does not search the layout on each call;
     * ButterKnife.bind fills the annotated fields.
     */
    static class ViewHolder {
        //日期
        @BindView(R.id.tv_value_date)
        TextView tv_value_date;
        //单位净值
        @BindView(R.id.tv_net_asset_value)
        TextView tv_net_asset_value;
        //累计净值
        @BindView(R.id.tv_accumulated_net)
        TextView tv_accumulated_net;
        //日增长率
        @BindView(R.id.tv_day_amount_of_increase)
        TextView tv_day_amount_of_increase;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
