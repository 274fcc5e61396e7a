/*
 * Builds form parameter lists for the group-investment purchase flow and posts each one through
 * OkHttpHelper, leaving parsing and any UI work to the callback the caller supplies. The class
 * holds no fields and every method makes a fresh parameter list, so calls are independent of each
 * other and may come in any order.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import android.text.TextUtils;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class CombineInvestBuyModel {

    /**
     * 获取组合详情
     */
    public void getGroupInfo(String id, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("groupId", id));
        OkHttpHelper.post("https://m.invest.example/m/v1/details/getGroupDetails", callback, params);
    }

    /**
     * 获取费率
     */
    public void getGroupFare(String id, String money, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("groupId", id));
        // An empty or null money ends the call here, before any request is sent, so the callback
        // gets neither a success nor a failure and the screen keeps whatever fee it last showed.
        if(TextUtils.isEmpty(money)){
            return;
        }
        params.add(new OkHttpHelper.Param("requestbala", money));
        OkHttpHelper.post("https://m.invest.example/m/v1/groupBuy/getGroupFare", callback, params);
    }

    /**
     * 获取资讯
     */
    public void queryFundinfo(String combCode, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> param = new ArrayList<>();
        param.add(new OkHttpHelper.Param("combCode", combCode));
        OkHttpHelper.post("https://m.invest.example/m/v3/trade/disclosure/queryFundInfoPublish", callback, param);
    }

    /**
     * 获取工作日信息
     */
    public void getWorkDateInfo(String fundcode, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> param = new ArrayList<>();
        // The fundcode field is added only when non-empty, so a null code (the presenter finds no
        // QDII fund in the group) posts an empty parameter list.
        if(!TextUtils.isEmpty(fundcode)){
            param.add(new OkHttpHelper.Param("fundcode", fundcode));
        }
        OkHttpHelper.post("https://m.invest.example/m/v1/trade/workdateInfoApi", callback, param);
    }

    /**
     * 购买
     */
    public void buyGroup(String groupId, String money, String tradeaccolist, String tradepassword, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("groupId", groupId));
        params.add(new OkHttpHelper.Param("investsum", money));
        params.add(new OkHttpHelper.Param("tradeacco", tradeaccolist));
        try {
            // Only the value returned by EncodeForAPP.encode is put in the list; the password as
            // typed is never sent as its own parameter.
            params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encode(tradepassword)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These three fields carry the same fixed values on every purchase, whatever the caller
        // passes.
        params.add(new OkHttpHelper.Param("capsource", "0"));
        params.add(new OkHttpHelper.Param("detailcapitalmode", "01"));
        params.add(new OkHttpHelper.Param("investflag", "0"));
        OkHttpHelper.post("https://m.invest.example/m/v1/groupBuy/getGroupBuy", callback, params);
    }
}
