/*
 * Draws a line chart of gold prices for one of four time ranges chosen from a radio group.
 * initData configures the chart once and then fetches the first range. Each radio change either
 * redraws from mlistDataMap or fetches again through doPostGoldPrice. That method posts windCode
 * and a dateFlag, and on a successful, non-empty reply it caches the rows under that flag,
 * reverses them, attaches a marker view and calls setData. setData rebuilds the x labels, the
 * entries and the left-axis bounds on every draw, and invalidate must follow each draw to repaint.
 * mChart and rg_time are injected by GoldPriceChartsFragment_ViewBinding.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.GoldPriceBean;
import com.cyroza.fund.android.bean.GoldPriceListBean;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.MyGoldMarkerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黄金价格走势图的Fragment
 */

public class GoldPriceChartsFragment extends BaseFragment {

    private List<OkHttpHelper.Param> mMParamsGoldPrice;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldPrice;
    @BindView(R.id.lc_chart)
    LineChart mChart;
    @BindView(R.id.rg_time)
    RadioGroup rg_time;
    private XAxis mXAxis;                // X轴
    private YAxis mYRightAxis;          //右边的Y轴
    private YAxis mYLeftAxis;           //左边的Y轴

    /**
     * These dateFlag values are sent to the server for each range button, and the same strings are
     * the keys of mlistDataMap.
     */
    private final String one_month_data = "0";
    private final String three_month_data = "1";
    private final String six_month_data = "2";
    private final String one_year_data = "3";

    //不同时间段的数据
    private Map<String, List<GoldPriceBean>> mlistDataMap = new HashMap<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fund_fragment_gold_etf_rate, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // initChart must run first, because it assigns mYLeftAxis, which setData writes to when
        // the reply arrives.
        initChart();
        doPostGoldPrice(one_month_data);
    }

    //对控件设置监听器
    @Override
    protected void initEvent() {
        super.initEvent();
        // Every branch follows one pattern: fetch when the range's key has no cached list,
        // otherwise redraw from the cache without a request.
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                mLoadDataCallbackGoldPrice = null;
                if (id == R.id.rb_one_month) {
                    if (mlistDataMap.get(one_month_data) == null) {
                        doPostGoldPrice(one_month_data);
                    } else {
                        setData(mlistDataMap.get(one_month_data));
                        // setData only replaces the chart data; invalidate is what repaints it.
                        mChart.invalidate();
                    }
                } else if (id == R.id.rb_three_month) {
                    if (mlistDataMap.get(three_month_data) == null) {
                        doPostGoldPrice(three_month_data);
                    } else {
                        setData(mlistDataMap.get(three_month_data));
                        mChart.invalidate();
                    }
                } else if (id == R.id.rb_six_month) {
                    if (mlistDataMap.get(six_month_data) == null) {
                        doPostGoldPrice(six_month_data);
                    } else {
                        setData(mlistDataMap.get(six_month_data));
                        mChart.invalidate();
                    }
                } else if (id == R.id.rb_one_year) {
                    if (mlistDataMap.get(one_year_data) == null) {
                        doPostGoldPrice(one_year_data);
                    } else {
                        setData(mlistDataMap.get(one_year_data));
                        mChart.invalidate();
                    }
                }
            }
        });
    }

    public static void refreshData() {
    }

    private void doPostGoldPrice(final String time) {
        // With no connection a toast is shown and the chart keeps whatever it last drew.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mMParamsGoldPrice = new ArrayList<>();
        mMParamsGoldPrice.add(new OkHttpHelper.Param("windCode", Constants.windCode));
        mMParamsGoldPrice.add(new OkHttpHelper.Param("dateFlag", time));

        // Captures time; a reply is ignored once another button has been picked since it was
        // requested.
        mLoadDataCallbackGoldPrice = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String resultStr) {
                if (this != mLoadDataCallbackGoldPrice) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    GoldPriceListBean goldPriceListBean = gson.fromJson(resultStr, GoldPriceListBean.class);
                    // Results are read before the code check, so a reply without data throws here
                    // and is caught below, which shows a server-error toast.
                    List<GoldPriceBean> results = goldPriceListBean.getData().getResults();
                    if (goldPriceListBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        if (results.size() > 0) {
                            // The list is cached only after it has been drawn, as the same object
                            // reversed here, so a later redraw from the cache uses the same order.
                            // Reverses in place; setData's entry i and the marker view both index
                            // this reversed list, so they stay aligned.
                            Collections.reverse(results);
                            MyGoldMarkerView mv = new MyGoldMarkerView(getContext(), R.layout.fund_custom_marker_view, results,Constants.GOLD_CHART_FLAG);
                            mChart.setMarkerView(mv);
                            setData(results);
                            mChart.invalidate();
                            //将请求来的数据分门别类，方便存取
                            mlistDataMap.clear();
                            mlistDataMap.put(time, results);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure shows the timeout toast and leaves the chart unchanged.
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        // Sends the windCode and dateFlag parameters to the trend endpoint; the reply reaches the
        // callback built above.
        OkHttpHelper.post("https://m.fundapp.example/m/v1/goldETF/findGoldETFTrendApi", mLoadDataCallbackGoldPrice, mMParamsGoldPrice);
    }

    /**
     * Called once; later draws change only the data and the left-axis bounds, not these settings.
     */
    private void initChart() {
        mChart.setDescription("");     //设置描述
        mChart.setDescriptionTextSize(24f); //设置描述字体大小
        mChart.setNoDataTextDescription("");      //没有数据时显示的文字
        mChart.setTouchEnabled(true);      //设置是否可以触摸
        mChart.setDragEnabled(true);      //是否可以拖拽
        mChart.setScaleEnabled(false);     //是否可以缩放
        mChart.setScaleXEnabled(false);    //如果设置为true，图表将能够在x轴上放大或缩小
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);        //如果设置为true，手势将在编号和缩放x- y轴一起可能性,如果禁用
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getLegend().setEnabled(false);      //设置图例不显示
        mChart.animateY(10);
        mXAxis = mChart.getXAxis();
        mXAxis.setEnabled(true);
        mXAxis.setDrawAxisLine(true);             //显示坐标轴线
        mXAxis.setDrawGridLines(true);           //将此设置为true，如果启用此轴上的网格线
        mXAxis.setDrawLabels(true);             //显示坐标轴标签
        mXAxis.enableGridDashedLine(10f, 10f, 0f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        //设置x轴显示位置
        mXAxis.setTextSize(10f);                   //设置字体大小
        mXAxis.setLabelsToSkip(0);//设置跳过刻度

        mYLeftAxis = mChart.getAxisLeft();
        mYLeftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        mYLeftAxis.setStartAtZero(false);//  不从0开始
        mYLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        mYLeftAxis.setDrawZeroLine(false);
        mYLeftAxis.setLabelCount(5, true); // force 5 labels

        // Left-axis labels are the axis value, turned into a string and passed through
        // DecimalFormatUtils.keep2.
        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return DecimalFormatUtils.keep2("" + value);
            }
        });

        mYLeftAxis.setDrawLimitLinesBehindData(true);

        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(true);
        // The right axis stays enabled but draws neither labels nor grid lines.
        mYRightAxis.setLabelCount(5, false);
        mYRightAxis.setDrawGridLines(false);
        mYRightAxis.setDrawLabels(false);
        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.animateX(1200); //绘制动画
        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Expects a non-empty list, because Collections.max and min below throw on an empty one; both
     * callers pass only lists that passed the size check.
     */
    private void setData(List<GoldPriceBean> resultList) {
        // x轴的值，只在首尾附近各显示一个日期


        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < resultList.size(); i++) {
            // The first date goes at index size/10 and the last date at size minus
            // setDateAppearIndex(size). For example, 30 points put them at 3 and 27, and 60 points
            // at 6 and 53. With 3 points both positions are 0, the first branch wins and the last
            // date never appears.
            if (i == resultList.size() / 10) {
                xVals.add(DateFormatUtil.dateFormat2(resultList.get(0).getGOLDDATE()));
            } else if (i == resultList.size() - setDateAppearIndex(resultList.size())) {
                xVals.add(DateFormatUtil.dateFormat2(resultList.get(resultList.size() - 1).getGOLDDATE()));
            } else {
                xVals.add("");
            }
        }
        // y轴的值
        ArrayList<Float> y = new ArrayList<Float>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < resultList.size(); i++) {
            float val;
            String yKey = resultList.get(i).getGOLDVALUE();
            // A missing price is plotted as 0.00, which also pulls the axis minimum down to 0.
            if (null == yKey) {
                yKey = "0.00";
            }
            val = Float.parseFloat(yKey);
            y.add(Float.valueOf(val));
            // The x index i ties each point to the label at the same position in xVals.
            yVals.add(new Entry(val, i));
        }
        // Headroom is a quarter of the range above the top and none below. Prices from 270 to 290
        // give an axis from 270 to 295, so the lowest point sits on the bottom edge.
        mYLeftAxis.setAxisMaxValue(Collections.max(y) + (Collections.max(y) - Collections.min(y)) / 4);
        mYLeftAxis.setAxisMinValue(Collections.min(y));

        // create a dataset and give it a type y轴的数据集合
        LineDataSet set1 = new LineDataSet(yVals, "");
        // 高亮线使用虚线
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        // 设置折线图高亮显示的颜色
        set1.setHighLightColor(Color.parseColor("#EB3434"));
        // 折线图的颜色
        set1.setColor(Color.parseColor("#458EDC"));
        // 折线宽度
        set1.setLineWidth(1f);
        // 不绘制数据点圆圈
        set1.setDrawCircles(false);
        // 数值字体大小
        set1.setValueTextSize(9f);
        // 不填充折线下方区域
        set1.setDrawFilled(false);
        set1.setDrawValues(false);// 是否显示Y轴上的值
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        // set data
        mChart.setData(data);
    }

    // 末尾日期标签距离最后一个点的位置
    private int setDateAppearIndex(int count) {
        // This is the offset of the last-date label from the end: 3 for up to 30 points, count/10
        // + 1 for up to 90 (60 gives 7), and count/10 above that (120 gives 12).
        if (count <= 30) {
            return 3;
        }
        if (count > 30 && count <= 90) {
            return count / 10 + 1;
        }
        if (count > 90 && count <= 180) {
            return count / 10;
        }
        return count / 10;
    }
}
