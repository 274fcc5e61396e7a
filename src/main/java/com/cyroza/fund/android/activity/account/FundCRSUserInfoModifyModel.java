/*
 * Wraps the CRS basic-info request behind one shared instance that is created lazily, and callers
 * receive the result through the BaseCallback they pass in.
 */
package com.cyroza.fund.android.activity.account;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.net.OkHttpHelper;

public class FundCRSUserInfoModifyModel {

    private static FundCRSUserInfoModifyModel fundCRSUserInfoModifyModel;
    public static FundCRSUserInfoModifyModel getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (fundCRSUserInfoModifyModel == null) {
            fundCRSUserInfoModifyModel = new FundCRSUserInfoModifyModel();
        }
        return fundCRSUserInfoModifyModel;
    }

    /**
     * 查询CRS用户基本信息
     * @param callback
     */
    public void getCrsInfo(BaseCallback<String> callback) {
        // The callback is passed straight to OkHttpHelper.post together with the fixed endpoint,
        // and null is given as the third argument.
        OkHttpHelper.post("https://m.app.example/m/v1/crs/getCrsInfo", callback, null);
    }
}
