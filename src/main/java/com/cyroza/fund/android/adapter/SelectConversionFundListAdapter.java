/*
 * Lists funds that can be chosen as a conversion target and returns the chosen one to the caller.
 * Each row shows a name and code. Its button puts fundName and fundCode in a result Intent, sets
 * RESULT_OK and finishes the Activity. The screen must therefore be started for a result for the
 * choice to be received. Rows are recycled through a ViewHolder kept as the view's tag and filled
 * by ButterKnife.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.FundConvertList;

import java.util.List;

/**
 * Description: 选择基金转换代入列表适配器
 */

public class SelectConversionFundListAdapter extends BaseAdapter {
    private List<FundConvertList.ResultsBean.ItemsBean> mFundList;
    private Activity mActivity;

    public SelectConversionFundListAdapter(List<FundConvertList.ResultsBean.ItemsBean> fundList, Activity activity) {
        mFundList = fundList;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mFundList == null ? 0 : mFundList.size();
    }

    @Override
    public FundConvertList.ResultsBean.ItemsBean getItem(int position) {
        return mFundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_select_conversion_fund, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is captured as final, so the listener returns the fund bound to this row at
        // bind time.
        final FundConvertList.ResultsBean.ItemsBean mFund = getItem(position);
        holder.tv_fund_name.setText(mFund.getFundname());
        holder.tv_fund_code.setText(mFund.getFundcode());

        holder.btn_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("fundName", mFund.getFundname());
                intent.putExtra("fundCode", mFund.getFundcode());
                intent.putExtra("shareType", mFund.getSharetype());
                // RESULT_OK is Activity's static constant, reached here through the instance.
                // Finishing right after setResult hands the Intent back to the caller's
                // onActivityResult.
                mActivity.setResult(mActivity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_fund_name)
        TextView tv_fund_name;
        @BindView(R.id.tv_fund_code)
        TextView tv_fund_code;
        @BindView(R.id.btn_operation)
        Button btn_operation;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
