/*
 * Shows a paged list of funds for one fund type, ranked by a period the user picks from a
 * dropdown. The base list fragment drives loading through loadData with type 0 for first entry, 1
 * for pull-to-refresh and 2 for load-more. Each call posts a page request whose parsed results go
 * to loadDataFinish with the same type. initListener hands classifylist to the popup, and only
 * initFragmentData fills that list, so initFragmentData must run first. Picking an entry changes
 * mSortType and reloads from page one, while a separate request fills the data-update-time label.
 */
package com.cyroza.fund.android.activity.market;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewFragment;
import com.cyroza.fund.android.bean.FundValue;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.SpinerPopWindow;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通基金和混合基金的基金数据展示页
 *
 */
public class FundMarketCommonFragment extends BaseListViewFragment<FundValue.FundValueBean> {

    @BindView(R.id.relayout_classify)
    RelativeLayout relayout_classify;//分类选择按钮

    @BindView(R.id.tv_data_update_time)
    TextView tv_data_update_time;//显示数据更新时间

    @BindView(R.id.tv_day_increase)
    TextView tv_day_increase;//显示当前选择的排序指标

    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundQueryList;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackDataUpdateTime;
    private List<OkHttpHelper.Param> mMParamsFundQueryList;
    private String mFragmentType;                            //页面标题
    /**
     * Sent as the sortType parameter on every list request, so it must hold one of the code
     * strings stored in sortTypeMap.
     */
    private String mSortType;                                //排序条件（取值见sortTypeMap）
    private List<String> classifylist;
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * One-based number of the last page requested. Refresh resets it to 1, and load-more
     * pre-increments it, so the first load-more after a refresh asks for page 2.
     */
    private int mCurrentPage = 1;

    /**
     * Maps each localized period label to its server sort code "1" to "7". It is looked up with
     * the label the user tapped in the popup.
     */
    private Map<String,String> sortTypeMap;

    /**
     * ViewPager添加fragment方法参数
     */
    public static final FundMarketCommonFragment newInstance(String fragmentType) {
        // Stores the type in the arguments Bundle, because onCreate reads it from there rather
        // than from a field.
        FundMarketCommonFragment f = new FundMarketCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentType", fragmentType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment is created through newInstance, so that
        // is the required way to build it.
        mFragmentType = getArguments().getString("fragmentType");
        mSortType = "1";    //默认是1 日涨幅排序，其他值由用户点击列表排序之后在赋值
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fund_fragment_market_common, container, false);
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_supermarket_item;
    }

    @Override
    protected void onSetItemData(ViewHolder holder, FundValue.FundValueBean item) {
        holder.setText(R.id.tv_fund_name, item.fundName);
        holder.setText(R.id.tv_fund_code, item.fundCode);
        holder.setText(R.id.tv_fund_value, DecimalFormatUtils.keep4(item.fundValue));
        // The net value gets four decimals; the daily change gets two decimals plus a percent sign
        // through formatDayUp.
        holder.setText(R.id.tv_day_up_rate, formatDayUp(DecimalFormatUtils.keep2(item.valueDisplayStr)));

        // The colour comes from the sign of the raw string, not the formatted text. A null or zero
        // value is shown in black, a positive one in red and a negative one in green.
        if (item.valueDisplayStr == null || Float.valueOf(item.valueDisplayStr) == 0) {           //无涨跌  黑色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.black_1));
        } else if (Float.valueOf(item.valueDisplayStr) > 0) {        //涨    红色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.red_2));
        } else if (Float.valueOf(item.valueDisplayStr) < 0) {        //跌    绿色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.green_1));
        }

    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, FundValue.FundValueBean item) {
        //列表点击事件统计
        Map<String,String> map = new HashMap<>();
        // Event attributes are the tab's fund type, the fund name and its code, and they are
        // reported through TCAgent before the detail screen opens.
        map.put("标签名称",mFragmentType);
        map.put("基金名称",item.fundName);
        map.put("基金代码",item.fundCode);
        TCAgent.onEvent(mActivity, "480003", item.fundName, map);

        super.onListItemClick(parent, view, position, id, item);
        FundDetailActivity.intentStart(mActivity, item.fundCode);
    }

    @Override
    protected void loadData(int type) {
        // Runs on every load, so the 1-pixel light-grey divider is always set before any request
        // goes out.
        listView.setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        listView.setDividerHeight(1);
        if (type == 0) {   //第一次进入此页面
            doPostFundQueryList(1, type);

        } else if (type == 1) {                     //下拉刷新
            doPostFundQueryList(1, type);
            // The counter is reset so the next load-more continues from page 2 instead of from the
            // old position.
            mCurrentPage = 1;

        } else if (type == 2) {                        //上拉加载更多
            // The page is advanced before the request is built. For example, if mCurrentPage is 1,
            // this asks for page 2 and leaves mCurrentPage at 2.
            doPostFundQueryList(++mCurrentPage, type);
        }
    }

    @Override
    protected void initFragmentData() {
        //获取数据更新时间
        doGetDataUpdateTime();
        //每页加载多少条数据
        setDefaultDataSize(20);

        //初始化键值对数据
        sortTypeMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order. The labels here must be exactly the strings
        // added to classifylist, or the lookup in itemClickListener returns null.
        sortTypeMap.put(getString(R.string.day_increase),"1");
        sortTypeMap.put(getString(R.string.week_increase),"2");
        sortTypeMap.put(getString(R.string.month_increase),"3");
        sortTypeMap.put(getString(R.string.quarter_increase),"4");
        sortTypeMap.put(getString(R.string.half_year_increase),"5");
        sortTypeMap.put(getString(R.string.year_increase),"6");
        sortTypeMap.put(getString(R.string.before_year_increase),"7");


        // The popup shows these labels in this order, and the selected label is mapped back to a
        // code through sortTypeMap.
        classifylist = new ArrayList<String>();
        classifylist.add(getString(R.string.day_increase));
        classifylist.add(getString(R.string.week_increase));
        classifylist.add(getString(R.string.month_increase));
        classifylist.add(getString(R.string.quarter_increase));
        classifylist.add(getString(R.string.half_year_increase));
        classifylist.add(getString(R.string.year_increase));
        classifylist.add(getString(R.string.before_year_increase));
    }

    @Override
    protected void initListener() {
        relayout_classify.setOnClickListener(clickListener);  //设置分类选择的点击监听

        // The popup is created once, with the label list. Its item taps go to itemClickListener,
        // and its dismissals go to dismissListener.
        mSpinerPopWindow = new SpinerPopWindow<>(mActivity, classifylist, itemClickListener);

        mSpinerPopWindow.setOnDismissListener(dismissListener);
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Every dismissal, including the one after a selection, turns the arrow back to point
            // down.
            setTextImage(R.mipmap.down_arrow);
        }
    };

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.relayout_classify: {   //分类选择
                    // The popup is given the button's width before it opens below the button. The
                    // arrow then points up until dismissListener resets it.
                    mSpinerPopWindow.setWidth(relayout_classify.getWidth());
                    mSpinerPopWindow.showAsDropDown(relayout_classify);
                    setTextImage(R.mipmap.up_arrow);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 为弹出窗口实现监听类（点击事件）
     */

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {                  //position,列表的position是从1开始
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is one higher than the list index. For example, tapping the
            // first entry gives position 1, which selects index 0, the day-increase label, whose
            // sort code is "1".
            tv_day_increase.setText(classifylist.get(position - 1));
            mSpinerPopWindow.setSelectItemData(classifylist.get(position - 1));
            mSpinerPopWindow.dismiss();

            // mSortType must be updated before loadData(1), because doPostFundQueryList reads it
            // when building the parameters.
            mSortType = sortTypeMap.get(classifylist.get(position - 1));
            loadData(1);

            listView.setStackFromBottom(true);          //将下拉的数据回滚到顶部
            listView.setStackFromBottom(false);
        }
    };

    /**
     * 设置添加箭头图片
     */
    private void setTextImage(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws the drawable at its own bounds, so without setBounds it would
        // have zero size and not show.
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
        tv_day_increase.setCompoundDrawables( null, null, drawable, null);

    }

    /**
     * 基金市场列表接口
     */
    private void doPostFundQueryList(int page, final int type) {
        //网络连接判断
        if (NetUtils.isNetworkAvailable(ApplicationInstaller.getContext()) == false) {
            // When offline, a toast is shown and the load ends with no rows: no request is sent.
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            loadDataFinish(null, type);
            return;
        }

        // The parameter list is rebuilt on each call with the page and current sort code. pageSize
        // is fixed at 20 and queryType at "1".
        mMParamsFundQueryList = new ArrayList<OkHttpHelper.Param>();
        mMParamsFundQueryList.add(new OkHttpHelper.Param("currentPage", page+""));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("pageSize", 20+""));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("sortType",mSortType));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("fundType", mFragmentType));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("queryType", "1"));

        mLoadDataCallbackFundQueryList = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundValue data = gson.fromJson(response, FundValue.class);
                    // Only a response carrying the success code reaches the list. Other codes end
                    // the load with no rows, and parse errors, including a missing data object, end
                    // in the catch.
                    if (data.code.equals(Constants.SUCCESS_CODE)) {
                        // The original load type is passed back so the base class can tell a first
                        // load, a refresh and a load-more apart.
                        loadDataFinish(data.data.results, type);
                    } else {
                        loadDataFinish(null, type);
                    }
                } catch (Exception e) {        //解析异常
                    LogUtils.i(TAG, "请求失败");
                    loadDataFinish(null, type);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed list request is logged, ends the current load and, like the update-time
                // request, shows a timeout toast.
                LogUtils.i(TAG, "请求失败");
                loadDataFinish(null, type);
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fundservice.example/m/v1/query/getFundList", mLoadDataCallbackFundQueryList , mMParamsFundQueryList);
    }

    /**
     * 获取数据更新时间接口
     */
    private void doGetDataUpdateTime() {
        //网络连接判断
        if (NetUtils.isNetworkAvailable(ApplicationInstaller.getContext()) == false) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }

        mLoadDataCallbackDataUpdateTime = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();

                try {
                    FundValue data = gson.fromJson(response, FundValue.class);

                    if (data.code.equals(Constants.SUCCESS_CODE)) {
                        // The label is only changed on a success code, so on any error it keeps
                        // its layout text.
                        tv_data_update_time.setText("更新日期: " + data.data.dataUpdateTime);
                    }

                } catch (Exception e) {        //解析异常
                    LogUtils.i(TAG, "请求失败");
                }

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败");
                // A failed update-time request also tells the user about a timeout.
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fundservice.example/m/v1/query/getDataUpdateTime", mLoadDataCallbackDataUpdateTime , null);
    }

    /**
     * 日涨跌格式化方法
     */
    private String formatDayUp(String dayup){
        // If the formatted value is the dash placeholder, it is returned unchanged; otherwise a
        // percent sign is added, so "1.23" becomes "1.23%".
        if(dayup.equals("——")){
            return dayup;
        }else{
            return dayup + "%";
        }
    }
}
