/*
 * Builds the POST requests for the plan detail screen through OkHttpHelper.post. Each method
 * assembles a parameter list and passes the caller's ResultCallback through unchanged, so
 * responses reach it as raw strings. Only the trade-record call keeps state: currentPage persists
 * between calls to page the list.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投计划详情Model
 */
public class FixedInvestPlanDetailModel {


    /**
     * The page counter starts at 1 and the page size is fixed at 10 records per request.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * 获取定投交易记录
     * @param loadType  刷新类型
     * @param agreementSerial 计划id
     * @param resultCallback 回调
     */
    public void loadTradeListData(int loadType, String agreementSerial,OkHttpHelper.ResultCallback<String> resultCallback) {
        // Example: loadType 0 sends page 1, and two following calls with 2 send pages 2 and 3. Any
        // other loadType, such as 1, sends the current page again. The counter moves before the
        // request is made, whatever its result.
        switch (loadType){
            case BaseListViewModel.LOAD_FIRST:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_MORE:
                currentPage += 1;
                break;

        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("agreemengSerial", agreementSerial));
        params.add(new OkHttpHelper.Param("currentPage", currentPage + ""));
        params.add(new OkHttpHelper.Param("pageSize", pageSize + ""));
        OkHttpHelper.post("https://m.service.example/m/v1/fixInvest/getFixInvestTradeRecord", resultCallback, params);
    }

    /**
     * Detail request for one plan; its only parameter is the plan id.
     */
    public void loadSmartInvestDetail(String agreementSerial,OkHttpHelper.ResultCallback<String> resultCallback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("agreementSerial", agreementSerial));
        OkHttpHelper.post("https://m.service.example/m/v1/fixInvest/getFixInvestDetail", resultCallback, params);
    }


    /**
     * 修改定投计划状态
     */
    public void changeSmartStatus(String agreementSerial,String opType,String tradePassword,OkHttpHelper.ResultCallback<String> resultCallback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("agreemengSerial", agreementSerial));
        //交易密码加密传输
        try {
            // The trade password is encoded with EncodeForAPP before sending. If encoding throws,
            // the stack trace is printed and the request still goes out without a tradePassword
            // parameter.
            params.add(new OkHttpHelper.Param("tradePassword", EncodeForAPP.encode(tradePassword)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new OkHttpHelper.Param("opType", opType));
        OkHttpHelper.post("https://m.service.example/m/v1/fixInvest/changeFixInvestStatus", resultCallback, params);
    }

    /**
     * 获取基金详情
     */
    public void getFundDetail(String fundCode,OkHttpHelper.ResultCallback<String> resultCallback) {
        // Fund basic-info request keyed only by fund code.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.service.example/m/v2/trade/fundBasicInfo", resultCallback, params);
    }

}
