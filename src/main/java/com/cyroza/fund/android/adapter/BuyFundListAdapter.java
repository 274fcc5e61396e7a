/*
 * Lists funds offered for purchase, one FundOrder.FundBean per row, showing short name, code,
 * last-year return and first investment type. Rows reuse a ButterKnife-bound ViewHolder held in
 * the view tag, and the return label is colored by its sign.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundOrder;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.StringUtils;

import java.util.List;

public class BuyFundListAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * The adapter keeps this list by reference, and getCount counts a null list as zero rows.
     */
    private List<FundOrder.FundBean> mCurrentData = null;

    public BuyFundListAdapter(List<FundOrder.FundBean> mCurrentData, Activity activity) {
        this.mCurrentData = mCurrentData;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mCurrentData == null ? 0 : mCurrentData.size();
    }

    @Override
    public FundOrder.FundBean getItem(int position) {
        // There is no null or range check, so this relies on getCount having bounded position.
        return mCurrentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_buy_fund, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundOrder.FundBean fundBean = getItem(position);
        holder.tv_fund_name.setText(fundBean.getSHORTNAME());
        holder.tv_fund_code.setText(fundBean.getFCODE());
        holder.tv_syl.setText(DecimalFormatUtils.keep2(fundBean.getLASTYEAR())+"%");

        // A null or empty type shows "--" instead of a blank label.
        holder.tv_fund_type.setText(TextUtils.isEmpty(fundBean.getFIRSTINVESTTYPE())? "--":fundBean.getFIRSTINVESTTYPE());

        // If StringUtils.isPositive accepts the last-year value, the text is red_2; any value it
        // rejects gets green_1. Both colors are read through the application context, not
        // mActivity.
        holder.tv_syl.setTextColor(StringUtils.isPositive(fundBean.getLASTYEAR()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) :
                ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_fund_name)
        TextView tv_fund_name;
        @BindView(R.id.tv_fund_code)
        TextView tv_fund_code;
        @BindView(R.id.tv_syl)
        TextView tv_syl;
        @BindView(R.id.tv_fund_type)
        TextView tv_fund_type;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
