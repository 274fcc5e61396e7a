/*
 * Draws a gold ETF price trend as a line chart, with a RadioGroup choosing one, three, six or
 * twelve months. initData configures the chart once and fetches the one-month range. Each range
 * change then either reuses the list cached in mlistDataMap or posts a new request. A successful
 * reply is stored in the map, reversed in place, attached to a marker view for tap details and
 * passed to setData, which builds the sparse date labels, the y-axis bounds and one styled line
 * data set.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.graphics.Color;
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

public class GoldETFChartsFragment extends BaseFragment {

    @BindView(R.id.lc_chart)
    LineChart mChart;

    private XAxis mXAxis;
    private YAxis mYLeftAxis;
    private YAxis mYRightAxis;
    @BindView(R.id.rg_time)
    RadioGroup rg_time;
    /**
     * These values are sent as dateFlag and also serve as cache keys; the doPostGoldETF javadoc
     * gives their meaning.
     */
    private final String one_month_data = "0";
    private final String three_month_data = "1";
    private final String six_month_data = "2";
    private final String one_year_data = "3";

    /**
     * Holds the last successfully fetched list under its dateFlag; the map is cleared before each
     * store, so at most one range is cached at a time.
     */
    private Map<String, List<GoldPriceBean>> mlistDataMap = new HashMap<>();
    private List<OkHttpHelper.Param> mMParamsGoldEFT;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldEFT;//黄金基金趋势

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fund_fragment_gold_etf_rate, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void refreshData(){

    }

    @Override
    protected void initData() {
        initChart();
        doPostGoldETF(one_month_data);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Every branch follows the same rule: fetch when the range has no cached list, otherwise
        // redraw from the cache. Because only one range is kept, a cache hit can happen only for
        // the range that was fetched last.
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mLoadDataCallbackGoldEFT = null;
                if (checkedId == R.id.rb_one_month) {
                    if (mlistDataMap.get(one_month_data) == null) {
                        doPostGoldETF(one_month_data);
                    } else {
                        setData(mlistDataMap.get(one_month_data));
                        mChart.invalidate();
                    }
                } else if (checkedId == R.id.rb_three_month) {
                    if (mlistDataMap.get(three_month_data) == null) {
                        doPostGoldETF(three_month_data);
                    } else {
                        setData(mlistDataMap.get(three_month_data));
                        mChart.invalidate();
                    }
                } else if (checkedId == R.id.rb_six_month) {
                    if (mlistDataMap.get(six_month_data) == null) {
                        doPostGoldETF(six_month_data);
                    } else {
                        setData(mlistDataMap.get(six_month_data));
                        mChart.invalidate();
                    }
                } else if (checkedId == R.id.rb_one_year) {
                    if (mlistDataMap.get(one_year_data) == null) {
                        doPostGoldETF(one_year_data);
                    } else {
                        setData(mlistDataMap.get(one_year_data));
                        mChart.invalidate();
                    }
                }
            }
        });
    }


    /**
     * @method doPostGoldETF 发请求-获取黄金基金趋势
     * @param time 0:近一个月，1:三月 ，2:半年，3：近一年
     */
    private void doPostGoldETF(final String time) {
        // Without network only a toast is shown, and the chart keeps whatever it last displayed.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mMParamsGoldEFT = new ArrayList<>();
        mMParamsGoldEFT.add(new OkHttpHelper.Param("windCode", Constants.windCode));
        mMParamsGoldEFT.add(new OkHttpHelper.Param("dateFlag", time));
        mLoadDataCallbackGoldEFT = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (this != mLoadDataCallbackGoldEFT) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    GoldPriceListBean listBean = gson.fromJson(result, GoldPriceListBean.class);
                    List<GoldPriceBean> dataList = listBean.getData().getResults();
                    // The code must equal SUCCESS_CODE and the list must be non-empty before
                    // anything changes; otherwise the chart and cache stay as they were. A parse
                    // error or null data ends in the catch, which shows a toast. A non-empty
                    // list also keeps setData's Collections.max and min from throwing.
                    if (listBean.getCode().equals(Constants.SUCCESS_CODE) && dataList.size() > 0) {
                        // The list is stored only after it has been drawn; reverse works in place
                        // on the same object, so the cached entry is reversed too and a later
                        // cache hit draws it in the same order.
                        //将数据倒序排列
                        Collections.reverse(dataList);
                        setData(dataList);
                        //点击后会显示具体点详情
                        MyGoldMarkerView markerView = new MyGoldMarkerView(getContext(), R.layout.fund_custom_marker_view, dataList, Constants.ETF_CHART_FLAG);
                        // The marker view keeps this reversed list, so a tapped x index maps to
                        // the same element that setData plotted at that index.
                        mChart.setMarkerView(markerView);

                        mChart.invalidate();
                        mlistDataMap.clear();
                        mlistDataMap.put(time, dataList);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        // Posts windCode and dateFlag; the callback captures time, and a reply is ignored once the
        // user has switched range since it was requested.
        OkHttpHelper.post("https://m.service.example/m/v1/goldETF/findGoldTrendApi", mLoadDataCallbackGoldEFT, mMParamsGoldEFT);
    }

    private void initChart() {
        //设置图表的描述文字
        mChart.setDescription("");
        mChart.setDescriptionTextSize(24);
        mChart.setNoDataTextDescription("");

        //设置是否可以触摸
        mChart.setTouchEnabled(true);
        //设置是否可以拖拽
        mChart.setDragEnabled(true);
        //设置是否可以缩放
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        //是否开启捏合手势缩放
        mChart.setPinchZoom(false);
        //是否开启双击缩放效果 默认true
        mChart.setDoubleTapToZoomEnabled(false);

        //禁用图例
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);

        mChart.animateY(10);

        //获取横轴
        mXAxis = mChart.getXAxis();
        // Labels are drawn for every index (skip count 0 below), but setData fills most of them
        // with empty strings, so only two dates are visible.
        mXAxis.setEnabled(true);
        //设置横轴的是否显示line bar  默认true
        mXAxis.setDrawAxisLine(true);
        //设置横轴的是否显示网格
        mXAxis.setDrawGridLines(true);
        //设置横轴的X坐标底部的字体是否显示
        mXAxis.setDrawLabels(true);
        //设置网格线为虚线
        mXAxis.enableGridDashedLine(10f, 10f, 0f);

        //设置X轴的部分是否在底部显示
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴的字体大小
        mXAxis.setTextSize(10f);
        //设置数值间的间隔
        mXAxis.setLabelsToSkip(0);

        //以下是左边界Y轴的设置
        //获取左边界y轴
        mYLeftAxis = mChart.getAxisLeft();
        mYLeftAxis.removeAllLimitLines(); // 清除所有限制线
        // The axis does not start at zero, so the line spans between the bounds that setData
        // computes from the prices.
        mYLeftAxis.setStartAtZero(false);
        //设置网格线为虚线
        mYLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        mYLeftAxis.setDrawZeroLine(false);//去除y轴的0.000轴线

        //设置y轴的数值个数
        mYLeftAxis.setLabelCount(5, true);
        //自定义y轴数值显示格式，这里统一保留两位小数
        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Converts the float to a string and passes it to DecimalFormatUtils.keep2 for
                // each of the five labels forced by setLabelCount(5, true).
                return DecimalFormatUtils.keep2("" + value);
            }
        });

        //limit lines are drawn behind data (and not on top)  
        mYLeftAxis.setDrawLimitLinesBehindData(true);


        //以下是右边界Y轴的设置
        //获取右边界y轴
        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(true);
        //设置y轴的数值个数
        mYRightAxis.setLabelCount(5, false);
        mYRightAxis.setDrawGridLines(false);
        mYRightAxis.setDrawLabels(false);//不显示y轴数值

        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.getViewPortHandler().setMaximumScaleX(2f);

        mChart.animateX(1200);

        // 为图例定义自定义样式
        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }


    /**
     * @method setData 设置曲线的数据
     */
    private void setData(List<GoldPriceBean> mGoldDatas) {
        // X轴
        ArrayList<String> xVals = new ArrayList<String>();
        //X轴设置共多少个值
        for (int i = 0; i < mGoldDatas.size(); i++) {
            // Only two x labels get text: index size/10 gets the first date and index size -
            // setDateAppearIndex(size) gets the last. For 60 points these are 6 and 60-7=53; for
            // 30 points, 3 and 27. When both indices coincide, as with 3 points giving 0 and 0,
            // the first branch wins and only the first date shows.
            if (i == mGoldDatas.size() / 10) {
                xVals.add(DateFormatUtil.dateFormat2(mGoldDatas.get(0).getGOLDDATE()));
            } else if (i == (mGoldDatas.size() - setDateAppearIndex(mGoldDatas.size()))) {
                xVals.add(DateFormatUtil.dateFormat2(mGoldDatas.get(mGoldDatas.size() - 1).getGOLDDATE()));
            } else {
                xVals.add("");
            }
        }
        // Y轴
        ArrayList<Float> allPrice = new ArrayList<Float>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < mGoldDatas.size(); i++) {
            String value = mGoldDatas
                    .get(i).getGOLDVALUE();
            // A missing price is plotted as 0, which also becomes the y-axis minimum unless a
            // lower value exists.
            if (value == null) {
                value = "0.00";
            }
            float val = Float.parseFloat(value);
            allPrice.add(val);
            // Entry pairs the price with its list index, which is the same position as its label
            // in xVals.
            yVals.add(new Entry(val, i));
        }


        //设置y轴最大值和最小值
        mYLeftAxis.setAxisMaxValue(Collections.max(allPrice) + (Collections.max(allPrice) - Collections.min(allPrice)) / 4);
        // The bottom sits at the lowest price, while the top set just above adds a quarter of the
        // price range to the highest price. For example, prices from 2.00 to 2.40 give an axis
        // from 2.00 to 2.50.
        mYLeftAxis.setAxisMinValue(Collections.min(allPrice));


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setHighLightColor(Color.parseColor("#EB3434"));
        set1.setColor(Color.parseColor("#458EDC"));
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        //设置曲线填充
        if (Utils.getSDKInt() >= 18) {
            //填充背景只支持18以上
            set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));
        } else {
            //使用颜色填充
            set1.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        //create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        mChart.setData(data);
    }
    /**
     * Gives how far from the end the last-date label sits: 3 for up to 30 points, size/10+1 up to
     * 90, and size/10 beyond that. For example, 120 points give 12, so the label lands at index
     * 108.
     */
    private int setDateAppearIndex(int dateCount) {
        int index = 0;
        if (dateCount <= 30) {
            index = 3;
        } else if (dateCount <= 90) {
            index = (dateCount / 10) + 1;
        } else if (dateCount <= 180) {
            index = (dateCount / 10) ;
        } else {
            index = (dateCount / 10);
        }
        return index;
    }
}
