/*
 * Navigator for the account detail screen; it only passes the context to Navigator.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;

import com.galvevo.mvvm.navigator.Navigator;

public class FundAccountDetailNavigator extends Navigator {

    public FundAccountDetailNavigator(Context context) {
        super(context);
    }
}
