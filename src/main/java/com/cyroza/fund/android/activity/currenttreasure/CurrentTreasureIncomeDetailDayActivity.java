/*
 * Screen that lists daily income rows of ResultS005 records under a fixed header. initView sets
 * the layout and status bar. initData then finds the list, adds the header and attaches an adapter
 * over mData.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.CurrentTreasureIncomeDetailDayAdapter;
import com.cyroza.fund.android.bean.ResultS005;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrentTreasureIncomeDetailDayActivity extends BaseActivity {


    private View headerViewDay;
    private ListView mListView;

    /**
     * Shared with the adapter by reference, so the rows shown are whatever this list holds when
     * the adapter draws.
     */
    List<ResultS005.ReturnlistBean> mData = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.fund_fragment_current_treasure_detail_list);
        //状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        //状态栏字体变黑
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mListView = (ListView) findViewById(R.id.lv_detail_list);

        //设置listView的headview
        headerViewDay = LayoutInflater.from(this).inflate(R.layout.fund_header_current_treasure_income_detail_day, null);
        // Added before setAdapter, because ListView before API 19 rejects headers added after an
        // adapter is set.
        mListView.addHeaderView(headerViewDay);

        CurrentTreasureIncomeDetailDayAdapter currentTreasureIncomeDetailDayAdapter = new CurrentTreasureIncomeDetailDayAdapter(this, mData);
        mListView.setAdapter(currentTreasureIncomeDetailDayAdapter);
        currentTreasureIncomeDetailDayAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }
}
