/*
 * The main tab host that SplashActivity opens (route "/fund/home/main"): the channel home page
 * and the assets page are shown one at a time in R.id.fl_main_content by the radio row below them.
 * The assets page is added the first time its tab is shown, which needs a login (its data loads
 * then); without one the login screen opens and the current tab stays. switchRadio lets a hosted
 * page move to another tab. Like MainActivity, it registers the "GO_LOGIN" receiver that opens the
 * gesture lock when the app comes back, and push.
 */
package com.cyroza.fund.android.entrance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.assets.FundAssetFragment;
import com.cyroza.fund.android.channelhome.FundChannelHomePage;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.receiver.ForegroundTaskReceiver;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

public class MainProxyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab order: 0 channel home, 1 assets (null until first shown); the radio buttons follow the
     * same order.
     */
    private Fragment[] mFragments;
    private RadioGroup mRadioGroup;
    private int mCurrent = -1;
    private ForegroundTaskReceiver mWatchDogReceiver;

    @Override
    protected void initView() {
        mWatchDogReceiver = new ForegroundTaskReceiver();
        registerReceiver(mWatchDogReceiver, new IntentFilter("GO_LOGIN"));
        XGPushConfig.enableDebug(this, true);
        setContentView(R.layout.fund_activity_main_proxy);
        Context context = getApplicationContext();
        XGPushConfig.getToken(context);
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int i) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
        context.startService(new Intent(context, XGPushService.class));
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
    }

    @Override
    protected void initData() {
        mFragments = new Fragment[]{getSupportFragmentManager().findFragmentByTag("fund_home"),
                getSupportFragmentManager().findFragmentByTag("fund_assets")};
        if (mFragments[0] == null) {
            mFragments[0] = new FundChannelHomePage();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, mFragments[0], "fund_home")
                    .commitNow();
        }
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        switchRadio(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mWatchDogReceiver);
    }

    /**
     * Checks the radio button of the given tab; the check listener then shows its page.
     */
    public void switchRadio(int index) {
        ((RadioButton) mRadioGroup.getChildAt(index)).setChecked(true);
    }

    public Fragment getCurrFragment() {
        return mCurrent < 0 ? null : mFragments[mCurrent];
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = checkedId == R.id.rb_main_assets ? 1 : 0;
        if (index == mCurrent) {
            return;
        }
        if (index == 1 && !LoginProxy.getInstance().isLogin(this)) {
            // isLogin opened the login screen; the tab stays where it was.
            switchRadio(mCurrent);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            mFragments[index] = new FundAssetFragment();
            transaction.add(R.id.fl_main_content, mFragments[index], "fund_assets");
        }
        if (mFragments[1 - index] != null) {
            transaction.hide(mFragments[1 - index]);
        }
        transaction.show(mFragments[index]).commit();
        mCurrent = index;
    }
}
