/*
 * Fills a chart marker with the date and two rate values at the touched x index, read from two
 * parallel lists passed in at construction: mDatasReturnResut and mDatasResutValue. On each
 * highlight the chart calls refreshContent first, then uses the two offset methods to place the
 * marker.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.CombineYieldRateBean;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

/**
 * 自定义的组合折线图MakerView
 * 
 */
public class MyCombineMarkerView extends MarkerView {

	private TextView tvContent;
	private TextView tvDate;
	private List<CombineYieldRateBean.DateAndValue> mDatasReturnResut;
	private List<CombineYieldRateBean.DateAndValue> mDatasResutValue;
	private String mDate;
	private String returnResut;
	private String resutValue;
	private String returnResutTxt;
	private String resutValueTxt;

	public MyCombineMarkerView(Context context, int layoutResource, List<CombineYieldRateBean.DateAndValue> mDatasReturnResut, List<CombineYieldRateBean.DateAndValue> mDatasResutValue) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvDate = (TextView) findViewById(R.id.tvDate);
		this.mDatasReturnResut = mDatasReturnResut;
		this.mDatasResutValue = mDatasResutValue;
	}

	/**
	 * The offsets centre the marker horizontally on the touched point and put it fully above it:
	 * half the width to the left and the full height up.
	 */
	@Override
	public int getXOffset(float xpos) {
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		return -getHeight();
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) throws IndexOutOfBoundsException {
		/*日期取自较长的那组数据*/
		if (mDatasReturnResut.size() > mDatasResutValue.size()) {
			mDate = mDatasReturnResut.get(e.getXIndex()).valueDate;
		} else {
			// When both lists are the same length, the date comes from mDatasResutValue. This
			// lookup has no guard, so the index must lie within the longer list.
			mDate = mDatasResutValue.get(e.getXIndex()).valueDate;
		}
		tvDate.setText("日期:" + DateFormatUtil.dateFormat2(mDate));
		// Each rate is looked up on its own, so an index past the end of the shorter list only
		// blanks that list's line. For example, with 30 and 25 entries, index 27 shows the date
		// and one rate.
		try {
			returnResut = mDatasReturnResut.get(e.getXIndex()).val;//收益率
			returnResutTxt = "组合收益率:" + DecimalFormatUtils.decimalToPercentage(returnResut) + "\n";  //转为百分比
		} catch (IndexOutOfBoundsException e1) {
			returnResutTxt = "";
		}
		try {
			resutValue = mDatasResutValue.get(e.getXIndex()).val;//基准收益率
			resutValueTxt = "基准收益率:" + DecimalFormatUtils.decimalToPercentage(resutValue);  //转为百分比
		} catch (IndexOutOfBoundsException e1) {
			resutValueTxt = "";
		}
		// The first rate text ends in a newline, so the two rates sit on separate lines. If the
		// first is blank, the second moves up to the top line.
		tvContent.setText(returnResutTxt + resutValueTxt);
	}
}
