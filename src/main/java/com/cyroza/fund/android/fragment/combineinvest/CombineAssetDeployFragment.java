/*
 * Loads one fund combination's asset allocation and shows it three ways: a ring-shaped pie chart,
 * a hand-built legend beside it, and an expandable list whose groups all stay open. initView
 * inflates the layout, fills the eight-entry colour list and wires up the list adapter. initData
 * then reads the combination code from the arguments and posts the request. A successful response
 * refills returnList1 and returnList2: initPieChart draws the chart and legend from the first, and
 * initExpandableListView hands the second to the adapter. Between initView and onDestroy the
 * fragment is also an EventBus subscriber, and it updates the market point text when a status
 * change is posted.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CombineAssetDeployExpandableListViewAdapter;
import com.cyroza.fund.android.bean.CombineAssetDeployBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.UIUtils;
import com.cyroza.fund.android.view.CustomExpandableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :资产配置
 */

public class CombineAssetDeployFragment extends BaseFragment {

    private PieChart mChart;
    private LinearLayout legendLayout;
    private CustomExpandableListView mExpandableListView;
    private CombineAssetDeployExpandableListViewAdapter mAdapter;
    /**
     * Rows behind the pie slices and the legend rows, in the same index order. They are cleared
     * and refilled only when a response carries the success code.
     */
    private List<CombineAssetDeployBean.ReturnList1Bean> returnList1 = new ArrayList<>();
    /**
     * Rows handed to the expandable list adapter. They are replaced together with returnList1, so
     * both views reflect the same response.
     */
    private List<CombineAssetDeployBean.ReturnList2Bean> returnList2 = new ArrayList<>();
    /**
     * Slice colours, filled with eight resource colours in initView and shared by the pie data set
     * and the list adapter.
     */
    private ArrayList<Integer> colorList = new ArrayList<>();
    private Map<String, String> colorMap = new HashMap<>();
    private String[] component = new String[]{"股票", "债券", "其他"};

    /**
     * Holds the latest request callback; each request creates a new one.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackAssetAllocation;

    /**
     * Eight dot backgrounds, picked by legend row position in customizeLegend, cycling after the
     * eighth row like the slice colours.
     */
    private int[] dots = new int[]{R.drawable.shape_piechart_dot_1,
            R.drawable.shape_piechart_dot_2,
            R.drawable.shape_piechart_dot_3,
            R.drawable.shape_piechart_dot_4,
            R.drawable.shape_piechart_dot_5,
            R.drawable.shape_piechart_dot_6,
            R.drawable.shape_piechart_dot_7,
            R.drawable.shape_piechart_dot_8};

    //Annotation
    @BindView(R.id.tv_marketpoint)
    TextView tv_marketpoint;
    @BindView(R.id.tv_combine_bottom_notice1)
    TextView tv_combine_bottom_notice1;

    private LinearLayout ll_parent;
    private String combine_detail_bottom_txt;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroy, so market point events reach this
        // fragment once the view has been built.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fund_fragment_combine_asset_deploy, container, false);
        //伸缩标签
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        //饼图
        mChart = (PieChart) view.findViewById(R.id.pieChart);
        // The chart shows this until setPieChartData gives it data, for example when there is no
        // network or the request fails.
        mChart.setNoDataText("无资产配置内容");
        legendLayout = (LinearLayout) view.findViewById(R.id.legendLayout);
        //组合资产配置列表
        mExpandableListView = (CustomExpandableListView) view.findViewById(R.id.asset_deploy_expandbalelistview);

        //colorList
        colorList.add(getResources().getColor(R.color.pieChart_1));
        colorList.add(getResources().getColor(R.color.pieChart_2));
        colorList.add(getResources().getColor(R.color.pieChart_3));
        colorList.add(getResources().getColor(R.color.pieChart_4));
        colorList.add(getResources().getColor(R.color.pieChart_5));
        colorList.add(getResources().getColor(R.color.pieChart_6));
        colorList.add(getResources().getColor(R.color.pieChart_7));
        colorList.add(getResources().getColor(R.color.pieChart_8));

        // colorList must be filled before this point because the adapter receives the list when it
        // is constructed.
        mAdapter = new CombineAssetDeployExpandableListViewAdapter(getActivity(), colorList);

        mExpandableListView.setFocusable(false);
        //去掉列表项默认的箭头
        mExpandableListView.setGroupIndicator(null);
        // 设置一级item点击的时候不要自动展开
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so groups neither collapse nor expand when
                // touched. Because initExpandableListView expands every group, they stay open.
                return true;
            }
        });

        mExpandableListView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Description    请求资产配置
     */
    private void doPostAssetAllocation(String combineFundCode) {
        // With no network the user sees a toast and nothing is requested, so the chart keeps its
        // no-data text.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param("groupInvestmentCode",combineFundCode));
        mLoadDataCallbackAssetAllocation = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "资产配置请求结果--> " + response);
                try {
                    Gson gson = new Gson();
                    CombineAssetDeployBean combineAssetDeployBean
                            = gson.fromJson(response, CombineAssetDeployBean.class);
                    // Any other code leaves both lists and the views as they were.
                    if (Constants.request_success.equals(combineAssetDeployBean.code)) {
                        // Clearing first makes a repeated response replace the rows instead of
                        // appending to them.
                        returnList1.clear();
                        returnList2.clear();

                        // If data is missing, this throws before anything is added, so the catch
                        // below finds returnList1 empty and hides the legend.
                        returnList1.addAll(combineAssetDeployBean.data.returnList1);
                        returnList2.addAll(combineAssetDeployBean.data.returnList2);

                        // With no allocation rows the custom legend column is hidden. The chart
                        // and list are still rebuilt from the empty lists.
                        if (returnList1 == null || returnList1.size() == 0) {
                            legendLayout.setVisibility(View.GONE);
                        }
                        // initPieChart parses each percent string. A value that is not a number
                        // throws here and lands in the catch, so the expandable list is not
                        // refreshed for that response.
                        initPieChart();
                        initExpandableListView();
                    }
                } catch (Exception e) {
                    // Parse and drawing errors are only logged; the user sees no message.
                    showRuningLog();
                    if (returnList1 == null || returnList1.size() == 0) {
                        legendLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Network failures are only logged and leave the earlier content in place.
                showRuningLog();
            }
        };
        OkHttpHelper.post("https://m.invest-app.example/m/v1/groupInvestment/assetallocation", mLoadDataCallbackAssetAllocation, list);
    }

    /**
     * 显示ExpandListView
     */
    private void initExpandableListView() {
        mAdapter.updateAdapter(returnList2);
        // The count is read once before expanding, and every index below it is opened so each
        // group shows its children.
        for (int i = 0, count = mExpandableListView.getCount(); i < count; i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();//传递过来的组合投资Code
        if (bundle != null) {
            String combineFundCode = bundle.getString("combineFundCode");
            // Only a non-empty code starts the request. Without arguments or a code, the chart
            // keeps its no-data text.
            if (combineFundCode != null && !TextUtils.isEmpty(combineFundCode)) {
                doPostAssetAllocation(combineFundCode);
            }
        }

        // The middle notice string is wrapped in a font tag so that Html.fromHtml shows it in a
        // different colour from the text around it.
        combine_detail_bottom_txt = getString(R.string.combine_detail_bottom_notice1) +
                "<font color='#2A2A2A'>" +
                getString(R.string.combine_detail_bottom_notice2) +
                "</font>" +
                getString(R.string.combine_detail_bottom_notice3);

        tv_combine_bottom_notice1.setText(Html.fromHtml(combine_detail_bottom_txt));
    }

    //    pieChart相关
    private void initPieChart() {
        // Values are drawn as each slice's share of the total, so slices stay proportional to the
        // percent strings even if they do not add up to exactly 100.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        // Adds 15 units of padding to the left and right of the chart.
        mChart.setExtraOffsets(15, 0, 15, 0);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(0);

        // A hole of 70% of the radius turns the pie into a ring, and the transparent circle around
        // the hole is set to zero.
        mChart.setHoleRadius(70f);
        mChart.setTransparentCircleRadius(0f);

        mChart.setDrawCenterText(true);

        // 270 degrees places the start of the first slice at the top of the ring.
        mChart.setRotationAngle(270);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }

        });

        // Data is set before the legend is built. setPieChartData parses every percent first, so a
        // bad value stops here before any legend row is created.
        setPieChartData();
        customizeLegend();

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setXEntrySpace(20f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setWordWrapEnabled(true);
    }

    private void setPieChartData() {
        // One empty x label per entry keeps labels and values the same length while no slice text
        // is shown.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < returnList1.size(); i++) {
            xVals.add("");
        }
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < returnList1.size(); i++) {
            // Each percent string becomes the slice value and its position becomes the x index;
            // for example, "35.50" in the first row becomes 35.5f at index 0.
            yVals1.add(new Entry(Float.parseFloat(String.valueOf(returnList1.get(i).percent)), i));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0f);
        // Zero shift keeps a tapped slice in place even though highlighting per tap is on.
        dataSet.setSelectionShift(0f);
        // Colours are taken per entry in list order, and the data set cycles through the eight
        // when there are more entries.
        dataSet.setColors(colorList);
        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter appends a percent sign to the values, which are percentages because
        // setUsePercentValues is on.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);
        // 是否显示圆盘内容说明文字
        mChart.setDrawSliceText(false);
        // 切换是否显示value数字
        for (IDataSet<?> set : mChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());
        // Clears any highlight left from earlier data before redrawing.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * 自定义Legend
     */
    private void customizeLegend() {
        // Removing old rows first lets a later response rebuild the legend without duplicates.
        legendLayout.removeAllViews();

        Legend l = mChart.getLegend();
        // The library legend is turned off, and the LinearLayout rows built below take its place.
        l.setEnabled(false);

        for (int i = 0; i < returnList1.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            // The first row sits flush at the top, and each later row gets 10dp above it.
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, UIUtils.dp2px(10), 0, 0);
            }

            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
                    UIUtils.dp2px(10),
                    UIUtils.dp2px(10)
            );
            // A 10dp dot with 30dp before it and 5dp between it and the text.
            dotLayoutParams.setMargins(UIUtils.dp2px(30), UIUtils.dp2px(0), UIUtils.dp2px(5), UIUtils.dp2px(0));

            LinearLayout dotLayout = new LinearLayout(getActivity());
            dotLayout.setGravity(Gravity.CENTER_VERTICAL);
            dotLayout.setLayoutParams(dotLayoutParams);
            dotLayout.setBackgroundResource(dots[i % dots.length]);
            linearLayout.addView(dotLayout);

            TextView textView = new TextView(getActivity());
            // The exact string "100.00" is shown as 100%. Any other value goes to the formatter
            // along with the asset name.
            if (!returnList1.get(i).percent.equals("100.00")) {
                textView.setText(returnList1.get(i).asset + ":\t" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(returnList1.get(i).percent + ""));
            } else {
                textView.setText(returnList1.get(i).asset + ":\t100%");
            }
            textView.setTextSize(13);
            linearLayout.addView(textView);
            legendLayout.addView(linearLayout);
            legendLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 接受行情点状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.MarketPointStatusChange event) {
        // Only a true status change sets the text; a false event leaves whatever is shown.
        if (event.isStatusChange) {
            tv_marketpoint.setText(Constants.MARKET_POINT_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送点状态改变事件
     */
    public static void eventPost(MessageEvent.MarketPointStatusChange messageEvent) {
        // Posts to the default bus, so every registered subscriber of this event type, including
        // CombineDetailFragment, receives it.
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 刷新组合详情
     */
    public static void refreshData() {

    }

    private void showRuningLog() {
        // The check keeps getString from being called while the fragment is not attached to an
        // activity.
        if (isAdded()) {
            LogUtils.i(TAG, getString(R.string.request_fail));
        }
    }
}
