/*
 * Serves one plan's detail screen: the plan itself, its trade history page by page, the fund's
 * basic info, and a status change authorised by the trade password. Only the trade-history paging
 * keeps state, in currentPage. Changing investId does not reset it, so a new plan's history starts
 * at page 1 only after a type 0 or type 1 call.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.intelligent.contract.ZNDTPlanDetailContract;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能定投计划详情 model 实现
 */
public class ZNDTPlanDetailModelImpl implements ZNDTPlanDetailContract.Model {
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public void loadTradeListData(int type, String investId, OkHttpHelper.ResultCallback<String> callback) {
        // Types 0 and 1 restart at page 1 and type 2 advances one page; any other value resends
        // the current page.
        switch (type) {
            case BaseListViewModel.LOAD_FIRST:
            case BaseListViewModel.LOAD_REFRESH:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_MORE:
                currentPage++;
                break;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("investId", investId));
        params.add(new OkHttpHelper.Param("currentPage", "" + currentPage));
        params.add(new OkHttpHelper.Param("pageSize", "" + pageSize));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/tradeListApi", callback, params);
    }

    @Override
    public void loadSmartInvestDetail(String investId, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("investId", investId));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/detailApi", callback, params);
    }

    @Override
    public void changeSmartStatus(String investId, String opType, String pwd, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("investId", investId));
        // If EncodeForAPP.encode throws, the error is only printed and the request goes out with
        // just investId and opType.
        try {
            params.add(new OkHttpHelper.Param("tradePassword", EncodeForAPP.encode(pwd)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new OkHttpHelper.Param("opType", opType));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/statusChangeApi", callback, params);
    }

    @Override
    public void getFundDetail(String fundCode, OkHttpHelper.ResultCallback<String> callback) {
        // Same request as ZNDTCreateModelImpl.getFundDetail.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.invest-service.example/m/v2/trade/fundBasicInfo", callback, params);
    }
}
