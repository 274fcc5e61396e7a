/*
 * Runs the fund channel home screen. On creation it registers for event-bus messages, checks for a
 * newer app version, and loads the top banner, the server-ordered list of modules, the shortcut
 * grid and the market prosperity gauge. It also wires the title-bar, scroll and pull-to-refresh
 * listeners. The loaders clear and refill their own lists or containers in their success
 * callbacks, so onRefresh can call the same loaders again. Module views are kept in a map keyed by
 * module number, which onResume and event-bus messages use to refresh single modules. The version
 * answer decides whether the to-do or notice popup runs at once or only after the user answers an
 * update dialog; accepting an update leads to a permission request, a worker-thread download and a
 * hand-off to the system installer through a Handler.
 */
package com.cyroza.fund.android.channelhome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.marketprosperity.MarketProsperityDegreeActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundShareBean;
import com.cyroza.fund.android.bean.HomePageRollImagesBean;
import com.cyroza.fund.android.bean.HomePagerOrderBean;
import com.cyroza.fund.android.bean.MarketProsperityBean;
import com.cyroza.fund.android.bean.ShortCutBarBean;
import com.cyroza.fund.android.bean.UpdateBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.databinding.FundFragmentFundChannelHomePageNewBinding;
import com.cyroza.fund.android.dialog.HomePageToDoThings;
import com.cyroza.fund.android.dialog.PopupNotice;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.net.HttpHeaderUtil.GetSecureCode;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DownloadUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.PermissionsUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.UIUtils;
import com.cyroza.fund.android.utils.rxpermissions.Permission;
import com.cyroza.fund.android.view.FrescoImageLoader;
import com.cyroza.fund.android.view.HomePageScrollView;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.VersionDialog;
import com.cyroza.fund.android.view.dialog.VersionUpdateDialog;
import com.cyroza.fund.android.view.gridview.GridViewAdapther;
import com.cyroza.fund.android.view.wave.widget.DragLinearLayout;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.ScreenUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * View model for the home screen's binding. It is also the swipe-refresh, click and scroll
 * listener for its own views, so onCreate registers `this` on each of them.
 */
public class FundChannelHomePageNewViewModel extends NavigationViewModel<FundChannelHomePageNavigator, FundFragmentFundChannelHomePageNewBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomePageScrollView.ScrollViewListener {

    /**
     * Serves the home-specific requests (module order, top banner, shortcut bar). The other
     * requests build a new CommonModelImpl for each call.
     */
    private FundChannelHomeModel mModel = new FundChannelHomeModel();
    private FragmentActivity mActivity;
    private Banner mBanner;
    private OnBannerListener onBannerListener;
    /**
     * Holds the banner image addresses in step with imgsUrls and topBannerList, since one loop
     * fills all three. The click position passed to the banner listener indexes all of them.
     */
    private List<String> imgsList;
    private List<String> imgsUrls;
    private FrescoImageLoader frescoImageLoader;
    private GridView mGridView;
    /**
     * The four grid lists are filled in one loop over shortCutBarBean.data.entrance, so a grid
     * position indexes them and that entrance list alike.
     */
    private List<String> gridIconList;
    private List<String> gridKeyWordList;
    private List<String> gridSubIconList;
    private List<String> gridTitleList;
    private String[] mGridViewIcons;
    private String[] mGridViewTitle;
    private FundRouter mFundRouter;
    private ShortCutBarBean shortCutBarBean;
    private List<HomePageRollImagesBean.ImageValueBean> topBannerList;
    private String todayDate;   //当前时间
    private String saveDate;  //保存时间
    private LoadingDialog loadingDialog;
    /**
     * Maps module number to its built view. It is cleared and rebuilt on each successful order
     * response and passed to FundHomeViewUtil, and it is looked up by "2", "3" and "5" to refresh
     * those modules.
     */
    private Map<String,View> moduleViews = new HashMap<>();
    /**
     * Starts true and becomes false at the end of the first onResume. That resume skips the module
     * "2" refresh because onCreate has just requested fresh data.
     */
    private boolean isFirst = true;
    /**
     * Percentage from 0 to 100, taken from the prosperity response or from an event message. It is
     * divided by 100f for the gauge, so 65 becomes a fill of 0.65.
     */
    private int marketProress;
    /**
     * Set only by the prosperity response. openWaveView does nothing while this is false, so the
     * gauge stays hidden until the switch comes back as 1.
     */
    private boolean isOpenWave;

    /**
     * The activity is the context for every request, dialog, route and toast here. loadingDialog
     * is shared by the banner-click share lookups.
     */
    public FundChannelHomePageNewViewModel(FragmentActivity activity) {
        super(activity);
        this.mActivity = activity;
        mFundRouter = FundRouter.getInstance();
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy; onMessageEvent receives messages only between
        // the two.
        EventBus.getDefault().register(this);

        // Runs first because its answer controls the daily to-do or notice popup. With no update
        // it runs searchToDoThings at once; with an update it waits for a dialog button.
        getCheckNewestVersion();

        initBanner();

        // Shows its own loading dialog. Its completion also stops the swipe-refresh spinner.
        getHomePageOrder();

        initShortCutBar();

        getBinding().svFundChannelNew.setScrollViewListener(this);

        getBinding().fundNewHomePageTitle.llFundSearch.setOnClickListener(this);
        getBinding().fundNewHomePageTitle.etFundSearch.setOnClickListener(this);
        getBinding().fundNewHomePageTitle.llHomePageSearch.setOnClickListener(this);
        getBinding().fundNewHomePageTitle.llPersonCenter.setOnClickListener(this);

        getBinding().homePageSwipeRefresh.setOnRefreshListener(this);
        getBinding().homePageSwipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // Leaves the gauge not running until the prosperity request answers.
        initWaveView();

        showHomePageBottomNotice();
    }

    /**
     * 初始化界面的水球盘
     * 1 添加点击水球盘跳转的事件
     *      2 添加拖动时水球盘的wave效果
     */
    private void initWaveView() {
        // Tapping the draggable gauge container opens the market prosperity detail screen.
        getBinding().llDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketProsperityDegreeActivity.intentStart(mActivity);
            }
        });
        // Stops the wave while a finger is down on the container, then sets it running again and
        // restarts its draw thread when the finger lifts. Moving needs no extra handling.
        getBinding().llDrag.setTouchEventLisenter(new DragLinearLayout.TouchEventLisenter() {
            @Override
            public void onDown() {
                getBinding().waveView.setmIsRunning(false);
            }

            @Override
            public void onUp() {
                getBinding().waveView.setmIsRunning(true);
                getBinding().waveView.startDrawThread();
            }

            @Override
            public void onMove() {

            }
        });
        getBinding().waveView.setmIsRunning(false);
        getMarketProsperityDegree();
    }

    /**
     * 查询市场繁荣度
     */
    private void getMarketProsperityDegree() {
        // A fresh model for this request. The same method is called again from onRefresh.
        CommonModelImpl commonModel = new CommonModelImpl();
        commonModel.getMarketProsperityDegree(new BaseCallback<String>(mActivity) {
            @Override
            protected void success(String s) {
                MarketProsperityBean marketProsperityBean=new Gson().fromJson(s,MarketProsperityBean.class);
                int degreeSwitch=marketProsperityBean.getData().getDegreeSwitch();
                if (1==degreeSwitch) {// 市场繁荣度开关 0:关 1:开
                    //开
                    isOpenWave=true;
                    marketProress=marketProsperityBean.getData().getMarketProsperityDegree();//繁荣度百分比0-100
                    openWaveView();
                    // The fill animation is posted one second after openWaveView has made the
                    // views visible. It reads marketProress when it runs, so an event that changes
                    // the value during that second is used.
                    getBinding().waveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBinding().waveView.setFillPercentAnim(marketProress/ 100f);
                        }
                    }, 1000);
                } else {//关
                    isOpenWave=false;
                    closeWaveView();
                }
            }

            @Override
            protected void failure() {
                super.failure();
                closeWaveView();
            }
        });
    }

    /**
     * 开启水球盘动效
     */
    public void openWaveView() {
        // Public, so other code can reshow the gauge; it shows it only when the last prosperity
        // answer had the switch on. Binding errors are printed and swallowed.
        if (isOpenWave) {
            try {
                LogUtils.e("openWaveView");
                getBinding().llDrag.setVisibility(View.VISIBLE);
                getBinding().waveView.setVisibility(View.VISIBLE);
                getBinding().waveView.setmIsRunning(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭水球盘
     */
    public void closeWaveView() {
        // Hides the gauge whatever isOpenWave holds. It stops the wave before hiding the views.
        try {
            LogUtils.e("closeWaveView");
            getBinding().waveView.setmIsRunning(false);
            getBinding().llDrag.setVisibility(View.GONE);
            getBinding().waveView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页模块顺序
     */
    private void getHomePageOrder() {
        // A dialog created for each order request and handed to the callback, separate from the
        // shared loadingDialog.
        LoadingDialog orderLoadingDialog = new LoadingDialog();
        orderLoadingDialog.show(mActivity);
        mModel.getHomePageOrder(new BaseCallback<String>(mActivity,orderLoadingDialog) {
            @Override
            protected void success(String s) {
                HomePagerOrderBean baseBean = new Gson().fromJson(s, HomePagerOrderBean.class);
                // The server list sets the on-screen order, because views are appended in list
                // order.
                List<HomePagerOrderBean.DataBean.PageLayoutBean> pageLayoutBeans = baseBean.getData().getPageLayout();
                // Old entries and views are removed first, so a refresh replaces the modules
                // instead of adding a second copy. The notice container stays hidden unless a
                // module "20" arrives.
                moduleViews.clear();
                getBinding().llPlate.removeAllViews();
                getBinding().llNewNotice.removeAllViews();
                getBinding().llNewNotice.setVisibility(View.GONE);
                for (HomePagerOrderBean.DataBean.PageLayoutBean bean : pageLayoutBeans) {
                    // FundHomeViewUtil builds the view for a module number. A null result skips
                    // that entry, so it goes into neither the map nor a container.
                    View moduleView = FundHomeViewUtil.getInstance().getModuleView(mActivity, bean.getModuleNo());
                    if (moduleView != null) {
                        moduleViews.put(bean.getModuleNo(), moduleView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        // Module "20" gets no bottom margin; every other module gets a 10dp gap
                        // below it.
                        if (TextUtils.equals("20", bean.getModuleNo())) {
                            layoutParams.setMargins(0,0,0,0);
                        } else {
                            layoutParams.setMargins(0,0,0, ScreenUtil.dp2px(mActivity,10));
                        }
                        moduleView.setLayoutParams(layoutParams);
                        // Module "20" goes into the notice container, which is cleared again
                        // first, so only the last "20" in the list stays. All other modules go
                        // into llPlate in list order. A repeated module number keeps only its last
                        // view in the map.
                        if (TextUtils.equals("20", bean.getModuleNo())) {
                            getBinding().llNewNotice.setVisibility(View.VISIBLE);
                            getBinding().llNewNotice.removeAllViews();
                            getBinding().llNewNotice.addView(moduleView);
                        } else {
                            getBinding().llPlate.addView(moduleView);
                        }
                    }
                }
                // The finished map is handed to FundHomeViewUtil only after every module has been
                // built.
                FundHomeViewUtil.getInstance().setModuleViews(moduleViews);
                hasNetPage();
            }


            @Override
            protected void failure() {
                super.failure();
                // On failure the no-network page is shown. Views from an earlier success stay in
                // llPlate but are hidden, because clearing happens only on success.
                noNetPage();
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                // Ends the refresh spinner once this request finishes, whatever state the banner,
                // shortcut and gauge requests are in.
                onEndRefresh();
            }
        });
    }

    /**
     * Shows the no-network panel. Its retry button (btn_sure in click) runs onRefresh.
     */
    private void noNetPage() {
        getBinding().llNoNet.setVisibility(View.VISIBLE);
        getBinding().llBottom.setVisibility(View.GONE);
        getBinding().llPlate.setVisibility(View.GONE);
    }

    /**
     * Reverses noNetPage once the module order has loaded.
     */
    private void hasNetPage() {
        getBinding().llBottom.setVisibility(View.VISIBLE);
        getBinding().llNoNet.setVisibility(View.GONE);
        getBinding().llPlate.setVisibility(View.VISIBLE);
    }


    /**
     * 获取banner信息
     */
    private void initBanner() {
        // One-time setup, guarded by imgsList being null. Later calls from onRefresh only repeat
        // the request below. The single "" entry lets the banner start with one page before any
        // data arrives.
        if (imgsList == null) {
            imgsList = new ArrayList<String>();
            imgsList.add("");
            imgsUrls = new ArrayList<>();
            frescoImageLoader = new FrescoImageLoader();
            mBanner = getBinding().ivFundChannelHomePageBanner.setImages(imgsList).
                    setDelayTime(3000).setImageLoader(frescoImageLoader).start();
            onBannerListener = new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Logs an analytics event with a 1-based position and the target address: a
                    // tap on position 0 is recorded as "Banner1+" followed by imgsUrls.get(0).
                    TCAgent.onEvent(mActivity, "070010", "Banner" + (position + 1) + "+" + imgsUrls.get(position));
                    // Until a banner list has loaded there is no id to look up, so the tap goes no
                    // further.
                    if (topBannerList == null || topBannerList.size() == 0) {
                        return;
                    }
                    loadingDialog.show(mActivity);
                    CommonModelImpl commonModel = new CommonModelImpl();
                    // Looks up the share info for this banner's id. Status "1" always opens the
                    // web route with the banner address. Any other status opens it only when the
                    // address is not empty.
                    commonModel.getShareInfo(topBannerList.get(position).id, new BaseCallback<String>(mActivity,loadingDialog) {
                        @Override
                        protected void success(String s) {
                            Gson gson = new Gson();
                            FundShareBean fundShareBean = gson.fromJson(s, FundShareBean.class);
                            String shareFlag = fundShareBean.getData().getStatus();
                            if ("1".equals(shareFlag)) {
                                Router.getInstance(mActivity).url("/web").addParam("url", imgsUrls.get(position)).open();
                            } else {
                                if (!imgsUrls.get(position).equals("")) {
                                    Router.getInstance(mActivity).url("/web").addParam("url", imgsUrls.get(position)).open();
                                }
                            }
                        }
                    });
                }
            };
        }

        // Runs on every call, from onCreate and from onRefresh.
        mModel.getHomePageTopBanner(new BaseCallback<String>(mActivity) {
            @Override
            protected void success(String s) {
                // Both lists are emptied before parsing, so a response that fails to parse or
                // carries a non-success code leaves them empty.
                imgsList.clear();
                imgsUrls.clear();
                Gson gson = new Gson();
                try {
                    HomePageRollImagesBean homePageRollImagesBean = gson.fromJson(s, HomePageRollImagesBean.class);
                    if (homePageRollImagesBean.code.equals(Constants.SUCCESS_CODE)) {
                        topBannerList = homePageRollImagesBean.data.results;
                        for (HomePageRollImagesBean.ImageValueBean imageValueBean : homePageRollImagesBean.data.results) {
                            imgsList.add(imageValueBean.imgShow);
                            imgsUrls.add(imageValueBean.imgUrl);
                        }
                        // An empty result restarts the banner without a click listener. One or
                        // more images restart it with onBannerListener, so taps are handled only
                        // once real entries exist.
                        if(imgsList.size()<=0) {
                            mBanner = getBinding().ivFundChannelHomePageBanner.setImages(imgsList).
                                    setDelayTime(3000).setImageLoader(frescoImageLoader).start();
                        } else {
                            mBanner = getBinding().ivFundChannelHomePageBanner.setImages(imgsList).
                                    setDelayTime(3000).setOnBannerListener(onBannerListener).setImageLoader(frescoImageLoader).start();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the user sees no message.
                    LogUtils.i(this.getClass().getSimpleName(), mActivity.getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * 查询待办事项
     */
    private void searchToDoThings() {
        // Today's date and the date of the last daily to-do check, stored in preferences.
        todayDate = DateFormatUtil.DateToStr(new Date());
        saveDate = SPUtils.getString(mActivity, Constants.SAVE_DATE,"");

        // First run, with no saved date: record today and show the to-do list.
        if (TextUtils.isEmpty(saveDate)) {
            SPUtils.putString(mActivity, Constants.SAVE_DATE, todayDate);
            HomePageToDoThings homePageToDoThings = new HomePageToDoThings(mActivity);
            homePageToDoThings.getToDoThingsList();
            return;
        }

        //判断保存的时间是否是今天
        boolean isToday = DateFormatUtil.isToday(DateFormatUtil.StrToDate(saveDate));
        // On a new day the date is saved and the to-do list shown. On the same day the notice
        // popup is requested instead, with type "4" and the last notice id seen. So the to-do list
        // appears at most once for each saved date.
        if (!isToday) {
            SPUtils.putString(mActivity, Constants.SAVE_DATE, todayDate);
            HomePageToDoThings homePageToDoThings = new HomePageToDoThings(mActivity);
            homePageToDoThings.getToDoThingsList();
        } else {
            String lastNoticeID = SPUtils.getNotCleanString(mActivity, "homepage_lastnoticed", "");
            //这里再获取弹窗
            PopupNotice popupNotice = new PopupNotice(mActivity, "4", lastNoticeID);
            popupNotice.getCurrentNotice();
        }
    }

    /**
     * 获取快捷栏
     */
    private void initShortCutBar() {
        // The grid lists and click listener are created once. Later calls only reload the data.
        if (mGridView == null) {
            mGridView = getBinding().fundNewHomePageShortCut.gvShortCut;
            gridIconList = new ArrayList<String>();
            gridTitleList = new ArrayList<String>();
            gridKeyWordList = new ArrayList<String>();
            gridSubIconList = new ArrayList<String>();
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Logs the tapped keyword. Any exception in this block, such as a position
                        // outside the list, is printed and stops the tap.
                        TCAgent.onEvent(mActivity, "070020", gridKeyWordList.get(position));
                        // Known keywords open native screens and return. A null keyword, or one
                        // not listed here, falls through to opening the entrance address below.
                        if (gridKeyWordList.get(position) == null) {
                            //无关键字时按url打开
                        } else if (gridKeyWordList.get(position).equals("MOD_ZNDT")) {//智能定投
                            ZNDTFundChooseActivity.intentStart(mActivity);
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_JYB")) {
                            // noLogin is called on the router before the route is built, for this
                            // entry and for the fund supermarket entry.
                            mFundRouter.noLogin();
                            mFundRouter.uri(mActivity, "/GoldETFMainActivity").startActivity();
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_MTY")) {
                            getNavigator().jump2MTY(mActivity);
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_ZICHAN")) {//资产
                            FundAssetActivity.intentStart(mActivity);
                            TCAgent.onEvent(mActivity, "070009");
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_YOUXUAN")) {
                            getNavigator().jump2PrePreerreActivity(mActivity);
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_FUND_CS")) {
                            mFundRouter.noLogin();
                            mFundRouter.uri(mActivity, "/FundSupermarketActivity").startActivity();
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_ZUHE")) {
                            CombineInvestListActivity.intentStart(mActivity);
                            return;
                        } else if (gridKeyWordList.get(position).equals("MOD_ZX")) {
                            TCAgent.onEvent(mActivity, "070003", "我的自选");
                            OptionFundActivity.intentStart(mActivity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Opens the web route only when the entrance at this position has an
                        // address. Errors here are swallowed.
                        if (shortCutBarBean.data.entrance.get(position).url != null) {
                            Router.getInstance(mActivity).url("/web").addParam("url", shortCutBarBean.data.entrance.get(position).url).open();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
        mModel.getShortCutBar(new BaseCallback<String>(mActivity) {
            @Override
            protected void success(String s) {
                // Emptied before refilling so the grid shows exactly the entries of the latest
                // response.
                gridIconList.clear();
                gridTitleList.clear();
                gridKeyWordList.clear();
                gridSubIconList.clear();

                Gson gson = new Gson();
                shortCutBarBean = gson.fromJson(s, ShortCutBarBean.class);
                for (ShortCutBarBean.ShortCut entrance : shortCutBarBean.data.entrance) {
                    gridIconList.add(entrance.imageUrl);
                    gridTitleList.add(entrance.title);
                    gridKeyWordList.add(entrance.keyword);
                    // A missing corner-badge address is stored as "" so the adapter gets one badge
                    // entry per item.
                    gridSubIconList.add(entrance.subscriptsUrl == null ? "" : entrance.subscriptsUrl);
                }

                // A new adapter is built from arrays on each success. Icons and titles go in as
                // arrays, badges as the list.
                mGridViewIcons = gridIconList.toArray(new String[gridIconList.size()]);
                mGridViewTitle = gridTitleList.toArray(new String[gridTitleList.size()]);
                mGridView.setAdapter(new GridViewAdapther(mActivity, mGridViewIcons, mGridViewTitle, gridSubIconList));
                // A transparent selector removes the default press highlight on grid cells.
                mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            }
        });
    }

    //底部文字
    private void showHomePageBottomNotice() {
        // The base notice text is set first and the risk-warning text appended after it. The span
        // covers the whole appended string, in the blue_8 color with no underline.
        getBinding().tvHomePageBottomNotice.setText(R.string.fund_home_page_bottom_notice1);
        SpannableString stringSpan = new SpannableString(UIUtils.getString(R.string.fund_risk_notice));
        stringSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.getInstance(mActivity).url("/web").addParam("url", "https://m.fundhome.example/riskWarning").open();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mActivity, R.color.blue_8));
                ds.setUnderlineText(false);
            }
        }, 0, stringSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getBinding().tvHomePageBottomNotice.append(stringSpan);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        getBinding().tvHomePageBottomNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null for a null input. Otherwise the share address is the link with the advert id
     * added as an advertiseType query: link "x" with id 7 gives "x?advertiseType=7".
     */
    private ShareBean getShareBean(FundShareBean.DataBean dataBean) {
        ShareBean shareBean = null;
        if (dataBean != null) {
            shareBean = new ShareBean();
            shareBean.setTitle(dataBean.getTitle());
            shareBean.setUrl(dataBean.getLink() + "?advertiseType=" + dataBean.getAdvertId());
            shareBean.setIcon(dataBean.getPicture());
            shareBean.setContent(dataBean.getDes());
        }
        return shareBean;
    }


    /**
     * Returns null when the shortcut is null or has no icon address. Otherwise it builds the share
     * the same way, with the shortcut id as advertiseType.
     */
    private ShareBean getShareBean(ShortCutBarBean.ShortCut shortCut) {
        ShareBean shareBean = null;
        if (shortCut == null || TextUtils.isEmpty(shortCut.iconUrl)) {
            return shareBean;
        }
        shareBean = new ShareBean();
        shareBean.setContent(shortCut.shareContent);
        shareBean.setIcon(shortCut.iconUrl);
        shareBean.setTitle(shortCut.shareTitle);
        shareBean.setUrl(shortCut.shareUrl + "?advertiseType=" + shortCut.id);
        return shareBean;
    }

    /**
     * A vertical offset above 20 shows the search bar, and 20 or less shows the title bar. So y =
     * 21 shows search and y = 20 shows the title.
     */
    @Override
    public void onScrollChanged(HomePageScrollView scrollView, int x, int y, int oldx, int oldy) {
        //判断滑动到哪一层时标题变化
        if (y > 20) {
            showSearchTopBar();
        } else {
            showTitleTopBar();
        }
    }


    /**
     * Title mode: the person-center entry stays INVISIBLE so it keeps its space, and the full
     * search field is removed.
     */
    public void showTitleTopBar() {
        getBinding().fundNewHomePageTitle.llPersonCenter.setVisibility(View.INVISIBLE);
        getBinding().fundNewHomePageTitle.topBarTitle.setVisibility(View.VISIBLE);
        getBinding().fundNewHomePageTitle.llHomePageSearch.setVisibility(View.VISIBLE);
        getBinding().fundNewHomePageTitle.llFundSearch.setVisibility(View.GONE);
    }

    /**
     * Search mode: only the full search field is shown, and the other title-bar views are GONE.
     */
    public void showSearchTopBar() {
        getBinding().fundNewHomePageTitle.llPersonCenter.setVisibility(View.GONE);
        getBinding().fundNewHomePageTitle.topBarTitle.setVisibility(View.GONE);
        getBinding().fundNewHomePageTitle.llHomePageSearch.setVisibility(View.GONE);
        getBinding().fundNewHomePageTitle.llFundSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause");
    }

    /**
     * Later resumes refresh module "2" from the map. Constants.RETURN_FUND_HOME is a static flag:
     * while it is set, one notice popup is requested and the flag cleared, so each set gives one
     * popup.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isFirst){
            FundHomeViewUtil.getInstance().notifyModuleData(mActivity, moduleViews.get("2"), "2");
        }

        //查询首页弹窗
        if (Constants.RETURN_FUND_HOME) {
            String lastNoticeID = SPUtils.getNotCleanString(mActivity, "homepage_lastnoticed", "");
            //这里再获取弹窗
            PopupNotice popupNotice = new PopupNotice(mActivity, "4", lastNoticeID);
            popupNotice.getCurrentNotice();
            Constants.RETURN_FUND_HOME=false;
        }
        isFirst =false;
    }

    /**
     * Handles taps on the phone number, brand and retry views.
     */
    public void click(View view) {
        if (view.getId() == R.id.tv_phone) {
            TCAgent.onEvent(mActivity, "070034");
            // Dashes are stripped before dialing, so "400-123-4567" becomes "4001234567".
            // ACTION_DIAL only opens the dialer and needs no call permission.
            String phoneNum = ((TextView) view).getText().toString().replaceAll("-", "");//去除-
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            mActivity.startActivity(intent);
        } else if (view.getId() == R.id.ll_pinpai) {
            TCAgent.onEvent(mActivity, "070035");
        } else if (view.getId() == R.id.btn_sure) {
            // Retry reloads every section, the same as pulling to refresh.
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // All three search views open the search screen without requiring login. Only the
        // title-bar search view logs an analytics event.
        if (view.getId() == R.id.ll_fund_search || view.getId() == R.id.et_fund_search || view.getId() == R.id.ll_home_page_search) {
            FundRouter.getInstance().noLogin();
            FundRouter.getInstance().uri(mActivity,"/FundSearchActivity").startActivity();
            if(view.getId() == R.id.ll_home_page_search){
                TCAgent.onEvent(mActivity, "070008");
            }
        } else if (view.getId() == R.id.ll_person_center) {
            FundAssetActivity.intentStart(mActivity);
            TCAgent.onEvent(getContext(), "070009");
        }
    }


    /**
     * Reloads the banner, modules, shortcuts and gauge, and asks for the notice popup directly. It
     * does not repeat the version check, event registration or listener setup from onCreate.
     */
    @Override
    public void onRefresh() {
        initBanner();
        getHomePageOrder();
        initShortCutBar();
        getMarketProsperityDegree();
        String lastNoticeID = SPUtils.getNotCleanString(mActivity, "homepage_lastnoticed", "");
        PopupNotice popupNotice = new PopupNotice(mActivity, "4", lastNoticeID);
        popupNotice.getCurrentNotice();
    }

    /**
     * Stops the pull-to-refresh spinner; it is called when the module-order request completes.
     */
    protected void onEndRefresh() {
        if (getBinding().homePageSwipeRefresh != null) {
            getBinding().homePageSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Handled on the main thread. A status or login change refreshes module "5", and a login
     * change also refreshes module "3". A marketDegree of -1 leaves the gauge alone; any other
     * value, such as 40, sets a fill of 0.4 without animation and starts the wave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.FundHomeMessage message) {
        if (message.isStatusChange || message.isLoginStatusChange) {
            FundHomeViewUtil.getInstance().notifyModuleData(mActivity, moduleViews.get("5"), "5");
        }
        if (message.isLoginStatusChange) {
            FundHomeViewUtil.getInstance().notifyModuleData(mActivity, moduleViews.get("3"), "3");
        }
        if(-1!=message.marketDegree ) {
            marketProress=message.marketDegree;
            getBinding().waveView.setFillPercent(marketProress / 100f);
            getBinding().waveView.wave();
        }
    }

    /**
     * Static helper so other screens can send home-screen messages without holding this view
     * model.
     */
    public static void eventPost(MessageEvent.FundHomeMessage message) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Progress dialog for the package download. It is created when permission is granted and used
     * by the download listener and mHandler.
     */
    VersionUpdateDialog dialog;

    /**
     * Reads the version code and a channel value from the app's metadata, stores the channel, and
     * clears the stored secure code before requesting a new one. If any step throws, versionCode
     * stays 0 and the channel "", and the check is still sent with version "0".
     */
    private void getCheckNewestVersion() {
        PackageManager pm = mActivity.getPackageManager();
        String meta_data_value = "";
        int versionCode = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(mActivity.getPackageName(), 0);
            meta_data_value = pm.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            SPUtils.putString(mActivity, Constants.meta_data_value, meta_data_value);
            //获取分辩率，放到本地
            GetSecureCode.getInstance(mActivity).getPhoneResolution();
            SPUtils.putString(mActivity, Constants.secureCode, "");
            GetSecureCode.getInstance(mActivity).getSecureCode();
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = versionCode + "";
        CommonModelImpl commonModel = new CommonModelImpl();
        commonModel.getCheckNewestVersion(meta_data_value, version, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d("downLoadApk", "response：" + response);
                try {
                    Gson gson = new Gson();
                    final UpdateBean bean = gson.fromJson(response, UpdateBean.class);
                    // A success code leads to one of three update answers. No update runs the
                    // daily popup check at once, a suggested update shows an optional dialog, and
                    // a forced update shows a dialog that cannot be skipped; any other value does
                    // nothing. A non-success code shows the server message.
                    if (Constants.request_success.equals(bean.getCode())) {
                        if (bean != null && Constants.does_not_update.equals(bean.getData().getIsUpdate())) {     //不更新
                            searchToDoThings();
                            return;
                        } else if (bean != null && Constants.notify_update.equals(bean.getData().getIsUpdate())) {   //建议更新
                            showVersionDialog(bean);
                        } else if (bean != null && Constants.force_update.equals(bean.getData().getIsUpdate())) {     //强制更新
                            showForceDialog(bean);
                        }
                    } else {
                        ToastUtils.show(mActivity, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Forced update: the dialog cannot be cancelled and its cancel button is hidden. Confirming
     * runs the daily popup check and starts the download without dismissing the dialog.
     */
    private void showForceDialog(final UpdateBean bean) {
        final VersionDialog dialog = new VersionDialog(mActivity, bean.getData().getVersionName(), bean.getData().getVersionContent());
        dialog.show();
        dialog.setCancelable(false);
        dialog.hideCancelBtn();
        dialog.setClicklistener(new VersionDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                searchToDoThings();
                downLoadApk(bean);

            }

            @Override
            public void doCancel() {
                //退出应用
                System.exit(0);
                // Cancelling a forced update ends the process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    //建议更新
    private void showVersionDialog(final UpdateBean bean) {
        final VersionDialog dialog = new VersionDialog(mActivity, bean.getData().getVersionName(),
                bean.getData().getVersionContent());
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClicklistener(new VersionDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                searchToDoThings();
                dialog.dismiss();
                downLoadApk(bean);
            }

            @Override
            public void doCancel() {
                //执行查询代办事项
                searchToDoThings();
                dialog.dismiss();
            }
        });
    }

    //下载APK
    private void downLoadApk(final UpdateBean bean) {
        // Asks for external-storage read and write permission before downloading. A granted result
        // stores the package address, shows the progress dialog and starts the download thread;
        // otherwise a toast says storage permission is needed to finish the update.
        new PermissionsUtils.Builder(mActivity).setPermissions(
                //危险权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).setAction(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                Log.d("PermissionsUtils", "PermissionsUtils permission " + permission.name);
                if (permission.granted) {
                    Log.d("downLoadApk", "mDownloadUrl：" + bean.getData().getUrl());

                    mDownloadUrl = bean.getData().getUrl();
                    dialog = new VersionUpdateDialog(mActivity);
                    dialog.show();
                    new AppUpgradeThread().start();
                } else {
                    ToastUtil.showToast(mActivity,"允许获取存储权限才能完成更新！");
                }
            }
        }).request();
    }

    /**
     * Message codes passed from the download thread to mHandler.
     */
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAIL = -1;
    private String mDownloadUrl;

    /**
     * Created with the no-argument Handler constructor, so it handles messages on the looper of
     * the thread that built this view model. Success installs destFile and closes the dialog;
     * failure shows a toast and closes it.
     */
    private Handler mHandler = new Handler() { //接收到下载完成、未完成的消息
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    install(destFile);
                    dialog.dismiss();
                    break;

                case DOWNLOAD_FAIL:
                    Toast.makeText(mActivity, UIUtils.getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Set on the download thread and read later by the listener and by mHandler when installing.
     */
    private File destFile = null;

    /**
     * Downloads only when external storage reports mounted, yet writes into the app's internal
     * files folder. The file name is the URL-encoded address, so it forms a single path segment:
     * "a/b" becomes "a%2Fb".
     */
    class AppUpgradeThread extends Thread { //开启下载新版本的子线程
        @Override
        public void run() {
            //判断sd卡是否存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //下载目标文件
                destFile = new File(mActivity.getFilesDir(), URLEncoder.encode(mDownloadUrl));
                try {
                    Log.d("upgrade service", "开始调用DownloadUtils.download 文件路径" + destFile.getAbsolutePath());
                    // Any exception from the download posts DOWNLOAD_FAIL, which closes the dialog
                    // with a toast.
                    DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
                } catch (Exception e) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_FAIL;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                    Log.d("upgrade service", "download 异常");
                }
            }
        }
    }

    /**
     * Progress values go straight to the dialog. On completion the bar is set to 100, and a
     * success message is sent only when the target exists as a regular file, then the dialog is
     * dismissed.
     */
    private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {
        @Override
        public void downloading(int progress) {
            System.out.println(progress);
            Log.d("upgrade service", "DownloadUtils.download 当前进度:" + progress);
            dialog.updateProgress(progress); //下载时的进度条
        }

        @Override
        public void downloaded() {
            dialog.updateProgress(100);
            if (destFile.exists() && destFile.isFile()) {
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_SUCCESS;
                mHandler.sendMessage(msg);
            }
            dialog.dismiss();
        }
    };

    /**
     * Opens the system installer for the downloaded package, using the package-archive MIME type.
     */
    public void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI cannot be shared with another app, so a content URI from
            // FileProvider is used with a read grant. The authority string must match the provider
            // the app declares.
            Uri apkUri = FileProvider.getUriForFile(mActivity, "com.cyroza.fund.android.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Here the installer opens the file by its path, so it must be able to read it in this app's own folder.
            apkFile.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }


}
