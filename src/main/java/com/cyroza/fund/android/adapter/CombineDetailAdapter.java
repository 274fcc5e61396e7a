/*
 * Feeds a RecyclerView with the funds inside a combined portfolio, one card per FundProportion.
 * Each card shows the fund name, a risk label coloured by risk level, the fund type and a round
 * progress bar of its share. Tapping a card logs an analytics event through TCAgent tagged with
 * the portfolio and the fund, then opens FundDetailActivity for that fund code. The portfolio name
 * and code come in through the constructor and are used only in that event. setData stores the
 * list without notifying, so callers must refresh the adapter themselves.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.bean.CombineDetailBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.view.roundprogressbar.RoundProgressBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CombineDetailBean.FundProportion> mData;
    private final String combinefundName;
    private final String combineFundCode;

    public CombineDetailAdapter(Context context, String combinefundName, String combineFundCode) {
        this.combinefundName = combinefundName;
        this.combineFundCode = combineFundCode;
        this.context = context;
    }

    public void setData(List<CombineDetailBean.FundProportion> proportionList) {
        mData = proportionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_recyclerview_item_combine_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the first card hides its divider view. Both states are set because held views are
        // reused for other positions.
        if (position == 0) {
            ((ViewHolder) holder).line.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
        }

        // keep2 turns the proportion into a two-decimal string, which is parsed back to a float
        // for the progress bar. parseFloat throws NumberFormatException if that string is not a
        // number.
        String proportion = DecimalFormatUtils.keep2(mData.get(position).proportion);

        ((ViewHolder) holder).tv_fund_name_detail.setText(mData.get(position).fundname);
        ((ViewHolder) holder).tv_fund_risk.setText(mData.get(position).fundRiskLevelStr);
        ((ViewHolder) holder).tv_fund_risk.setTextColor(TextViewUtils.getRiskTextColor(mData.get(position).fundRiskLevel, context));
        ((ViewHolder) holder).tv_fund_risk.setBackground(TextViewUtils.getRiskDrawable(mData.get(position).fundRiskLevel,context));
        ((ViewHolder) holder).tv_fund_type.setText(mData.get(position).fundtype);
        ((ViewHolder) holder).round_pb.setProgress(Float.parseFloat(proportion));

        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads mData at the position captured when the card was bound. The map
                // pairs the portfolio name and code with this fund's name and code for the event.
                Map<String, String> map = new HashMap<>();
                map.put("组合名称",combinefundName);
                map.put("组合编号",combineFundCode);
                map.put("基金名称",mData.get(position).fundname);
                map.put("基金代码",mData.get(position).fundcode);
                TCAgent.onEvent(context,"530005",mData.get(position).fundname,map);
                FundDetailActivity.intentStart(context, mData.get(position).fundcode);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData is null until setData is called, and in that case the list shows no cards.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_fund_name_detail;
        TextView tv_fund_risk;
        TextView tv_fund_type;
        RoundProgressBar round_pb;
        View line;

        /**
         * Looks up each child view once per inflated card, so later binds avoid repeated
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_fund_name_detail = (TextView) itemView.findViewById(R.id.tv_fund_name_detail);
            tv_fund_risk = (TextView) itemView.findViewById(R.id.tv_fund_risk);
            tv_fund_type = (TextView) itemView.findViewById(R.id.tv_fund_type);
            round_pb = (RoundProgressBar) itemView.findViewById(R.id.round_pb);
            line = itemView.findViewById(R.id.line);
        }
    }
}
