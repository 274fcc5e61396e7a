/*
 * Lists fast-transfer records; each row shows the applied share as an amount, the confirm status
 * text and a detail link. Rows recycle through a ViewHolder kept in the view tag. Tapping the
 * detail link opens CurrentTreasureFastCashResultActivity with the row's own ReturnlistBean under
 * the key "model", so the record type reaches that screen unchanged, with no field copying.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureFastCashResultActivity;
import com.cyroza.fund.android.bean.CurrentTreasureCashBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 零钱宝 - 现金宝 - 快速转账记录结果
 */
public class CurrentTreasureFastCashRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount calls size on it directly, so it must not be null.
     */
    private List<CurrentTreasureCashBean.ReturnlistBean> mDatas;

    public CurrentTreasureFastCashRecordAdapter(Context context, List<CurrentTreasureCashBean.ReturnlistBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_item_listview_current_treasure_pay_record, null);
            holder.mCashSum = (TextView) convertView.findViewById(R.id.tv_money_sum);
            holder.mCashState = (TextView) convertView.findViewById(R.id.tv_pay_status);
            holder.mDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so that the click listener below can capture this row's bean.
        final CurrentTreasureCashBean.ReturnlistBean data = mDatas.get(position);
        String applyshare = data.getApplyshare();
        String confirmstat = data.getConfirmstat();
        // The amount shown is applyshare alone, formatted by keep2. confirmstat is shown exactly
        // as received, with no mapping.
        holder.mCashSum.setText(DecimalFormatUtils.keep2(applyshare));
        holder.mCashState.setText(confirmstat);
        // Setting the listener on each bind replaces the one left from the row this view last
        // showed, so the link always opens the record now displayed.
        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到详情界面
                Intent intent = new Intent(mContext, CurrentTreasureFastCashResultActivity.class);
                Bundle bundle = new Bundle();
                // The bean itself goes into the bundle, so its type must be Serializable for this
                // call to compile.
                bundle.putSerializable("model", data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView mCashSum;
        private TextView mCashState;
        private TextView mDetail;
    }
}
