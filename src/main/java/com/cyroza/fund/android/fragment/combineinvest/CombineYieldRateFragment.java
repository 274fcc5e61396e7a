/*
 * Shows a fund combination's yield chart, its rise and volatility figures, and a benchmark
 * explanation. initData reads the combination code from the arguments, sends the yield-trend
 * request for the one-month range and the benchmark request, colours the bottom notice and sets up
 * the chart. Each yield response fills the two text figures, the line names and the marker view,
 * then setData draws both series. Picking a range in the RadioGroup sends the yield request again,
 * and tapping the explain row opens a dialog with the benchmark strings stored by the second
 * request. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.cyroza.fund.android.bean.CombineBenchmarkBean;
import com.cyroza.fund.android.bean.CombineYieldRateBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.MyCombineMarkerView;
import com.cyroza.fund.android.view.dialog.CombineCloseBtnInBottomDialog;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 组合详情-收益率
 */
public class CombineYieldRateFragment extends BaseFragment {

    /**
     * Views bound by the generated CombineYieldRateFragment_ViewBinding; they stay null until that
     * binding has run.
     */
    @BindView(R.id.lc_chart)
    LineChart mChart;
    @BindView(R.id.tv_zf)
    TextView tv_zf;
    @BindView(R.id.tv_bdl)
    TextView tv_bdl;
    @BindView(R.id.rg_time)
    RadioGroup rg_time;
    @BindView(R.id.tv_marketpoint)
    TextView tv_marketpoint;
    @BindView(R.id.ll_rate_explain)
    LinearLayout ll_rate_explain;
    @BindView(R.id.tv_combin_line)
    TextView tv_combin_line;
    @BindView(R.id.tv_jizhun_line)
    TextView tv_jizhun_line;
    @BindView(R.id.tv_combine_bottom_notice1)
    TextView tv_combine_bottom_notice;

    //图标Xy轴
    private XAxis mXAxis;
    /**
     * Kept as a field because setData resets this axis's minimum and maximum on every yield
     * response.
     */
    private YAxis mYLeftAxis;
    private YAxis mYRightAxis;

    /**
     * One dialog shared by both requests: initData shows it twice, and whichever callback finishes
     * first dismisses it.
     */
    private LoadDialog mLoadDialog;
    /**
     * A new callback is assigned on each request, so the field only refers to the most recent one.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackYieldTrend;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackBenchMarkExplain;
    /**
     * Stays null when no arguments are given; the range listener still passes it on to
     * doPostYieldTrend.
     */
    private String combineFundCode;
    private String combine_detail_bottom_txt;
    /**
     * Start empty so that opening the explain dialog before the benchmark response arrives passes
     * empty strings rather than null.
     */
    private String benchmarkName = "";
    private String benchmarkPercent = "";
    private List<CombineBenchmarkBean.Benchmark> benchmarkBean;
    private CombineCloseBtnInBottomDialog combineCloseBtnInBottomDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroy, so events are received for as long as the
        // fragment exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fund_fragment_combine_yield_rate, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        mLoadDialog = new LoadDialog(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            combineFundCode = arguments.getString("combineFundCode");
            // Both requests are skipped for a missing or empty code, and the chart then keeps its
            // no-data text.
            if (combineFundCode != null && !TextUtils.isEmpty(combineFundCode)) {
                // "0" is the same dateFlag the one-month radio button sends, so the first load
                // matches that range.
                doPostYieldTrend(combineFundCode, "0");
                doPostBenchMarkExplain(combineFundCode);
            }
        }
        /**
         * 底部说明文字，中间部分着色
         */
        combine_detail_bottom_txt = getString(R.string.combine_detail_bottom_notice1) + "<font color='#2A2A2A'>" + getString(R.string.combine_detail_bottom_notice2) + "</font>" + getString(R.string.combine_detail_bottom_notice3);
        // Html.fromHtml applies the font tag, so only the middle string is shown in #2A2A2A.
        tv_combine_bottom_notice.setText(Html.fromHtml(combine_detail_bottom_txt));
        initChart();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Maps each radio id to a dateFlag: one month "0", three months "1", one year "2", since
        // set-up "3"; each pick records the event and reloads the chart.
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one_month) {
                    TCAgent.onEvent(mActivity, "530003", "近1月");
                    doPostYieldTrend(combineFundCode, "0");
                } else if (checkedId == R.id.rb_three_month) {
                    TCAgent.onEvent(mActivity, "530003", "近3月");
                    doPostYieldTrend(combineFundCode, "1");
                } else if (checkedId == R.id.rb_one_year) {
                    TCAgent.onEvent(mActivity, "530003", "近1年");
                    doPostYieldTrend(combineFundCode, "2");
                } else if (checkedId == R.id.rb_from_set_up) {
                    TCAgent.onEvent(mActivity, "530003", "成立以来");
                    doPostYieldTrend(combineFundCode, "3");
                }
            }
        });
        ll_rate_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so it shows whatever the benchmark strings
                // hold at that moment.
                combineCloseBtnInBottomDialog = new CombineCloseBtnInBottomDialog(getActivity(),benchmarkName,benchmarkPercent);
                combineCloseBtnInBottomDialog.show();
            }
        });
    }

    /**
     * doPost请求- 组合收益率
     *
     * @param fundCode 组合代码
     */
    private void doPostYieldTrend(String fundCode, String value) {
        // Without a network only a toast appears; no dialog is shown and nothing is sent.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }
        mLoadDialog.show();
        List<OkHttpHelper.Param> postParams = new ArrayList<>();
        postParams.add(new OkHttpHelper.Param("groupId", fundCode));
        postParams.add(new OkHttpHelper.Param("dateFlag", value));
        // Dismisses the dialog first, so it closes even when parsing fails.
        mLoadDataCallbackYieldTrend = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                // Any exception while parsing or filling the views, such as a non-numeric rise, is
                // caught and only logged through showRuningLog.
                try {
                    CombineYieldRateBean bean = gson.fromJson(response, CombineYieldRateBean.class);
                    List<CombineYieldRateBean.DateAndValue> resutvalue = bean.data.resutvalue;
                    List<CombineYieldRateBean.DateAndValue> returnresut = bean.data.returnresut;
                    // Views change only when the response code equals Constants.SUCCESS_CODE;
                    // other codes leave the previous chart and text.
                    if (Constants.SUCCESS_CODE.equals(bean.code)) {
                        if (!TextUtils.isEmpty(bean.data.rise)) {
                            // The rise is shown times 100 with a percent sign, e.g. "0.0512"
                            // becomes keep2("5.12") + "%"; positive and zero values use red_2,
                            // negative ones green_1.
                            if (StringUtils.isPositiveNumber(bean.data.rise)) {
                                tv_zf.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.rise) * 100) + "%");
                                tv_zf.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                            } else if (StringUtils.isNegativeNumber(bean.data.rise)) {
                                tv_zf.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.rise) * 100) + "%");
                                tv_zf.setTextColor(getActivity().getResources().getColor(R.color.green_1));
                            } else {
                                tv_zf.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.rise) * 100) + "%");
                                tv_zf.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                            }
                        }
                        // Volatility follows the same rule as the rise: times 100, red_2 unless
                        // StringUtils reports it negative.
                        if (!TextUtils.isEmpty(bean.data.wave)) {
                            if (StringUtils.isPositiveNumber(bean.data.wave)) {
                                tv_bdl.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.wave) * 100) + "%");
                                tv_bdl.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                            } else if (StringUtils.isNegativeNumber(bean.data.wave)) {
                                tv_bdl.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.wave) * 100) + "%");
                                tv_bdl.setTextColor(getActivity().getResources().getColor(R.color.green_1));
                            } else {
                                tv_bdl.setText(DecimalFormatUtils.keep2("" + Double.parseDouble(bean.data.wave) * 100) + "%");
                                tv_bdl.setTextColor(getActivity().getResources().getColor(R.color.red_2));
                            }
                        }
                        if (!TextUtils.isEmpty(bean.data.resutvalueName)) {
                            tv_jizhun_line.setText(bean.data.resutvalueName);
                        }
                        if (!TextUtils.isEmpty(bean.data.returnresutName)) {
                            tv_combin_line.setText(bean.data.returnresutName);
                        }
                        // The marker view receives both series lists before setData reverses them
                        // in place.
                        MyCombineMarkerView mv = new MyCombineMarkerView(getContext(), R.layout.fund_custom_marker_view, returnresut, resutvalue);
                        mChart.setMarkerView(mv);
                        // invalidate redraws the chart with the LineData that setData has just
                        // set.
                        setData(bean);
                        mChart.invalidate();
                    }
                } catch (Exception e) {
                    showRuningLog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                showRuningLog();
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/details/getYieldTrend", mLoadDataCallbackYieldTrend, postParams);
    }
    /**
     * doPost请求- 组合说明
     *
     * @param fundCode 组合代码
     */
    private void doPostBenchMarkExplain(String fundCode) {
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }
        // Shares mLoadDialog with the yield request.
        mLoadDialog.show();
        List<OkHttpHelper.Param> postParams = new ArrayList<>();
        postParams.add(new OkHttpHelper.Param("groupInvestmentCode", fundCode));
        mLoadDataCallbackBenchMarkExplain = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    CombineBenchmarkBean bean = gson.fromJson(response, CombineBenchmarkBean.class);
                    if (Constants.SUCCESS_CODE.equals(bean.code)) {
                        benchmarkBean = bean.data.benchmarkList;
                        // Reset before the loop so that a repeated response replaces the text
                        // rather than appending to it.
                        benchmarkName = "";
                        benchmarkPercent = "";
                        for (CombineBenchmarkBean.Benchmark benchmark : benchmarkBean) {
                            benchmarkName = benchmarkName + benchmark.benchmarkName + "\n";
                            // A percent of exactly "100" is used as given; any other, e.g. "60",
                            // goes through keep2 first; each name and its percent end with "\n",
                            // so the two strings line up row by row in the dialog.
                            if (!benchmark.percent.equals("100")) {
                                benchmarkPercent = benchmarkPercent + DecimalFormatUtils.keep2(benchmark.percent) + "%" + "\n";
                            } else {
                                benchmarkPercent = benchmarkPercent + benchmark.percent + "%" + "\n";
                            }
                        }
                    }
                } catch (Exception e) {
                    showRuningLog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                showRuningLog();
            }
        };
        OkHttpHelper.post("https://m.fundapp.example/m/v1/groupInvestment/benchmarkExplain", mLoadDataCallbackBenchMarkExplain, postParams);
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        // Sets up the chart once; setData later changes only the data and the left-axis range.
        mChart.setDescription("");
        mChart.setNoDataText("暂无数据");
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        //设置是否可以通过双指在x轴和y轴方向上进行缩放
        mChart.setPinchZoom(false);
        //关闭双击
        mChart.setDoubleTapToZoomEnabled(false);
        //关闭图例
        mChart.getLegend().setFormSize(20f);//设置小图标的大小
        mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mChart.getLegend().setEnabled(false);

        mChart.animateY(10);

        mXAxis = mChart.getXAxis();
        mXAxis.setEnabled(true);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);//不绘制x轴网格线
        mXAxis.setDrawLabels(true);
        mXAxis.enableGridDashedLine(10f, 10f, 0f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(10f);//设置字体大小
        // Zero labels skipped means every x label is drawn; the empty strings from setData draw
        // nothing, so only the first and last dates appear.
        mXAxis.setLabelsToSkip(0);//设置Axis标签跳过个数
        mXAxis.setAvoidFirstLastClipping(true);//设置位于超出X轴内部的第一个和最后一个刻度标签不被裁剪

        mYLeftAxis = mChart.getAxisLeft();
        // Clears any limit lines already on the axis, so lines are never drawn on top of each
        // other.
        mYLeftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        mYLeftAxis.setStartAtZero(false);
        mYLeftAxis.enableGridDashedLine(10f, 10f, 0f);
        mYLeftAxis.setDrawZeroLine(false);
        // forced = true places exactly five evenly spaced labels between the axis minimum and
        // maximum.
        mYLeftAxis.setLabelCount(5, true); //设置显示个数
        // Values are fractions, e.g. 0.0345 is shown as keep2 of about 3.45 plus "%".
        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return DecimalFormatUtils.keep2("" + value * 100) + "%";
            }
        });
        //  limit lines are drawn behind data (and not on top)
        mYLeftAxis.setDrawLimitLinesBehindData(true);

        // The right axis is enabled but draws neither labels nor grid lines.
        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(true);
        mYRightAxis.setLabelCount(5, false);
        mYRightAxis.setDrawGridLines(false);
        mYRightAxis.setDrawLabels(false);

        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.animateX(1200);
        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * 填充数据
     *
     * @param bean 实体类
     */
    private void setData(CombineYieldRateBean bean) {
        List<CombineYieldRateBean.DateAndValue> returnresut = bean.data.returnresut;
        List<CombineYieldRateBean.DateAndValue> resutvalue = bean.data.resutvalue;
        // Reversed in place, so the lists inside bean change order too; the chart's x indexes
        // follow the reversed order.
        Collections.reverse(returnresut);
        Collections.reverse(resutvalue);
        ArrayList<String> xVals = new ArrayList<String>();
        List<CombineYieldRateBean.DateAndValue> listHighDataNode;
        // The longer series supplies the x labels; when both are the same length, returnresut is
        // used.
        if (resutvalue.size() > returnresut.size()) {
            listHighDataNode = resutvalue;
        } else {
            listHighDataNode = returnresut;
        }

        //设置x轴的名称显示
        for (int i = 0; i < listHighDataNode.size(); i++) {
            if (i == 0) {
                xVals.add(DateFormatUtil.dateFormat2(listHighDataNode.get(0).valueDate));
            } else if(i == listHighDataNode.size() - 1){
                xVals.add(DateFormatUtil.dateFormat2(listHighDataNode.get(listHighDataNode.size() - 1).valueDate));
            } else {
                xVals.add("");
            }
        }
        //设置y轴显示数据
        ArrayList<Float> y1Vals = new ArrayList<Float>();
        ArrayList<Entry> y1Valss = new ArrayList<Entry>();
        ArrayList<Entry> y2Valss = new ArrayList<Entry>();

        for (int i = 0; i < returnresut.size(); i++) {
            // A null value is plotted as 0.
            float val = Float.parseFloat(returnresut.get(i).val == null ? "0.00" : returnresut.get(i).val);
            y1Vals.add(val);
            y1Valss.add(new Entry(val, i));
        }
        for (int i = 0; i < resutvalue.size(); i++) {
            float val = Float.parseFloat(resutvalue.get(i).val == null ? "0.00" : resutvalue.get(i).val);
            // y1Vals collects both series so that the axis range covers every point.
            y1Vals.add(val);
            y2Valss.add(new Entry(val, i));
        }

        // The top gets a quarter of the span added, e.g. values from 0.02 to 0.10 give a maximum
        // of 0.12 and a minimum of 0.02; if both lists are empty Collections.max throws, and the
        // catch in onSuccess logs it.
        mYLeftAxis.setAxisMaxValue(Collections.max(y1Vals) + (Collections.max(y1Vals) - Collections.min(y1Vals)) / 4);
        mYLeftAxis.setAxisMinValue(Collections.min(y1Vals));
        //ArrayList<Entry>传入数据的集合即y轴数据的集合
        LineDataSet set1 = new LineDataSet(y1Valss, "组合投资收益率");
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setHighLightColor(Color.parseColor("#EB3434"));
        set1.setColor(Color.parseColor("#458EDC"));
        set1.setLineWidth(1f);

        set1.setDrawCircles(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setDrawFilled(false);
        // The fill drawable needs API 18 or above; older devices get a plain black fill colour.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }

        LineDataSet set2 = new LineDataSet(y2Valss, "比较基准");
        set2.enableDashedHighlightLine(10f, 5f, 0f);
        set2.setHighLightColor(Color.parseColor("#EB3434"));
        set2.setColor(Color.parseColor("#EB3434"));
        set2.setLineWidth(1f);
        set2.setDrawCircles(false);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(true);
        set2.setDrawValues(false);
        set2.setDrawFilled(false);
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue);
            set2.setFillDrawable(drawable);
        } else {
            set2.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // set2 is added first, so the combination line set1 is drawn over the benchmark line.
        dataSets.add(set2);
        dataSets.add(set1);
        // Every entry index must fall inside xVals, which matches the longer series.
        LineData data = new LineData(xVals, dataSets);
        mChart.setData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.MarketPointStatusChange event) {
        // Only events with isStatusChange set replace the market-point text; other events leave it
        // as it is.
        if (event.isStatusChange) {
            tv_marketpoint.setText(Constants.MARKET_POINT_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts to the default bus; onMessageEvent on every registered fragment then handles it on the
     * main thread.
     */
    public static void eventPost(MessageEvent.MarketPointStatusChange event) {
        EventBus.getDefault().post(event);
    }
    public static void refreshData(){

    }

    private void showRuningLog() {
        // getString needs an attached fragment, so a response that arrives after detaching is not
        // logged.
        if (isAdded()) {
            LogUtils.i(TAG, getString(R.string.request_fail));
        }
    }
}
