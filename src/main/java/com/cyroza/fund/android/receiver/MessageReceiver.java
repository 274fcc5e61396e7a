/*
 * Receives callbacks from the push library. Only a notification click does any work: it records in
 * the "isRuning" preferences, under "isForeground", whether the app was in the foreground at that
 * moment. The other callbacks are empty.
 */
package com.cyroza.fund.android.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroza.fund.android.manager.AppForegroundStateManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 推送消息结果监听器，用来处理推送消息的结果，例如绑定到信鸽！
 */
public class MessageReceiver extends XGPushBaseReceiver {

    String value ;

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode,
                               String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
    }

    // 通知点击回调 actionType=0为该消息被点击，actionType=2为该消息被清除
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // The push library may pass a null context or result, so both are checked before use.
        if (context == null || message == null) {
            return;
        }

        if (message.getActionType() == 0) {//通知在通知栏被点击时间
            // Private mode, so only this app can read the file.
            SharedPreferences share = context.getSharedPreferences("isRuning", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = share.edit();
            // The Boolean is unboxed in the if below.
            final Boolean isForeground = AppForegroundStateManager.getInstance().isAppInForeground();

            if (isForeground){
                // Whichever branch runs, the same current foreground state is stored. commit
                // writes synchronously, so the value from the most recent click is already saved
                // when this method returns.
                ed.putBoolean("isForeground", true).commit();
            }else {
                ed.putBoolean("isForeground", false).commit();
            }

        } else if (message.getActionType() == 2) {
            String logStr = "通知被清除 :" + message;
        }

    }

    @Override
    public void onRegisterResult(Context arg0, int arg1,
                                 XGPushRegisterResult arg2) {

    }

    @Override
    public void onTextMessage(Context arg0, XGPushTextMessage arg1) {
        // 透传消息的处理
    }
}
