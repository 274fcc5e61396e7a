/*
 * Wraps the CRS form's server calls: each method picks a fixed endpoint and hands it, with the
 * caller's BaseCallback, to OkHttpHelper, so responses come back as raw strings for the caller to
 * parse. Nothing is kept between calls except the lazily created shared instance.
 */
package com.cyroza.fund.android.activity.account;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class FundCRSUserInfoWriteModel {
    private static FundCRSUserInfoWriteModel fundCRSUserInfoWriteModel;

    public FundCRSUserInfoWriteModel() {

    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards; the
     * constructor stays public, so separate instances can still be made directly.
     */
    public static FundCRSUserInfoWriteModel getInstance() {
        if (fundCRSUserInfoWriteModel == null) {
            fundCRSUserInfoWriteModel = new FundCRSUserInfoWriteModel();
        }
        return fundCRSUserInfoWriteModel;
    }

    /**
     * 获取CRS类型列表
     */
    public void getCRSTypeList(BaseCallback<String> callback) {
        String url = "https://m.fund.example/m/v1/crs/getCrsTypeList";
        // No form parameters are sent: null goes straight to OkHttpHelper.post, as in
        // getCountryInfoList and getCrsInfo.
        List<OkHttpHelper.Param> params = null;
        OkHttpHelper.post(url, callback, params);
    }

    /**
     * 获取省市列表
     */
    public void getProvinceOrCityList(String provinceCode, BaseCallback<String> callback) {
        String url = "https://m.fund.example/m/v1/query/getProvinceOrCityList";
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        OkHttpHelper.Param provinceOrCity = new OkHttpHelper.Param("provinceCode", provinceCode);
        params.add(provinceOrCity);
        OkHttpHelper.post(url, callback, params);
    }

    /**
     * 获取国家列表
     */
    public void getCountryInfoList(BaseCallback<String> callback) {
        String url = "https://m.fund.example/m/v1/query/getCountryInfoList";
        List<OkHttpHelper.Param> params = null;
        OkHttpHelper.post(url, callback, params);
    }


    /**
     * CRS填写信息提交
     */
    public void addCrsInfo(String bodyParams, BaseCallback<String> callback) {
        String url = "https://m.fund.example/m/v1/crs/addCrsInfo";
        // Unlike the other calls, the body is a JSON string the caller has already built, sent
        // through postJson rather than as a parameter list.
        OkHttpHelper.postJson(url, callback, bodyParams);
    }

    /**
     * 获取CRS编辑信息
     */
    public void getCrsInfo(BaseCallback<String> callback) {
        String url = "https://m.fund.example/m/v1/crs/getCrsInfo";
        List<OkHttpHelper.Param> params = null;
        OkHttpHelper.post(url, callback, params);
    }
}
