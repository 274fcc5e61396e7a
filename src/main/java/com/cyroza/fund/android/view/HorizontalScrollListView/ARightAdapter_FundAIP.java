/*
 * Fills the scrollable right-hand columns of a fund AIP list row with a date, a four-decimal value
 * and four two-decimal percentage figures taken from DT_1N, DT_2N, DT_3N and DT_5N. Rows reuse
 * views through the ViewHold tag. Each bind rewrites both the text and the color of every
 * percentage cell, so a recycled row never keeps values from an earlier position. Empty fields
 * show "--" in black; non-empty ones are red when StringUtils.isPositive holds and green
 * otherwise.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundAIP;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.ISEmpty;
import com.cyroza.fund.android.utils.StringUtils;

import java.util.List;

public class ARightAdapter_FundAIP extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then returns 0, so getView is never asked for a row.
     */
    List<FundAIP.DatasBean> list;


    public ARightAdapter_FundAIP(Context context, List<FundAIP.DatasBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_right_item_fund_aip, parent, false);
            holder.textView1 = (TextView) convertView.findViewById(R.id.right_item_textview0);
            holder.textView2 = (TextView) convertView.findViewById(R.id.right_item_textview1);
            holder.textView3 = (TextView) convertView.findViewById(R.id.right_item_textview2);
            holder.textView4 = (TextView) convertView.findViewById(R.id.right_item_textview3);
            holder.textView5 = (TextView) convertView.findViewById(R.id.right_item_textview4);
            holder.right_item_date = (TextView) convertView.findViewById(R.id.right_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // The cast holds because getView is only asked for positions below getCount, which
        // requires a non-null list.
        FundAIP.DatasBean datasBean = (FundAIP.DatasBean) getItem(position);
        // Drops the first five characters of FSRQ and shows the rest, so a ten-character value
        // keeps its last five. FSRQ must be non-null and at least five characters long, or
        // substring throws.
        holder.right_item_date.setText(datasBean.getFSRQ().substring(5, datasBean.getFSRQ().length()));
        // DWJZ gets four decimal places and no percent sign, and its color is never changed below,
        // unlike the percentage cells.
        holder.textView1.setText(ISEmpty.stringISEmpty(datasBean.getDWJZ()) ? "--" : DecimalFormatUtils.keep4(datasBean.getDWJZ()));
        holder.textView2.setText(ISEmpty.stringISEmpty(datasBean.getDT_1N()) ? "--" : DecimalFormatUtils.keep2(datasBean.getDT_1N()) + "%");
        holder.textView3.setText(ISEmpty.stringISEmpty(datasBean.getDT_2N()) ? "--" : DecimalFormatUtils.keep2(datasBean.getDT_2N()) + "%");
        holder.textView4.setText(ISEmpty.stringISEmpty(datasBean.getDT_3N()) ? "--" : DecimalFormatUtils.keep2(datasBean.getDT_3N()) + "%");
        holder.textView5.setText(ISEmpty.stringISEmpty(datasBean.getDT_5N()) ? "--" : DecimalFormatUtils.keep2(datasBean.getDT_5N()) + "%");

        //判断涨跌显示颜色
        if (!ISEmpty.stringISEmpty(datasBean.getDT_1N())) {
            // Each percentage cell is colored in both branches. Without the else, a row recycled
            // from a red or green entry would keep that color after its value turned to "--".
            holder.textView2.setTextColor(StringUtils.isPositive(datasBean.getDT_1N()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red) : ApplicationInstaller.getContext().getResources().getColor(R.color.green));
        } else {
            holder.textView2.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.black));
        }
        if (!ISEmpty.stringISEmpty(datasBean.getDT_2N())) {
            holder.textView3.setTextColor(StringUtils.isPositive(datasBean.getDT_2N()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red) : ApplicationInstaller.getContext().getResources().getColor(R.color.green));
        } else {
            holder.textView3.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.black));
        }
        if (!ISEmpty.stringISEmpty(datasBean.getDT_3N())) {
            holder.textView4.setTextColor(StringUtils.isPositive(datasBean.getDT_3N()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red) : ApplicationInstaller.getContext().getResources().getColor(R.color.green));
        } else {
            holder.textView4.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.black));
        }
        if (!ISEmpty.stringISEmpty(datasBean.getDT_5N())) {
            holder.textView5.setTextColor(StringUtils.isPositive(datasBean.getDT_5N()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red) : ApplicationInstaller.getContext().getResources().getColor(R.color.green));
        } else {
            holder.textView5.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.black));
        }

        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHold {
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView right_item_date;
        Button mButton;
    }

}
