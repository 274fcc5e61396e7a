/*
 * Feeds a ListView with one row per pay record from the supplied list. Each row shows the applied
 * amount rounded by DecimalFormatUtils.keep2 and the confirmation status text, and its detail link
 * opens CurrentTreasurePayRecordResultActivity for that record. The adapter keeps the caller's
 * list by reference, not a copy, so the row count and contents follow whatever that list holds
 * when the ListView redraws. Inflated rows are reused through the ViewHolder stored in each row
 * view's tag.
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
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasurePayRecordResultActivity;
import com.cyroza.fund.android.bean.CurrentTreasureDetailsBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 当前金库支付记录列表
 */
public class CurrentTreasurePayRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null, because getCount calls size() on it with no check.
     */
    private List<CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean> mDatas;

    public CurrentTreasurePayRecordAdapter(Context context, List<CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean> datas) {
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
        // The position doubles as the id, so an id stays tied to a record only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // convertView is null only when the ListView has no recycled row to offer. A recycled row
        // already carries the holder built here in its tag, which saves repeating the findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.fund_item_listview_current_treasure_pay_record, null);
            holder.mPaySum = (TextView) view.findViewById(R.id.tv_money_sum);
            holder.mPayState = (TextView) view.findViewById(R.id.tv_pay_status);
            holder.mDetail = (TextView) view.findViewById(R.id.tv_detail);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so the click listener below sends the record bound at this moment.
        // Each bind installs a new listener, which replaces the one left by the row's previous
        // record.
        final CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean returnlistBean = mDatas.get(position);

        String applysum = returnlistBean.getApplysum();
        String confirmstat = returnlistBean.getConfirmstat();

        holder.mPaySum.setText(DecimalFormatUtils.keep2(applysum));
        holder.mPayState.setText(confirmstat);

        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CurrentTreasurePayRecordResultActivity.class);
                Bundle bundle = new Bundle();
                // The whole record travels as a Serializable extra under the key "PayRecordBean",
                // and the result activity has to read it back with that same key.
                bundle.putSerializable("PayRecordBean", returnlistBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }


    static class ViewHolder {
        private TextView mPaySum;
        private TextView mPayState;
        private TextView mDetail;

    }
}
