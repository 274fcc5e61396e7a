/*
 * Stand-in for the AliPay payment wrapper (not served): billing that never takes money. payV2
 * answers unpaid (result status "6001", the payer left) for every order, and hands that status on
 * to the web page through DefaultInitRegisterHandler.sPayResult once the call has returned, as the
 * wrapper's answer comes after the pay screen.
 */
package com.ali.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvevo.weblibrary.common.DefaultInitRegisterHandler;

import java.util.HashMap;
import java.util.Map;

public class AliPay {

    public static final String STATUS_UNPAID = "6001";

    private final Activity mActivity;
    private final String mOrderInfo;

    public AliPay(Activity activity, String orderInfo) {
        mActivity = activity;
        mOrderInfo = orderInfo;
    }

    public Map<String, String> payV2() {
        Log.d("AliPay", "unpaid: " + mOrderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_UNPAID);
        result.put("result", "");
        result.put("memo", "unpaid");
        new Handler(Looper.getMainLooper()).post(() ->
                DefaultInitRegisterHandler.sPayResult.onNext(Integer.parseInt(STATUS_UNPAID)));
        return result;
    }
}
