/*
 * Shows the signed-in user's list of followed funds, with a daily-change sort toggle, a no-data or
 * login prompt, and shortcuts to search, the fund market and fund detail. The fragment is the view
 * for OptionFundPresenter: the list base class calls loadData with a page number, the presenter
 * fetches with the current sort order, and it calls back showHasDataPage, showNoDataPage or
 * showNoLogin to switch the layout. The fragment registers on the default EventBus while its view
 * exists. Any code that calls eventPost makes every registered instance reload page 1 or show the
 * login prompt.
 */
package com.cyroza.fund.android.activity.optional.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.market.FundSearchActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.optional.OptionFundPresenter;
import com.cyroza.fund.android.activity.optional.OptionFundView;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewFragment;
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

public class OptionFundFragment extends BaseListViewFragment<OptionFundListBean.DataBean.ResultsBean> implements OptionFundView, LoginInterceptable, View.OnClickListener {

    private OptionFundPresenter presenter;
    private LinearLayout mLl_rizhangfu;
    private ImageView mIv_rizhangfu;
    private LinearLayout mLl_no_message;
    private LinearLayout mLl_has_message;
    private TextView mTv_message;
    private Button mBtn_add_login;
    private ImageView iv_function;
    private LinearLayout ll_function;
    private TextView mTitle;

    /**
     * Sort codes sent to the presenter: "0" for ascending and "1" for descending. currSortOOrder
     * starts descending and only onClick changes it.
     */
    private final String sortUp = "0";
    private final String sortDown = "1";
    private String currSortOOrder = sortDown;
    /**
     * These labels are also the button's state: showNoDataPage and showNoLogin set one of them,
     * and onClick compares the current text to decide what a tap does.
     */
    private String BTN_ADD_OPTION = "添加自选";
    private String BTN_LOGIN = "立即登录";
    private boolean isToLogin = false;

    /**
     * Routes the view interface's context to the host activity, so it is null while the fragment
     * is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = View.inflate(getContext(), R.layout.fragment_option_fund, null);
        // The presenter is created here, so calls that reach the presenter (loadData, onClick) are
        // only valid after initView has run.
        presenter = new OptionFundPresenter(this);

        mLl_rizhangfu = (LinearLayout) rootView.findViewById(R.id.ll_rizhangfu);
        mIv_rizhangfu = (ImageView) rootView.findViewById(R.id.iv_rizhangfu);
        mLl_no_message = (LinearLayout) rootView.findViewById(R.id.ll_no_message);
        mLl_has_message = (LinearLayout) rootView.findViewById(R.id.ll_has_message);
        mTv_message = (TextView) rootView.findViewById(R.id.tv_message);
        mBtn_add_login = (Button) rootView.findViewById(R.id.btn_add_login);
        iv_function = (ImageView) rootView.findViewById(R.id.iv_function);
        ll_function = (LinearLayout) rootView.findViewById(R.id.ll_function);
        mTitle = (TextView) rootView.findViewById(R.id.top_bar_title);
        rootView.findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
        ((TextView) rootView.findViewById(R.id.top_bar_title)).setText("自选基金");
        // Passes 20 to the base list class before any load is triggered.
        setDefaultDataSize(20);
        // Registration is paired with the unregister in onDestroy; registering twice on the same
        // bus without unregistering would throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("自选基金");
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
    public void onClick(View v) {
        if (v == mLl_rizhangfu) {  //点击了自选，日涨幅排序
            TCAgent.onEvent(getContext(), "490002");
            // Each tap flips the order and its arrow icon: the initial "1" becomes "0" with the up
            // icon, and the next tap gives "1" with the down icon.
            if (sortDown.equals(currSortOOrder)) { //倒序变升序
                currSortOOrder = sortUp;
                mIv_rizhangfu.setImageResource(R.mipmap.up);

            } else {//升序变倒序
                currSortOOrder = sortDown;
                mIv_rizhangfu.setImageResource(R.mipmap.down);
            }
            // After a sort change it always restarts from page 1 and passes the fixed sortDown
            // value plus the new order.
            presenter.loadFundList(BaseListViewModel.LOAD_REFRESH, sortDown, currSortOOrder);
        } else if (v == mBtn_add_login) {
            // The action depends on the button's current text. A label that matches neither
            // constant, such as the layout's text before either show method has run, does nothing.
            String s = mBtn_add_login.getText().toString();
            if (BTN_ADD_OPTION.equals(s)) {  //添加自选,到基金市场页面
                TCAgent.onEvent(getContext(), "490005");
                FundSupermarketActivity.intentStart(getContext());
            } else if (BTN_LOGIN.equals(s)) { //跳转到登录页
                isToLogin = true; //点击了登陆
                TCAgent.onEvent(getContext(), "490006");
                LoginProxy.getInstance().showLogin(getContext());
            }
        } else if (v == ll_function) { //搜索框
            FundSearchActivity.intentStart(getContext()); //跳转到基金搜索
            TCAgent.onEvent(getContext(), "490001");
        }
    }

    /**
     * 自选基金 没有自选基金的页面
     */
    @Override
    public void showNoDataPage() {
        mLl_no_message.setVisibility(View.VISIBLE);
        mLl_has_message.setVisibility(View.GONE);
        mTv_message.setText("没有自选基金哦");
        // Switches the button to the add action, which opens the fund market.
        mBtn_add_login.setText(BTN_ADD_OPTION);
    }

    /**
     * 有数据的页面
     */
    @Override
    public void showHasDataPage() {
        mLl_no_message.setVisibility(View.GONE);
        mLl_has_message.setVisibility(View.VISIBLE);
    }

    /**
     * 需要登录的页面
     */
    @Override
    public void showNoLogin() {
        mLl_no_message.setVisibility(View.VISIBLE);
        mLl_has_message.setVisibility(View.GONE);
        mTv_message.setText("登录才能显示自选基金哦");
        // Switches the button to the login action, so the next tap opens the login screen.
        mBtn_add_login.setText(BTN_LOGIN);
    }

    /**
     * 当前排序方式
     */
    @Override
    public String getCurrSortOOrder() {
        return currSortOOrder;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_option_fund;
    }

    /**
     * Fills one row. The daily rate is coloured and signed by its value, and the net value is
     * passed through keep4.
     */
    @Override
    protected void onSetItemData(ViewHolder mHolder, OptionFundListBean.DataBean.ResultsBean bean) {
        mHolder.setText(R.id.tv_fund_name, bean.getFundName()); //基金名称
        mHolder.setText(R.id.tv_fund_code, bean.getFundCode());  //基金编号
        // A rate equal to Double.MAX_VALUE is shown as a grey "- -" placeholder instead of a
        // percentage.
        if (Double.MAX_VALUE == bean.getDayUpRate()) { // 日涨幅
            mHolder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#666666"));
            mHolder.setText(R.id.tv_rizhangfu, "- -");
        } else if (bean.getDayUpRate() > 0) {  // 日涨幅
            mHolder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#EB3434"));
            mHolder.setText(R.id.tv_rizhangfu, "+" + DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(bean.getDayUpRate() + ""));
        } else if (bean.getDayUpRate() < 0) {
            mHolder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#44CF89"));
            mHolder.setText(R.id.tv_rizhangfu, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(bean.getDayUpRate() + ""));
        } else {
            mHolder.setTextColor(R.id.tv_rizhangfu, Color.parseColor("#666666"));
            mHolder.setText(R.id.tv_rizhangfu, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(bean.getDayUpRate() + ""));
        }

        mHolder.setText(R.id.tv_jingzhi, "" + DecimalFormatUtils.keep4(bean.getFundNetValue()));

    }

    @Override
    protected void loadData(int loadType) { //调用这方法去服务器获取数据
        // Called by the base list for each page, always with the current sort order, so pages stay
        // consistent after a sort toggle.
        presenter.loadFundList(loadType, sortDown, currSortOOrder);
    }

    /**
     * 长按取消自选
     */
    @Override
    protected void onListItemLongClick(AdapterView<?> parent, View view, int position, long id, OptionFundListBean.DataBean.ResultsBean bean) {
        super.onListItemLongClick(parent, view, position, id, bean);
        // Logs the long press with the fund's name and code, then asks the presenter to remove the
        // fund. No confirmation step happens in this method.
        Map<String, String> map = new HashMap<>();
        map.put("基金名称", bean.getFundName());
        map.put("基金代码", bean.getFundCode());
        TCAgent.onEvent(getContext(), "490004", bean.getFundName(), map);
        presenter.deleteOptionFund(bean.getFundCode());
    }

    /**
     * 点击基金
     */
    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, OptionFundListBean.DataBean.ResultsBean bean) {
        super.onListItemClick(parent, view, position, id, bean);
        // Logs the tap and opens the detail screen keyed by fund code.
        TCAgent.onEvent(getContext(), "490003", bean.getFundName() + "," + bean.getFundCode());
        FundDetailActivity.intentStart(getContext(), bean.getFundCode());
    }
    // 以下是事件订阅
    /**
     * 自选变化消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.OptionFundStatusChange changeevent) {
        // Delivered on the main thread, so it may update views directly. A true flag reloads from
        // page 1, and false switches to the login prompt.
        if (changeevent.isChange) { //如果数据有变化，重新去请求数据
            loadData(BaseListViewModel.LOAD_REFRESH);
        } else {  //否则显示需要登录的页面
            showNoLogin();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events posted after this point no longer reach
        // this instance.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 投递事件Event
     */
    public static void eventPost(MessageEvent.OptionFundStatusChange changeEvent) {
        // Static, so any screen can notify every registered instance without holding a reference
        // to it.
        EventBus.getDefault().post(changeEvent);
    }
    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "自选");
    }

    /**
     * 离开页面
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the "自选" page timer on each pause.
        TCAgent.onPageEnd(getContext(), "自选");
    }
}
