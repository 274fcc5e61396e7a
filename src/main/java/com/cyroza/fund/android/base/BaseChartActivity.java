/*
 * Base activity for screens built around one MPAndroidChart LineChart with id lc_chart. initView
 * sets the subclass's layout, tints the status bar, finds the chart, and applies shared styling to
 * the chart, the X axis and both Y axes. Only then does it call initMyView, so subclasses work
 * with configured fields and can override any setting. creatChartDescription is read during that
 * styling, before initMyView, so it must not depend on views the subclass sets up there.
 * getLineDataSet gives subclasses a consistently styled line for their own entries.
 */
package com.cyroza.fund.android.base;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.util.ArrayList;

public abstract class BaseChartActivity extends BaseActivity {
    /**
     * Assigned during initView; these fields are null before it runs.
     */
    protected LineChart mChart;
    protected XAxis mXAxis;
    protected YAxis mYLeftAxis;
    protected YAxis mYRightAxis;

    @Override protected void initView() {
        // The layout has to be set before findViewById, or mChart is null and init fails on its
        // first call.
        setContentView(onCreatLayoutId());
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
        mChart = (LineChart) findViewById(R.id.lc_chart);
        // Styling runs before initMyView, so a subclass sees configured axes and can change any of
        // them there.
        init();
        initMyView();

    }

    /**
     * The returned layout must contain a LineChart with id lc_chart, because initView casts the
     * view found under that id.
     */
    protected abstract int onCreatLayoutId();

    protected abstract void initMyView();

    private void init() {
        initmChart();
        initmXAxis();
        initYLeftAxis();
        initYRightAxis();
    }

    protected LineDataSet getLineDataSet(ArrayList<Entry> yValue, String dataSetLable,
                    boolean hasFill) {
        LineDataSet set1 = new LineDataSet(yValue, dataSetLable);
        //点击线虚线
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        //点击选中的时候线的颜色
        set1.setHighLightColor(Color.parseColor("#EB3434"));
        //线的颜色
        set1.setColor(Color.parseColor("#458EDC"));
        //线的宽度
        set1.setLineWidth(1f);
        //不绘制数据点圆圈
        set1.setDrawCircles(false);
        //数字的大小
        set1.setValueTextSize(9f);
        //是否填充曲线下方的颜色
        set1.setDrawFilled(hasFill);
        //不显示数值文字
        set1.setDrawValues(false);

        // A drawable fill is used on SDK 18 and later, and earlier versions get a plain black fill
        // colour; neither shows when hasFill is false.
        if (Utils.getSDKInt() >= 18) {

            //填充的颜色
            set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue));
        } else {

            set1.setFillColor(Color.BLACK);
        }
        return set1;
    }

    //初始化chart
    private void initmChart() {
        //设置chart 的标记描述
        mChart.setDescription(creatChartDescription());
        //标记的大小
        mChart.setDescriptionTextSize(24f);
        //无数据时的描述内容
        mChart.setNoDataTextDescription("");
        //设置chart 是否能触摸
        mChart.setTouchEnabled(true);
        //设置可以拖动
        mChart.setDragEnabled(true);
        //是否可以缩放
        mChart.setScaleEnabled(false);
        //设置x轴不可以缩放
        mChart.setScaleXEnabled(false);
        //设置Y轴不可以
        mChart.setScaleYEnabled(false);
        //禁用双指同时缩放XY轴
        mChart.setPinchZoom(false);
        //禁用双击缩放
        mChart.setDoubleTapToZoomEnabled(false);
        //legend图形大小设为0
        mChart.getLegend().setFormSize(0f);
        //chart 的动画
        mChart.animateY(10);
        //最大缩放倍数为2倍
        mChart.getViewPortHandler().setMaximumScaleY(2f);
        // The maximum scale of 2 on both axes only takes effect if a subclass turns scaling back
        // on, since the calls above switch it off.
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.animateX(1200);//X轴方向的动画

        //代表legend的形状，这里设置为线型，也可为圆型、方形
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

    }

    /**
     * Puts the X axis at the bottom with dashed grid lines and draws every label, because none are
     * skipped; dense data can crowd them.
     */
    private void initmXAxis() {
        //获取chart X轴
        mXAxis = mChart.getXAxis();
        //设置是否可用
        mXAxis.setEnabled(true);
        //设置是否启用坐标轴轴线
        mXAxis.setDrawAxisLine(true);
        //设置是否绘制网格
        mXAxis.setDrawGridLines(true);
        //是否绘制标签
        mXAxis.setDrawLabels(true);
        //x轴 网格启用虚线
        mXAxis.enableGridDashedLine(10f, 10f, 0f);
        //x轴坐标轴显示位置
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x坐标轴字体的大小
        mXAxis.setTextSize(10f);
        //x轴标签不跳过
        mXAxis.setLabelsToSkip(0);
    }

    /**
     * The left axis carries the visible grid and values: five forced labels spread evenly between
     * the axis minimum and maximum, not anchored at zero.
     */
    private void initYLeftAxis() {
        //设置Y轴的样式
        mYLeftAxis = mChart.getAxisLeft();
        //去除所有的限制线
        mYLeftAxis.removeAllLimitLines();
        //Y轴不从0开始
        mYLeftAxis.setStartAtZero(false);
        //是否绘制Y轴网格线使用虚线
        mYLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        //不绘制0轴线
        mYLeftAxis.setDrawZeroLine(false);
        //Y轴显示标签数量
        mYLeftAxis.setLabelCount(5, true);
        //设置Y轴的数据格式化
        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override public String getFormattedValue(float value, YAxis yAxis) {
                // The float is converted to its string form first, because keep4 takes text.
                return DecimalFormatUtils.keep4(value + "");
            }
        });
        //限制线绘制在数据后面
        mYLeftAxis.setDrawLimitLinesBehindData(true);

    }

    /**
     * The right axis is enabled, but its labels are six spaces, so it takes up label width on the
     * right without showing any text or grid.
     */
    private void initYRightAxis() {
        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(true);
        //右侧Y轴分割区间的数量，由于网格与左侧Y轴的网格平行，所以不绘制网格即可
        mYRightAxis.setLabelCount(2, true);
        //左侧已经绘制了Y轴的网格，右侧则不绘制了
        mYRightAxis.setDrawGridLines(false);
        //绘制标签
        mYRightAxis.setDrawLabels(true);
        //Y轴显示字符的样式
        mYRightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override public String getFormattedValue(float value, YAxis yAxis) {
                return "      ";
            }
        });

    }

    public LineChart getmChart() {
        return mChart;
    }

    public XAxis getmXAxis() {
        return mXAxis;
    }

    public YAxis getmYLeftAxis() {
        return mYLeftAxis;
    }

    public YAxis getmYRightAxis() {
        return mYRightAxis;
    }

    /**
     * Applies the same settings as init in one method, except that the description is the fixed
     * string here instead of creatChartDescription's value.
     */
    private void initChart() {
        mChart.setDescription("示例基金");
        mChart.setDescriptionTextSize(24f);
        mChart.setNoDataTextDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        //禁用双指对图表进行缩放
        mChart.setPinchZoom(false);
        //禁用双击缩放
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getLegend().setFormSize(0f);
        mChart.animateY(10);
        mXAxis = mChart.getXAxis();
        mXAxis.setEnabled(true);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setDrawLabels(true);
        mXAxis.enableGridDashedLine(10f, 10f, 0f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(10f);
        mXAxis.setLabelsToSkip(0);

        mYLeftAxis = mChart.getAxisLeft();
        //去除所有的限制线
        mYLeftAxis.removeAllLimitLines();
        //Y轴不从0开始
        mYLeftAxis.setStartAtZero(false);
        //是否绘制Y轴网格线使用虚线
        mYLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        mYLeftAxis.setDrawZeroLine(false);
        mYLeftAxis.setLabelCount(5, true);

        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override public String getFormattedValue(float value, YAxis yAxis) {

                return DecimalFormatUtils.keep4(value + "");
            }
        });

        //限制线绘制在数据后面
        mYLeftAxis.setDrawLimitLinesBehindData(true);

        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(true);
        mYRightAxis.setLabelCount(2, true);
        mYRightAxis.setDrawGridLines(false);
        mYRightAxis.setDrawLabels(true);
        mYRightAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override public String getFormattedValue(float value, YAxis yAxis) {
                return "      ";
            }
        });
        //最大缩放倍数为2倍
        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.animateX(1200);//X轴方向的动画

        //代表legend的形状，这里设置为线型，也可为圆型、方形
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

    }

    //子类实现chart的描述文字
    protected abstract String creatChartDescription();

}
