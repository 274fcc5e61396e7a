/*
 * Chart marker for the fund detail line chart that only sets its position. It looks up three child
 * views and keeps the buy and sell positions passed in, while refreshContent leaves the layout's
 * content unchanged on every highlight.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.cyroza.fund.android.R;

/**
 * 自定义的基金详情折线图MakerView
 * 
 */
public class MyFundDetailMarkerView extends MarkerView {

	private TextView tv_buy_or_sell_mark;
	private LinearLayout ll_buy_or_sell_mark;
	private View v_point;
	private int mBuy_position;
	private int mSell_position;

	public MyFundDetailMarkerView(Context context, int layoutResource, int buy_position, int sell_position) {
		super(context, layoutResource);
		tv_buy_or_sell_mark = (TextView) findViewById(R.id.tv_buy_or_sell_mark);
		ll_buy_or_sell_mark = (LinearLayout) findViewById(R.id.ll_buy_or_sell_mark);
		v_point = findViewById(R.id.v_point);
		mBuy_position = buy_position;
		mSell_position = sell_position;
	}

	@Override
	public int getXOffset(float xpos) {
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		// Shifts up by only half the height, unlike the other markers, so the marker's vertical
		// centre lands on the touched point.
		return -getHeight()/2;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
	}
}
