/*
 * Lists the funds a user can redeem and lets each row open the redemption screen. getView reuses
 * rows through the holder kept in their tag, fills in the name, code, unit value, date and market
 * value, and colours the remaining share by its sign. Each row's button checks a login flag from
 * ApplicationInstaller. When the flag is not "1", the re-login dialog passed in by the activity is
 * shown; otherwise FundRedeemActivity is started with the row's record in its extras.
 */
package com.cyroza.fund.android.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.FundRedeemActivity;
import com.cyroza.fund.android.activity.me.FundRedeemListActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;

import java.util.List;

/**
 * 赎回列表的适配器
 */
public class FundRedeemListAdapter extends BaseAdapter {

    /**
     * Null means no rows. The caller's list is kept, so changes to it appear after
     * notifyDataSetChanged.
     */
    private List<FundCanBeRedeem.ResultsBean.ReturnlistBean> mFundList;
    private LoginAgainDialog loginAgainDialog;
    /**
     * Used to inflate rows, read colours, supply the fragment manager for the dialog and start the
     * next activity.
     */
    private FundRedeemListActivity mActivity;

    public FundRedeemListAdapter(List<FundCanBeRedeem.ResultsBean.ReturnlistBean> fundList, LoginAgainDialog loginAgainDialog, FundRedeemListActivity activity) {
        mFundList = fundList;
        this.loginAgainDialog = loginAgainDialog;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mFundList == null ? 0 : mFundList.size();
    }

    @Override
    public FundCanBeRedeem.ResultsBean.ReturnlistBean getItem(int position) {
        return mFundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_redeem_fund, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FundCanBeRedeem.ResultsBean.ReturnlistBean model = getItem(position);

        viewHolder.tv_jjmc.setText(model.getFundname());
        viewHolder.tv_jjdm.setText(model.getFundcode());
        viewHolder.tv_dwjz.setText(DecimalFormatUtils.keep4(model.getPernetvalue()));
        viewHolder.tv_gbrq.setText(DateFormatUtil.dateFormat1(model.getNavdate()));
        viewHolder.tv_jjbz.setText(DecimalFormatUtils.keep2(model.getMarketvalue()));

        // A null or empty share string is treated as zero; a non-numeric value makes parseDouble
        // throw out of getView.
        String currentRemainShare = model.getCurrentremainshare();
        double remainShare = TextUtils.isEmpty(currentRemainShare) ? 0 : Double.parseDouble(currentRemainShare);//字符串被转换成double
        // Three separate ifs cover positive, negative and zero, and each sets both text and
        // colour, so for any number the recycled row's old values are replaced. For example, 12.5
        // shows in red, -3 in green, and 0 shows the fixed "0.00" in black.
        if (remainShare > 0) {
            // The value goes back to a string through Double.toString and passes through keep2
            // twice before it is displayed.
            viewHolder.tv_fund_share.setText(DecimalFormatUtils.keep2(DecimalFormatUtils.keep2(Double.toString(remainShare))));
            viewHolder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.red_2));
        }
        if (remainShare < 0) {
            viewHolder.tv_fund_share.setText(DecimalFormatUtils.keep2(DecimalFormatUtils.keep2(Double.toString(remainShare))));
            viewHolder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.green_1));
        }
        if (remainShare == 0) {
            viewHolder.tv_fund_share.setText("0.00");
            viewHolder.tv_fund_share.setTextColor(mActivity.getResources().getColor(R.color.black_1));
        }

        // Each bind replaces the previous listener, and the new one captures this call's position,
        // so a recycled button acts on the row it now shows.
        viewHolder.btn_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登陆时长过长
                if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                    loginAgainDialog.show(mActivity.getSupportFragmentManager(), mActivity.TAG);
                } else {
                    Intent intent = new Intent(mActivity, FundRedeemActivity.class);
                    Bundle bundle = new Bundle();
                    // The started activity must read the record back under the key "model".
                    bundle.putSerializable("model", mFundList.get(position));
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Non-static, unlike the holders in the other adapters, so each instance keeps a reference to
     * its enclosing adapter.
     */
    class ViewHolder {

        @BindView(R.id.tv_jjmc)
        TextView tv_jjmc;
        @BindView(R.id.tv_jjdm)
        TextView tv_jjdm;
        @BindView(R.id.tv_dwjz)
        TextView tv_dwjz;
        @BindView(R.id.tv_gbrq)
        TextView tv_gbrq;
        @BindView(R.id.tv_jjbz)
        TextView tv_jjbz;
        @BindView(R.id.tv_fund_share)
        TextView tv_fund_share;
        @BindView(R.id.btn_operation)
        Button btn_operation;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
