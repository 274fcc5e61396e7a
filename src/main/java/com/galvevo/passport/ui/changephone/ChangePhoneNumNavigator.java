/*
 * Navigation for the change-mobile flow: each method starts the next screen from the navigator's
 * context, the card list is opened for a result, and the success path clears the saved phone
 * number and routes to the home page.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.galvevo.core.router.Router;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.navigator.Navigator;

public class ChangePhoneNumNavigator extends Navigator {
    ChangePhoneNumNavigator(Context context) {
        super(context);
    }

    void verifyPsw() {
        mContext.startActivity(new Intent(mContext, VerifyPswActivity.class));
    }

    void verifyID() {
        mContext.startActivity(new Intent(mContext, VerifyIDActivity.class));
    }

    void newPhoneNum() {
        mContext.startActivity(new Intent(mContext, NewPhoneActivity.class));
    }

    void verifyOldPhone() {
        mContext.startActivity(new Intent(mContext, VerifyOldPhoneActivity.class));
    }

    void verifySelect() {
        mContext.startActivity(new Intent(mContext, VerifyActivity.class));
    }

    /**
     * Casts mContext to AppCompatActivity, so this navigator must be built with such an activity.
     * Request code 100 is the code BankCardItemViewModel answers with when a card is picked.
     */
    void bankCardList() {
        ((AppCompatActivity) mContext).startActivityForResult(new Intent(mContext, BankCardsActivity.class), 100);
    }

    void modifyPhoneNumberSuccess() {
        ToastUtil.showToast(mContext, "修改成功");

        //换绑手机号成功，跳转至首页，清除原有手机号
        PreferenceUtil.getSecurePreference().edit().putString("phoneNum","").apply();
        // The saved phoneNum was overwritten with an empty string, not removed, before the router
        // opens /home.
        Router.getInstance(mContext).url("/home").open();
    }
}
