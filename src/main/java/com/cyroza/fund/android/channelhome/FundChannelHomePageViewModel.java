/*
 * Drives the fund channel home page: onCreate registers this object as the click listener for
 * every tab, image, search and person-centre view, starts the ad banner with a placeholder list,
 * then fires two independent requests. The advertisement request refills imgsList and imgsUrls in
 * parallel and restarts the banner, and the group-investment request shows or hides the
 * combine-invest entry. onClick maps each view id to a TCAgent event plus a destination
 * (navigator, router or activity), and onScrollChanged swaps between the title and search top
 * bars. All work runs through the binding and mActivity held since construction.
 */
package com.cyroza.fund.android.channelhome;

import android.app.Activity;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.HomePageRollImagesBean;
import com.cyroza.fund.android.bean.ShowGroupInvestmentBean;
import com.cyroza.fund.android.databinding.FundFragmentFundChannelHomePageBinding;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.FrescoImageLoader;
import com.cyroza.fund.android.view.HomePageScrollView;
import com.galvevo.core.router.Router;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FundChannelHomePageViewModel extends NavigationViewModel<FundChannelHomePageNavigator,FundFragmentFundChannelHomePageBinding>
        implements View.OnClickListener, HomePageScrollView.ScrollViewListener{
    /**
     * Host activity, reused for TCAgent page timing, toasts, string lookups and Router calls.
     */
    private Activity mActivity;
    //首页广告滚动相关控件
    private Banner mBanner;
    /**
     * Image sources shown by the banner; each index matches the same index in imgsUrls because
     * both are appended together in doGetAdvertiseList.
     */
    private List<String> imgsList;
    /**
     * Link targets for banner pages, read by position in onBannerListener.
     */
    private List<String> imgsUrls;
    /**
     * One loader instance shared by the initial banner setup and the restarts after the
     * advertisement response.
     */
    private FrescoImageLoader frescoImageLoader;
    /**
     * Shared router singleton; noLogin() is called on it right before each
     * uri(...).startActivity() chain.
     */
    private FundRouter mFundRouter;

    public FundChannelHomePageViewModel(Activity activity) {
        super(activity);
        mActivity = activity;
        mFundRouter = FundRouter.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so each start call is paired with its end call
        // for the same page.
        TCAgent.onPageStart(mActivity, "基金频道首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mActivity, "基金频道首页");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All listener wiring below must run here, after the binding exists, and before the
        // requests at the end of this method.
        FundFragmentFundChannelHomePageBinding viewDataBinding = getBinding();
        viewDataBinding.tvFundChannelTabMty.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabBestChoice.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabIntelligent.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabGold.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabSupermarket.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabHotfund.setOnClickListener(this);
        viewDataBinding.llFundChannelTabOneRate.setOnClickListener(this);
        viewDataBinding.tvFundChannelTabOptional.setOnClickListener(this);

        viewDataBinding.ivFundChannelHomePageCombineInvest.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageCar.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageGlobalAsset.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageGoldBanner.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageMtyBanner.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageTinyFinancing.setOnClickListener(this);
        viewDataBinding.ivFundChannelHomePageTravelPlan.setOnClickListener(this);
        //滚动时切换顶部栏
        viewDataBinding.svFundChannel.setScrollViewListener(this);

        viewDataBinding.llFundSearch.setOnClickListener(this);
        viewDataBinding.etFundSearch.setOnClickListener(this);
        viewDataBinding.llHomePageSearch.setOnClickListener(this);
        viewDataBinding.llPersonCenter.setOnClickListener(this);

        //初始占位图片
        imgsList = new ArrayList<>();
        imgsList.add("");
        imgsUrls = new ArrayList<>();
        frescoImageLoader = new FrescoImageLoader();
        //初始化banner
        mBanner = getBinding().ivFundChannelHomePageBanner
                .setImages(imgsList)
                .setDelayTime(3000)
                .setImageLoader(frescoImageLoader)
                .start();
        // Asynchronous; until it succeeds the banner keeps showing the placeholder list set up
        // just above.
        doGetAdvertiseList();


        // Independent of the advertisement request; only toggles the combine-invest entry's
        // visibility.
        doShowGroupInvestment();
    }

    @Override
    public void onClick(View v) {
       // Each branch logs a TCAgent event before navigating. Where a tab and an image share a
       // destination, only the event code differs, e.g. the gold tab logs "070003" and the gold
       // banner image logs "070006", and both open "/GoldETFMainActivity".
       int ids = v.getId();
        if(ids == R.id.tv_fund_channel_tab_best_choice){
            TCAgent.onEvent(getContext(), "070003", "优选基金");
            getNavigator().jump2PrePreerreActivity(getContext());
        }else if((ids == R.id.tv_fund_channel_tab_gold) || (ids == R.id.iv_fund_channel_home_page_gold_banner)){
            if(R.id.tv_fund_channel_tab_gold == ids){
                TCAgent.onEvent(getContext(), "070003","金元宝");
            }else{
                TCAgent.onEvent(getContext(), "070006","金元宝");
            }
            // Set on the shared router just before the route is built and started.
            mFundRouter.noLogin();
            mFundRouter.uri(getContext(),"/GoldETFMainActivity").startActivity();
        }
        else if((ids == R.id.tv_fund_channel_tab_mty) || (ids == R.id.iv_fund_channel_home_page_mty_banner)){
            if(ids == R.id.tv_fund_channel_tab_mty){
                TCAgent.onEvent(getContext(), "070003","美天盈");
            }else{
                TCAgent.onEvent(getContext(), "070007","美天盈");
            }
            getNavigator().jump2MTY(getContext());
        }
        else if((ids == R.id.tv_fund_channel_tab_intelligent) || (ids == R.id.iv_fund_channel_home_page_banner)){
            if(ids == R.id.tv_fund_channel_tab_intelligent){
                TCAgent.onEvent(getContext(), "070003", "智能定投");
            }else{
                TCAgent.onEvent(getContext(), "070001", "智能定投");
            }
            ZNDTFundChooseActivity.intentStart(getContext());
        }
        else if(ids == R.id.iv_fund_channel_home_page_travel_plan){
            TCAgent.onEvent(getContext(), "070002","图片1：旅游计划");

            getNavigator().jump2H5(getContext(),"https://m.fundapp.example/tpl/travelFund.html");
        }else if(ids == R.id.iv_fund_channel_home_page_car){
            TCAgent.onEvent(getContext(), "070002", "图片2：小汽车");
            getNavigator().jump2H5(getContext(),"https://m.fundapp.example/tpl/purchaseVehicleFund.html");

        }
        else if(ids == R.id.iv_fund_channel_home_page_tiny_financing){
            TCAgent.onEvent(getContext(), "070004", "轻理财点击");

            getNavigator().jump2H5(getContext(),"https://m.fundapp.example/tpl/subjectPage.html?name=APP_QLC");
        }
        else if(ids == R.id.ll_fund_channel_tab_one_rate){
            TCAgent.onEvent(getContext(), "070003", "一折专区");
            // Goes through the generic "/web" route with the page address passed as the "url"
            // parameter, rather than through the navigator's jump2H5.
            Router.getInstance(mActivity).url("/web").addParam("url",
                    "https://m.fundapp.example/tpl/subjectPage.html?name=90off").open();
        }
        else if(ids == R.id.iv_fund_channel_home_page_global_asset){
            TCAgent.onEvent(getContext(), "070005", "全球资产配置点击");
            getNavigator().jump2H5(getContext(),"https://m.fundapp.example/tpl/dissertation/overseasPurchase.html");
        }
        else if(ids == R.id.tv_fund_channel_tab_supermarket){
            TCAgent.onEvent(getContext(), "070003", "基金超市");
            mFundRouter.noLogin();
            mFundRouter.uri(mActivity,"/FundSupermarketActivity").startActivity();

        }else if(ids == R.id.tv_fund_channel_tab_hotfund){
            TCAgent.onEvent(getContext(), "070003", "热销基金");
            Router.getInstance(mActivity).url("/web")
                    .addParam("url", "https://m.fundapp.example/tpl/subjectPage.html?name=rexiaojijin").open();
        }else if(ids == R.id.tv_fund_channel_tab_optional){
            TCAgent.onEvent(getContext(), "070003", "我的自选");
            OptionFundActivity.intentStart(mActivity);
        } else if(v.getId() == R.id.ll_fund_search || v.getId() == R.id.et_fund_search || v.getId() == R.id.ll_home_page_search){
            // Three different search views lead to the same search screen.
            FundRouter.getInstance().noLogin();
            FundRouter.getInstance().uri(mActivity, "/FundSearchActivity").startActivity();
            // Only the title-bar search view logs an event; the other two search views open the
            // screen without one.
            if(v.getId() == R.id.ll_home_page_search)
            TCAgent.onEvent(getContext(), "070008");
        }else if(v.getId() == R.id.ll_person_center){
            FundAssetActivity.intentStart(getContext());
            TCAgent.onEvent(getContext(), "070009");
        }
        else if(v.getId() == R.id.iv_fund_channel_home_page_combine_invest){
            // No event is logged here. The view is only visible when doShowGroupInvestment has
            // received "yes".
            CombineInvestListActivity.intentStart(getContext());

        }

    }


    @Override
    public void onScrollChanged(HomePageScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the vertical offset matters, and the check runs on every scroll change. For
        // example, y = 21 shows the search bar and y = 20 shows the title bar again.
        if (y > 20) {
            showSearchTopBar();
        } else {
            showTitleTopBar();
        }
    }

    /**
     * 显示首页标题top bar
     */
    public void showTitleTopBar() {
        getBinding().llPersonCenter.setVisibility(View.VISIBLE);
        getBinding().topBarTitle.setVisibility(View.VISIBLE);
        getBinding().llHomePageSearch.setVisibility(View.VISIBLE);
        getBinding().llFundSearch.setVisibility(View.GONE);
    }

    /**
     * 显示首页搜索top bar
     */
    public void showSearchTopBar() {
        getBinding().llPersonCenter.setVisibility(View.GONE);
        getBinding().topBarTitle.setVisibility(View.GONE);
        getBinding().llHomePageSearch.setVisibility(View.GONE);
        getBinding().llFundSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Attached to the banner only when the advertisement response yields at least one entry.
     */
    OnBannerListener onBannerListener = new OnBannerListener() {//设置banner点击事件
        @Override
        public void OnBannerClick(int position) {//位置

            // The label combines the 1-based position and the link. For example, position 0 with
            // link L gives "Banner1+L".
            TCAgent.onEvent(getContext(),"070010", "Banner"+(position+1)+"+"+imgsUrls.get(position));

            // Navigation is skipped when the stored link for this page is empty; the event above
            // is still logged.
            if(!imgsUrls.get(position).equals(""))
                Router.getInstance(mActivity).url("/web").addParam("url", imgsUrls.get(position)).open();
        }
    };

    private void doGetAdvertiseList() {
        // With no network the method only shows a toast, so the banner stays on its placeholder.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            return;
        }
        // POST with no form parameters (the final argument is null).
        OkHttpHelper.post("https://m.fundapp.example/m/v1/cms/getAdvertiseList", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Clears the list before parsing, so the placeholder entry is dropped even when
                // parsing later fails.
                imgsList.clear();
                Gson gson = new Gson();
                try {
                    HomePageRollImagesBean roatateImage = gson.fromJson(response, HomePageRollImagesBean.class);
                    // Entries are appended only when the response code matches the success code.
                    // Any other code leaves the banner as it is.
                    if (roatateImage.code.equals(Constants.SUCCESS_CODE)) {
                        for (HomePageRollImagesBean.ImageValueBean imageValue : roatateImage.data.results) {
                            imgsList.add(imageValue.imgShow);
                            imgsUrls.add(imageValue.imgUrl);
                        }
                        //加载数据
                        if(imgsList.size() > 0){
                            // Restarts the banner with the filled list and attaches the click
                            // listener, so clicks become possible only after real data arrives.
                            mBanner = getBinding().ivFundChannelHomePageBanner
                                    .setImages(imgsList)
                                    .setDelayTime(3000)
                                    .setOnBannerListener(onBannerListener)//图片点击事件
                                    .setImageLoader(frescoImageLoader)
                                    .start();
                        }
                         else {
                            // Runs only when the result list was empty; the banner restarts
                            // without a click listener.
                            mBanner = getBinding().ivFundChannelHomePageBanner
                                    .setImages(imgsList)
                                    .setDelayTime(3000)
                                    .setImageLoader(frescoImageLoader)
                                    .start();
                        }
                    }

                } catch (Exception e) {
                    // Any parse or null-field exception is only logged; the user sees no toast.
                    LogUtils.i(getClass().getSimpleName(), mActivity.getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures, unlike parse failures, also show a timeout toast.
                LogUtils.i(getClass().getSimpleName(), mActivity.getString(R.string.request_fail));
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
            }
        }, null);

    }


    /**
     * 是否展示拼团入口
     */
    private void doShowGroupInvestment() {
        // No network means no request, so the entry keeps the visibility it has in the layout.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            return;
        }
        // GET with no parameter list, unlike the POST used for advertisements.
        OkHttpHelper.get("https://m.fundapp.example/m/v1/groupInvestment/showGroupInvestment", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ShowGroupInvestmentBean showGroupInvestmentBean = gson.fromJson(response, ShowGroupInvestmentBean.class);
                    if (showGroupInvestmentBean.code.equals(Constants.SUCCESS_CODE)) {
                        // Only the exact string "yes" shows the entry; any other value hides it. A
                        // non-success code changes nothing.
                        if(showGroupInvestmentBean.data.showGroupInvestment.equals("yes")){
                            getBinding().ivFundChannelHomePageCombineInvest.setVisibility(View.VISIBLE);
                        }else{
                            getBinding().ivFundChannelHomePageCombineInvest.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // A parse failure leaves the entry's visibility unchanged.
                    LogUtils.i(getClass().getSimpleName(), mActivity.getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(getClass().getSimpleName(), mActivity.getString(R.string.request_fail));
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
            }
        });

    }

}
