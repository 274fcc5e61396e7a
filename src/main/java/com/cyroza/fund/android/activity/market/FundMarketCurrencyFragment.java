/*
 * Shows a paged money-market fund list for one fund type, with the unit yield and annualised
 * return in each row. The base list fragment calls loadData with type 0 for first entry, 1 for
 * refresh and 2 for load-more. Each call posts a page request, and its parsed results go to
 * loadDataFinish along with the same type. No sort order is ever sent; a separate request fills
 * the data-update-time label once, from initFragmentData.
 */
package com.cyroza.fund.android.activity.market;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 货币基金的基金数据展示页
 *
 */
public class FundMarketCurrencyFragment extends BaseListViewFragment<FundValue.FundValueBean> {
    @BindView(R.id.tv_data_update_time)
    TextView tv_data_update_time;//显示数据更新时间

    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundQueryList;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackDataUpdateTime;
    private List<OkHttpHelper.Param> mMParamsFundQueryList;
    private String mFragmentType;                            //页面标题
    /**
     * One-based number of the last page loaded: refresh sets it to 1 and load-more
     * advances it once the next page arrives.
     */
    private int mCurrentPage = 1;


    /**
     * ViewPager添加fragment方法参数
     */
    public static final FundMarketCurrencyFragment newInstance(String fragmentType) {
        // The type is passed through the arguments Bundle, because onCreate reads it from there.
        FundMarketCurrencyFragment f = new FundMarketCurrencyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentType", fragmentType);
        f.setArguments(bundle);
        return f;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentType = getArguments().getString("fragmentType");
    }
	
	@Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fund_fragment_market_currency, container, false);
    }


    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_supermarket_item;
    }

    @Override
    protected void onSetItemData(ViewHolder holder, FundValue.FundValueBean item) {
        holder.setText(R.id.tv_fund_name, item.fundName);
        holder.setText(R.id.tv_fund_code, item.fundCode);
        // The same item layout is reused, but the value column shows unityield with four decimals
        // and the rate column shows yearlyroe with two decimals plus a percent sign.
        holder.setText(R.id.tv_fund_value, DecimalFormatUtils.keep4(item.unityield));
        holder.setText(R.id.tv_day_up_rate, formatYearlyroe(DecimalFormatUtils.keep2(item.yearlyroe)));

        // The colour follows the sign of the raw yearlyroe string: black for null or zero, red
        // above zero and green below it.
        if (item.yearlyroe == null || Float.valueOf(item.yearlyroe) == 0) {           //无涨跌  黑色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.black_1));
        } else if (Float.valueOf(item.yearlyroe) > 0) {        //涨    红色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.red_2));
        } else if (Float.valueOf(item.yearlyroe) < 0) {        //跌    绿色
            holder.setTextColor(R.id.tv_day_up_rate, ContextCompat.getColor(getContext(), R.color.green_1));
        }

    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, FundValue.FundValueBean item) {
        super.onListItemClick(parent, view, position, id, item);
        // Tapping a row opens the fund detail screen by code, with no analytics event sent.
        FundDetailActivity.intentStart(mActivity, item.fundCode);
    }

    @Override
    protected void loadData(int type) {
        listView.setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        listView.setDividerHeight(1);
        if (type == 0) {   //第一次进入此页面
            doPostFundQueryList(1, type);

        } else if (type == 1) {                     //下拉刷新
            doPostFundQueryList(1, type);
            mCurrentPage = 1;

        } else if (type == 2) {                        //上拉加载更多
            // For example, with mCurrentPage at 1, this requests page 2 and moves the counter to
            // 2 when that page arrives.
            doPostFundQueryList(mCurrentPage + 1, type);
        }
    }

    @Override
    protected void initFragmentData() {
        //获取数据更新时间
        doGetDataUpdateTime();
        //每页加载多少条数据
        setDefaultDataSize(20);
    }

    /**
     * 基金市场列表接口
     */
    private void doPostFundQueryList(final int page, final int type) {
        //网络连接判断
        if (NetUtils.isNetworkAvailable(ApplicationInstaller.getContext()) == false) {
            // When offline, no request is made and the load ends with no rows.
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            loadDataFinish(null, type);
            return;
        }

        mMParamsFundQueryList = new ArrayList<OkHttpHelper.Param>();
        mMParamsFundQueryList.add(new OkHttpHelper.Param("currentPage", page+""));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("pageSize", 20+""));
        // No sortType is sent, so rows arrive in the server's default order.
        mMParamsFundQueryList.add(new OkHttpHelper.Param("fundType", mFragmentType));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("queryType", "1"));

        mLoadDataCallbackFundQueryList = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundValue data = gson.fromJson(response, FundValue.class);
                    // Non-success codes end the load with no rows, and parse errors, including a
                    // missing data object, are caught, logged and end it the same way.
                    if (data.code.equals(Constants.SUCCESS_CODE)) {
                        if (type == 2) {
                            mCurrentPage = page;
                        }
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
                // A failed list request is logged, ends the current load and shows a timeout toast.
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
                        // The label changes only on a success code.
                        tv_data_update_time.setText("更新日期: " + data.data.dataUpdateTime);
                    }

                } catch (Exception e) {        //解析异常
                    LogUtils.i(TAG, "请求失败");
                }

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败");
                // A failed update-time request shows the timeout toast.
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fundservice.example/m/v1/query/getDataUpdateTime", mLoadDataCallbackDataUpdateTime , null);
    }

    /**
     * 年化收益率格式化方法
     */
    private String formatYearlyroe(String dayup){
        // The dash placeholder is returned unchanged; any other value gets a percent sign added.
        if(dayup.equals("——")){
            return dayup;
        }else{
            return dayup + "%";
        }
    }
}
