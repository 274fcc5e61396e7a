/*
 * Fills one row per historical performance period for a ListView, reusing recycled rows through
 * the ViewHolder kept in each row's tag. A row shows the period label, the rise value and the
 * same-category rank, and shows a pair of dashes when the rank is missing. The rise value also
 * sets the colour: red above zero, green below zero, and gray at zero or when empty, in which case
 * a dash replaces the text.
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
import com.cyroza.fund.android.bean.FundTrendBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.UIUtils;

import java.util.List;

//基金详情 ： 历史业绩列表适配器
public class FundDetailTrendAdapter extends BaseAdapter {
    /**
     * A null list yields zero rows. getItem has no such check and relies on the ListView asking
     * only for positions below getCount.
     */
    private List<FundTrendBean.HistoryAchieve> fundTrendBeanList;
    private Context context;

    public FundDetailTrendAdapter(List<FundTrendBean.HistoryAchieve> fundTrendBeanList, Context context) {
        this.fundTrendBeanList = fundTrendBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fundTrendBeanList == null ? 0 : fundTrendBeanList.size();
    }

    @Override
    public FundTrendBean.HistoryAchieve getItem(int position) {
        return fundTrendBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when none is offered for recycling; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_detail_performance_and_seven_day_year_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundTrendBean.HistoryAchieve model = getItem(position);
        //显示日期
        holder.tv_performance_date.setText(model.cycle);
        //增长幅度
        holder.tv_up_or_down.setText(DecimalFormatUtils.keep2ShowPlusPer(model.roseVal));
        if (TextUtils.isEmpty(model.rankVal)) {
            holder.tv_same_rank.setText("——/——");
        } else {
            holder.tv_same_rank.setText(model.rankVal);
        }
        // The value is parsed for each comparison: "2.1" turns red, "-0.8" turns green and "0.00"
        // turns gray. Every branch sets a colour, so a recycled row never keeps an earlier row's
        // colour.
        if (!TextUtils.isEmpty(model.roseVal) && Double.parseDouble(model.roseVal) > 0) {
            //红色涨幅率
            holder.tv_up_or_down.setTextColor(UIUtils.getResources().getColor(R.color.red_2));
        } else if (!TextUtils.isEmpty(model.roseVal) && Double.parseDouble(model.roseVal) < 0) {
            //绿色跌幅
            holder.tv_up_or_down.setTextColor(UIUtils.getResources().getColor(R.color.green_1));
        } else if (!TextUtils.isEmpty(model.roseVal) && Double.parseDouble(model.roseVal) == 0) {
            //持平
            holder.tv_up_or_down.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        } else {
            //未接收到数据
            holder.tv_up_or_down.setText("——");
            holder.tv_up_or_down.setTextColor(UIUtils.getResources().getColor(R.color.gray_2));
        }

        return convertView;
    }

    /**
     * Caches the three row views so that getView does not look them up on every call.
     */
    static class ViewHolder {
        //显示日期
        @BindView(R.id.tv_performance_date)
        TextView tv_performance_date;
        //增长幅度
        @BindView(R.id.tv_up_or_down)
        TextView tv_up_or_down;
        //同类排名
        @BindView(R.id.tv_same_rank)
        TextView tv_same_rank;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
