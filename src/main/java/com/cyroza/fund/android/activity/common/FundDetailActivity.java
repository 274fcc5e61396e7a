/*
 * Shows the detail screen for one fund and wires it to several independent POST requests. initData
 * reads the fund code and the optional risk-level and alarm extras from the launching Intent, then
 * fires the trend, browse-record, history, archive, trading-rule and basic-info requests; each
 * callback fills only its own part of the layout. The performance-trend callback is kept in a
 * field so the period radio group can reuse it; its responses pass through setData into the line
 * chart, and the chart's selection listener reads the shared thisFund list. The history pager is
 * built in two stages: the achievement page is added at once, and the net-value or seven-day page
 * is appended only after the fund-trend response triggers getFundHistoryTrend. mFundType and
 * selected are shared by callbacks and click handlers, so what the archive links and the watchlist
 * toggle do depends on which responses have already arrived.
 */
package com.cyroza.fund.android.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestmentCreateActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.adapter.FundDetailHistorySevenDayYearAdapter;
import com.cyroza.fund.android.adapter.FundDetailHistoryValueAdapter;
import com.cyroza.fund.android.adapter.FundDetailPagerAdapter;
import com.cyroza.fund.android.adapter.FundDetailTrendAdapter;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundDetailHistory;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.FundPerformanceTrendBean;
import com.cyroza.fund.android.bean.FundShareBean;
import com.cyroza.fund.android.bean.FundTrendBean;
import com.cyroza.fund.android.bean.GoldGetBuyNotifyBean;
import com.cyroza.fund.android.bean.OptionSearch;
import com.cyroza.fund.android.bean.ProductArchivesBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.channelhome.FundChannelHomePageNewViewModel;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.MyFundDetailMarkerView;
import com.cyroza.fund.android.view.MyListView;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the MPAndroidChart gesture and value-selected interfaces so initListener can register
 * the activity itself on the chart; these callbacks only log. The trend response later installs an
 * anonymous selection listener, and because the chart keeps a single selection listener, whichever
 * registration runs last decides what a tap on a point does.
 */
public class FundDetailActivity extends BaseActivity implements OnChartGestureListener,
        OnChartValueSelectedListener {
    /**
     * Period selector; initListener maps each checked id to a periodType value from 0 to 4 and
     * re-posts the trend request with it.
     */
    @BindView(R.id.rg_time)
    RadioGroup rg_time;
    /**
     * Holds the undiscounted purchase rate with a strike-through paint flag; it is hidden when
     * both rates are zero or when the rate equals the discounted rate.
     */
    @BindView(R.id.tv_rate_old)
    TextView tv_rate_old;
    /**
     * Holds the discounted rate followed by "%", or "--" when the basic-info bean has no
     * discountRate.
     */
    @BindView(R.id.tv_rate_new)
    TextView tv_rate_new;
    /**
     * Its text is replaced with the free-fee label only when both rate and discountRate parse to
     * zero.
     */
    @BindView(R.id.tv_buy_rate)
    TextView tv_buy_rate;

    /**
     * initData adds two empty placeholder tabs; setupWithViewPager later rebuilds the tabs from
     * the pager adapter's titles, and the tab listener tells the pages apart by comparing tab
     * text.
     */
    @BindView(R.id.fund_detail_tabLayout)
    TabLayout fund_detail_tabLayout;
    /**
     * Gets an adapter only inside the history-trend callback, so until that response arrives the
     * pager has no pages.
     */
    @BindView(R.id.fund_detail_viewpager)
    ViewPager fund_detail_viewpager;
    // 基金名称
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;
    // 基金代码
    @BindView(R.id.tv_fund_code)
    TextView tv_fund_code;
    // 基金类型
    @BindView(R.id.tv_fund_type)
    TextView tv_fund_type;
    // 单位净值
    @BindView(R.id.tv_jz)
    TextView tv_jz;
    // 更新时间
    @BindView(R.id.tv_jz_date)
    TextView tv_jz_date;
    // 涨幅
    @BindView(R.id.tv_zf)
    TextView tv_zf;
    // 起投金额
    @BindView(R.id.tv_qt)
    TextView tv_qt;
    // 用户定制
    @BindView(R.id.tv_user_defined1)
    TextView tv_user_defined1;
    /**
     * Keeps its layout visibility unless the basic-info label2 is non-empty, in which case it is
     * shown with that text; tv_user_defined1 follows the same rule with label1.
     */
    @BindView(R.id.tv_user_defined2)
    TextView tv_user_defined2;
    /**
     * A tap opens the phone dialer with a fixed number, started as a new task.
     */
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    // 折线图
    @BindView(R.id.lc_chart)
    LineChart mChart;
    // 推荐理由
    @BindView(R.id.tv_recommendation)
    TextView tv_recommendation;
    // 业绩走势
    @BindView(R.id.ll_fund_performance)
    LinearLayout ll_fund_performance;
    /**
     * Filled by the trend response as the "本基金" label plus thisFundRate formatted by
     * decimalAndPlus.
     */
    @BindView(R.id.tv_this_fund)
    TextView tv_this_fund;
    /**
     * Same pattern as tv_this_fund, using theSameKindFundRate.
     */
    @BindView(R.id.tv_similar_funds)
    TextView tv_similar_funds;
    /**
     * Shows the benchmark display name and rate; when the name is empty the prefix falls back to
     * "--".
     */
    @BindView(R.id.tv_luzhou_deep)
    TextView tv_luzhou_deep;
    // 业绩走势标题
    @BindView(R.id.tv_performance_trend)
    TextView tv_performance_trend;
    /**
     * Tooltip row for the selected chart point; the selection listener makes it visible, and the
     * touch listener hides it again one second after the finger lifts or the gesture is cancelled.
     */
    @BindView(R.id.ll_fund_increase)
    LinearLayout ll_fund_increase;
    /**
     * Date of the selected point, taken from thisFund at the entry's x index and formatted by
     * dateFormat2.
     */
    @BindView(R.id.tv_fund_increase_date)
    TextView tv_fund_increase_date;
    // 涨幅
    @BindView(R.id.tv_fund_increase)
    TextView tv_fund_increase;

    /**
     * Relabelled to the seven-day annualised name plus "(%)" for fund types "4" and "7".
     */
    @BindView(R.id.tv_zf_seven_of_year_name)
    TextView tv_zf_seven_of_year_name;
    /**
     * For types "4" and "7" it takes the thousands_of_income_yuan label, because tv_jz then shows
     * unityield instead of the unit net value.
     */
    @BindView(R.id.tv_jz_name)
    TextView tv_jz_name;
    // 产品档案
    @BindView(R.id.ll_product_file)
    LinearLayout ll_product_file;
    /**
     * Filled from the product-archive response; the whole ll_product_file block is shown only when
     * that response's showFlag is "0".
     */
    @BindView(R.id.tv_fund_file)
    TextView tv_fund_file;
    /**
     * Fund manager text from the archive response; tapping ll_fund_manager opens the manager web
     * page.
     */
    @BindView(R.id.tv_fund_manager)
    TextView tv_fund_manager;
    /**
     * Fund company text from the archive response; tapping ll_fund_company opens the company web
     * page.
     */
    @BindView(R.id.tv_fund_company)
    TextView tv_fund_company;
    @BindView(R.id.ll_fund_file)
    LinearLayout ll_fund_file;
    @BindView(R.id.ll_fund_manager)
    LinearLayout ll_fund_manager;
    @BindView(R.id.ll_fund_company)
    LinearLayout ll_fund_company;

    /**
     * Disabled, relabelled and grey-backed when declarestate and subscribestate are both "0"; it
     * is widened to weight 2 whenever the fixed-investment button is hidden.
     */
    @BindView(R.id.btn_buy)
    Button btn_buy;
    /**
     * Visible only when the basic-info fixInvestWbFlag is "0".
     */
    @BindView(R.id.btn_fixed_investment)
    Button btn_fixed_investment;
    /**
     * Set from the trading-rule response's next-workday text.
     */
    @BindView(R.id.tv_sure_share_time)
    TextView tv_sure_share_time;
    /**
     * Set from the trading-rule response's third-workday text.
     */
    @BindView(R.id.tv_view_benefits_time)
    TextView tv_view_benefits_time;

    // 限购规则
    @BindView(R.id.ll_rules)
    LinearLayout ll_rules;
    // 常见问题
    @BindView(R.id.ll_faq)
    LinearLayout ll_faq;
    // 历史业绩查看更多
    @BindView(R.id.ll_see_more)
    LinearLayout ll_see_more;
    // 组合底部须知2
    @BindView(R.id.ll_combine_bottom_notice2)
    LinearLayout ll_combine_bottom_notice2;
    /**
     * initData builds its text from three strings with the middle one clickable, so it needs
     * LinkMovementMethod to receive taps.
     */
    @BindView(R.id.tv_combine_bottom_notice1)
    TextView tv_combine_bottom_notice1;
    /**
     * fundTypeStr sets its text, and shows its parent row, only for fund types "4" and "5".
     */
    @BindView(R.id.tv_combine_bottom_notice2)
    TextView tv_combine_bottom_notice2;

    /**
     * Non-cancelable dialog shown on each period change; setData, an empty-data response or a
     * failed request dismisses it.
     */
    private LoadDialog mLoadDialog;
    /**
     * Marks the active history tab using the HISTORY_* codes; it starts at 0, which is the
     * HISTORY_VALUE code, until a tab selection sets it.
     */
    private int swith_card;

    /**
     * Axis handles cached by initChart; setData rewrites the left axis range on every trend
     * response.
     */
    private XAxis mXAxis;
    private YAxis mYLeftAxis;
    private YAxis mYRightAxis;
    /**
     * Created by performanceTrend before its network check; the period radio group reuses this
     * same callback for every later request.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundTrend;
    /**
     * Basic-info callback, built in initData just before the request that uses it.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundInfo;
    private List<Param> mMParamsFundBasicInfo;
    private List<Param> mMParamsFundHistory;
    /**
     * Data part of the last basic-info response; it stays null until one arrives and is read again
     * by getShareBean.
     */
    private FundDetailNew.DataBean mMBean;
    private OptionSearch.ReturnListBean mBean;

    /**
     * Watchlist toggle views; showHasSelected and showNoSelected swap their icon and text.
     */
    private TextView tv_option;
    private ImageView iv_option;
    private LinearLayout ll_option;
    private LayoutInflater mInflater;

    //tab页面
    private View history_achievement_view;
    /**
     * Inflated in initData with no parent and appended to the pager only when the history
     * response's showType is 0.
     */
    private View history_net_value_view;
    /**
     * Inflated in initData and appended to the pager only when showType is 1.
     */
    private View history_seven_of_year_view;

    //历史业绩
    private TextView tv_history_performance_no_message;
    /**
     * Lists for the history pages; each gets its adapter from the matching response when results
     * are non-empty.
     */
    private MyListView lv_history_performance;
    //历史净值
    private MyListView lv_history_value;
    /**
     * Made visible when the net-value history comes back empty; the tab listener reads this
     * visibility to hide the see-more row.
     */
    private TextView tv_history_value_no_message;
    //七日年化
    private MyListView lv_history_seven_of_year;
    /**
     * Made visible when the seven-day history comes back empty; the tab listener checks it the
     * same way.
     */
    private TextView tv_seven_day_year_no_message;
    /**
     * Replaced in initData by the "fundCode" Intent extra, which is null when the extra is absent,
     * and then sent with every request and appended to every web link.
     */
    private String fundCode = "";
    /**
     * Both come from Intent extras and are only forwarded to the basic-info request; they are null
     * when the activity was started through the one-argument intentStart.
     */
    private String userRiskLevel = "";
    private String alarmNoMore = "";

    /**
     * Carries the add and delete watchlist requests.
     */
    private CommonModel mModel = new CommonModelImpl();
    private FundDetailTrendAdapter fundDetailTrendAdapter;
    private FundDetailPagerAdapter fundDetailPagerAdapter;
    private List<FundDetailHistory.fundValueBean> mHistoryDatas;
    /**
     * Written first by the trend response and then by the basic-info response, so the last one to
     * arrive wins; fundTypeStr, setData, the chart tooltip and the archive links all read it.
     */
    private String mFundType = "";
    private String mFundName = "";
    /**
     * Passed on to FixedInvestmentCreateActivity when a fixed investment is started.
     */
    private String mFundRiskLevel;
    /**
     * "0" means the fund is on the watchlist and "1" means it is not, matching showHasSelected and
     * showNoSelected. It stays null until basic info arrives, and in that state a tap on the
     * toggle adds the fund.
     */
    private String selected;
    /**
     * Passed to BaseCallback for the watchlist add and delete requests.
     */
    private LoadingDialog loadingDialog;
    private TextView tv_fundRiskLevel;
    /**
     * 0 sends buyFundPageJump to the purchase screen and any other value to the redemption screen;
     * buyFund always sets it to 0 before the login check.
     */
    private int BUY_OR_REDEM = 0;

    /**
     * Parallel lists for the pager: title i names view i. The achievement page is entry 0, and at
     * most one history page is appended after it.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    /**
     * The values 0 and 1 match the showType codes in the history response; 2 marks the achievement
     * tab in swith_card and also matches the fund-trend showType compared in getFundTrend.
     */
    private final int HISTORY_ACHIEVEMENT = 2;
    private final int HISTORY_VALUE = 0;
    private final int HISTORY_SEVEN_DAY_OF_YEAR = 1;
    /**
     * Holds HISTORY_VALUE or HISTORY_SEVEN_DAY_OF_YEAR once the history response is handled, so
     * the tab listener can copy it into swith_card.
     */
    private int history_value_or_seven_day_year;

    /**
     * Sets the layout and the status bar style, looks up the views that are not bound by
     * annotation, hides iv_function and creates the load dialog before initData uses any of them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.fund_activity_fund_detail);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

        ll_option = (LinearLayout) findViewById(R.id.ll_option);
        iv_option = (ImageView) findViewById(R.id.iv_option);

        tv_fundRiskLevel = (TextView) findViewById(R.id.tv_fundRiskLevel);
        tv_option = (TextView) findViewById(R.id.tv_option);

        // iv_function is declared outside this class; it is hidden here even though initListener
        // attaches a share handler to it.
        iv_function = (ImageView) findViewById(R.id.iv_function);
        iv_function.setVisibility(View.GONE);
        mLoadDialog = new LoadDialog(this);
        mLoadDialog.setCancelable(false);
    }

    @Override
    public void initData() {
        // 历史业绩
        mInflater = LayoutInflater.from(FundDetailActivity.this);
        // Each page is inflated with a null parent because the pager adapter attaches it later.
        history_achievement_view = mInflater.inflate(R.layout.fund_detail_history_performance, null);
        lv_history_performance = (MyListView) history_achievement_view.findViewById(R.id.lv_history_performance);
        tv_history_performance_no_message = (TextView) history_achievement_view.findViewById(R.id.tv_history_performance_no_message);

        //历史净值
        history_net_value_view = mInflater.inflate(R.layout.fund_detail_history_value, null);
        tv_history_value_no_message = (TextView) history_net_value_view.findViewById(R.id.tv_history_value_no_message);
        lv_history_value = (MyListView) history_net_value_view.findViewById(R.id.lv_history_value);
        //七日年化
        history_seven_of_year_view = mInflater.inflate(R.layout.fund_detail_seven_one_year, null);
        tv_seven_day_year_no_message = (TextView) history_seven_of_year_view.findViewById(R.id.tv_seven_day_year_no_message);
        lv_history_seven_of_year = (MyListView) history_seven_of_year_view.findViewById(R.id.lv_history_seven_of_year);

        // Only the achievement title is known now; the second title is appended when the history
        // response reveals whether the fund shows net value or seven-day yield.
        mTitleList.add(getString(R.string.fund_history_achievement));
        fund_detail_tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Placeholder tabs; setupWithViewPager in the history callback replaces them with the
        // adapter's titles.
        fund_detail_tabLayout.addTab(fund_detail_tabLayout.newTab());
        fund_detail_tabLayout.addTab(fund_detail_tabLayout.newTab());
        mViewList.add(history_achievement_view);
        tv_combine_bottom_notice1.setText(R.string.fund_detail_bottom_notice1);
        // The whole notice2 string becomes one clickable span, and it is appended between notice1
        // and notice3.
        SpannableString spannable = new SpannableString(getString(R.string.fund_detail_bottom_notice2));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // fundCode and mFundType are read when the link is tapped, not when it is built,
                // so the link carries whatever type has arrived by then; the "/2" suffix differs
                // from the "/1" used by the archive row.
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/fundArchives/" + fundCode + "/" + mFundType + "/2").open();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default drawing, then recolours the link and removes its underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(FundDetailActivity.this, R.color.blue_8));
                ds.setUnderlineText(false);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_combine_bottom_notice1.append(spannable);
        tv_combine_bottom_notice1.append(getString(R.string.fund_detail_bottom_notice3));
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tv_combine_bottom_notice1.setMovementMethod(LinkMovementMethod.getInstance());
        ApplicationInstaller.addActivity(FundDetailActivity.this);
        loadingDialog = new LoadingDialog();

        // The extras must be read before the requests below, because every request and link is
        // built from fundCode.
        fundCode = getIntent().getStringExtra("fundCode");
        userRiskLevel = getIntent().getStringExtra("userRiskLevel");
        alarmNoMore = getIntent().getStringExtra("alarmNoMore");

        tv_fund_code.setText(fundCode);
        //获取基金业绩走势
        performanceTrend();
        // The trend, browse-record, fund-trend, archive and trading-rule requests are all started
        // here with no ordering between their responses; only the history request waits, since it
        // is chained from the fund-trend callback.
        addBrowseRecord();
        //获取历史业绩
        getFundTrend();
        //获取产品档案
        productArchives();
        //限购分额规则
        fundTransactionsRule();

        mLoadDataCallbackFundInfo = new OkHttpHelper.ResultCallback<String>() {

            // Parses the basic-info JSON and fills the header, labels, rates and buttons. Any
            // exception, such as malformed JSON or a failed number parse, is only logged, and
            // whatever was set before it stays on screen.
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundDetailNew fundDetailNew = gson.fromJson(response, FundDetailNew.class);
                    // The header block runs only when the response carries data; the rate section
                    // after this block still reads mMBean, which may come from this response or
                    // remain null.
                    if (fundDetailNew.data != null) {
                        mMBean = fundDetailNew.data;
                        mFundName = mMBean.fundname;
                        tv_fund_name.setText(mFundName);
                        selected = mMBean.selected;

                        mFundType = mMBean.fundtype;
                        mFundRiskLevel = mMBean.fundRiskLevel;
                        // fundTypeStr must run after mFundType is assigned, because it also shows
                        // the bottom notice for types "4" and "5".
                        tv_fund_type.setText(fundTypeStr());
                        if (!TextUtils.isEmpty(mMBean.qTMinValue)) {
                            tv_qt.setText(mMBean.qTMinValue);
                        } else {
                            tv_qt.setVisibility(View.GONE);
                        }
                        // Neither branch runs for other values, so the toggle keeps its layout
                        // icon and text.
                        if ("0".equals(selected)) {
                            showHasSelected();
                        } else if ("1".equals(selected)) {
                            showNoSelected();
                        }

                        if (!TextUtils.isEmpty(mMBean.label1)) {
                            tv_user_defined1.setVisibility(View.VISIBLE);
                            tv_user_defined1.setText(mMBean.label1);
                        }
                        if (!TextUtils.isEmpty(mMBean.label2)) {
                            tv_user_defined2.setVisibility(View.VISIBLE);
                            tv_user_defined2.setText(mMBean.label2);
                        }
                        if (!TextUtils.isEmpty(mMBean.recommend)) {
                            tv_recommendation.setText(mMBean.recommend);
                        } else {
                            tv_recommendation.setVisibility(View.GONE);
                        }
                        // Types "4" and "7" show unityield and yearlyroe to four decimals under
                        // yield labels; every other type shows the unit net value to four decimals
                        // and the range to two.
                        if ("4".equals(mMBean.fundtype) || "7".equals(mMBean.fundtype)) {//货币型,理财型
                            tv_performance_trend.setText(getString(R.string.seven_of_year_trend));
                            tv_jz_name.setText(R.string.thousands_of_income_yuan);
                            tv_zf_seven_of_year_name.setText(getString(R.string.seven_days_an_annual) + "(%)");
                            tv_jz.setText(DecimalFormatUtils.keep4(mMBean.unityield));
                            // zfShow wraps the number in a font tag chosen by its sign, and
                            // Html.fromHtml renders that tag as colour.
                            tv_zf.setText(Html.fromHtml(zfShow(DecimalFormatUtils.keep4(mMBean.yearlyroe))));
                        } else {//其他
                            tv_performance_trend.setText(getString(R.string.performance_trend));
                            tv_jz.setText(DecimalFormatUtils.keep4(mMBean.unitNetValue));
                            // An empty range is shown as a dash instead of being formatted.
                            tv_zf.setText(Html.fromHtml(zfShow(TextUtils.isEmpty(mMBean.range) ? "——" : DecimalFormatUtils.keep2(mMBean.range))));
                        }
                        if (!TextUtils.isEmpty(mMBean.fundNetValueDate)) {
                            // The date is compared as a string with today's and yesterday's dates
                            // from DateFormatUtil; any other value is assumed to be eight
                            // characters, so characters 5–6 and 7–8 become "MM-DD" before the
                            // update suffix. A value shorter than six characters throws, and the
                            // outer catch ends the handler.
                            if (DateFormatUtil.getCurrentDate().equals(mMBean.fundNetValueDate)) {
                                tv_jz_date.setText("今日更新");
                            } else if (DateFormatUtil.getYesterdayDate(new Date()).equals(mMBean.fundNetValueDate)) {
                                tv_jz_date.setText("昨日更新");
                            } else {
                                tv_jz_date.setText(mMBean.fundNetValueDate.substring(4, 6) + "-" + mMBean.fundNetValueDate.substring(6, mMBean.fundNetValueDate.length()) + "更新");
                            }
                        } else {
                            tv_jz_date.setVisibility(View.GONE);
                        }
                        //买按钮是否可点击，不可点击置灰
                        if ("0".equals(mMBean.declarestate) && "0".equals(mMBean.subscribestate)) {
                            // Purchase is suspended only when both states are "0"; the button
                            // stops taking clicks, turns grey, and spreads over the space left by
                            // the hidden fixed-investment button.
                            btn_buy.setClickable(false);
                            btn_buy.setText(R.string.suspend_purchase);
                            btn_buy.setBackgroundResource(R.drawable.shape_btn_disable);
                            btn_fixed_investment.setVisibility(View.GONE);
                            // Width 0 with weight 2 lets the buy button share the row's weight as
                            // if it filled both slots.
                            btn_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        }

                        // Runs after the purchase block so the risk badge is set whatever the
                        // purchase state.
                        setFundRiskLevel(mMBean.fundRiskLevel, mMBean.fundRiskLevelStr);

                        // A null fixInvestWbFlag throws here, and the catch then skips the rate
                        // section below.
                        if (mMBean.fixInvestWbFlag.equals("0")) {
                            btn_fixed_investment.setVisibility(View.VISIBLE);
                        } else {
                            btn_fixed_investment.setVisibility(View.GONE);
                            btn_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        }
                    }
                    // Example: rate "1.5" shows "1.5%" struck through, and discountRate "0.6"
                    // shows "0.6%".
                    if (mMBean.rate != null) {
                        tv_rate_old.setText(mMBean.rate + "%");
                        tv_rate_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        tv_rate_old.setText("--");
                    }
                    tv_rate_new.setText(mMBean.discountRate == null ? "--" : mMBean.discountRate + "%");
                    if ((mMBean.rate != null) && (mMBean.discountRate != null)) {
                        // When both rates are zero, both rate views are hidden and the free-fee
                        // text takes their place.
                        if (Double.parseDouble(mMBean.rate) == 0 && Double.parseDouble(mMBean.discountRate) == 0) {
                            tv_rate_old.setVisibility(View.GONE);
                            tv_rate_new.setVisibility(View.GONE);
                            tv_buy_rate.setText("免手续费");
                        }
                        // A positive rate equal to the discount hides the struck-through original;
                        // with rate "1.5" and discount "1.5" only "1.5%" remains.
                        if (Double.parseDouble(mMBean.rate) > 0 && Double.parseDouble(mMBean.rate) == Double.parseDouble(mMBean.discountRate)) {
                            tv_rate_old.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            // A failed request leaves every header view at its layout default.
            @Override
            public void onFailure(Exception e) {
            }
        };

        mMParamsFundBasicInfo = new ArrayList<>();
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", fundCode));
        mMParamsFundBasicInfo.add(new Param("userRiskLevel", userRiskLevel));
        mMParamsFundBasicInfo.add(new Param("alarmNoMore", alarmNoMore));
        //获取基金基本信息
        OkHttpHelper.post("https://m.invest.example/m/v2/trade/fundBasicInfo", mLoadDataCallbackFundInfo, mMParamsFundBasicInfo);
        // setData relies on mYLeftAxis assigned in initChart, so the chart has to be configured
        // before any trend response is handled.
        initChart();
    }

    /**
     * Requests the 1-month chart data (periodType "0", the same value the first radio option
     * sends) and builds the callback that every later period change reuses. With no network it
     * still builds that callback, but only shows a toast instead of sending the request.
     */
    private void performanceTrend() {
        List<Param> fundTrendParams = new ArrayList<>();
        fundTrendParams.add(new OkHttpHelper.Param("fundCode", fundCode));
        fundTrendParams.add(new OkHttpHelper.Param("periodType", "0"));
        mLoadDataCallbackFundTrend = new OkHttpHelper.ResultCallback<String>() {

            // Fills the comparison labels, redraws the chart through setData, attaches the buy and
            // sell marker, and installs the touch and selection listeners. Each period change runs
            // this again, so the marker and listeners are replaced every time.
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundPerformanceTrendBean performanceTrendBean = gson.fromJson(response, FundPerformanceTrendBean.class);
                    if (performanceTrendBean.data != null) {
                        // Overwrites the type from basic info if that response already arrived;
                        // setData and the tooltip format read this value.
                        mFundType = performanceTrendBean.data.fundType;
                        //隐藏"该基金历史业绩不保证未来表现"
                        ll_fund_performance.setVisibility(View.GONE);
                        // The legend labels are set before setData, so they update even when the
                        // series is empty and the chart is cleared.
                        tv_this_fund.setText("本基金: " + DecimalFormatUtils.decimalAndPlus(performanceTrendBean.data.thisFundRate));
                        tv_similar_funds.setText("同类基金: " + DecimalFormatUtils.decimalAndPlus(performanceTrendBean.data.theSameKindFundRate));
                        if (!TextUtils.isEmpty(performanceTrendBean.data.compareBenchmarksDisplayName)) {
                            tv_luzhou_deep.setText(performanceTrendBean.data.compareBenchmarksDisplayName + ": " + DecimalFormatUtils.decimalAndPlus(performanceTrendBean.data.compareBenchmarksRate));
                        } else {
                            tv_luzhou_deep.setText("--: " + DecimalFormatUtils.decimalAndPlus(performanceTrendBean.data.compareBenchmarksRate));
                        }
                        setData(performanceTrendBean.data);
                        mChart.invalidate();
                        // Indexes default to 0 when a date is not found; because of the else-if,
                        // one point can match only one of them. If thisFund is empty the loop does
                        // not run and both stay 0.
                        int b_position = 0;
                        int s_position = 0;
                        for (int i = 0; i < performanceTrendBean.data.thisFund.size(); i++) {
                            if (performanceTrendBean.data.thisFund.get(i).date.equals(performanceTrendBean.data.buyDate)) {
                                b_position = i;
                            } else if (performanceTrendBean.data.thisFund.get(i).date.equals(performanceTrendBean.data.sellDate)) {
                                s_position = i;
                            }
                        }
                        // The marker view receives the two indexes so it can tell the buy and sell
                        // points apart.
                        MyFundDetailMarkerView mv = new MyFundDetailMarkerView(FundDetailActivity.this, R.layout.fund_detail_buy_view, b_position, s_position);
                        mChart.setMarkerView(mv);
                        // touchFlag allows only one pending hide at a time: the first lift or
                        // cancel schedules the tooltip to hide one second later, and touches in
                        // between schedule nothing more until that runnable resets the flag.
                        mChart.setOnTouchListener(new View.OnTouchListener() {

                            // Returning false lets the chart's own touch handling, dragging and
                            // highlighting, still run.
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN: //  0
                                        break;
                                    case MotionEvent.ACTION_UP: //    1
                                        if (touchFlag) {
                                            touchFlag = false;
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    ll_fund_increase.setVisibility(View.INVISIBLE);
                                                    touchFlag = true;
                                                }
                                            }, 1000);
                                        }
                                        break;
                                    case MotionEvent.ACTION_CANCEL://3
                                        if (touchFlag) {
                                            touchFlag = false;
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    ll_fund_increase.setVisibility(View.INVISIBLE);
                                                    touchFlag = true;
                                                }
                                            }, 1000);
                                        }
                                        break;
                                }
                                return false;
                            }
                        });
                        // Replaces the activity as the chart's selection listener, so taps now
                        // update the tooltip instead of only logging.
                        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                            @Override
                            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                                // Every series uses its list position as the x index, so the date
                                // is looked up in thisFund at that position when thisFund has one.
                                if (e.getXIndex() < thisFund.size()) {
                                    String increase_date = String.valueOf(thisFund.get(e.getXIndex()).date);
                                    tv_fund_increase_date.setText(DateFormatUtil.dateFormat2(increase_date));
                                }
                                String thisfund_value = "";
                                String show_value = "";

                                if ("".equals(thisfund_value)) {
                                    show_value = "";
                                    // Types "4" and "7" are labelled as seven-day annualised with
                                    // four decimals; other types as increase with two decimals.
                                    // Positive values get an explicit "+", and each sign gets its
                                    // own font colour.
                                    if ("4".equals(mFundType) || "7".equals(mFundType)) {//货币型,理财型
                                        if (StringUtils.isPositiveNumber("" + e.getVal())) {
                                            show_value = "七日年化：<font color='#EB3434'>+" + DecimalFormatUtils.decimalAndKeep4("" + e.getVal()) + "</font>";
                                        } else if (StringUtils.isNegativeNumber("" + e.getVal())) {
                                            show_value = "七日年化：<font color='#44CF89'>" + DecimalFormatUtils.decimalAndKeep4("" + e.getVal()) + "</font>";
                                        } else {
                                            show_value = "七日年化：<font color='#666666'>" + DecimalFormatUtils.decimalAndKeep4("" + e.getVal()) + "</font>";
                                        }
                                    } else {//其他
                                        if (StringUtils.isPositiveNumber("" + e.getVal())) {
                                            show_value = "涨幅：<font color='#EB3434'>+" + DecimalFormatUtils.decimalAndKeep2("" + e.getVal()) + "</font>";
                                        } else if (StringUtils.isNegativeNumber("" + e.getVal())) {
                                            show_value = "涨幅：<font color='#44CF89'>" + DecimalFormatUtils.decimalAndKeep2("" + e.getVal()) + "</font>";
                                        } else {
                                            show_value = "涨幅：<font color='#666666'>" + DecimalFormatUtils.decimalAndKeep2("" + e.getVal()) + "</font>";
                                        }
                                    }
                                }
                                tv_fund_increase.setText(Html.fromHtml(show_value));
                                // Only a hidden row is switched back on, so repeated selections do
                                // not toggle it.
                                if (ll_fund_increase.getVisibility() == View.INVISIBLE) {
                                    ll_fund_increase.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNothingSelected() {

                            }
                        });
                    } else {
                        // With no data the chart is not touched; only the dialog opened by a
                        // period change is closed.
                        mLoadDialog.dismiss();
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    mLoadDialog.dismiss();
                }
            }

            // Closes the period-change dialog and shows a toast; the chart keeps whatever it
            // showed before.
            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                ToastUtils.show(getString(R.string.request_fail));
            }
        };
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, Constants.NET_NOT_CONNECT);
            return;
        }
        OkHttpHelper.post("https://m.invest.example/m/v2/fund/performanceTrend", mLoadDataCallbackFundTrend, fundTrendParams);
    }

    /**
     * Records the fund in the browse history. On success it posts a FundHomeMessage(true, false)
     * through FundChannelHomePageNewViewModel.eventPost; on failure it only logs.
     */
    private void addBrowseRecord() {
        //添加浏览记录
        List<Param> mParamsBrowseRecord = new ArrayList<>();
        mParamsBrowseRecord.add(new Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest.example/m/v1/home/addBrowseRecords", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.i("add fundCode record:" + fundCode + "success");
                FundChannelHomePageNewViewModel.eventPost(new MessageEvent.FundHomeMessage(true, false));
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i("add fundCode record:" + fundCode + "fail");
            }
        }, mParamsBrowseRecord);
    }

    /**
     * Loads the history-achievement list, then starts the history request that adds the second
     * pager page. If this request fails, or showType cannot be parsed, that second page never
     * appears.
     */
    private void getFundTrend() {
        //基金走势
        List<Param> mParamsFundTrend = new ArrayList<>();
        mParamsFundTrend.add(new Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest.example/m/v2/fund/fundTrend", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundTrendBean fundTrendBean = gson.fromJson(response, FundTrendBean.class);
                    // A null or non-numeric showType throws here, before getFundHistoryTrend is
                    // reached. The see-more row is hidden only when showType is 2 and the
                    // achievement tab is already the active one.
                    if (Integer.valueOf(fundTrendBean.data.showType) == 2 && 2 == swith_card) {
                        ll_see_more.setVisibility(View.GONE);
                    }
                    //历史净值或者七日年化
                    getFundHistoryTrend();
                    // The achievement list depends on a success code, but the history request has
                    // already been sent either way.
                    if (Constants.SUCCESS_CODE.equals(fundTrendBean.code)) {
                        if ((fundTrendBean.data.achieves != null) && (fundTrendBean.data.achieves.size() > 0)) {
                            fundDetailTrendAdapter = new FundDetailTrendAdapter(fundTrendBean.data.achieves, FundDetailActivity.this);
                            lv_history_performance.setAdapter(fundDetailTrendAdapter);
                        } else {
                            // This visibility is what the tab listener later reads to hide the
                            // see-more row on the achievement tab.
                            tv_history_performance_no_message.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }, mParamsFundTrend);
    }

    /**
     * Requests the first page of four history records and appends the matching page to the pager.
     * A showType of 1 adds the seven-day page, 0 adds the net-value page, and any other value
     * rebuilds the pager with the achievement page alone.
     */
    private void getFundHistoryTrend() {
        //历史净值或七日年化
        List<Param> mParamsFundHistory = new ArrayList<>();
        mParamsFundHistory.add(new Param("fundCode", fundCode));
        mParamsFundHistory.add(new Param("currentPage", "1"));
        mParamsFundHistory.add(new Param("pageSize", "4"));
        OkHttpHelper.post("https://m.invest.example/m/v2/fund/historyTrend", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundDetailHistory fundDetailHistory = gson.fromJson(response, FundDetailHistory.class);
                    int showType = Integer.valueOf(fundDetailHistory.data.showType);
                    if (HISTORY_SEVEN_DAY_OF_YEAR == showType) {
                        mTitleList.add(getString(R.string.fund_history_seven_of_year));
                        mViewList.add(history_seven_of_year_view);
                        // Remembered so the tab listener can tell later which history the second
                        // tab holds.
                        history_value_or_seven_day_year = HISTORY_SEVEN_DAY_OF_YEAR;
                    } else if (showType == HISTORY_VALUE) {
                        mTitleList.add(getString(R.string.fund_histroy_net_value));
                        mViewList.add(history_net_value_view);
                        history_value_or_seven_day_year = HISTORY_VALUE;
                    }
                    // The adapter is rebuilt from both lists, and setupWithViewPager replaces the
                    // placeholder tabs with one tab per title.
                    fundDetailPagerAdapter = new FundDetailPagerAdapter(mViewList, mTitleList);
                    fund_detail_viewpager.setAdapter(fundDetailPagerAdapter);
                    fund_detail_tabLayout.setupWithViewPager(fund_detail_viewpager);
                    fund_detail_tabLayout.setTabsFromPagerAdapter(fundDetailPagerAdapter);
                    // The same results list feeds whichever adapter showType chose; an empty or
                    // missing list shows that page's no-message text instead.
                    if ((fundDetailHistory.data.results != null) && (fundDetailHistory.data.results.size() > 0)) {
                        mHistoryDatas = fundDetailHistory.data.results;
                        if (HISTORY_SEVEN_DAY_OF_YEAR == showType) {
                            lv_history_seven_of_year.setAdapter(new FundDetailHistorySevenDayYearAdapter(mHistoryDatas, FundDetailActivity.this));
                        } else if (showType == HISTORY_VALUE) {
                            lv_history_value.setAdapter(new FundDetailHistoryValueAdapter(mHistoryDatas, FundDetailActivity.this));
                        }
                    } else {
                        if (HISTORY_SEVEN_DAY_OF_YEAR == showType) {
                            tv_seven_day_year_no_message.setVisibility(View.VISIBLE);
                        } else if (showType == HISTORY_VALUE) {
                            tv_history_value_no_message.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();

            }
        }, mParamsFundHistory);
    }

    /**
     * Loads the product archive summary; the whole archive block is shown only when the success
     * code arrives with showFlag "0".
     */
    private void productArchives() {
        //产品档案
        List<Param> mParamsProductArchives = new ArrayList<>();
        mParamsProductArchives.add(new Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest.example/m/v2/fund/productArchives", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ProductArchivesBean productArchivesBean = gson.fromJson(response, ProductArchivesBean.class);
                    if (Constants.SUCCESS_CODE.equals(productArchivesBean.code)) {
                        // A null showFlag throws and the catch only logs, so the block keeps its
                        // layout visibility.
                        if (productArchivesBean.data.showFlag.equals("0")) {
                            ll_product_file.setVisibility(View.VISIBLE);
                            tv_fund_file.setText(productArchivesBean.data.fundArchives);
                            tv_fund_manager.setText(productArchivesBean.data.fundManager);
                            tv_fund_company.setText(productArchivesBean.data.fundCompany);
                        } else {
                            ll_product_file.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }, mParamsProductArchives);
    }

    /**
     * Loads the purchase-rule texts; this endpoint takes the code under the lower-case key
     * "fundcode".
     */
    private void fundTransactionsRule() {
        //交易规则
        List<Param> mParamsFundTransactionsRule = new ArrayList<>();
        mParamsFundTransactionsRule.add(new Param("fundcode", fundCode));
        OkHttpHelper.post("https://m.invest.example/m/v1/trade/workdateInfoApi", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    GoldGetBuyNotifyBean getBuyNotifyBean = gson.fromJson(response, GoldGetBuyNotifyBean.class);
                    if (getBuyNotifyBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        // Any showFlag other than "0" makes the rules row INVISIBLE, which keeps
                        // its space in the layout, and the workday texts are filled either way.
                        if ("0".equals(getBuyNotifyBean.getData().getShowFlag())) {
                            // 显示
                            ll_rules.setVisibility(View.VISIBLE);
                        } else {
                            // 不显示
                            ll_rules.setVisibility(View.INVISIBLE);
                        }
                        tv_sure_share_time.setText(getBuyNotifyBean.getData().getNextWorkdateText());
                        tv_view_benefits_time.setText(getBuyNotifyBean.getData().getThirdWorkdateText());
                    } else {
                        // A non-success code shows the server's message as a toast.
                        ToastUtils.show(getBuyNotifyBean.getMessage(), FundDetailActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }, mParamsFundTransactionsRule);
    }

    /**
     * The text always comes from fundRiskLevelStr; levels "0" to "4" each pick their own frame
     * drawable, and any other value keeps the layout background.
     */
    private void setFundRiskLevel(String fundRiskLevel, String fundRiskLevelStr) {
        tv_fundRiskLevel.setText(fundRiskLevelStr);
        if ("0".equals(fundRiskLevel)) {
            tv_fundRiskLevel.setBackground(getResources().getDrawable(R.drawable.shape_difengxian_fram));
        } else if ("1".equals(fundRiskLevel)) {
            tv_fundRiskLevel.setBackground(getResources().getDrawable(R.drawable.shape_zhongdifengxian_fram));
        } else if ("2".equals(fundRiskLevel)) {
            tv_fundRiskLevel.setBackground(getResources().getDrawable(R.drawable.shape_zhongfengxian_fram));
        } else if ("3".equals(fundRiskLevel)) {
            tv_fundRiskLevel.setBackground(getResources().getDrawable(R.drawable.shape_zhonggaofengxian_fram));
        } else if ("4".equals(fundRiskLevel)) {
            tv_fundRiskLevel.setBackground(getResources().getDrawable(R.drawable.shape_gaofengxian_fram));
        }
    }

    /**
     * Shows the icon and the cancel text used when selected is "0".
     */
    private void showHasSelected() {
        iv_option.setImageResource(R.mipmap.yitianjiazixuan);
        tv_option.setText("取消自选");
    }

    /**
     * Shows the icon and the add text used when selected is "1" or after a delete.
     */
    private void showNoSelected() {
        iv_option.setImageResource(R.mipmap.yishanchuzixuan);
        tv_option.setText("加自选");
    }

    /**
     * Configures the chart once: no description, drag allowed but every kind of zoom off, a bottom
     * x axis, a left y axis formatted as percentages, and the right axis disabled. setData later
     * supplies the data and the left axis range.
     */
    private void initChart() {
        // no description text
        mChart.setDescription("");
        mChart.setDescriptionTextSize(24f);
        mChart.setNoDataText("暂无数据");
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);//禁止缩放
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);//张开缩放
        mChart.setDoubleTapToZoomEnabled(false);//双击缩放
        // A legend form size of 0 keeps the series markers from taking space, since all three sets
        // are created with empty labels.
        mChart.getLegend().setFormSize(0f);
        mChart.animateY(10);
        // //////////////// X轴

        mXAxis = mChart.getXAxis();
        // Labels to skip is 0, so every x label is drawn; setData leaves all but three of them
        // empty, so only those three appear.
        mXAxis.resetLabelsToSkip();
        mXAxis.setEnabled(true);// 是否显示X坐标轴，默认是true
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);
        mXAxis.enableGridDashedLine(10, 10, 0);// 虚线
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(10);
        mXAxis.setLabelsToSkip(0);
        mXAxis.setAvoidFirstLastClipping(true);
        // //////////////// Y轴
        mYLeftAxis = mChart.getAxisLeft();
        mYLeftAxis.removeAllLimitLines();
        // The axis does not have to include zero; setData sets explicit min and max values from
        // the data anyway.
        mYLeftAxis.setStartAtZero(false);
        mYLeftAxis.enableGridDashedLine(10, 10, 0);// 虚线
        mYLeftAxis.setDrawZeroLine(false);//不画0线
        // Forces exactly five evenly spaced labels between the min and max that setData sets.
        mYLeftAxis.setLabelCount(5, true);
        mYLeftAxis.setValueFormatter(new YAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, YAxis arg1) {
                // Example: 3.456 becomes "3.46%" and -0.5 becomes "-0.50%".
                DecimalFormat df = new DecimalFormat("0.00");
                return df.format(value) + "%";
            }
        });
        mYRightAxis = mChart.getAxisRight();
        mYRightAxis.setEnabled(false);//不设置Y轴右侧坐标轴
        mYRightAxis.setLabelCount(3, true);
        mYRightAxis.setDrawGridLines(false);//是否绘制在图表里面的线
        mYRightAxis.setDrawLabels(false);//是否绘制y轴标签
        mChart.getViewPortHandler().setMaximumScaleY(2f);// 显示区域值放大倍数
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.animateX(1200);
        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Registers the period selector, the chart listeners, the watchlist toggle, the dial, share,
     * tab and see-more handlers, and the web links for the archive, manager, company, rules and
     * FAQ rows.
     */
    @Override
    public void initListener() {
        rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Always sends fundCode, and adds periodType "0" to "4" for 1, 3, 6 and 12 months and
            // since founding; an unknown id sends the request without a period. The response goes
            // through the shared trend callback, which closes the dialog opened here.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Param p;
                List<Param> mParams = new ArrayList<>();
                p = new Param("fundCode", fundCode);
                mParams.add(p);
                mLoadDialog.show();
                if (checkedId == R.id.rg_1_month) {
                    p = new Param("periodType", "0");
                } else if (checkedId == R.id.rg_3_month) {
                    p = new Param("periodType", "1");
                } else if (checkedId == R.id.rg_6_month) {
                    p = new Param("periodType", "2");
                } else if (checkedId == R.id.rg_12_month) {
                    p = new Param("periodType", "3");
                } else if (checkedId == R.id.rg_since_its_founding) {
                    p = new Param("periodType", "4");
                } else {
                    p = null;
                }
                if (p != null) {
                    mParams.add(p);
                }
                OkHttpHelper.post("https://m.invest.example/m/v2/fund/performanceTrend", mLoadDataCallbackFundTrend, mParams);
            }
        });
        // Both listeners are the activity itself; the selection listener is replaced once a trend
        // response installs its own.
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        ll_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only "0" deletes; "1", null and any other value add, so a tap before basic info
                // arrives tries to add the fund.
                if ("0".equals(selected)) {
                    deleOption();
                } else if ("1".equals(selected)) {
                    addOption();
                } else {
                    addOption();
                }
            }
        });

        tv_custom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-555-0100"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        iv_function.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Fetches the share content under the key "jjxq", builds a ShareBean from it and
                // this fund's figures, and opens it through the /share/show route. The Gson parse
                // here sits outside any try block.
                new CommonModelImpl().getShareInfo("jjxq", new BaseCallback<String>(FundDetailActivity.this) {

                    @Override
                    protected void success(final String response) {
                        Gson gson = new Gson();
                        FundShareBean fundShare = gson.fromJson(response, FundShareBean.class);
                        ShareBean shareBean = getShareBean(fundShare.getData());
                        Router.getInstance(FundDetailActivity.this).url("/share/show")
                                .addSerializableParam("shareBean", shareBean).open();
                    }
                });
            }
        });

        //tab切换事件
        fund_detail_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Tells the tabs apart by their text: the achievement title sets swith_card to
            // HISTORY_ACHIEVEMENT, and the other tab copies the stored history code. See-more is
            // hidden when the selected page shows its no-message text.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    if (tab.getText().toString().equals(getString(R.string.fund_history_achievement))) {
                        swith_card = HISTORY_ACHIEVEMENT;
                        if (tv_history_performance_no_message.getVisibility() == View.VISIBLE) {
                            ll_see_more.setVisibility(View.GONE);
                        } else {
                            ll_see_more.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swith_card = history_value_or_seven_day_year;
                        // Only the no-message view of the page actually added can have been made
                        // visible, so checking both gives the right answer for either history
                        // type.
                        if ((tv_seven_day_year_no_message.getVisibility() == View.VISIBLE)
                                || (tv_history_value_no_message.getVisibility() == View.VISIBLE)) {
                            ll_see_more.setVisibility(View.GONE);
                        } else {
                            ll_see_more.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ll_see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each active page opens its own web history page; swith_card starts at the
                // HISTORY_VALUE code, so before any tab selection a tap opens the net-value page.
                if (swith_card == HISTORY_ACHIEVEMENT) {
                    Router.getInstance(FundDetailActivity.this).url("/web")
                            .addParam("url", "https://m.invest.example/histperfor/" + fundCode).open();
                } else if (swith_card == HISTORY_SEVEN_DAY_OF_YEAR) {
                    Router.getInstance(FundDetailActivity.this).url("/web")
                            .addParam("url", "https://m.invest.example/histseven/" + fundCode).open();
                } else if (swith_card == HISTORY_VALUE) {
                    Router.getInstance(FundDetailActivity.this).url("/web")
                            .addParam("url", "https://m.invest.example/histnetvalue/" + fundCode).open();
                }
            }
        });

        ll_fund_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the archive web page with a "/1" suffix and the current mFundType, the
                // same page the bottom notice opens with "/2".
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/fundArchives/" + fundCode + "/" + mFundType + "/1").open();
            }
        });

        ll_fund_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/fundManager/" + fundCode).open();
            }
        });
        ll_fund_company.setOnClickListener(new View.OnClickListener() {
            //公司介绍
            @Override
            public void onClick(View v) {
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/fundCompany/" + fundCode).open();
            }
        });

        ll_rules.setOnClickListener(new View.OnClickListener() {
            //限购分额规则
            @Override
            public void onClick(View v) {
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/tradingrules/" + fundCode).open();
            }
        });
        ll_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance(FundDetailActivity.this).url("/web")
                        .addParam("url", "https://m.invest.example/faq").open();
            }
        });

    }

    /**
     * Builds share content from the share-service data plus the last basic-info bean. Types "4"
     * and "7" quote yearlyroe and every other type quotes deadline6; a positive value gets a "+",
     * an empty one shows "--", and the link is the service link with fundCode appended.
     */
    private ShareBean getShareBean(FundShareBean.DataBean dataBean) {
        ShareBean share = new ShareBean();
        share.setIcon(dataBean.getPicture());
        share.setTitle(dataBean.getTitle());
        if ("4".equals(mMBean.fundtype) || "7".equals(mMBean.fundtype)) {//货币型,理财型
            if ((mMBean != null) && !TextUtils.isEmpty(mMBean.yearlyroe)) {
                // Example: yearlyroe "2.5" gives the seven-day text with "+" before the formatted
                // value, while "-0.3" keeps its own minus sign.
                if (Double.parseDouble(mMBean.yearlyroe) > 0) {
                    share.setContent(mFundName + ",7日年化收益率+" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(mMBean.yearlyroe));
                } else {
                    share.setContent(mFundName + ",7日年化收益率" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(mMBean.yearlyroe));
                }
            } else {
                share.setContent(mFundName + ",7日年化收益率--");
            }
        } else {//其他
            if ((mMBean != null) && !TextUtils.isEmpty(mMBean.deadline6)) {
                if (Double.parseDouble(mMBean.deadline6) > 0) {
                    share.setContent(mFundName + ",近半年涨幅+" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(mMBean.deadline6));
                } else {
                    share.setContent(mFundName + ",近半年涨幅" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(mMBean.deadline6));
                }
            } else {
                share.setContent(mFundName + ",近半年涨幅--");
            }
        }
        share.setUrl(dataBean.getLink() + fundCode);
        return share;
    }

    /**
     * Logs an analytics event, shows the loading dialog and asks the model to add the fund. Only
     * on success does it set selected to "0", switch the toggle and post
     * OptionFundStatusChange(true) through OptionFundActivity.eventPost.
     */
    private void addOption() {
        TCAgent.onEvent(FundDetailActivity.this, "100002", "加自选");
        loadingDialog.show(FundDetailActivity.this);
        mModel.addFundUserSelect(fundCode, new BaseCallback<String>(this, loadingDialog) {

            @Override
            protected void success(String response) {
                selected = "0";
                ToastUtils.show("添加自选成功");
                showHasSelected();
                OptionFundActivity.eventPost(new MessageEvent.OptionFundStatusChange(true));
            }

        });
    }

    /**
     * Mirror of addOption: on success selected becomes "1", the toggle shows the add state and the
     * same status-change event is posted.
     */
    private void deleOption() {
        TCAgent.onEvent(FundDetailActivity.this, "100002", "删除自选");
        loadingDialog.show(FundDetailActivity.this);
        mModel.deleteFundUserSelect(fundCode, new BaseCallback<String>(this, loadingDialog) {

            @Override
            protected void success(String response) {
                selected = "1";
                ToastUtils.show("删除自选成功");
                showNoSelected();
                OptionFundActivity.eventPost(new MessageEvent.OptionFundStatusChange(true));
            }

        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Set by setData to the trend response's own series; the selection listener uses it to turn an
     * x index into a date.
     */
    private List<FundPerformanceTrendBean.DateAndValue> thisFund;
    /**
     * True when no delayed tooltip hide is pending.
     */
    private boolean touchFlag = true;

    /**
     * Turns one trend response into up to three line series, shares one x-label list among them
     * and fits the left axis to all plotted values. The first call creates the LineData, and later
     * calls swap the values into the existing sets.
     */
    private void setData(FundPerformanceTrendBean.DataBean data) {
        thisFund = data.thisFund;
        // An empty series clears the chart so its no-data text shows, and closes the dialog before
        // any axis math runs on an empty list.
        if (thisFund.size() == 0) {
            mChart.clear();
            mChart.invalidate();//更新图表
            mLoadDialog.dismiss();
            return;
        }
        List<FundPerformanceTrendBean.DateAndValue> theSameKindFund = data.theSameKindFund;
        List<FundPerformanceTrendBean.DateAndValue> compareBenchmarks = data.compareBenchmarks;
        List<FundPerformanceTrendBean.DateAndValue> compareBenchmarks_ = compareBenchmarks != null ? compareBenchmarks : new ArrayList<FundPerformanceTrendBean.DateAndValue>();
        // 横坐标标签取数据较多的一组
        List<FundPerformanceTrendBean.DateAndValue> labelSource =
                thisFund.size() > compareBenchmarks_.size() ? thisFund : compareBenchmarks_;
        // Only the first, middle and last labels get text; for 21 points that is indexes 0, 10 and
        // 20, and every other slot is an empty string.
        ArrayList<String> xAxis = new ArrayList<>();
        for (int i = 0; i < labelSource.size(); i++) {
            if ((i == 0) || (i == labelSource.size() / 2) || (i == labelSource.size() - 1)) {
                // Eight-character dates go through dateFormat2; anything else is shown as its raw
                // string.
                if (labelSource.get(i).date != null && String.valueOf(labelSource.get(i).date).length() == 8) {
                    xAxis.add(DateFormatUtil.dateFormat2(String.valueOf(labelSource.get(i).date)));
                } else {
                    xAxis.add(String.valueOf(labelSource.get(i).date));
                }
            } else {
                xAxis.add("");
            }
        }
        // Collects every plotted value from all series so the axis range covers all of them.
        ArrayList<Float> mChartItemLl = new ArrayList<>();
        ArrayList<Entry> set1 = new ArrayList<>();
        ArrayList<Entry> set2 = new ArrayList<>();
        ArrayList<Entry> set3 = new ArrayList<>();
        float tempVal = 0;
        if ((thisFund != null) && (thisFund.size() > 0)) {
            for (int i = 0; i < thisFund.size(); i++) {
                // A missing value is plotted as 0, and a non-numeric one throws out of setData
                // into the trend callback's catch.
                if (thisFund.get(i).val == null) {
                    tempVal = Float.parseFloat("0.00");
                } else {
                    tempVal = Float.parseFloat(thisFund.get(i).val);
                }
                mChartItemLl.add(tempVal);
                // Each Entry takes its list position as x index, which ties its position to the x
                // labels and to thisFund.
                set1.add(new Entry(tempVal, i));
            }
        }
        if ((theSameKindFund != null) && (theSameKindFund.size() > 0)) {
            for (int i = 0; i < theSameKindFund.size(); i++) {
                if (theSameKindFund.get(i).val == null) {
                    tempVal = Float.parseFloat("0.00");
                } else {
                    tempVal = Float.parseFloat(theSameKindFund.get(i).val);
                }
                mChartItemLl.add(tempVal);
                set2.add(new Entry(tempVal, i));
            }
        }
        if ((compareBenchmarks_ != null) && (compareBenchmarks_.size() > 0) && (!"4".equals(mFundType) && !"5".equals(mFundType) && !"7".equals(mFundType))) {
            for (int i = 0; i < compareBenchmarks_.size(); i++) {
                if (compareBenchmarks_.get(i).val == null) {
                    tempVal = Float.parseFloat("0.00");
                } else {
                    tempVal = Float.parseFloat(compareBenchmarks_.get(i).val);
                }
                mChartItemLl.add(tempVal);
                set3.add(new Entry(tempVal, i));
            }
        }
        // The top is padded by a quarter of the value range and the bottom sits at the minimum.
        // Example: values from -2 to 6 give a max of 6 + 8 / 4 = 8 and a min of -2; a flat series
        // gives equal min and max.
        mYLeftAxis.setAxisMaxValue(Collections.max(mChartItemLl) + ((Collections.max(mChartItemLl) - Collections.min(mChartItemLl)) / 4));
        mYLeftAxis.setAxisMinValue(Collections.min(mChartItemLl));
        // The else branch always builds exactly three sets, so on later calls indexes 0–2 exist
        // and only their values and labels are replaced before the chart is notified.
        if ((mChart.getData() != null) && (mChart.getData().getDataSetCount() > 0)) {
            LineDataSet set_line1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet set_line2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            LineDataSet set_line3 = (LineDataSet) mChart.getData().getDataSetByIndex(2);
            set_line1.setYVals(set1);
            set_line2.setYVals(set2);
            set_line3.setYVals(set3);
            mChart.getData().setXVals(xAxis);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet set_line1; // 本基金，红色线
            LineDataSet set_line2;// 同类基金，黄色线
            LineDataSet set_line3;// 比较基准，蓝色线
            // On the first call the three sets get fixed colours with circles and value text
            // turned off; only the first set keeps the vertical highlight line, and the third
            // cannot be highlighted at all.
            set_line1 = new LineDataSet(set1, "");
            set_line1.setColor(Color.parseColor("#FF6459"));
            set_line1.setCircleColor(Color.BLACK);
            set_line1.setLineWidth(1f);
            set_line1.setHighLightColor(Color.parseColor("#CCCCCC"));
            set_line1.setDrawHorizontalHighlightIndicator(false);
            set_line1.setDrawCircles(false);
            set_line1.setValueTextSize(9f);
            set_line1.setDrawFilled(false);
            set_line1.setDrawValues(false);
            set_line2 = new LineDataSet(set2, "");
            set_line2.setColor(Color.parseColor("#F6D20A"));
            set_line2.setLineWidth(1f);
            set_line2.setDrawCircles(false);
            set_line2.setValueTextSize(9f);
            set_line2.setDrawFilled(false);
            set_line2.setDrawValues(false);
            set_line3 = new LineDataSet(set3, "");
            set_line3.setColor(Color.parseColor("#83B9F5"));
            set_line3.setLineWidth(1f);
            set_line3.setDrawCircles(false);
            set_line3.setValueTextSize(9f);
            set_line3.setDrawFilled(false);
            set_line3.setDrawValues(false);
            set_line3.disableDashedLine();// 关闭虚线模式
            set_line3.setDrawCircleHole(false);// 设置在曲线图中显示的节点只有一个点
            set_line3.disableDashedHighlightLine();
            set_line3.setDrawHighlightIndicators(false);
            set_line3.setHighlightEnabled(false);//禁用点击高亮
            set_line3.setDrawHorizontalHighlightIndicator(false);// 隐藏十字的横线
            set_line3.setDrawVerticalHighlightIndicator(false);// 隐藏十字竖线

            // 设置渲染填充
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                // Devices on API 18 or higher share one fill drawable across all three sets; older
                // ones get a plain fill colour.
                set_line1.setFillDrawable(drawable);
                set_line2.setFillDrawable(drawable);
                set_line3.setFillDrawable(drawable);
            } else {
                set_line1.setFillColor(Color.BLACK);
                set_line2.setFillColor(Color.BLACK);
                set_line3.setFillColor(Color.BLACK);
            }
            // The three sets go in the order that the reuse branch expects at indexes 0, 1 and 2.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set_line1); // add the datasets
            dataSets.add(set_line2); // add the datasets
            dataSets.add(set_line3);
            // create a data object with the datasets
            LineData lineData = new LineData(xAxis, dataSets);
            // set data
            mChart.setData(lineData);
        }
        // Closes the dialog opened by a period change; it also runs on the first load, when the
        // dialog was never shown.
        mLoadDialog.dismiss();
    }

    /**
     * The gesture callbacks below only write the gesture details to the log.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    /**
     * 点击事件
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Logs the selected entry and the visible ranges; it works only until the trend response
        // installs its own selection listener.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleXIndex() + ", high: " + mChart.getHighestVisibleXIndex());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " +
                mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * App indexing client, built in onCreate, connected in onStart and released in onStop.
     */
    private GoogleApiClient client;

    /**
     * The client is built here so it already exists when onStart connects it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Returns whether the fund is in the watchlist (selected "0") to the caller as the boolean
     * "selected" extra with RESULT_OK, then finishes.
     */
    @OnClick(R.id.iv_back)
    void back(View view) {
        Intent data = new Intent();
        data.putExtra("selected", "0".equals(selected));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The analytics event with the fund name and code is sent before the network and double-click
     * checks, so it fires even when the purchase does not go ahead. After those checks,
     * LoginIntercept runs buyFundPageJump once the login state allows it.
     */
    @OnClick(R.id.btn_buy)
    void buyFund(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("基金产品名称", mFundName);
        map.put("基金产品编码", fundCode);
        TCAgent.onEvent(FundDetailActivity.this, "100001", mFundName, map);

        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }

        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        BUY_OR_REDEM = 0;
        new LoginIntercept(this, new LoginIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                buyFundPageJump();
            }
        }).getUserLoginState();

    }

    /**
     * Wraps a formatted number in a font tag chosen by its sign; positives also get a leading "+".
     * Example: "1.23" becomes the positive tag around "+1.23", "-0.50" keeps its minus inside the
     * negative tag, and anything else gets the neutral colour.
     */
    private String zfShow(String keep2) {
        String show_zf = "";
        if (StringUtils.isPositiveNumber(keep2)) {
            show_zf = "<font color='#EB3434'>+" + keep2 + "</font>";
        } else if (StringUtils.isNegativeNumber(keep2)) {
            show_zf = "<font color='#44CF89'>" + keep2 + "</font>";
        } else {
            show_zf = "<font color='#666666'>" + keep2 + "</font>";
        }
        return show_zf;
    }

    /**
     * Maps the type codes "1" to "8" to display names; any other value, including the empty
     * starting value, gives the no-type label. Types "4" and "5" also show the second bottom
     * notice with their own text.
     */
    private String fundTypeStr() {
        if ("1".equals(mFundType)) {
            return "股票型";
        } else if ("2".equals(mFundType)) {
            return "债券型";
        } else if ("3".equals(mFundType)) {
            return "混合型";
        } else if ("4".equals(mFundType)) {
            ll_combine_bottom_notice2.setVisibility(View.VISIBLE);
            tv_combine_bottom_notice2.setText(R.string.fund_detail_bottom_notice4);
            return "货币型";
        } else if ("5".equals(mFundType)) {
            ll_combine_bottom_notice2.setVisibility(View.VISIBLE);
            tv_combine_bottom_notice2.setText(R.string.fund_detail_bottom_notice5);
            return "保本型";
        } else if ("6".equals(mFundType)) {
            return "指数型";
        } else if ("7".equals(mFundType)) {
            return "理财型";
        } else if ("8".equals(mFundType)) {
            return "QDII";
        } else {
            return "暂无类型";
        }
    }

    /**
     * Creates a fixed investment for this fund and risk level once LoginIntercept lets it
     * continue; the analytics event is sent right after the login check starts, whatever its
     * outcome.
     */
    @OnClick(R.id.btn_fixed_investment)
    void fixInvestment(View view) {
        new LoginIntercept(this, new LoginIntercept.OnContinueCallback() {
            @Override
            public void doContitue() {
                FixedInvestmentCreateActivity.intentStart(FundDetailActivity.this, fundCode, mFundRiskLevel);
            }
        }).getUserLoginState();
        TCAgent.onEvent(FundDetailActivity.this, "100003");
    }

    /**
     * Picks the purchase or redemption screen from BUY_OR_REDEM and passes along the fund code and
     * the name learned from basic info.
     */
    private void buyFundPageJump() {
        Intent intent = null;
        if (BUY_OR_REDEM == 0) {
            intent = new Intent(FundDetailActivity.this, FundBuyActivity.class);
        } else {
            intent = new Intent(FundDetailActivity.this, FundRedemActivity.class);
        }
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("fundName", mFundName);
        startActivity(intent);
    }

    /**
     * Builds the completed view action that onStart and onStop report to App Indexing.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder().setName("FundDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
        return new Action.Builder(Action.TYPE_VIEW).setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
    }

    /**
     * Paired with onPause so the analytics page duration covers the time the screen is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(FundDetailActivity.this, "基金详情页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(FundDetailActivity.this, "基金详情页");
    }

    /**
     * Connects before starting the indexing action; onStop ends the action before disconnecting,
     * in the reverse order.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * 启动基金详情页
     */
    public static void intentStart(Context context, String fundCode) {
        // Launches with the fund code only, so userRiskLevel and alarmNoMore arrive as null in
        // initData.
        Intent intent = new Intent(context, FundDetailActivity.class);
        intent.putExtra("fundCode", fundCode);
        context.startActivity(intent);
    }

    /**
     * 启动基金详情页，附加收益提醒内容
     */
    public static void intentStart(Context context, String fundCode, String userRiskLevel, String alarmNoMore) {
        // Launches with all three extras, which initData forwards unchanged to the basic-info
        // request.
        Intent intent = new Intent(context, FundDetailActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("userRiskLevel", userRiskLevel);
        intent.putExtra("alarmNoMore", alarmNoMore);
        context.startActivity(intent);
    }
}
