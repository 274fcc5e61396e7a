/*
 * Sends supplementary account data. getHundsunUserInfo fetches the current user record from the
 * same passport info endpoint the account model uses. modifyHundsunUserInfo posts the edited
 * address, work code, controller and beneficiary fields. Both pass the callback straight to
 * OkHttpHelper.post and keep no state.
 */
package com.cyroza.fund.android.activity.register.model;

import android.text.TextUtils;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountSupplementModel {

    public void getHundsunUserInfo(BaseCallback<String> resultCallback) {
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        String url = "https://m.app.example/m/v1/user/userPassportInfo";
        OkHttpHelper.post(url, resultCallback, params);
    }

    public void modifyHundsunUserInfo(OpenAccountParams openAccountParams, BaseCallback<String> resultCallback) {
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        // Address, work code, and the names and ids of controller and beneficiary are always
        // added, even when empty.
        params.add(new OkHttpHelper.Param("address",openAccountParams.address));
        params.add(new OkHttpHelper.Param("workCode",openAccountParams.workCode));
        params.add(new OkHttpHelper.Param("actualController",openAccountParams.actualController));
        params.add(new OkHttpHelper.Param("actualControllerId",openAccountParams.actualControllerId));
        // The controller detail goes out under the name actualControllerReason, and only when it
        // has text. A null or empty detail leaves the field out of the request instead of sending
        // it blank.
        if (!TextUtils.isEmpty(openAccountParams.actualControllerDetail)){
            params.add(new OkHttpHelper.Param("actualControllerReason",openAccountParams.actualControllerDetail));
        }
        params.add(new OkHttpHelper.Param("actualBeneficiary",openAccountParams.actualBeneficiary));
        params.add(new OkHttpHelper.Param("actualBeneficiaryId",openAccountParams.actualBeneficiaryId));
        // Same rule for the beneficiary: the detail is sent as actualBeneficiaryReason only when
        // it is not empty.
        if (!TextUtils.isEmpty(openAccountParams.actualBeneficiaryDetail)){
            params.add(new OkHttpHelper.Param("actualBeneficiaryReason",openAccountParams.actualBeneficiaryDetail));
        }
        String url = "https://m.app.example/m/v2/user/modifyHundsunUserInfo";
        OkHttpHelper.post(url, resultCallback, params);
    }
}
