/*
 * Fills a list of FundWithDrawList items, one row per entry, showing name, code, a business label,
 * the original apply date and a combined amount. Each row also has a button that opens
 * FundCancellationsActivity for that entry. The list and the Activity passed to the constructor
 * are kept by reference. Rows are inflated once and reused through a ViewHolder stored in the
 * row's tag. getView rewrites every field on each call, so a recycled row shows no stale data.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.FundCancellationsActivity;
import com.cyroza.fund.android.bean.FundWithDrawList;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class FundCancellationsListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. Null is allowed and counts as empty in getCount, so getItem
     * is never asked for a position.
     */
    private List<FundWithDrawList.ResultsBean.ItemsBean> mData;
    private Activity mActivity;

    public FundCancellationsListAdapter(List<FundWithDrawList.ResultsBean.ItemsBean> mData, Activity activioty) {
        this.mData = mData;
        this.mActivity = activioty;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FundWithDrawList.ResultsBean.ItemsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle: inflate one and bind its views
        // once. Otherwise reuse the holder stored in the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_listview_item_fund_cancellations, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundWithDrawList.ResultsBean.ItemsBean fundCancellBean = getItem(position);
        holder.tv_jjmc.setText(fundCancellBean.getFundname());
        holder.tv_jjdm.setText(fundCancellBean.getFundcode());
        // The flag text is matched against string resources of the current locale. Two matching
        // flags get a different label. Any other value is shown as is, and a null flag becomes the
        // text "null" through string concatenation.
        if (mActivity.getString(R.string.xianjinbao_deposit).equals(fundCancellBean.getBusinflagStr())) {
            holder.tv_ywmc.setText(R.string.meitianying_recharge);
        } else if (mActivity.getString(R.string.fast_transfer).equals(fundCancellBean.getBusinflagStr())) {
            holder.tv_ywmc.setText(R.string.fast_crash);
        } else {
            holder.tv_ywmc.setText(fundCancellBean.getBusinflagStr()+"");
        }
        // Only an exact empty string blanks the date; null is still passed to
        // DateFormatUtil.dateFormat.
        if("".equals(fundCancellBean.getOriapplydate())){
            holder.tv_jyrq.setText("");
        }else{
            holder.tv_jyrq.setText(DateFormatUtil.dateFormat(fundCancellBean.getOriapplydate()));
        }
        // Both fields must parse as doubles, or NumberFormatException is thrown while binding. For
        // example, applyshare "100.5" plus applyamount "0" gives 100.5, which reaches keep2 as
        // "100.5".
        double fe = Double.parseDouble(fundCancellBean.getApplyshare()) +Double.parseDouble(fundCancellBean.getApplyamount());
        String total = DecimalFormatUtils.keep2(Double.toString(fe));
        holder.tv_fe.setText(total);

        // A new listener replaces the one from the row's earlier use. Position is read when the
        // button is clicked, so the item sent is whatever sits at that index in mData at click
        // time.
        holder.btn_operation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FundCancellationsActivity.class);
                Bundle bundle = new Bundle();
                // The item is stored under the key "model".
                bundle.putSerializable("model", mData.get(position));
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Non-static holder whose fields ButterKnife.bind fills from the ids in the annotations.
     */
    class ViewHolder {
        @BindView(R.id.tv_jjmc)
        TextView tv_jjmc;
        @BindView(R.id.tv_jjdm)
        TextView tv_jjdm;
        @BindView(R.id.tv_ywmc)
        TextView tv_ywmc;
        @BindView(R.id.tv_jyrq)
        TextView tv_jyrq;
        @BindView(R.id.tv_fe)
        TextView tv_fe;
        @BindView(R.id.btn_operation)
        Button btn_operation;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
