/*
 * Chart marker for fund value charts that handles both candle and plain line entries.
 * refreshContent picks a label from fundType and formats the value, then tvDateShow reads the date
 * for the same x index from mDatas. fundType must be non-null because tvDateShow calls equals on
 * it.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 自定义的MakerView
 * 
 * 
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvDate;
    private List<FundDetailHistory.fundValueBean> mDatas;

    private String fundType;

    public MyMarkerView(Context context, int layoutResource, List<FundDetailHistory.fundValueBean> datas, String mFundType) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvDate = (TextView) findViewById(R.id.tvDate);
        this.fundType = mFundType;
        this.mDatas = datas;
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
        // Candle entries show their high value as it is. Plain entries pass through keep4, with
        // the value turned into a string first.
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            // When mDatas is empty, the label falls back to the net-value text even for fundType
            // "4" or "7".
            if (mDatas.size() > 0 && ("4".equals(fundType) || "7".equals(fundType))) {
                tvContent.setText("万份收益:" + candleEntry.getHigh());
            } else {
                tvContent.setText("净值:" + candleEntry.getHigh());
            }
            tvDateShow(e);
        } else {
            if (mDatas.size() > 0 && ("4".equals(fundType) || "7".equals(fundType))) {
                tvContent.setText("万份收益:" + DecimalFormatUtils.keep4(e.getVal() + ""));
            } else {
                tvContent.setText("净值:" + DecimalFormatUtils.keep4(e.getVal() + ""));
            }
            tvDateShow(e);
        }
    }

    /**
     * Types "4" and "7" take the date from valueDate and all others from fundValueDate; that
     * string needs at least six characters. The result is characters 4–5, a hyphen, then the rest,
     * so an eight-character yyyyMMdd string shows as MM-dd.
     */
    public void tvDateShow(Entry e) {
        if (fundType.equals("4") || fundType.equals("7")) {
            tvDate.setText("日期:" + mDatas.get(e.getXIndex()).valueDate.substring(4, 6) + "-" + mDatas.get(e.getXIndex()).valueDate.substring(6, mDatas.get(e.getXIndex()).valueDate.length()));
        } else {
            tvDate.setText("日期:" + mDatas.get(e.getXIndex()).fundValueDate.substring(4, 6) + "-" + mDatas.get(e.getXIndex()).fundValueDate.substring(6, mDatas.get(e.getXIndex()).fundValueDate.length()));
        }
    }
}
