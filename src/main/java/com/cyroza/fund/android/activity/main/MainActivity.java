/*
 * Hosts the app's four main tabs as fragments that are added once to R.id.content and then shown
 * one at a time, with the matching tab icon and label highlighted. initData builds the fragment
 * array and must run before initListener, because initListener calls switchFragment, which indexes
 * that array. Tab clicks go through onClick to switchFragment, except the last tab: when the login
 * flag is not "1" it starts one of several login screens instead. onResume reads static and
 * ApplicationInstaller flags set elsewhere to jump to that tab or move off it. The activity also
 * registers a "GO_LOGIN" broadcast receiver and push registration, requests storage permission,
 * and can fetch carousel image data for a listener.
 */
package com.cyroza.fund.android.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.me.HandPasswordLoginActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ImageSlider;
import com.cyroza.fund.android.bean.UpdateBean;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.fragment.home.HomeFragment;
import com.cyroza.fund.android.fragment.me.MeFragment;
import com.cyroza.fund.android.fragment.news.NewsFragment;
import com.cyroza.fund.android.fragment.optional.OptionalFragment;
import com.cyroza.fund.android.net.HttpHeaderUtil.GetSecureCode;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.receiver.ForegroundTaskReceiver;
import com.cyroza.fund.android.utils.ACache;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.UIHelper;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 主Tab
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the tab last passed to switchFragment. It is static, so its value outlives this
     * instance for the life of the process, and onResume reads it to restore the tab.
     */
    private static int currentFragmentTab;
    @BindView(R.id.iv_home)//首页图标
            ImageView mImageHome;
    @BindView(R.id.iv_optional)//自选图标
            ImageView mImageOptional;
    @BindView(R.id.iv_news)//新闻图标
            ImageView mImageNews;
    @BindView(R.id.iv_me)//我的图标
            ImageView mImageMe;
    @BindView(R.id.tv_home)//首页文字
            TextView mTextHome;
    @BindView(R.id.tv_news)//新闻文字
            TextView mTextNews;
    @BindView(R.id.tv_optional)
    TextView mTextOptional;
    @BindView(R.id.tv_me)//我的文字
            TextView mTextMe;

    //获取当前版本号
    private int currentVersionCode;
    private String currentVersionName;
    private String meta_data_value;

    /**
     * Fragment order is fixed: 0 home, 1 optional, 2 news, 3 me. switchFragment positions and the
     * onClick ids map onto these indexes.
     */
    private Fragment[] mFragmenrs;
    private HomeFragment mHomeFragment;
    private NewsFragment mNewsFragment;
    private OptionalFragment mmOptionalFragment;
    private MeFragment mMeFragment;
    private UpdateBean bean;
    /**
     * Written only through setWantTab; it is static, so a caller can set it without an instance.
     */
    public static int desPosition;
    /**
     * Records the tab the user tapped, even when tapping the last tab opens a login screen rather
     * than switching to it.
     */
    public int wantTab = 0; //点击Tab的时候,想去哪一页

    private ForegroundTaskReceiver mWatchDogReceiver;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    private final int REQUESTCODE = 101;
    @BindView(R.id.ll_tab_home)//首页
            LinearLayout mTabHome;
    @BindView(R.id.ll_tab_optional)//自选
            LinearLayout mTabOptional;

    @BindView(R.id.ll_tab_news) //新闻
            LinearLayout mTabNews;

    @BindView(R.id.ll_tab_me)  // 我的
            LinearLayout mTabMe;


    /**
     * Posts form parameters for the carousel function code to Urls.HOST_WD, then parses the JSON
     * reply into ImageSlider. The listener is called only when the reply parses, its code equals
     * the fixed "ETS-5BP0000" string, and the details list is non-null. A parse exception or a
     * network failure leaves the listener uncalled.
     */
    public void getImageUrl(final OnLoadImageSliderListener listener) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        //渠道
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // 判断是否登录
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin()
                .equals("1") ? ApplicationInstaller.getUser().getSessionkey()
                : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // 交易码：N017所对应的中文交易名称为：轮播图片地址
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN017));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // Runs in OkHttpHelper's success callback; whatever listener.loadImage does runs
                // there as well.
                LogUtils.i(TAG, "N017轮播图请求成功-->" + response);
                try {
                    ImageSlider mImageSiderData = new Gson().fromJson(response, ImageSlider.class);
                    if (mImageSiderData != null && "ETS-5BP0000".equals(mImageSiderData.getCode()) &&
                            mImageSiderData.getResultDetails() != null) {
                        ArrayList<ImageSlider.ResultDetailsBean> resultDetails
                                = mImageSiderData.getResultDetails();
                        listener.loadImage(resultDetails);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, params);
    }

    @Override
    public void initView() {
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        mWatchDogReceiver = new ForegroundTaskReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GO_LOGIN");
        registerReceiver(mWatchDogReceiver, filter);
        XGPushConfig.enableDebug(this, true);
        setContentView(R.layout.fund_activity_main_fund);
        initViewConfig();
        Context context = getApplicationContext();
        // 获取token，只适合调试用，正式环境去掉
        XGPushConfig.getToken(context);
        // 注册push服务
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int i) {
                // token在设备卸载重装的时候有可能会变
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
        // Starts the push service explicitly after registerPush, using the application context so
        // it is not tied to this activity.
        context.startService(new Intent(context, XGPushService.class));
        //将SatusBar设置成基金的颜色
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);//改变statusbar字体颜色
        // Runs last in initView, after the layout and status bar are set.
        getStoragePermission();
    }

    private void getStoragePermission() {
        // RxPermissions' request emits a single Boolean for both permissions together, true only
        // if both are granted.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {

                        }
                    }
                });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Everything in this try block (package info, the channel value from meta-data,
        // resolution, secure code, version) is best-effort. Any exception, such as the application
        // having no meta-data bundle, is printed, and the fragment setup below still runs.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // 获取application节点下的元素
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // 从元素中获取name指定变量的内容
            meta_data_value = appInfo.metaData.getString("UMENG_CHANNEL");
            // The channel value is stored in shared preferences so other code can read it without
            // the PackageManager.
            SPUtils.putString(this, Constants.meta_data_value, meta_data_value);
            //存储分辨率
            GetSecureCode.getInstance(this).getPhoneResolution();
            // 存储安全码
            SPUtils.putString(this, Constants.secureCode, "");
            GetSecureCode.getInstance(this).getSecureCode();
            // 记录当前版本
            currentVersionName = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("tab0") != null) {
            // 恢复已保存的Fragment
            mFragmenrs = new Fragment[]{fm.findFragmentByTag("tab0"), fm.findFragmentByTag("tab1"),
                    fm.findFragmentByTag("tab2"), fm.findFragmentByTag("tab3")};
        } else {
        mFragmenrs = new BaseFragment[]{new HomeFragment(), new OptionalFragment(), new NewsFragment(), new
                MeFragment()};

        // All four fragments are added in one transaction, so all start out attached and visible
        // until switchFragment hides the others.
        fm.beginTransaction().add(R.id.content, mFragmenrs[0], "tab0").add(R
                .id.content, mFragmenrs[1], "tab1").add(R.id.content, mFragmenrs[2], "tab2").add(R.id.content,
                mFragmenrs[3], "tab3").commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requires two back presses within 2000 ms to exit. Example: exitTime 0, a press at
        // t=10000 gives a difference above 2000, so the toast shows and exitTime becomes 10000. A
        // second press at t=11500 gives 1500, which is not above 2000, so the tip flags are set
        // and the activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f",
                        Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Both tip flags are set to true on exit; SplashActivity sets the same keys to
                // true on start.
                SPUtils.putBoolean(this, "isShowTip", true);
                SPUtils.putBoolean(this, "isGoldShowTip", true);
                finish();
            }
            // Consuming every back press here stops the default handling from closing the activity
            // on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the carousel entries that getImageUrl parses from a successful reply.
     */
    public interface OnLoadImageSliderListener {
        void loadImage(ArrayList<ImageSlider.ResultDetailsBean> mList);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // Home is shown first; this needs mFragmenrs from initData, or switchFragment fails on a
        // null array.
        switchFragment(0);
        wantTab = 0;
        mTabHome.setOnClickListener(this);
        mTabOptional.setOnClickListener(this);
        mTabNews.setOnClickListener(this);
        mTabMe.setOnClickListener(this);
    }

    public static void setWantTab(int desPosition) {
        MainActivity.desPosition = desPosition;
    }

    /**
     * 需要时跳到我的tab；未登录时不停留在我的tab
     */
    @Override
    protected void onResume() {
        super.onResume();
        //注册成功或失败跳到我的tab
        if(ApplicationInstaller.isToMeFragment){
            switchFragment(3);
            ApplicationInstaller.LoginFlag = "";
            ApplicationInstaller.isToMeFragment = false;
        }
        // When the passport login flag is not "1", the current tab is shown again, but the last
        // tab is replaced by home. So a jump to tab 3 above is undone at once if the user is not
        // logged in.
        if (!ApplicationInstaller.getPassportLogin().equals(
                "1")) {
            if (MainActivity.currentFragmentTab == 3){
                switchFragment(0);
            }else {
                switchFragment(currentFragmentTab);
            }
        }
        // isClickMe is cleared on every resume, so a value set by a login path in onClick lasts
        // only until the activity resumes again.
        ApplicationInstaller.isClickMe = false;
    }

    /**
     * 重新设置Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch intent,
        // not the one that created the activity.
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(TAG,"mFragments集合大小：" + mFragmenrs.length);
        int id = v.getId();
        if (id == R.id.ll_tab_home) { // 首页
            wantTab = 0;
            switchFragment(0);
        } else if (id == R.id.ll_tab_optional) { // 自选
            wantTab = 1;
            switchFragment(1);

        } else if (id == R.id.ll_tab_news) { // 新闻
            wantTab = 2;
            switchFragment(2);

        } else if (id == R.id.ll_tab_me) { // 我的
            wantTab = 3;
            // Only a login flag of exactly "1" opens the last tab directly; any other value starts
            // a login screen, and the current tab stays as it was.
            if (ApplicationInstaller.getPassportLogin().equals("1")) {
                switchFragment(3);//jump fund_fragment me
            } else {//登录
                // 判断是否账户是否被安全退出了,没有被安全退出的话,登录行为全走手势密码
                if (ApplicationInstaller.isSafeExit || SPUtils.getBoolean(this, "isSafeExit",
                        false)) {//第一次安装的时候,这个肯定是false.
                    // 安全退出了,走统一平台登录
                    ApplicationInstaller.isClickMe = true;
                    UIHelper.showLogin(this);
                } else {
                    // 没有安全退出,需要判断是否设置了手势
                    // 判断手势密码是否为空
                    byte[] handPassword = ACache.getInstance(this)
                            .getAsBinary(SPUtils.getString(this, "phone",
                            ""));
                    if (handPassword != null && handPassword.length > 0) {
                        // 有手势（这里只简单的判断一下手势是否为0）,走手势密码登陆
                        Intent mIntent = new Intent(this, HandPasswordLoginActivity.class);
                        ApplicationInstaller.isClickMe = true;
                        startActivity(mIntent);
                    } else {
                        // 没有手势走统一平台
                        if (SPUtils.getBoolean(this, Constants.isRegistered, false) == false) {
                            // 没有注册
                            LoginProxy.getInstance().showLogin(this);

                        } else {
                            // 已经注册
                            LoginProxy.getInstance().showLogin(this);
                        }
                        // LoginProxy's login is shown whether Constants.isRegistered is true or
                        // false. Every login path sets isClickMe to true, and onResume clears it.
                        ApplicationInstaller.isClickMe = true;
                    }
                }
            }
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(final int position) {
        //切换图片，默认是修改之前的图片，否则就会出现imageview的图片混乱。
        currentFragmentTab = position;
        // Every tab is first reset to its normal icon and color, so only the chosen tab ends up
        // highlighted.
        resetImg();
        FragmentManager fm = getSupportFragmentManager();
        // Hiding and showing use two separate transactions, committed in that order, so the chosen
        // fragment ends up as the only one visible.
        hideAllFragments(fm);
        // A position outside 0..3 throws here, after currentFragmentTab has already been stored,
        // so the switch default below is never reached.
        fm.beginTransaction().show(mFragmenrs[position]).commit();
        switch (position) {
            case 0://点击首页
                mImageHome.setImageResource(R.drawable.home_checked);
                mTextHome.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                break;
            case 1://点击自选
                mImageOptional.setImageResource(R.drawable.select_r);
                mTextOptional.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                break;
            case 2://点击新闻
                mImageNews.setImageResource(R.drawable.new_r);
                mTextNews.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                break;
            case 3://点击我的
                mImageMe.setImageResource(R.drawable.my_r);
                mTextMe.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏所有
     */
    private void hideAllFragments(FragmentManager fm) {
        fm.beginTransaction().hide(mFragmenrs[0]).hide(mFragmenrs[1]).hide
                (mFragmenrs[2]).hide(mFragmenrs[3]).commit();
    }

    /**
     * Hides whichever of the four typed fragment fields are non-null inside the caller's
     * transaction. It does not commit; the caller must do that.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mNewsFragment != null) {
            transaction.hide(mNewsFragment);
        }
        if (mmOptionalFragment != null) {
            transaction.hide(mmOptionalFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    /**
     * 重置图片
     */
    private void resetImg() {
        mImageHome.setImageResource(R.drawable.home_unchecked);
        mImageOptional.setImageResource(R.drawable.select);
        mImageNews.setImageResource(R.drawable.news);
        mImageMe.setImageResource(R.drawable.my);
        mTextHome.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mTextNews.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mTextOptional.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mTextMe.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered. If initView never ran,
        // mWatchDogReceiver is still null here.
        unregisterReceiver(mWatchDogReceiver);
    }

    private void initViewConfig() {
    }
}
