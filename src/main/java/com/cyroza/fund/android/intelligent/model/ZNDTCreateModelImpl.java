/*
 * Collects the network calls used to set up a plan: the fund's investment detail, its basic and
 * disclosure info, the next trade date for a chosen cycle and day, and submitting the plan itself.
 * Each method builds a new parameter list and passes the caller's callback to OkHttpHelper.post,
 * so the calls share no state and may come in any order.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.intelligent.contract.ZNDTCreateContract;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建智能定投计划 Model 实现
 */
public class ZNDTCreateModelImpl implements ZNDTCreateContract.Model {

    @Override
    public void getFixInvestDetail(String fundId, OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundId", fundId));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/fundDetailApi", callback, params);
    }

    @Override
    public void updateSmartInvest(PrivateParams.SmartInvestUpdate post, OkHttpHelper.ResultCallback callback) {
        // Parameters are appended in a fixed order. investId is added only when it is non-null, so
        // a null investId produces a request that has no such key at all.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        if(post.investId !=null){
            params.add(new OkHttpHelper.Param("investId", post.investId));
        }
        params.add(new OkHttpHelper.Param("fundId", post.fundId));
        params.add(new OkHttpHelper.Param("cycleUnit", post.cycleUnit));
        params.add(new OkHttpHelper.Param("tradeDay", post.tradeDay));
        // The trade password is sent only in the form returned by EncodeForAPP.encode. If encoding
        // throws, the stack trace is printed and the request is still posted without a
        // tradePassword entry.
        try {
            params.add(new OkHttpHelper.Param("tradePassword",  EncodeForAPP.encode(post.tradePassword)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The remaining fields are passed as they are, with no null or format checks, so null
        // values reach OkHttpHelper.Param unchanged.
        params.add(new OkHttpHelper.Param("amount", post.amount));
        params.add(new OkHttpHelper.Param("firstTradeMonth", post.firstTradeMonth));
        params.add(new OkHttpHelper.Param("sharetype", post.sharetype));
        params.add(new OkHttpHelper.Param("tradeacco", post.tradeacco));
        params.add(new OkHttpHelper.Param("endDate", post.endDate));
        params.add(new OkHttpHelper.Param("bankName", post.bankName));
        params.add(new OkHttpHelper.Param("bankacco", post.bankacco));
        params.add(new OkHttpHelper.Param("stopProfit", post.stopProfit));
        params.add(new OkHttpHelper.Param("maxProfit", post.maxProfit));
        params.add(new OkHttpHelper.Param("sessionKey", post.sessionKey));
        OkHttpHelper.post("https://m.invest-service.example/m/v2/smartInvest/updateApi", callback, params);
    }

    @Override
    public void getNextTradeDay(String cycleUnit, String tradeDay, OkHttpHelper.ResultCallback callback) {
        // cycleUnit and tradeDay are forwarded as given; no range check on tradeDay is done here.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("cycleUnit", cycleUnit));
        params.add(new OkHttpHelper.Param("tradeDay", tradeDay));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/nextTradeDateApi", callback, params);
    }

    @Override
    public void getFundDetail(String fundCode, OkHttpHelper.ResultCallback callback) {
        // Sends the same fundCode key to the same endpoint as
        // ZNDTPlanDetailModelImpl.getFundDetail.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest-service.example/m/v2/trade/fundBasicInfo", callback, params);
    }

    @Override
    public void getQueryFundinfo(String fundCode, OkHttpHelper.ResultCallback callback) {
        // Sends the same single fundCode key as getFundDetail, but to the disclosure endpoint.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest-service.example/m/v3/trade/disclosure/queryFundInfoPublish", callback, params);
    }
}
