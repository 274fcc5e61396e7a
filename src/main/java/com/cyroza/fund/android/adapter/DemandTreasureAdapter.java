/*
 * Lists funds from a RechargeBean result with one row per fund. Each row shows the name and code,
 * the unit yield to four decimals, the formatted end date, and the seven-day yearly yield to two
 * decimals followed by a percent sign. The buy button's background depends on whether BUY_STATUS
 * equals "1", and tapping the button starts RechargeActivity with the fund code. Views are bound
 * by ButterKnife through the nested ViewHolder, which is created once per inflated row and kept in
 * the row's tag.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.bean.RechargeBean;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;

import java.util.List;

/**
 * 活期宝基金列表
 */

public class DemandTreasureAdapter extends BaseAdapter {
    private List<RechargeBean.ReturnListBean> fundList;
    private Activity mActivity;

    public DemandTreasureAdapter(List<RechargeBean.ReturnListBean> fundList, Activity mActivity) {
        this.fundList = fundList;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data arrives. getItem has
        // no such guard.
        return fundList == null ? 0 : fundList.size();
    }

    @Override
    public RechargeBean.ReturnListBean getItem(int i) {
        // The covariant return type lets getView use the bean without a cast.
        return fundList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the layout params of the XML root are not applied
            // and the ListView supplies default ones.
            view = LayoutInflater.from(mActivity).inflate(R.layout.fund_listview_item_fund_pay, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //数据操作
        final RechargeBean.ReturnListBean bean = getItem(position);

        viewHolder.mTvFundName.setText(bean.getF_INFO_NAME());  //基金名称
        viewHolder.mTvFundCode.setText(bean.getS_INFO_WINDCODE());  //基金代码
        viewHolder.mTvIncome.setText(DecimalFormatUtils.keep4(bean.getF_INFO_UNITYIELD()));   //万份收益
        viewHolder.mTvFundDate.setText(DateFormatUtil.dateFormat(bean.getF_INFO_ENDDATE())); //截止日期
        viewHolder.mTvFundSevenday.setText(DecimalFormatUtils.keep2(bean.getF_INFO_YEARLYROE()) + "%"); //七日年化收益率
        // Only the exact string "1" gets the clickable background, and every other value shows the
        // paused style. Only the background changes here; the listener below is attached in both
        // cases.
        if (bean.getBUY_STATUS().equals("1")) {
            viewHolder.mTvRecharge01.setBackgroundResource(R.drawable.shape_tv_click);
        } else {//暂停申购
            viewHolder.mTvRecharge01.setBackgroundResource(R.drawable.shape_tv_unclick);
        }

        // RechargeActivity receives the fund only as its code under the key "fundCode"; the fund
        // name goes only to the log.
        viewHolder.mTvRecharge01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳转基金购买页面
                Intent intent = new Intent(mActivity, RechargeActivity.class);
                intent.putExtra("fundCode", bean.getS_INFO_WINDCODE());
                LogUtils.i(mActivity.getString(R.string.fund_buy_fund_name), bean.getF_INFO_NAME());
                mActivity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * item的布局控件
     */
    class ViewHolder {
        @BindView(R.id.tv_fund_name)
        TextView mTvFundName;
        @BindView(R.id.tv_fund_code)
        TextView mTvFundCode;
        @BindView(R.id.tv_income)
        TextView mTvIncome;
        @BindView(R.id.tv_fund_date)
        TextView mTvFundDate;
        @BindView(R.id.tv_fund_sevenday)
        TextView mTvFundSevenday;
        @BindView(R.id.tv_recharge01)
        TextView mTvRecharge01;
        @BindView(R.id.tv_recharge_state)
        TextView mTvRechargeState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);//绑定ButterKnife
        }
    }


}
