/*
 * Shows the user's watchlist of funds as a paged list, delegating network work to
 * OptionFundPresenter and receiving results back through the OptionFundView callbacks. The shared
 * currSortOOrder value decides the sort sent with every load and is toggled by the daily-change
 * header. One area switches between list, empty and login-required states, and its single button
 * acts on whichever label was last set. Reloads also happen when an EventBus change event arrives
 * or when the screen resumes after a login prompt.
 */
package com.cyroza.fund.android.activity.optional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.market.FundSearchActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.OptionFundListBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionFundActivity extends BaseListViewActivity<OptionFundListBean.DataBean.ResultsBean> implements OptionFundView, LoginInterceptable, View.OnClickListener {
    /**
     * "0" means ascending and "1" descending; the sort order field starts at "1", so the first
     * load is descending.
     */
    private final String sortUp = "0";
    private final String sortDown = "1";

    private OptionFundPresenter presenter;
    // 1.需要排序
    private String currSortOOrder = "1";

    private LinearLayout mLl_rizhangfu;
    private ImageView mIv_rizhangfu;

    // 2.如果无数据，需要显示无数据文案，按钮action需要由文案和登陆状态决定；
    private LinearLayout mLl_no_message;
    private LinearLayout mLl_has_message;
    private TextView mTv_message;
    /**
     * These labels double as state: onClick compares the button's current text against them to
     * choose between adding a fund and logging in.
     */
    private String BTN_ADD_OPTION = "添加自选";
    private String BTN_LOGIN = "立即登录";
    private Button mBtn_add_login;

    //从登陆页返回时
    private boolean isToLogin = false;
    /**
     * Search icon shown in the base class's function area; clicks arrive through ll_function.
     */
    private ImageView iv_function;

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_option_fund;
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.activity_option_fund;
    }

    @Override
    protected void initMyView() {
        presenter = new OptionFundPresenter(this);

        mLl_rizhangfu = (LinearLayout) findViewById(R.id.ll_rizhangfu);
        mIv_rizhangfu = (ImageView) findViewById(R.id.iv_rizhangfu);
        mLl_no_message = (LinearLayout) findViewById(R.id.ll_no_message);
        mLl_has_message = (LinearLayout) findViewById(R.id.ll_has_message);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        mBtn_add_login = (Button) findViewById(R.id.btn_add_login);
        iv_function = (ImageView) findViewById(R.id.iv_function);

        // Matches the model's pageSize of 20, so a full page and a short last page can be told
        // apart by the base list.
        setDefaultDataSize(20);

        // Registration here is paired with unregister in onDestroy so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();

        //标题
        setTitle("自选基金");
        iv_function.setVisibility(View.VISIBLE);
        iv_function.setImageResource(R.mipmap.sousuo);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLl_rizhangfu.setOnClickListener(this);
        mBtn_add_login.setOnClickListener(this);
        ll_function.setOnClickListener(this);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, final OptionFundListBean.DataBean.ResultsBean bean) {
        holder.setText(R.id.tv_fund_name, bean.getFundName());
        holder.setText(R.id.tv_fund_code, bean.getFundCode());
        // 若字段无返回值（以Double.MAX_VALUE表示），界面上显示“- -”
        if (Double.MAX_VALUE == bean.getDayUpRate()) {
            holder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#666666"));
            holder.setText(R.id.tv_rizhangfu, "- -");
        } else if (bean.getDayUpRate() > 0) {
            holder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#EB3434"));
            holder.setText(R.id.tv_rizhangfu, "+" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred("" + bean.getDayUpRate()));
        } else if (bean.getDayUpRate() < 0) {
            holder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#44CF89"));
            holder.setText(R.id.tv_rizhangfu, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred("" + bean.getDayUpRate()));
        } else {
            holder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#666666"));
            holder.setText(R.id.tv_rizhangfu, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred("" + bean.getDayUpRate()));
        }
        // Net value is formatted to four decimal places before display.
        holder.setText(R.id.tv_jingzhi, DecimalFormatUtils.keep4(bean.getFundNetValue()) + "");
    }


    @Override
    protected void onListItemLongClick(AdapterView<?> parent, View view, int position, long id, OptionFundListBean.DataBean.ResultsBean bean) {
        super.onListItemLongClick(parent, view, position, id, bean);
        // 数据统计 长按自选基金
        Map<String, Object> sMap = new HashMap();
        sMap.put("基金名称", bean.getFundName());
        sMap.put("基金代码", bean.getFundCode());
        TCAgent.onEvent(this, "490004", bean.getFundName(), sMap);
        // Long-press does not delete immediately; the presenter first shows a confirmation dialog
        // and only then sends the request.
        presenter.deleteOptionFund(bean.getFundCode());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, OptionFundListBean.DataBean.ResultsBean bean) {
        super.onListItemClick(parent, view, position, id, bean);
        // 数据统计 自选基金中进入基金详情
        TCAgent.onEvent(this, "490003", bean.getFundName() + "," + bean.getFundCode());
        FundDetailActivity.intentStart(this, bean.getFundCode());
    }

    @Override
    protected void loadData(int loadType) {
        // Always asks for sort type "1" with the current order, so a refresh or load-more keeps
        // whatever order the header last selected.
        presenter.loadFundList(loadType, "1", currSortOOrder);
    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, OptionFundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showNoDataPage() {
        mLl_no_message.setVisibility(View.VISIBLE);
        mLl_has_message.setVisibility(View.GONE);
        mTv_message.setText("没有自选基金哦");
        // Setting this label is what later makes onClick open the fund supermarket instead of the
        // login page.
        mBtn_add_login.setText(BTN_ADD_OPTION);
    }

    @Override
    public void showHasDataPage() {
        mLl_no_message.setVisibility(View.GONE);
        mLl_has_message.setVisibility(View.VISIBLE);
    }

    /**
     * 只要显示未登录页，无论是进来的时候没登陆或者当前登陆被踢下线，统一处理；
     */
    @Override
    public void showNoLogin() {
        mLl_no_message.setVisibility(View.VISIBLE);
        mLl_has_message.setVisibility(View.GONE);
        mTv_message.setText("登录才能显示自选基金哦");
        // Setting the login label routes the next button tap to the login branch of onClick.
        mBtn_add_login.setText(BTN_LOGIN);
    }

    @Override
    public String getCurrSortOOrder() {
        return currSortOOrder;
    }

    @Override
    public void onClick(View view) {
        if (view == mLl_rizhangfu) {
            // 数据统计 按照日涨幅排序
            TCAgent.onEvent(this, "490002");
            // 0代表升序，1代表降序
            if (sortDown.equals(currSortOOrder)) {
                currSortOOrder = sortUp;
                mIv_rizhangfu.setImageResource(R.mipmap.up);
            } else {
                currSortOOrder = sortDown;
                mIv_rizhangfu.setImageResource(R.mipmap.down);
            }
            // Load type 1 resets the model to page 1, so the list restarts in the new order rather
            // than appending.
            presenter.loadFundList(BaseListViewModel.LOAD_REFRESH, "1", currSortOOrder);
        } else if (view == mBtn_add_login) {
            // The action is chosen from the button's visible text, so it depends on showNoDataPage
            // or showNoLogin having set one of the two labels.
            String text = mBtn_add_login.getText().toString();
            if (BTN_ADD_OPTION.equals(text)) {
                // 数据统计 点击添加自选
                TCAgent.onEvent(this, "490005");
                FundSupermarketActivity.intentStart(this);
            } else if (BTN_LOGIN.equals(text)) {
                // Remembered so onResume can reload the list once the user returns from the login
                // screen.
                isToLogin = true;
                // 数据统计 立即登陆
                TCAgent.onEvent(this, "490006");
                LoginProxy.getInstance().showLogin(this);
            }
        } else if (view == ll_function) {
            // 数据统计 点击搜索
            FundSearchActivity.intentStart(this);
            TCAgent.onEvent(this, "490001");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.OptionFundStatusChange event) {
        // Only a change flagged true triggers a page-1 reload; events with isChange false are
        // ignored.
        if (event.isChange) {
            loadData(BaseListViewModel.LOAD_REFRESH);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets other screens announce a watchlist change; the post reaches this activity only while it
     * is registered.
     */
    public static void eventPost(MessageEvent.OptionFundStatusChange messageEvent) {
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "自选");
        // The flag is cleared right after reloading so later resumes, such as returning from fund
        // details, do not refetch.
        if (isToLogin) {
            loadData(BaseListViewModel.LOAD_REFRESH);
            isToLogin = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "自选");
    }

    @Override
    public Context getContext() {
        return this;
    }

}
