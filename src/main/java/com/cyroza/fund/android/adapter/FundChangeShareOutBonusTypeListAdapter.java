/*
 * Lists FundHoldBean entries with name, code and current dividend method. Each row carries a
 * button that opens FundChangeShareOutBonusTypeOfOneActivity for that entry. Views are found by
 * hand once per inflated row and cached in a static ViewHolder kept in the row tag. On click,
 * fields of the entry are copied into a fresh ChangeBonusList item, so the next screen receives
 * that bean type rather than the list's own.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.FundChangeShareOutBonusTypeOfOneActivity;
import com.cyroza.fund.android.bean.ChangeBonusList;
import com.cyroza.fund.android.bean.FundHoldBean;

import java.util.List;

public class FundChangeShareOutBonusTypeListAdapter extends BaseAdapter {
    /**
     * Kept by reference; null counts as an empty list in getCount.
     */
    private List<FundHoldBean.ResultsBean.ReturnlistBean> mDatas;
    private Activity mActivity;

    public FundChangeShareOutBonusTypeListAdapter(List<FundHoldBean.ResultsBean.ReturnlistBean> mDatas, Activity activity) {
        this.mDatas = mDatas;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public FundHoldBean.ResultsBean.ReturnlistBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // An inflated row gets its four views found and stored once. A recycled row reuses the
        // holder from its tag, which avoids repeated findViewById calls.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.fund_item_listview_change_bonus_list, null);
            holder.tv_fund_name = (TextView) convertView.findViewById(R.id.tv_fund_name);
            holder.tv_fund_code = (TextView) convertView.findViewById(R.id.tv_fund_code);
            holder.tv_bonus_way = (TextView) convertView.findViewById(R.id.tv_bonus_way);
            holder.tv_change = (Button) convertView.findViewById(R.id.tv_change);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_fund_name.setText(mDatas.get(position).getFundname());
        holder.tv_fund_code.setText(mDatas.get(position).getFundcode());
        // Only the exact string "0" shows dividend_reinvestment. Any other value, null included,
        // shows cash_bonus.
        holder.tv_bonus_way.setText("0".equals(mDatas.get(position).getMelonmethod())?mActivity.getString(R.string.dividend_reinvestment):mActivity.getString(R.string.cash_bonus));
        // Replaces any listener left over from the row's previous position. The entry is read
        // again from mDatas at click time.
        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FundChangeShareOutBonusTypeOfOneActivity.class);
                Bundle bundle = new Bundle();
                // Melonmethod is copied into bonustype, so the value tested for the label above
                // travels on under another name. The new object goes into the bundle under
                // "model".
                ChangeBonusList.ResultsBean.ItemsBean itemsBean = new ChangeBonusList.ResultsBean.ItemsBean();
                itemsBean.setFundcode(mDatas.get(position).getFundcode());
                itemsBean.setFundname(mDatas.get(position).getFundname());
                itemsBean.setBonustype(mDatas.get(position).getMelonmethod());
                itemsBean.setSharetype(mDatas.get(position).getSharetype());
                itemsBean.setTradeacco(mDatas.get(position).getTradeacco());
                itemsBean.setFundtype(mDatas.get(position).getFundtype());
                bundle.putSerializable("model",itemsBean);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are set only in getView.
     */
    static class ViewHolder {
        private TextView tv_fund_name;
        private TextView tv_fund_code;
        private TextView tv_bonus_way;
        private Button tv_change;
    }
}
