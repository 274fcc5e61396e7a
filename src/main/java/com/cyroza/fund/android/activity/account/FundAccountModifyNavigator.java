/*
 * Navigator for the account edit screen; it only passes the context to Navigator.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;

import com.galvevo.mvvm.navigator.Navigator;

public class FundAccountModifyNavigator extends Navigator {

    public FundAccountModifyNavigator(Context context) {
        super(context);
    }
}
