/*
 * Chart marker for gold price charts that shows the touched value and the date from the matching
 * GoldPriceBean. mChartFlag chooses which label the value gets.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.GoldPriceBean;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;

import java.util.List;

/**
 * 自定义的MakerView
 * 
 * 
 */
public class MyGoldMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvDate;
    private List<GoldPriceBean> mDatas;
    private String mDate;

    private String mChartFlag;

    public MyGoldMarkerView(Context context, int layoutResource, List<GoldPriceBean> datas, String chartFlag) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvDate = (TextView) findViewById(R.id.tvDate);
        this.mDatas = datas;
        this.mChartFlag = chartFlag;
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With an empty list nothing is updated, so the marker keeps whatever text its layout or
        // an earlier highlight left.
        if (mDatas.size() > 0) {
            // mChartFlag must not be null here. A flag that matches neither constant leaves
            // tvContent unchanged, while the date below is still refreshed.
            if (mChartFlag.equals(Constants.GOLD_CHART_FLAG)) {
                tvContent.setText("净值:" + e.getVal());
            } else if(mChartFlag.equals(Constants.ETF_CHART_FLAG)) {
                tvContent.setText("金价:" + e.getVal() + "元");
            }
            // The entry's x index is used directly as a position in mDatas, so the chart's entries
            // must line up one-to-one with the list.
            mDate = mDatas.get(e.getXIndex()).getGOLDDATE();
            tvDate.setText("日期:" + DateFormatUtil.dateFormat2(mDate));
        }
    }
}
