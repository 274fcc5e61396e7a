/*
 * Shows the paged list of investment groups by filling the hooks of BaseListViewActivity: the
 * layout ids, the header view, how each row is bound, and how a load is started. initMyView
 * creates the presenter, loadData forwards the load type to it, and the presenter returns parsed
 * rows through loadDataFinish. Each row is styled from its style tag, the sign of its return and
 * up to three labels. Its buy button logs an event to TCAgent and then opens CombineCreateActivity
 * with the group code and name. Page start and end are reported in onResume and onPause under the
 * same page name.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.combineinvest.CombineCreateActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.bean.CombineGroupListBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class CombineInvestListActivity extends BaseListViewActivity<CombineGroupListBean.DataBean.GroupInvestmentListBean> {

    private CombineInvestListPresenter presenter;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "组合列表页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "组合列表页");
    }

    @Override
    protected View creatHeaderView() {
        return View.inflate(this, R.layout.fund_header_combine_invest_list, null);
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.activity_combine_invest_list;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_combine_invest_list;
    }

    @Override
    protected void initMyView() {
        setTitle("组合投资");
        // loadData uses this presenter, so no load may run before initMyView.
        presenter = new CombineInvestListPresenter(this);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, final CombineGroupListBean.DataBean.GroupInvestmentListBean itemData) {
        if (itemData != null) {
            // An empty style hides the tag. Each of the three known style names gets its own tag
            // background and feature text color, and the style text itself is shown in the tag.
            if (TextUtils.isEmpty(itemData.getStyle())) {
                holder.setVisibility(R.id.tv_style, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_style, View.VISIBLE);
                if ("潜力组合".equals(itemData.getStyle())) {
                    holder.getView(R.id.tv_style).setBackgroundResource(R.mipmap.biaoqianjin);
                    holder.setTextColor(R.id.tv_feature, Color.parseColor("#D7961F"));
                } else if ("量化组合".equals(itemData.getStyle())) {
                    holder.getView(R.id.tv_style).setBackgroundResource(R.mipmap.biaoqianlan);
                    holder.setTextColor(R.id.tv_feature, Color.parseColor("#5894FB"));
                } else if ("趋势组合".equals(itemData.getStyle())) {
                    holder.getView(R.id.tv_style).setBackgroundResource(R.mipmap.biaoqianhong);
                    holder.setTextColor(R.id.tv_feature, Color.parseColor("#F06848"));
                }
                holder.setText(R.id.tv_style, itemData.getStyle());
            }
            // A missing feature is set to an empty string rather than left alone, so the row never
            // shows a feature from an earlier bind.
            if (!TextUtils.isEmpty(itemData.getFeature())) {
                holder.setText(R.id.tv_feature, itemData.getFeature());
            } else {
                holder.setText(R.id.tv_feature, "");
            }
            holder.setText(R.id.tv_name, itemData.getName());
            try {
                // The return string is parsed only to choose sign and color: zero or above gets a
                // leading "+" and one color, below zero another, and "0" counts as non-negative. A
                // value that Double.parseDouble rejects shows "--".
                if (Double.parseDouble(itemData.getAccumulativeReturn()) >= 0) {
                    holder.setTextColor(R.id.tv_accumulativeReturn, Color.parseColor("#FF6045"));
                    holder.setText(R.id.tv_accumulativeReturn, "+" + DecimalFormatUtils.decimalToPercentage(itemData.getAccumulativeReturn()));
                } else {
                    holder.setTextColor(R.id.tv_accumulativeReturn, Color.parseColor("#3AB88E"));
                    holder.setText(R.id.tv_accumulativeReturn, DecimalFormatUtils.decimalToPercentage(itemData.getAccumulativeReturn()));
                }
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                holder.setText(R.id.tv_accumulativeReturn, "--");
            }
            setGroupLabel(holder, itemData);
            // setOnClickListener replaces any earlier listener on the button, so each click uses
            // the itemData of the latest bind.
            holder.getView(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //买入时上报组合名称、组合编号
                    Map map = new HashMap();
                    map.put("组合名称", itemData.getName());
                    map.put("组合编号", itemData.getGroupInvestmentCode());
                    // The event is logged before navigation, with the group name as label and the
                    // name and code in the map.
                    TCAgent.onEvent(CombineInvestListActivity.this, "530001", itemData.getName(), map);
                    // Appending "" turns the group code into a String whatever type the getter
                    // returns.
                    CombineCreateActivity.intentStart(CombineInvestListActivity.this, itemData.getGroupInvestmentCode() + "", itemData.getName());
                }
            });
        }
    }

    private void setGroupLabel(ViewHolder holder, CombineGroupListBean.DataBean.GroupInvestmentListBean itemData) {
        // The tag row is hidden only when all three labels are empty. Otherwise each label is
        // shown or hidden on its own, so label 1 and label 3 set with label 2 empty show two tags.
        if (TextUtils.isEmpty(itemData.getLabel1()) && TextUtils.isEmpty(itemData.getLabel2()) && TextUtils.isEmpty(itemData.getLabel3())) {
            holder.setVisibility(R.id.ll_tag, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_tag, View.VISIBLE);
            if (!TextUtils.isEmpty(itemData.getLabel1())) {
                holder.setText(R.id.tv_label1, itemData.getLabel1());
                holder.setVisibility(R.id.tv_label1, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_label1, View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getLabel2())) {
                holder.setText(R.id.tv_label2, itemData.getLabel2());
                holder.setVisibility(R.id.tv_label2, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_label2, View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getLabel3())) {
                holder.setText(R.id.tv_label3, itemData.getLabel3());
                holder.setVisibility(R.id.tv_label3, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_label3, View.GONE);
            }
        }
    }

    @Override
    protected void loadData(int loadType) {
        // loadType passes through unchanged; the model treats 2 as the next page and any other
        // value as a restart from page 1.
        presenter.getGroupInvestmentList(loadType);
    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, CombineInvestListActivity.class);
        context.startActivity(intent);
    }
}
