/*
 * Drives a RecyclerView of the user's fixed-investment plans. For each plan, onBindViewHolder
 * joins a bank name looked up from the bank serial with the last four digits of the account. It
 * also labels the schedule from the cycle unit and jyrq, shows the next debit date, and colours
 * the row by state: normal, paused or terminated. Tapping a row opens
 * FixedInvestmentDetailsActivity with only the plan's xyh value. The ArrayList is held by
 * reference, so the item count follows the caller's list.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.fixedinvestment.FixedInvestmentDetailsActivity;
import com.cyroza.fund.android.bean.ResultI005Bean;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;

import java.util.ArrayList;

/**
 * 我的定投列表的适配器
 */

public class FixedInvestmentMineAdapter extends RecyclerView.Adapter<FixedInvestmentMineAdapter.MyFixedViewHolder> {
    private Context mContext;

    private ArrayList<ResultI005Bean.ResultsBean.ReturnlistBean> mData;

    public FixedInvestmentMineAdapter(Context context, ArrayList<ResultI005Bean.ResultsBean.ReturnlistBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyFixedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params apply and
        // RecyclerView attaches the view itself.
        return new MyFixedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fund_item_recycler_my_fixed, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyFixedViewHolder holder, final int position) {
        //支付渠道类
        String bankserial = mData.get(position).getBankserial();
        String bankacco = mData.get(position).getBankacco();
        String bankName = BankUtils.chooseBankName(bankserial);
        // Example: the account "6222020012345678" has length 16, so substring(12, 16) yields
        // "5678" and the label reads bankName plus "(5678)". The account therefore needs at least
        // four characters.
        int length = bankacco.length();
        String bankNameAndNum = bankName + "(" + bankacco.substring(length - 4, bankacco.length()) + ")";

        String applysum = mData.get(position).getApplysum();  //每期购买金额
        String jyrq = mData.get(position).getJyrq();    //周期单位为周时，2表示每周周一，3表示每周周二。。。以此类推 为每月时，表示每个月的几号

        String fundname = mData.get(position).getFundname();
        String fundcode = mData.get(position).getFundcode();
        final String xyh = mData.get(position).getXyh();

        //设置基金名称和代码
        holder.tv_fund_name_code.setText(fundname + "(" + fundcode + ")");
        holder.tv_pay_bank.setText("扣款渠道：" + bankNameAndNum);
        holder.tv_fixed_money.setText(applysum);

        //设置暂停和终止的状态
        String state = mData.get(position).getState();
        // state must be non-null, because switching on a null String throws. A value other than A,
        // P or H matches no case, so the row keeps whatever colours and status visibility its
        // recycled holder last had.
        switch (state) {
            case "A":
                // Restores black on every field that an earlier terminated binding may have greyed,
                // since holders are reused across positions.
                holder.tv_fund_name_code.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_fixed_money.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_next_pay_day.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_pay_bank.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_fixed_day.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_next_pay.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_fixed_status.setVisibility(View.GONE);
                //正常
                break;
            case "P":
                //暂停
                holder.tv_fixed_status.setText("已暂停");
                holder.tv_fixed_status.setVisibility(View.VISIBLE);
                holder.tv_fixed_status.setTextColor(mContext.getResources().getColor(R.color.red_2));
                holder.tv_fund_name_code.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_fixed_money.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_next_pay_day.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_pay_bank.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_fixed_day.setTextColor(mContext.getResources().getColor(R.color.black_1));
                holder.tv_next_pay.setTextColor(mContext.getResources().getColor(R.color.black_1));
                break;
            // Greys every text field, including the bank line and the two labels that the other
            // cases leave alone.
            case "H":
                //终止
                holder.tv_fixed_status.setText("已终止");
                holder.tv_fixed_status.setVisibility(View.VISIBLE);
                holder.tv_fixed_status.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_fund_name_code.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_pay_bank.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_fixed_money.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_next_pay_day.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_fixed_day.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                holder.tv_next_pay.setTextColor(mContext.getResources().getColor(R.color.gray_7));
                break;
        }

        //定投周期类型 "0"代表月 "1"代表周 "2"代表日
        switch (mData.get(position).getCycleunit()) {
            case "0":
                holder.tv_fixed_day.setText("每月" + jyrq + "日定投(元):");
                break;
            case "1":
                // A jyrq outside "2" to "6" leaves week unchanged, so no weekday appears in the
                // label.
                String week = "";
                switch (jyrq) {
                    case "2":
                        week = "周一";
                        break;
                    case "3":
                        week = "周二";
                        break;
                    case "4":
                        week = "周三";
                        break;
                    case "5":
                        week = "周四";
                        break;
                    case "6":
                        week = "周五";
                        break;
                }
                holder.tv_fixed_day.setText("每" + week + "定投(元):");
                break;
            case "2":
                holder.tv_fixed_day.setText("每日定投(元):");
                break;
        }
        // dateFormat2 reformats the next debit date whatever the state, so paused and terminated
        // plans still show one.
        holder.tv_next_pay_day.setText(DateFormatUtil.dateFormat2(mData.get(position).getNextdate()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured as final at bind time and is used here only in the log
                // message.
                LogUtils.i("点击了Recyclerview的", "item" + position);
                //跳转到定投详情
                Intent intent = new Intent(mContext, FixedInvestmentDetailsActivity.class);
                // The details screen gets only xyh from this row and must identify the plan by it.
                intent.putExtra("xyh", xyh);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Must be non-null, because size() is called with no check.
        return mData.size();
    }

    class MyFixedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is filled once in the constructor. For tv_fund_name_code and tv_fixed_money
         * the view ids differ from the field names (tv_fixed_name_code and tv_fixed_day_money).
         */
        TextView tv_fund_name_code, tv_pay_bank, tv_fixed_day, tv_next_pay;
        TextView tv_fixed_money, tv_next_pay_day, tv_fixed_status;

        public MyFixedViewHolder(View itemView) {
            super(itemView);
            tv_fund_name_code = (TextView) itemView.findViewById(R.id.tv_fixed_name_code);
            tv_pay_bank = (TextView) itemView.findViewById(R.id.tv_pay_bank);
            tv_fixed_money = (TextView) itemView.findViewById(R.id.tv_fixed_day_money);
            tv_fixed_day = (TextView) itemView.findViewById(R.id.tv_fixed_day);
            tv_next_pay_day = (TextView) itemView.findViewById(R.id.tv_next_pay_day);
            tv_fixed_status = (TextView) itemView.findViewById(R.id.tv_fixed_status); //理财我的定投中已列表的状态 包括暂停和终止
            tv_next_pay = (TextView) itemView.findViewById(R.id.tv_next_pay);
        }
    }
}
