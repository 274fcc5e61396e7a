/*
 * Navigator bound to a Context, adding nothing beyond passing it to its superclass constructor.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;

import com.galvevo.mvvm.navigator.Navigator;

/**
 * description : 基金账户
 */
public class FundAccountNavigator extends Navigator {

    public FundAccountNavigator(Context context) {
        super(context);
    }
}
