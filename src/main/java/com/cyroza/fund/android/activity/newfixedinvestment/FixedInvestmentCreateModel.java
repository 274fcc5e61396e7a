/*
 * Builds form parameter lists and posts them with OkHttpHelper for the fixed-investment create
 * screen. The requests cover fund basic info, adding or updating a plan, the next trade date, fund
 * disclosure info and the allowed amount range. Each method only sends the request; parsing is
 * left to the caller's callback.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class FixedInvestmentCreateModel {

    public void getFundDetailData(String fundCode, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.fund.example/m/v2/trade/fundBasicInfo", callback, params);
    }

    /**
     * One method serves both create and update. A non-null investId is sent as agreemengSerial to
     * the update endpoint. A null investId adds fundCode, shareType and bankAcco and posts to the
     * add endpoint instead. Both paths send cycleUnit, tradeDay, the encoded password, amount and
     * tradeAcco.
     */
    public void updateSmartInvest(PrivateParams.FixInvestUpdate privateParams, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("cycleUnit", privateParams.cycleUnit));
        params.add(new OkHttpHelper.Param("tradeDay", privateParams.tradeDay));
        // If encoding throws, the stack trace is printed and the request still goes out, only
        // without a tradePassword field.
        try {
            params.add(new OkHttpHelper.Param("tradePassword", EncodeForAPP.encode(privateParams.tradePassword)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new OkHttpHelper.Param("amount", privateParams.amount));
        params.add(new OkHttpHelper.Param("tradeAcco", privateParams.tradeAcco));
        // Only null is checked here, so any non-null investId takes the update path.
        if (privateParams.investId != null) {
            params.add(new OkHttpHelper.Param("agreemengSerial", privateParams.investId));
            OkHttpHelper.post("https://m.fund.example/m/v1/fixInvest/updateFixInvest", callback, params);
        }else {
            //create new invest
            params.add(new OkHttpHelper.Param("fundCode", privateParams.fundCode));
            params.add(new OkHttpHelper.Param("shareType", privateParams.shareType));
            params.add(new OkHttpHelper.Param("bankAcco", privateParams.bankAcco));
            OkHttpHelper.post("https://m.fund.example/m/v1/fixInvest/addFixInvest", callback, params);
        }
    }

    /**
     * The same cycleUnit and tradeDay pair is later sent again with updateSmartInvest.
     */
    public void getNextTradeDay(String cycleUnit, String tradeDay, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("cycleUnit", cycleUnit));
        params.add(new OkHttpHelper.Param("tradeDay", tradeDay));
        OkHttpHelper.post("https://m.fund.example/m/v1/smartInvest/nextTradeDateApi", callback, params);
    }

    public void getQueryFundinfo(String fundCode, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.fund.example/m/v3/trade/disclosure/queryFundInfoPublish", callback, params);
    }

    /**
     * 市场加入定投金额范围
     * @param fundCode
     * @param callback
     */
    public void getInvestStartAmount(String fundCode, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.fund.example/m/v1/fixInvest/getFixInvestStartAmount", callback, params);
    }
}
