/*
 * Posts an empty parameter list to the user info detail endpoint and hands callback to
 * OkHttpHelper for the response.
 */
package com.cyroza.fund.android.activity.account;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;

public class AccountModel {
    public void getHundsunUserInfoDetail(BaseCallback<String> callback) {
        OkHttpHelper.post("https://m.fund.example/m/v2/user/getHundsunUserInfoDetail", callback, new ArrayList<>());
    }
}
