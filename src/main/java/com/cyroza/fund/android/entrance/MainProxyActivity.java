/*
 * The main tab host that SplashActivity opens (route "/fund/home/main"): the channel home page
 * and the assets page are added once to R.id.fl_main_content and shown one at a time by the radio
 * row below them. The assets tab needs a login; without one the login screen opens and the
 * current tab stays. switchRadio lets a hosted page move to another tab. Like MainActivity, it
 * registers the "GO_LOGIN" receiver that opens the gesture lock when the app comes back.
 */
package com.cyroza.fund.android.entrance;

import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.assets.FundAssetFragment;
import com.cyroza.fund.android.channelhome.FundChannelHomePage;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.receiver.ForegroundTaskReceiver;

public class MainProxyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab order: 0 channel home, 1 assets; the radio buttons follow the same order.
     */
    private Fragment[] mFragments;
    private RadioGroup mRadioGroup;
    private int mCurrent = -1;
    private ForegroundTaskReceiver mWatchDogReceiver;

    @Override
    protected void initView() {
        mWatchDogReceiver = new ForegroundTaskReceiver();
        registerReceiver(mWatchDogReceiver, new IntentFilter("GO_LOGIN"));
        setContentView(R.layout.fund_activity_main_proxy);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
    }

    @Override
    protected void initData() {
        mFragments = new Fragment[]{new FundChannelHomePage(), new FundAssetFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, mFragments[0])
                .add(R.id.fl_main_content, mFragments[1])
                .hide(mFragments[1])
                .commitNow();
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
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[1 - index])
                .show(mFragments[index])
                .commit();
        mCurrent = index;
    }
}
