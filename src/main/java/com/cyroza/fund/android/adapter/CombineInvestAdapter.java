/*
 * Lists each fund of a portfolio with its name, its code in parentheses and a whole-number percent
 * share. getData and setData read and replace the list reference without a redraw. Each row reuses
 * a ButterKnife-bound holder kept in the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.CombineDetailBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class CombineInvestAdapter extends BaseAdapter {
    private Context context;

    public List<CombineDetailBean.FundProportion> getData() {
        return mData;
    }

    public void setData(List<CombineDetailBean.FundProportion> proportionList) {
        mData = proportionList;
    }

    private List<CombineDetailBean.FundProportion> mData;

    public CombineInvestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setData is called the list is null, and the adapter then shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CombineDetailBean.FundProportion getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_item_listview_combine_invest, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvFundName.setText(mData.get(position).fundname);
        viewHolder.mTvFundCode.setText("("+mData.get(position).fundcode+")");
        // keep2 gives a string, which is parsed to a double and rounded by Math.rint; a tie goes
        // to the even integer. So "32.5" becomes 32 and "33.5" becomes 34, and the label shows
        // only whole percents.
        String percent = DecimalFormatUtils.keep2(mData.get(position).proportion);
        int wholePercent = (int) Math.rint(Double.parseDouble(percent));
        viewHolder.mTvPercent.setText(wholePercent+"%");
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_fund_name)
        TextView mTvFundName;
        @BindView(R.id.tv_fund_code)
        TextView mTvFundCode;
        @BindView(R.id.tv_percent)
        TextView mTvPercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
