/*
 * Runs the gold ETF home screen: a header with the user's gold holdings and the latest gold price,
 * above a two-page chart pager. initData builds the pager and then loadData sends three
 * independent POST requests: fund basic info, latest gold price and the user's account figures.
 * Each callback parses the JSON with Gson and writes the values into fields and the bound text
 * views. Taps on header rows log TCAgent events or open other screens, after network and
 * fast-double-click checks. The fragment stays registered on the default EventBus from initView to
 * onDestroy, so a GoldStatusChange event can trigger a fresh account request.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundDetailNew;
import com.cyroza.fund.android.bean.GoldPriceListBean;
import com.cyroza.fund.android.bean.GoldUserAccBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.SimpleViewPagerIndicator;
import com.cyroza.fund.android.view.dialog.CloseBtnInBottomDialog;
import com.cyroza.fund.android.view.dialog.CustomDialogOk;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 黄金首页
 */
public class GoldETFMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_image)
    ImageView mImageHeader;// 加号标志
    @BindView(R.id.relayout_gold_price)
    RelativeLayout mGoldPriceRelayout;// 黄金价格relayout

    @BindView(R.id.linear_hold_share)
    LinearLayout mHoldShareLinear;// 持有份额
    @BindView(R.id.linear_total_amount)
    LinearLayout mTotalAmountLinear;// 黄金总资产
    @BindView(R.id.linear_yesincome)
    LinearLayout mYesincomLinear;// 昨日收益
    @BindView(R.id.linear_to_be_confirmed)
    RelativeLayout mTobeConfirmedLinear;// 待确定
    /**
     * Kept in step with mViewPager in two ways: through setItem in initData and through the
     * page-change listener in initEvent.
     */
    @BindView(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIndicator;// 指示器
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tv_hold_share)
    TextView holdShareTxt;// 持有份额数额
    @BindView(R.id.tv_total_amount)
    TextView totalAmountTxt;// 黄金总资产
    @BindView(R.id.tv_yesincome)
    TextView yesIncomeTxt;// 昨日收益
    @BindView(R.id.txt_tobebuy)
    TextView tobebuyTxt;// 待确认数额
    @BindView(R.id.txt_toberedem)
    TextView toberedemTxt;// 待赎回数额
    @BindView(R.id.txt_shanghai_today_gold_value)
    TextView txt_shanghai_today_gold_value;// 今日上海黄金
    @BindView(R.id.txt_shanghai_gold_date)
    TextView txt_shanghai_gold_date;// 上海黄金日期
    private CustomDialogOk customDialogOk;
    /**
     * Raw strings from the last successful account response. A null or empty value leaves the
     * matching text view showing whatever it had before.
     */
    private String mHoldShare;// 持有份额
    private String mTotalAmount;// 黄金总资产
    private String mYesIncome;// 昨日收益
    private String mToBeBuy;// 待确认金额
    private String mToBeRedem;// 待赎回份额
    private String mTodayGoldValue;// 今日黄金价格（上海金）
    private String mTodayGoldDate;// 今日黄金价格日期（上海金）
    private String mSumToBeBuy;// 待确认金额数值（买入）
    private String mSumToBeRedem;// 待赎回金额数值（卖出）
    private GoldPriceChartsFragment mGoldPriceChartsFragment;// 上海黄金fragment
    private GoldETFChartsFragment mGoldETFChartsFragment;// 黄金ETffragment
    private LoadingDialog mLoadDialog;// 加载弹窗
    private FundDetailNew.DataBean mMBean;// 黄金基本信息
    /**
     * Copied from the fund basic-info response and left unchanged (null at first) until a response
     * with non-null data arrives.
     */
    public String subscribestate;// 申购状态
    public String declarestate;// 赎回状态
    public String sharetype;// 份额类型
    public String minValue;//最低金额
    /**
     * Rebuilt on every gold price request, so earlier parameter lists are never reused.
     */
    private List<OkHttpHelper.Param> mMParamsGoldPrice;// 黄金价格请求参数
    /**
     * The order in which initData adds pages sets the pager order: index 0 is the ETF chart page
     * and index 1 the gold price chart page. The adapter's getItem reads straight from this list.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;// 指示器title
    private FragmentPagerAdapter mAdapter;
    /**
     * Flags passed to recordOrIncomeMethod and compared there with equals. Only record_flag leads
     * to a new screen, the trade record list.
     */
    private String income_flag = "0";// 收益
    private String record_flag = "1";// 交易记录
    private String other_flag = "2";// 其他
    /**
     * Each request method replaces its callback field with a new instance, so a field only holds
     * the callback of the latest request of that kind.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldUserAcc;// 获取黄金总金额，持有份额，昨日收益
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGoldPrice;// 获取黄金上海价格
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundInfo;// 基金(黄金)信息
    private List<OkHttpHelper.Param> mMParamsFundBasicInfo;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Paired with unregister in onDestroy, so GoldStatusChange events reach this fragment only
        // between view creation and destruction.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fund_fragment_gold_etf_main, container, false);
    }

    @Override
    protected void initData() {
        // With only two pages, a limit of 1 keeps the hidden page alive as well, so neither chart
        // fragment is rebuilt when swiping back and forth.
        mViewPager.setOffscreenPageLimit(1);
        mTitles = new String[]{getString(R.string.gold_price_charts), getString(R.string.gold_etf_charts)};
        mIndicator.setTitles(mTitles);
        // Clearing first keeps the list at exactly two entries if initData runs again on the same
        // instance.
        mFragments.clear();
        mGoldPriceChartsFragment = new GoldPriceChartsFragment();
        mGoldETFChartsFragment = new GoldETFChartsFragment();
        mLoadDialog = new LoadingDialog();
        // 添加fragment到viewPager
        mFragments.add(mGoldETFChartsFragment);
        mFragments.add(mGoldPriceChartsFragment);
        // getCount comes from mTitles, which has 2 entries, while getItem indexes mFragments. The
        // two arrays must therefore stay the same length, or getItem will index past the list.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {

                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Page 0 is selected and the indicator is told the same index, so both start on the same
        // page. setItem then links the indicator to the pager.
        mViewPager.setCurrentItem(0);
        mIndicator.setItemId(0);
        mIndicator.setItem(mViewPager);
        // Requests start only after the pager and its pages exist, because the callbacks write
        // into views bound before initData.
        loadData();
    }

    /**
     * The three requests run independently and their callbacks may finish in any order; each one
     * only touches its own fields and views.
     */
    public void loadData() {
        doPostFundInfo();
        doPostTodayGoldPrice();
        doPostGoldUserAcc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mImageHeader.setOnClickListener(this);
        mGoldPriceRelayout.setOnClickListener(this);
        mHoldShareLinear.setOnClickListener(this);
        mTotalAmountLinear.setOnClickListener(this);
        mYesincomLinear.setOnClickListener(this);
        mTobeConfirmedLinear.setOnClickListener(this);
        // Scroll offsets are forwarded to the indicator so its marker follows the swipe. Selection
        // updates the indicator and logs one of two events, chosen by page index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setItemId(position);
                // 基金详情页－黄金ETF－图表
                if (position == 0) {
                    TCAgent.onEvent(getActivity(), "390002");
                }
                // 基金详情页－黄金ETF－上海黄金
                else {
                    TCAgent.onEvent(getActivity(), "390003");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view ID. IDs not listed here are ignored.
        switch (v.getId()) {
            // 加号标志
            case R.id.iv_image:
                // 基金详情页－黄金ETF－加号
                TCAgent.onEvent(getActivity(), "390005");
                // A new dialog is built on every tap rather than kept in a field.
                CloseBtnInBottomDialog closeBtnInBottomDialog = new CloseBtnInBottomDialog(getContext());
                closeBtnInBottomDialog.show();
                break;
            // 上海黄金价格
            case R.id.relayout_gold_price:
                // 进入上海黄金价格列表页
                // 基金详情页－黄金ETF－黄金价格
                TCAgent.onEvent(getActivity(), "390004");
                Intent goldPriceIntent = new Intent(getContext(), GoldPriceListActivity.class);
                startActivity(goldPriceIntent);
                break;
            // 点击持有份额
            case R.id.linear_hold_share:
                recordOrIncomeMethod(other_flag);
                break;
            // 点击总金额
            case R.id.linear_total_amount:
                recordOrIncomeMethod(other_flag);
                break;
            // 点击昨日收益
            case R.id.linear_yesincome:
                recordOrIncomeMethod(other_flag);
                break;
            // 待确定
            case R.id.linear_to_be_confirmed:
                // The pending row passes record_flag, which opens GoldTradeRecordActivity.
                recordOrIncomeMethod(record_flag);
                break;

        }
    }

    /**
     * 收益
     * 交易记录
     */
    private void recordOrIncomeMethod(String flag) {
        // The network check comes first and shows a toast. A tap that passes it is then dropped
        // when DoubleClickUtils reports a fast repeat.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // 0收益
        if (flag.equals(income_flag)) {

        } else if (flag.equals(record_flag)) {
            Intent recordIntent = new Intent(getContext(), GoldTradeRecordActivity.class);
            startActivity(recordIntent);
        }
    }

    /**
     * 获取黄金总金额，持有份额，昨日收益
     */
    private void doPostGoldUserAcc() {
        // Without a network this toasts and returns before any callback is created, so the header
        // keeps its previous values.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        // Nothing is updated unless the response code equals SUCCESS_CODE. Any other code leaves
        // all header views as they were, without placeholders.
        mLoadDataCallbackGoldUserAcc = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String infoResponse) {
                // A malformed body or a null getData() throws inside the try, and the catch below
                // replaces the three main figures with placeholders.
                Gson gson = new Gson();
                try {
                    GoldUserAccBean bean = gson.fromJson(infoResponse, GoldUserAccBean.class);
                    if (bean.getCode().equals(Constants.SUCCESS_CODE)) {
                        mHoldShare = bean.getData().getHoldShare();
                        mTotalAmount = bean.getData().getTotalAmount();
                        mYesIncome = bean.getData().getYesIncome();
                        mToBeBuy = bean.getData().getToBeBuy();
                        mToBeRedem = bean.getData().getToBeRedem();
                        // 持有份额
                        if (mHoldShare != null && !mHoldShare.equals(""))
                            holdShareTxt.setText(mHoldShare);
                        // 黄金总金额
                        if (mTotalAmount != null && !mTotalAmount.equals(""))
                            totalAmountTxt.setText(mTotalAmount);
                        // 昨日收益
                        if (mYesIncome != null && !mYesIncome.equals(""))
                            yesIncomeTxt.setText(mYesIncome);
                        // 待确定黄金
                        if (mToBeBuy != null && !mToBeBuy.equals("") && !mToBeBuy.equals("0")) {
                            // The pending row becomes visible when either the pending buy or the
                            // pending redeem count is non-zero, and is set back to GONE when both
                            // are zero.
                            mTobeConfirmedLinear.setVisibility(View.VISIBLE);
                            tobebuyTxt.setVisibility(View.VISIBLE);
                            // Worked example: toBeBuy "2" and sumToBeBuy "500.00" give "2" + the
                            // sure_to_be_buy text + "500.00" + the yuan text. The values "0", ""
                            // or null hide this line instead.
                            String txtBuy = mToBeBuy + getString(R.string.sure_to_be_buy) + bean.getData().getSumToBeBuy() + getString(R.string.yuan);
                            tobebuyTxt.setText(txtBuy);
                        } else {
                            tobebuyTxt.setVisibility(View.GONE);
                        }
                        // 待赎回黄金
                        if (mToBeRedem != null && !mToBeRedem.equals("") && !mToBeRedem.equals("0")) {
                            mTobeConfirmedLinear.setVisibility(View.VISIBLE);
                            toberedemTxt.setVisibility(View.VISIBLE);
                            // Built the same way as the buy line, ending with the txt_copies text
                            // instead of the yuan text.
                            String txtRedem = mToBeRedem + getString(R.string.sure_to_be_redem) + bean.getData().getSumToBeRedem() + getString(R.string.txt_copies);
                            toberedemTxt.setText(txtRedem);
                        } else {
                            toberedemTxt.setVisibility(View.GONE);
                            if (tobebuyTxt.getVisibility() == View.GONE)
                                mTobeConfirmedLinear.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // The views are null once the bindings are cleared, so placeholders are
                    // written only when all three still exist.
                    if (holdShareTxt == null || totalAmountTxt == null || yesIncomeTxt == null)
                        return;
                    holdShareTxt.setText("—.—");
                    totalAmountTxt.setText("—.—");
                    yesIncomeTxt.setText("—.—");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The same null guard as in the catch block, because a failure can arrive after
                // the views are unbound. The toast is shown either way.
                if (holdShareTxt != null && totalAmountTxt != null && yesIncomeTxt != null) {
                    holdShareTxt.setText("—.—");
                    totalAmountTxt.setText("—.—");
                    yesIncomeTxt.setText("—.—");
                }
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        // No parameters are sent; unlike the other two requests, this one has no extra fields to
        // post.
        OkHttpHelper.post("https://m.api-host.example/m/v1/goldETF/findShareMoneyProfitApi", mLoadDataCallbackGoldUserAcc, null);
    }

    /**
     * 获得基金（黄金）基本信息
     */
    private void doPostFundInfo() {
        // Only this request shows the loading dialog. Success, parse failure and network failure
        // all dismiss it.
        mLoadDialog.show(getActivity());
        mLoadDataCallbackFundInfo = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mLoadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    FundDetailNew fdn = gson.fromJson(response, FundDetailNew.class);
                    // Null data leaves the four state fields with their previous values, which are
                    // null before any success.
                    if (fdn.data != null) {
                        mMBean = fdn.data;
                        // 是否申购
                        subscribestate = mMBean.subscribestate;
                        // 是否赎回
                        declarestate = mMBean.declarestate;
                        sharetype = mMBean.sharetype;
                        minValue = mMBean.minValue;
                    }
                } catch (Exception e) {
                    mLoadDialog.dismiss();
                    // A parse failure is only logged; the user sees no toast.
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
            }
        };
        mMParamsFundBasicInfo = new ArrayList<>();
        // The fund is always identified by Constants.GOLD_INGOT_FUNDCODE.
        mMParamsFundBasicInfo.add(new OkHttpHelper.Param("fundCode", Constants.GOLD_INGOT_FUNDCODE));
        OkHttpHelper.post("https://m.api-host.example/m/v2/trade/fundBasicInfo", mLoadDataCallbackFundInfo, mMParamsFundBasicInfo);
    }

    /**
     * 获取黄金(上海金)价格列表
     */
    private void doPostTodayGoldPrice() {

        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }
        mMParamsGoldPrice = new ArrayList<>();
        mMParamsGoldPrice.add(new OkHttpHelper.Param("currentPage", "1"));
        // Page 1 with page size 1 asks for a single record, which the callback treats as the
        // latest price.
        mMParamsGoldPrice.add(new OkHttpHelper.Param("pageSize", "1"));
        mMParamsGoldPrice.add(new OkHttpHelper.Param("windCode", Constants.windCode));
        mLoadDataCallbackGoldPrice = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    GoldPriceListBean bean = gson.fromJson(response, GoldPriceListBean.class);
                    // Needs both a success code and at least one result. An empty list leaves the
                    // price and date views unchanged.
                    if (bean.getCode().equals(Constants.SUCCESS_CODE) && bean.getData().getResults().size() > 0) {
                        mTodayGoldValue = bean.getData().getResults().get(0).getGOLDVALUE();
                        // Worked example: a GOLDVALUE of "400.12" is shown as "400.12" followed by
                        // the rmb_gram text.
                        mTodayGoldValue = mTodayGoldValue + getString(R.string.rmb_gram);
                        txt_shanghai_today_gold_value.setText(mTodayGoldValue);
                        mTodayGoldDate = bean.getData().getResults().get(0).getGOLDDATE();
                        // The raw date string is displayed only after
                        // DateFormatUtil.getFormatTodayGoldDate converts it.
                        txt_shanghai_gold_date.setText(DateFormatUtil.getFormatTodayGoldDate(mTodayGoldDate));
                    }
                } catch (Exception e) {
                    // Parse errors are dropped silently. Only a network failure shows a toast.
                    return;
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.api-host.example/m/v1/goldETF/findGoldValueListApi", mLoadDataCallbackGoldPrice, mMParamsGoldPrice);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread. Only an event with
     * isStatusChange true causes a refresh, and only the account figures are re-requested, not the
     * price or fund info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.GoldStatusChange event) {
        if (event.isStatusChange) {
            doPostGoldUserAcc();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so the bus no longer holds this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so any screen can post without a reference to this fragment. The event reaches every
     * registered instance.
     */
    public static void eventPost(MessageEvent.GoldStatusChange goldStatusChange) {
        EventBus.getDefault().post(goldStatusChange);
    }

}
