/*
 * Lists income and expense records; each row shows the sum of applysum and applyshare, the confirm
 * status and a detail link. On a tap, the record's callingcode picks one of three result screens,
 * and for code "024" its busintype decides as well. The fields each screen needs are copied from
 * the ResultSM001 record into the bean type that screen is given, and the bean is passed in a
 * Bundle. Rows recycle through a ViewHolder in the view tag, and the listener is replaced on each
 * bind so it always refers to the record now shown.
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
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasurePayRecordResultActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureRegularCashResultActivity;
import com.cyroza.fund.android.bean.CurrentTreasureCashBean;
import com.cyroza.fund.android.bean.CurrentTreasureDetailsBean;
import com.cyroza.fund.android.bean.ResultSM001;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class CurrentTreasureIncomeExpenseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; getCount reads its size directly, so it must not be null.
     */
    private List<ResultSM001.ReturnlistBean> mDatas;

    public CurrentTreasureIncomeExpenseAdapter(Context context, List<ResultSM001.ReturnlistBean> datas) {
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
            holder.mFundSum = (TextView) convertView.findViewById(R.id.tv_money_sum);
            holder.mPayState = (TextView) convertView.findViewById(R.id.tv_pay_status);
            holder.mDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener below keeps this row's record.
        final ResultSM001.ReturnlistBean data = mDatas.get(position);
        String applysum = data.getApplysum();
        String applyshare = data.getApplyshare();
        String confirmstat = data.getConfirmstat();
        // Both strings must parse as numbers, or Double.parseDouble throws. For example, applysum
        // "100" and applyshare "0" give 100.0, whose string "100.0" goes to keep2.
        holder.mFundSum.setText(DecimalFormatUtils.keep2((Double.parseDouble(applysum) + Double.parseDouble(applyshare)) + ""));
        holder.mPayState.setText(confirmstat);
        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进行页面的跳转,根据callingcode来判断
                Intent intent = null;
                // Each code is compared by calling equals on the literal, so a null callingcode or
                // busintype simply fails that test. Matching is exact text, so "98" without the
                // leading zero would not match "098".
                if ("098".equals(data.getCallingcode())) {
                    // 跳转到现金宝
                    CurrentTreasureCashBean.ReturnlistBean model = new CurrentTreasureCashBean.ReturnlistBean();
                    // The record is copied field by field into a new CurrentTreasureCashBean
                    // record; fundcode and applysum are not among the fields set.
                    model.setApplydate(data.getApplydate());
                    model.setApplytime(data.getApplytime());
                    model.setAccepttime(data.getAccepttime());
                    model.setApplyshare(data.getApplyshare());
                    model.setBankacco(data.getBankacco());
                    model.setBankname(data.getBankname());
                    model.setConfirmflag(data.getConfirmflag());
                    model.setConfirmstat(data.getConfirmstat());
                    model.setFundname(data.getFundname());
                    model.setOriapplydate(data.getOriapplydate());
                    model.setOccurbankno(data.getOccurbankno());

                    // This branch and the "024"/"01" branch build the same bean and open the same
                    // screen under the key "model".
                    intent = new Intent(mContext, CurrentTreasureFastCashResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);
                } else if ("024".equals(data.getCallingcode()) && "01".equals(data.getBusintype())) {
                    // 跳转到现金宝
                    CurrentTreasureCashBean.ReturnlistBean model = new CurrentTreasureCashBean.ReturnlistBean();
                    model.setApplydate(data.getApplydate());
                    model.setApplytime(data.getApplytime());
                    model.setAccepttime(data.getAccepttime());
                    model.setApplyshare(data.getApplyshare());
                    model.setBankacco(data.getBankacco());
                    model.setBankname(data.getBankname());
                    model.setConfirmflag(data.getConfirmflag());
                    model.setConfirmstat(data.getConfirmstat());
                    model.setFundname(data.getFundname());
                    model.setOriapplydate(data.getOriapplydate());
                    model.setOccurbankno(data.getOccurbankno());

                    // Example: callingcode "024" with busintype "01" lands here, while "024" with
                    // a null busintype, or any value other than "01" or an empty one, falls
                    // through every branch.
                    intent = new Intent(mContext, CurrentTreasureFastCashResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);
                } else if ("024".equals(data.getCallingcode()) && "".equals(data.getBusintype())) {
                    // 定期宝
                    CurrentTreasureCashBean.ReturnlistBean model = new CurrentTreasureCashBean.ReturnlistBean();
                    model.setApplydate(data.getApplydate());
                    model.setApplytime(data.getApplytime());
                    model.setAccepttime(data.getAccepttime());
                    model.setApplyshare(data.getApplyshare());
                    model.setBankacco(data.getBankacco());
                    model.setBankname(data.getBankname());
                    model.setConfirmflag(data.getConfirmflag());
                    model.setConfirmstat(data.getConfirmstat());
                    model.setFundname(data.getFundname());
                    model.setOriapplydate(data.getOriapplydate());
                    model.setOccurbankno(data.getOccurbankno());

                    // Same copy as the branches above, but a "024" record with an empty busintype
                    // opens CurrentTreasureRegularCashResultActivity instead.
                    intent = new Intent(mContext, CurrentTreasureRegularCashResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);
                } else if ("022".equals(data.getCallingcode()) ) {
                    // 是购买
                    CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean model = new CurrentTreasureDetailsBean.ResultsBean.ReturnlistBean();
                    // A different bean type is built here. Its applytime is not copied, but it
                    // does receive fundcode and applysum, which the cash branches leave out.
                    model.setApplydate(data.getApplydate());
                    model.setAccepttime(data.getAccepttime());
                    model.setApplyshare(data.getApplyshare());
                    model.setBankacco(data.getBankacco());
                    model.setBankname(data.getBankname());
                    model.setConfirmflag(data.getConfirmflag());
                    model.setConfirmstat(data.getConfirmstat());
                    model.setFundcode(data.getFundcode());
                    model.setFundname(data.getFundname());
                    model.setOriapplydate(data.getOriapplydate());
                    model.setOccurbankno(data.getOccurbankno());
                    model.setApplysum(data.getApplysum());

                    intent = new Intent(mContext, CurrentTreasurePayRecordResultActivity.class);
                    Bundle bundle = new Bundle();
                    // This screen gets its bean under the key "PayRecordBean", not "model" as in
                    // the other branches.
                    bundle.putSerializable("PayRecordBean", model);
                    intent.putExtras(bundle);
                }
                // 未知的 callingcode 没有详情页
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * getView can set these private fields directly because the holder is nested inside the
     * adapter class.
     */
    static class ViewHolder {
        private TextView mFundSum;
        private TextView mPayState;
        private TextView mDetail;
    }
}
