/*
 * Implements the account-opening model as thin wrappers over OkHttpHelper.post. Each method builds
 * a list of name/value params, picks a fixed endpoint and passes the caller's callback straight
 * through, so parsing, dialog handling and error display all happen in that callback. No state is
 * kept between calls. Province, city and branch lookups chain only because the caller feeds values
 * from one answer into the next request. Both SMS methods read one shared OpenAccountParams, and
 * the verification step reuses the fields the code request sent.
 */
package com.cyroza.fund.android.activity.register.model;

import com.cyroza.fund.android.activity.register.contract.OpenAccountContract;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记用户身份证等信息
 */
public class OpenAccountModelImpl implements OpenAccountContract.Model{
    /**
     * 获取基本信息
     */
    @Override
    public void getInfo(OkHttpHelper.ResultCallback resultCallback) {
        // An empty list is passed rather than null, the same as in the other requests without
        // fields.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        String url = "https://m.app.example/m/v1/user/userPassportInfo";
        OkHttpHelper.post(url, resultCallback, params);
    }

    /**
     * 获取银行卡所属省份接口
     */
    @Override
    public void getBankProvinceList(OkHttpHelper.ResultCallback callback, String bankCode) {
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        // bankCode is not checked here; a null or empty value goes to the request as it is.
        params.add(new OkHttpHelper.Param("bankCode",bankCode));
        String url = "https://m.app.example/m/v1/bank/getBankProvinceList";
        OkHttpHelper.post(url, callback, params);
    }

    /**
     * 获取银行卡所属城市接口
     */
    @Override
    public void getBankCityList(OkHttpHelper.ResultCallback callback, String bankCode, String provinceName, String provinceCode) {
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        // Province name and code are sent together and should come from the same entry of the
        // province lookup.
        params.add(new OkHttpHelper.Param("bankCode",bankCode));
        params.add(new OkHttpHelper.Param("provinceName",provinceName));
        params.add(new OkHttpHelper.Param("provinceCode",provinceCode));
        String url = "https://m.app.example/m/v1/bank/getBankCityList";
        OkHttpHelper.post(url, callback, params);
    }

    /**
     * 获取开户城市的银行支行列表
     */
    @Override
    public void getBankBranchList(OkHttpHelper.ResultCallback callback, String bankCode, String provinceName, String provinceCode,String cityName,String cityCode) {
        // Branch lookup needs the whole chain from the two earlier lookups: bank, then province
        // and city, each as both name and code.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("bankCode",bankCode));
        params.add(new OkHttpHelper.Param("provinceName",provinceName));
        params.add(new OkHttpHelper.Param("provinceCode",provinceCode));
        params.add(new OkHttpHelper.Param("cityName",cityName));
        params.add(new OkHttpHelper.Param("cityCode",cityCode));
        String url = "https://m.app.example/m/v1/bank/getBankBranchList";
        OkHttpHelper.post(url, callback, params);
    }

    /**
     * 获取行业列表
     */
    @Override
    public void getIndustryList(BaseCallback<String> baseCallback) {
        // Takes a BaseCallback instead of a ResultCallback; post accepts it in the same way.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        String url = "https://m.app.example/m/v2/query/getIndustryList";
        OkHttpHelper.post(url, baseCallback, params);
    }

    @Override
    public void verifyUserIdentity(OkHttpHelper.ResultCallback resultCallback) {
        // No fields are sent; the presenter reads the flags in the reply.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        String url = "https://m.app.example/m/v1/user/userIdentityFlag";
        OkHttpHelper.post(url, resultCallback, params);
    }

    /**
     * 获取短信验证码接口
     */
    @Override
    public void getSmsVcode(OkHttpHelper.ResultCallback callback,OpenAccountParams params) {
        // Seven identity and bank fields go out. Nothing here checks them for null or empty
        // values.
        List<OkHttpHelper.Param> par = new ArrayList<OkHttpHelper.Param>();
        par.add(new OkHttpHelper.Param("mobile",params.mobile));
        par.add(new OkHttpHelper.Param("bankacco",params.bankacco));
        par.add(new OkHttpHelper.Param("bankserial",params.bankserial));
        par.add(new OkHttpHelper.Param("capitalmode",params.capitalmode));
        par.add(new OkHttpHelper.Param("customername",params.customername));
        par.add(new OkHttpHelper.Param("identitytype",params.identitytype));
        par.add(new OkHttpHelper.Param("identityno",params.identityno));
        String url = "https://m.app.example/m/v1/user/userSmsVcodeInfo";
        OkHttpHelper.post(url, callback, par);
    }

    @Override
    public void vieifySmsVcode(OkHttpHelper.ResultCallback callback,OpenAccountParams params) {
        // Sends the same seven identity and bank fields as getSmsVcode, read from the same
        // OpenAccountParams, plus the code the user typed and the serial fields below.
        List<OkHttpHelper.Param> par = new ArrayList<OkHttpHelper.Param>();
        par.add(new OkHttpHelper.Param("bankacco",params.bankacco));
        par.add(new OkHttpHelper.Param("bankserial",params.bankserial));
        par.add(new OkHttpHelper.Param("capitalmode",params.capitalmode));
        par.add(new OkHttpHelper.Param("customername",params.customername));
        par.add(new OkHttpHelper.Param("mobile",params.mobile));
        par.add(new OkHttpHelper.Param("identitytype",params.identitytype));
        par.add(new OkHttpHelper.Param("identityno",params.identityno));
        par.add(new OkHttpHelper.Param("mobileauthcode",params.mobileauthcode));
        // The presenter refuses to call this method while accoreqserial is empty, so a request
        // without it never gets here.
        par.add(new OkHttpHelper.Param("accoreqserial",params.accoreqserial));
        par.add(new OkHttpHelper.Param("otherserial",params.otherserial));
        par.add(new OkHttpHelper.Param("originalorderid",params.originalorderid));
        String url = "https://m.app.example/m/v1/user/verifyUserSmsVcode";
        OkHttpHelper.post(url, callback, par);
    }
}
