/*
 * Binds a list of cancellable orders to rows that show the fund name, the fund code, a business
 * label, the original application date and a combined share-plus-amount figure. Each row's button
 * opens the cancellation screen. getView reuses rows through a ButterKnife-bound ViewHolder kept
 * in the view tag. It reads the row's ItemsBean from the list passed in at construction and builds
 * a new click listener on every bind. The list is shared with the caller, so the caller's later
 * changes to it show once the adapter is notified.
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
import com.cyroza.fund.android.bean.ResultSM002;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 撤单列表 - 零钱宝
 */

public class CurrentTreasureCancellationListAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Held by reference, not copied; a null list gives a count of zero.
     */
    private List<ResultSM002.ItemsBean> mData;

    public CurrentTreasureCancellationListAdapter(Activity activity, List<ResultSM002.ItemsBean> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ResultSM002.ItemsBean getItem(int position) {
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
            // Inflating with a null parent drops the root layout's own layout params. The
            // ViewHolder made next is stored as the tag, so a recycled row skips the view lookups.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_listview_item_fund_cancellations, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ResultSM002.ItemsBean model = getItem(position);

        viewHolder.tv_jjmc.setText(model.getFundname());
        viewHolder.tv_jjdm.setText(model.getFundcode());

        // The business label is compared with localized string resources, so the match follows the
        // device language. An xianjinbao_deposit flag shows as meitianying_recharge, a
        // fast_transfer flag shows as fast_crash, and any other flag is shown as it is.
        if (mActivity.getString(R.string.xianjinbao_deposit).equals(model.getBusinflagStr())) {
            viewHolder.tv_ywmc.setText(R.string.meitianying_recharge);
        } else if (mActivity.getString(R.string.fast_transfer).equals(model.getBusinflagStr())) {
            viewHolder.tv_ywmc.setText(R.string.fast_crash);
        } else {
            // Appending an empty string turns a null flag into the text "null" instead of clearing
            // the field.
            viewHolder.tv_ywmc.setText(model.getBusinflagStr() + "");
        }

        // Only an empty date clears the field; any other value, including null, is handed to
        // DateFormatUtil.dateFormat.
        if ("".equals(model.getOriapplydate())) {
            viewHolder.tv_jyrq.setText("");
        } else {
            viewHolder.tv_jyrq.setText(DateFormatUtil.dateFormat(model.getOriapplydate()));
        }
        // Both strings must hold numbers, because Double.parseDouble throws on null or other text.
        // For example, applyshare "0" and applyamount "12.5" give 12.5, which reaches keep2 as
        // "12.5".
        double fe = Double.parseDouble(model.getApplyshare()) + Double.parseDouble(model.getApplyamount());
        viewHolder.tv_fe.setText(DecimalFormatUtils.keep2(Double.toString(fe)));
        //btn_operation  点击事件
        viewHolder.btn_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转基金撤单界面
                Intent intent = new Intent(mActivity, FundCancellationsActivity.class);
                Bundle bundle = new Bundle();
                //赋值实体类改变成对方
                ResultSM002.ItemsBean bean = mData.get(position);
                FundWithDrawList.ResultsBean.ItemsBean mModel = new FundWithDrawList.ResultsBean.ItemsBean();
                mModel.setFundname(bean.getFundname());
                mModel.setFundcode(bean.getFundcode());
                mModel.setCombcode(bean.getCombcode());
                mModel.setBankacco(bean.getBankacco());
                mModel.setOriapplydate(bean.getOriapplydate());
                mModel.setBusinflagStr(bean.getBusinflagStr());
                mModel.setBusinflag(bean.getBusinflag());
                mModel.setApplyshare(bean.getApplyshare());
                mModel.setApplyamount(bean.getApplyamount());
                mModel.setApplyserial(bean.getApplyserial());
                mModel.setTradeacco(bean.getTradeacco());


                // putSerializable compiles only because that bean is Serializable; the receiving
                // screen must read it back under the key "model".
                bundle.putSerializable("model", mModel);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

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
            ButterKnife.bind(this, view);
        }
    }
}
