/*
 * On start, loads the fund's base info and the user's holdings, fills the text views, and keeps
 * the base values in fields that the buy flow later forwards to the purchase screen. All clicks go
 * through one onClick, reached both from listeners set in initListener and from the @OnClick
 * binding, and lead to buy, redeem, detail pages, explanation dialogs or sharing. The user info is
 * reloaded when a new intent asks for it, when the login state becomes non-empty, or when an
 * account-opening event reports success. The login and EventBus listeners are registered in
 * initListener and released in onDestroy.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.everydayprofit.bean.MtyBaseInfoBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.UserMtyInfoBean;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.application.OnLoginStatusChanged;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundShareBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.dialog.PopupNotice;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description ：美天赢首页
 */
public class EverydayProfitHomeActivity extends BaseActivity implements View.OnClickListener, OnLoginStatusChanged {


    /**
     * Filled by the view binder from the layout; they are null until binding has run, so
     * initListener and the fetch callbacks assume binding has already happened.
     */
    @BindView(R.id.tv_activity_everyday_profit_total_amount)
    TextView mTotalAmount;
    @BindView(R.id.tv_activity_everyday_profit_yesterday_benefit)
    TextView mYesterdayBenefit;
    @BindView(R.id.tv_activity_everyday_profit_daily_gain)
    TextView mDailyGain;
    @BindView(R.id.tv_activity_everyday_profit_purchase_status)
    TextView mPurchaseStatus;
    @BindView(R.id.tv_activity_everyday_profit_redeem_status)
    TextView mRedeemStatus;

    @BindView(R.id.ll_activity_everyday_profit_income_detail)
    View mIncomeDetail;
    @BindView(R.id.ll_activity_everyday_profit_trade_detail)
    View mTradeDetail;

    @BindView(R.id.top_bar_title)
    TextView top_bar_title;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_redem)
    TextView tv_redeem;

    @BindView(R.id.tv_everyday_profit_yield_per_share)
    TextView mYieldPerShare;
    @BindView(R.id.tv_everyday_profit_seven_day_income)
    TextView mSevenDayIncome;

    /**
     * Base fund values copied from the base-info response; they stay null until fetchMtyBaseInfo
     * succeeds and are passed unchanged to the buy screen.
     */
    private String mFundName;
    private String mFundCode;
    private String mPurchaseMinimus;
    /**
     * Both are kept as text: mUnityield is the raw number turned into a string, while mYearlyroe
     * is passed through keep4 first.
     */
    private String mUnityield;
    private String mYearlyroe;
    private String mPurchaseMaxValue;
    private final String buy_flag = "0";//购买或者赎回标记，买是0，1是赎回
    private final String redeem_flag = "1";//购买或者赎回标记
    private String mSharetype;

    @Override
    protected void onResume() {
        // The TCAgent page start and end calls are paired across onResume and onPause, so page
        // time is tracked for each stretch the screen is visible.
        super.onResume();
        TCAgent.onPageStart(this, "美天盈");
        // RETURN_EVERYDAYPROFIT is a shared static flag; clearing it right after the check means
        // the notice is requested again only once each time the flag is raised.
        if (Constants.RETURN_EVERYDAYPROFIT) {
            //需要时再次弹出公告
            PopupNotice notice = new PopupNotice(this, "5",
                    SPUtils.getNotCleanString(this, "mty_lastnoticed", ""));
            notice.getCurrentNotice();
            Constants.RETURN_EVERYDAYPROFIT = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "美天盈");
    }

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls; iv_function is hidden, but
        // ll_function stays clickable and starts sharing.
        setContentView(R.layout.fund_activity_everyday_profit_home);
        iv_function = (ImageView) findViewById(R.id.iv_function);
        ll_function = (LinearLayout) findViewById(R.id.ll_function);
        iv_function.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The banner and back views are looked up directly instead of being bound, so their ids
        // must exist in this layout or this line throws on a null view.
        findViewById(R.id.iv_image_activity_everyday_profit_banner).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        ll_function.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_redeem.setOnClickListener(this);
        mIncomeDetail.setOnClickListener(this);
        mTradeDetail.setOnClickListener(this);
        // Both registrations are undone in onDestroy; EventBus throws if the same subscriber
        // registers twice, so initListener must run only once per instance.
        LoginProxy.getInstance().registerLoginChangeListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        top_bar_title.setText(R.string.meitianying);
        // Both fetches are started one after the other, each showing its own loading dialog, and
        // the notice request follows without waiting for either.
        fetchMtyBaseInfo();
        fetchUserMtyInfo();
        //弹出公告
        PopupNotice notice = new PopupNotice(this, "5",
                SPUtils.getNotCleanString(this, "mty_lastnoticed", ""));
        notice.getCurrentNotice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the user info is refreshed here; the base fund values in the fields keep what was
        // loaded at start.
        boolean need_refresh_data = intent.getBooleanExtra("need_refresh_data", false);
        if (need_refresh_data) {
            /**
             * 刷新个人信息
             */
            fetchUserMtyInfo();
        }
    }

    /**
     * 请求美天赢基础信息
     */
    private void fetchMtyBaseInfo() {
        // Each of the three callbacks (success, failure and onAutoJump) dismisses this dialog as
        // its first step.
        final LoadDialog mLoadDialog = new LoadDialog(this);
        mLoadDialog.show();
        OkHttpHelper.post("https://m.wealth.example/m/v1/fund/moneyFundBaseInfo", new OkHttpRedirectCallBack<String>(this, false) {
            @Override
            public void success(String result) {
                mLoadDialog.dismiss();
                LogUtils.d(TAG, result);
                // An empty body leaves the fields and views as they were.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    MtyBaseInfoBean baseInfoBean = new Gson().fromJson(result, MtyBaseInfoBean.class);
                    // Only a response whose code equals Constants.SUCCESS_CODE and that carries
                    // data changes state; any parse error is caught and printed, and earlier
                    // values stay.
                    if (baseInfoBean != null && Constants.SUCCESS_CODE.equals(baseInfoBean.getCode())) {
                        MtyBaseInfoBean.DataBean dataBean = baseInfoBean.getData();
                        if (dataBean != null) {
                            mFundCode = dataBean.getFundcode();
                            mFundName = dataBean.getFundname();
                            mPurchaseMinimus = dataBean.getMinValue();
                            mPurchaseMaxValue = dataBean.getMaxValue();
                            mSharetype = dataBean.getSharetype();
                            mUnityield = dataBean.getUnityield() + "";
                            // yearlyroe is formatted by keep4 and shown in the seven-day view,
                            // while unityield is shown in the per-share view without formatting.
                            mYearlyroe = DecimalFormatUtils.keep4(dataBean.getYearlyroe() + "");
                            mSevenDayIncome.setText(mYearlyroe);
                            mYieldPerShare.setText(mUnityield);
                            // Worked example: a unityield of 0.6543 becomes 6.543 after the
                            // multiplication by 10, is formatted by keep3, and is then inserted
                            // into the daily-gain string.
                            mDailyGain.setText(String.format(getString(R.string.everyday_profit_home_daily_gain),
                                    DecimalFormatUtils.keep3(dataBean.getUnityield() * 10 + "")));//一万份收益
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.d(TAG, e.toString());
                mLoadDialog.dismiss();
            }

            @Override
            protected void onAutoJump(int code) {
                mLoadDialog.dismiss();
            }
        }, null);
    }

    /**
     * 请求个人美天赢基础信息
     */
    private void fetchUserMtyInfo() {
        // This LoadingDialog is shown with showDialog and closed through dismissDialog, which
        // checks isAdded before dismissing.
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showDialog(this);
        // The parameter list is created empty and sent as it is.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.post("https://m.wealth.example/m/v1/mty/userMTYInfo", new OkHttpRedirectCallBack<String>(this, false) {
            @Override
            public void onFailure(Exception e) {
                LogUtils.d(TAG, e.toString());
                dismissDialog(loadingDialog);
            }

            @Override
            protected void onAutoJump(int code) {
                dismissDialog(loadingDialog);
            }

            @Override
            public void success(String result) {
                dismissDialog(loadingDialog);
                LogUtils.d(TAG, result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    UserMtyInfoBean userMtyInfoBean = new Gson().fromJson(result, UserMtyInfoBean.class);
                    // Unlike the base-info request, no response code is checked here; any non-null
                    // data is shown.
                    if (userMtyInfoBean != null && userMtyInfoBean.getData() != null) {
                        UserMtyInfoBean.DataBean dataBean = userMtyInfoBean.getData();
                        mTotalAmount.setText(dataBean.getCurbalance());
                        mYesterdayBenefit.setText(dataBean.getYesterdayincome());
                        // existFlag picks the pending banners: 1 shows purchase only, 2 shows
                        // redeem only, 3 shows both, and any other value shows neither. For
                        // example, a user with both a pending purchase and a pending redemption
                        // gets 3, and both views become visible, each filled from its own pending
                        // fields.
                        int existFlag = dataBean.getExistFlag();
                        if (existFlag == 1 || existFlag == 3) {
                            //待购买
                            mPurchaseStatus.setVisibility(View.VISIBLE);
                            mPurchaseStatus.setText(String.format(getString(R.string.purchase_status), dataBean.getToBeBuy(), dataBean.getSumToBeBuy()));
                        }

                        if (existFlag == 2 || existFlag == 3) {
                            //待赎回
                            mRedeemStatus.setVisibility(View.VISIBLE);
                            mRedeemStatus.setText(String.format(getString(R.string.redeem_status), dataBean.getToBeRedem(), dataBean.getSumToBeRedem()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, params);
    }


    @Override
    @OnClick({R.id.ll_everyday_profit_sevenday_income_text, R.id.ll_activity_everyday_profit_yield_text,
            R.id.tv_activity_everyday_profit_purchase_status, R.id.tv_activity_everyday_profit_redeem_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_buy:
                // Each TCAgent event id is logged before the action it tracks.
                TCAgent.onEvent(this, "360002");
                buyOrRedeemMethod(buy_flag);
                break;
            case R.id.tv_redem:
                TCAgent.onEvent(this, "360001");
                buyOrRedeemMethod(redeem_flag);
                break;
            case R.id.iv_image_activity_everyday_profit_banner:
                //跳转美天赢公告页
                TCAgent.onEvent(this, "360006");

                Router.getInstance(EverydayProfitHomeActivity.this).url("/web").addParam("url", "https://m.wealth.example/fundsubject/MTYZTKSGG").open();
                break;
            // The yield and seven-day cases share one body, and the view id decides which
            // explanation string the CustomDialog shows.
            case R.id.ll_activity_everyday_profit_yield_text:

            case R.id.ll_everyday_profit_sevenday_income_text:
                CustomDialog mCustomDialog = new CustomDialog(EverydayProfitHomeActivity.this, v.getId() == R.id.ll_activity_everyday_profit_yield_text ?
                        R.string.yield_profit_text : R.string.txt_seven_annual);
                mCustomDialog.show();
                break;
            // There is no break after the event, so the trade-detail case falls into the two
            // status cases and all three open the trade detail page. The check below logs the
            // second event only for the status views, so a trade-detail click logs exactly one
            // event.
            case R.id.ll_activity_everyday_profit_trade_detail:
                TCAgent.onEvent(this, "360003");
            case R.id.tv_activity_everyday_profit_purchase_status:
            case R.id.tv_activity_everyday_profit_redeem_status:
                if (v.getId() != R.id.ll_activity_everyday_profit_trade_detail) {
                    TCAgent.onEvent(this, "360005");
                }
                FundRouter.getInstance().uri(this, "/EverydayProfitTradeDetailActivity").startActivity();//交易明细
                break;
            case R.id.ll_activity_everyday_profit_income_detail:
                TCAgent.onEvent(this, "360004");
                FundRouter.getInstance().uri(this, "/EverydayProfitIncomDetail").startActivity();//收益明细
                break;
            case R.id.ll_function:
               // Sharing requests the share info for "mty", maps its data with getShareBean and
               // opens the share route with the result.
               new CommonModelImpl().getShareInfo("mty",new BaseCallback<String>(this) {
                   @Override
                   protected void success(String result) {
                       FundShareBean fundShareBean = new Gson().fromJson(result, FundShareBean.class);
                       ShareBean shareBean = getShareBean(fundShareBean.getData());
                       Router.getInstance(EverydayProfitHomeActivity.this).url("/share/show")
                               .addSerializableParam("shareBean", shareBean)
                               .open();
                   }
               });
                break;

        }
    }

    /**
     * Copies the description, picture, title and link from the server data into the ShareBean's
     * content, icon, title and url; dataBean must not be null.
     */
    private ShareBean getShareBean(FundShareBean.DataBean dataBean) {
        ShareBean shareBean = new ShareBean();
        shareBean.setContent(dataBean.getDes());
        shareBean.setIcon(dataBean.getPicture());
        shareBean.setTitle(dataBean.getTitle());
        shareBean.setUrl(dataBean.getLink());
        return shareBean;
    }

    /**
     * 赎回或者购买
     *
     * @param flag 0是购买，1是赎回
     */
    private void buyOrRedeemMethod(String flag) {
        // The network is checked before the double-click guard, so a tap while offline shows the
        // toast without reaching the guard.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // A fast repeat tap is dropped without any message.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        //登录后跳转到购买页面
        if (buy_flag.equals(flag)) {
            // Buying needs login: the callback given to LoginIntercept opens the purchase screen
            // with the base values stored by fetchMtyBaseInfo, which are null if that request has
            // not succeeded. Redeeming skips the login step and opens the redeem page directly
            // with FormACode 1001.
            LoginIntercept intercept = new LoginIntercept(this, new LoginIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    FundRouter.getInstance().uri(EverydayProfitHomeActivity.this, "/EverydayProfitBuyActivity")
                            .addParams("fundname", mFundName)
                            .addParams("fundcode", mFundCode)
                            .addParams("yearly_roe", mYearlyroe)
                            .addParams("unit_yield", mUnityield)
                            .addParams("purchase_minimum", mPurchaseMinimus)
                            .addParams("maxValue", mPurchaseMaxValue)
                            .addParams("sharetype", mSharetype)
                            .startActivity();//买
                }
            });
            // This call only starts the login check; the purchase route is opened from the
            // callback, not here.
            intercept.getUserLoginState();
        } else if (redeem_flag.equals(flag)) {
            //跳转到赎回页面
            FundRouter.getInstance().uri(this, "/EverydayProfitRedeemActivity").addParams("FormACode", 1001).startActivity();//赎回
        }
    }

    @Override
    public void onLoginStatusChanged(String event) {
        // Any non-empty event is treated as logged in and reloads the user info; an empty or null
        // event does nothing.
        if (!TextUtils.isEmpty(event)) {
            // 已登录
            fetchUserMtyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls undo the registrations in initListener, so neither the login proxy nor
        // EventBus keeps a reference to the destroyed activity.
        LoginProxy.getInstance().unRegisterLoginChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the fetch can update views and show its dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.OpenAccountSuccess event) {
        if (event.isSuccess) {
            fetchUserMtyInfo();
        }
    }

    /**
     * Static helper that other screens use to post the account-opening event to the default bus;
     * any registered instance of this activity then receives it in onMessageEvent.
     */
    public static void eventPost(MessageEvent.OpenAccountSuccess event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog(LoadingDialog loadingDialog) {
        // A null dialog and one that is not currently added are both skipped, so the several
        // callbacks can call this without extra checks.
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        }
    }
}
