/*
 * Shows one of five current-treasure record pages inside R.id.content and lets the user pick among
 * them from a drop-down list under the title. The intent extra "yesterdayDetail" chooses the
 * starting page, and initData builds the menu arrays and wires the title bar. Both initData and
 * the list's item-click listener route through switchFragment, which creates each page fragment on
 * first use and caches it in a field. currentF records the page on screen so that the refresh
 * button can call refreshData on the matching cached fragment. The menu arrays, the switch cases
 * and the indices 0 to 4 must stay in the same order.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.CurrentTreasureDetailItemAdapter;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasureCarryOverDetailFragment;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasureFastCashFragment;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasureIncomeDetailDayFragment;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasureIncomeExpenseDetailFragment;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasurePayRecordFragment;
import com.cyroza.fund.android.fragment.currenttreasure.CurrentTreasureRegularCashFragment;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;

public class CurrentTreasureIncomeExpenseDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;

    private ImageView mExpandArrow;
    private ListView mListViewDetailItem;//下拉列表

    /**
     * mMenuTitle and mMenuIcon are parallel arrays indexed by the same position as the cases in
     * switchFragment and refreshFragment, so adding an entry also needs a new case in both
     * methods.
     */
    private String[] mMenuTitle = null;
    private int[] mMenuIcon = null;
    private CurrentTreasureDetailItemAdapter mDetailAdapter;
    /**
     * True while the drop-down list is visible; onClick toggles it and an item pick clears it,
     * keeping the arrow icon in step with the list.
     */
    private boolean isExpanded = false;

    /**
     * Each page fragment stays null until first shown, then is reused, so switching back to a page
     * shows the same instance instead of building a new one.
     */
    private CurrentTreasureIncomeDetailDayFragment mCurrentTreasureIncomeDetailDayFragment;
    private CurrentTreasureIncomeExpenseDetailFragment mCurrentTreasureIncomeExpenseDetailFragment;
    private CurrentTreasurePayRecordFragment mCurrentTreasurePayRecordFragment;
    private CurrentTreasureRegularCashFragment mCurrentTreasureRegularCashFragment;
    private CurrentTreasureFastCashFragment mCurrentTreasureFastCashFragment;
    private CurrentTreasureCarryOverDetailFragment mCurrentTreasureCarryOverDetailFragment;

    //标题右侧刷新
    private LinearLayout mFunctionRefresh;
    private ImageView mBack;
    /**
     * Set once in initData to 0 or 1, so indexing mMenuTitle with it is always in range.
     */
    private int initialPage;//初始显示的页面：传入"0"为当日收益明细，否则为收支明细
    private RelativeLayout mTitleArrow;
    /**
     * Index of the page currently in R.id.content; it is only ever set right after switchFragment
     * is called with the same value, which is what refreshFragment relies on.
     */
    private int currentF;

    @Override
    protected void initView() {
        // The layout must be set here because initData finds every view by id, and those lookups
        // return null before a content view exists.
        setContentView(R.layout.fund_activity_current_treasure_income_expense_detail);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        // 设置状态栏字体为黑色
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        //传入"0"显示当日收益明细，否则显示收支明细
        String yesterdayDetail = getIntent().getStringExtra("yesterdayDetail");
        // Calling equals on the literal keeps a missing extra from throwing: a null or any value
        // other than "0" opens page 1.
        if ("0".equals(yesterdayDetail)) {
            initialPage = 0;
        } else {
            initialPage = 1;
        }
        mMenuIcon = new int[]{R.drawable.icon_current_treasure_income_detail_day, R.drawable.icon_current_treasure_income_expense_detail,
                R.drawable.icon_current_treasure_pay_record,
                R.drawable.icon_current_treasure_regular_cash_record, R.drawable.icon_current_treasure_fast_cash_record
        };
        mMenuTitle = new String[]{getString(R.string.daily_income_details), getString(R.string.payment_details),
                getString(R.string.recharge_record),
                getString(R.string.general_cash_record), getString(R.string.quick_cash_record)};
        mTitle = (TextView) findViewById(R.id.top_bar_title);//这是标题
        mTitleArrow = (RelativeLayout) findViewById(R.id.rl_title_arrow);
        mExpandArrow = (ImageView) findViewById(R.id.iv_expand_arrow);//三角箭头
        mListViewDetailItem = (ListView) findViewById(R.id.lv_detail_item);
        mFunctionRefresh = (LinearLayout) findViewById(R.id.ll_function);//刷新
        mBack = (ImageView) findViewById(R.id.iv_back);
        // The title text comes from mMenuTitle, so this line must run after the array is built.
        mTitle.setText(mMenuTitle[initialPage]);
        mFunctionRefresh.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mExpandArrow.setOnClickListener(this);
        mTitleArrow.setOnClickListener(this);
        mFunctionRefresh.setOnClickListener(this);


        //显示相应的fragment


        switchFragment(initialPage);

        // The adapter gets the same parallel arrays plus the starting index.
        mDetailAdapter = new CurrentTreasureDetailItemAdapter(this, mMenuTitle, mMenuIcon, initialPage);
        mListViewDetailItem.setAdapter(mDetailAdapter);
        // Set so that a refresh tapped before any menu pick reaches the starting page.
        currentF = initialPage;
    }


    @Override
    protected void initListener() {//点击列表某项展示相应的fragment
        mListViewDetailItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mMenuTitle directly, so each list row must map one-to-one onto
                // the menu arrays.
                mTitle.setText(mMenuTitle[position]);
                mListViewDetailItem.setVisibility(View.GONE);
                mExpandArrow.setImageResource(R.drawable.icon_current_treasure_expand_arrow);
                isExpanded = false;
                // Hides the check mark on every row currently laid out, then shows it only on the
                // tapped row; getChildCount counts laid-out rows, not adapter items.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).findViewById(R.id.iv_checked_current_treasure_item).setVisibility(View.GONE);
                }
                view.findViewById(R.id.iv_checked_current_treasure_item).setVisibility(View.VISIBLE);
                switchFragment(position);
                currentF = position;
            }
        });
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int i) {
        // One transaction per call. Replace removes whatever fragment sits in R.id.content and
        // adds the chosen one. For example, switchFragment(3) creates the regular-cash fragment on
        // its first call and reuses that instance on later calls.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (i) {
            case 0:
                if (mCurrentTreasureIncomeDetailDayFragment == null) {
                    mCurrentTreasureIncomeDetailDayFragment = new CurrentTreasureIncomeDetailDayFragment();
                }
                transaction.replace(R.id.content, mCurrentTreasureIncomeDetailDayFragment);
                break;
            case 1:
                if (mCurrentTreasureIncomeExpenseDetailFragment == null) {
                    mCurrentTreasureIncomeExpenseDetailFragment = new CurrentTreasureIncomeExpenseDetailFragment();
                }
                transaction.replace(R.id.content, mCurrentTreasureIncomeExpenseDetailFragment);
                break;
            case 2:
                if (mCurrentTreasurePayRecordFragment == null) {
                    mCurrentTreasurePayRecordFragment = new CurrentTreasurePayRecordFragment();
                }
                transaction.replace(R.id.content, mCurrentTreasurePayRecordFragment);
                break;
            case 3:
                if (mCurrentTreasureRegularCashFragment == null) {
                    mCurrentTreasureRegularCashFragment = new CurrentTreasureRegularCashFragment();
                }
                transaction.replace(R.id.content, mCurrentTreasureRegularCashFragment);
                break;
            case 4:
                if (mCurrentTreasureFastCashFragment == null) {
                    mCurrentTreasureFastCashFragment = new CurrentTreasureFastCashFragment();
                }
                transaction.replace(R.id.content, mCurrentTreasureFastCashFragment);
                break;
            default:
                break;
        }

        // An index outside 0 to 4 reaches this commit with nothing queued, so the page on screen
        // stays as it was.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_expand_arrow || id == R.id.rl_title_arrow) {
            if (!isExpanded) {
                mListViewDetailItem.setVisibility(View.VISIBLE);
                mExpandArrow.setImageResource(R.drawable.icon_current_treasure_expand_arrow_up);
                isExpanded = true;
            } else {
                mListViewDetailItem.setVisibility(View.GONE);
                mExpandArrow.setImageResource(R.drawable.icon_current_treasure_expand_arrow);
                isExpanded = false;
            }
        } else if (id == R.id.iv_function || id == R.id.ll_function) {
            // Shows a toast, then reloads only the page recorded in currentF.
            ToastUtils.show(getString(R.string.refreshing), this);
            refreshFragment(currentF);
        }
    }

    /**
     * Calls refreshData on the cached fragment for index. The fragment is non-null whenever index
     * comes from currentF, because currentF is only assigned after switchFragment has created that
     * page. An index outside 0 to 4 does nothing.
     */
    private void refreshFragment(int index) {
        switch (index) {
            case 0:
                mCurrentTreasureIncomeDetailDayFragment.refreshData();
                break;
            case 1:
                mCurrentTreasureIncomeExpenseDetailFragment.refreshData();
                break;
            case 2:
                mCurrentTreasurePayRecordFragment.refreshData();
                break;
            case 3:
                mCurrentTreasureRegularCashFragment.refreshData();
                break;
            case 4:
                mCurrentTreasureFastCashFragment.refreshData();
                break;
            default:
                break;
        }
    }


}
