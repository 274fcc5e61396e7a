/*
 * Handles the "GO_LOGIN" broadcast. If a gesture password is cached under the saved phone number,
 * it opens the gesture unlock screen. Otherwise the broadcast does nothing.
 */
package com.cyroza.fund.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroza.fund.android.activity.me.HandPasswordLoginActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.utils.ACache;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;

public class ForegroundTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("GO_LOGIN")){
            openGestureUnlock();
        }
    }

    /**
     * 如果当前手机号已设置手势密码，就打开手势密码解锁界面
     */
    public void openGestureUnlock() {
        ACache mCache = ACache.getInstance(ApplicationInstaller.getContext());
        // The cache key is the phone number stored in shared preferences, so each phone number has
        // its own gesture password.
        byte[] gesturePassword = mCache.getAsBinary(SPUtils.getString(ApplicationInstaller.getContext(), "phone",""));
        if(gesturePassword != null && gesturePassword.length > 0){
            Intent mIntent = new Intent(ApplicationInstaller.getContext(), HandPasswordLoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("back_keyboard_flag",true);
            ApplicationInstaller.getContext().startActivity(mIntent);
            LogUtils.d("打开手势密码解锁接界面");
        }
    }


}
