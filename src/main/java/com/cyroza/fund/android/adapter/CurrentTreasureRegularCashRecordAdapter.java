/*
 * Feeds a ListView with cash-withdrawal records and reuses the pay-record row layout. The amount
 * field shows the record's applyshare value rounded by keep2, the status field shows its
 * confirmstat text, and the detail link opens CurrentTreasureRegularCashResultActivity with that
 * record. The caller's list is held by reference, so rows reflect its contents at draw time.
 * Recycled row views carry their ViewHolder in the tag.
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
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureRegularCashResultActivity;
import com.cyroza.fund.android.bean.CurrentTreasureCashBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 当前金库定期取现
 */

public class CurrentTreasureRegularCashRecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, because getCount calls size() on it with no check.
     */
    private List<CurrentTreasureCashBean.ReturnlistBean> mDatas;

    public CurrentTreasureRegularCashRecordAdapter(Context context
            , List<CurrentTreasureCashBean.ReturnlistBean> datas) {
        mContext = context;
        mDatas = datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Uses the same layout and view ids as the pay-record adapter, so only the meaning of the
        // bound values differs.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.fund_item_listview_current_treasure_pay_record, null);
            holder.mCashSum = (TextView) view.findViewById(R.id.tv_money_sum);
            holder.mCashState = (TextView) view.findViewById(R.id.tv_pay_status);
            holder.mDetail = (TextView) view.findViewById(R.id.tv_detail);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final CurrentTreasureCashBean.ReturnlistBean returnlistBean = mDatas.get(position);
        // The amount column is filled from applyshare rather than from an applysum field.
        String cashSum = returnlistBean.getApplyshare();
        String cashState = returnlistBean.getConfirmstat();

        holder.mCashSum.setText(DecimalFormatUtils.keep2(cashSum));
        holder.mCashState.setText(cashState);

        // A fresh listener on every bind replaces the one a recycled row already had, so a tap
        // always opens the record the row currently shows.
        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取现详情
                Intent intent = new Intent(mContext, CurrentTreasureRegularCashResultActivity.class);
                Bundle bundle = new Bundle();
                // Passed under the key "model", and the result activity has to read the record
                // back by that key.
                bundle.putSerializable("model", returnlistBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }


    static class ViewHolder {
        private TextView mCashSum;
        private TextView mCashState;
        private TextView mDetail;
    }
}
