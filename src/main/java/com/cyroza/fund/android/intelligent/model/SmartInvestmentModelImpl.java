/*
 * Requests one page of the smart-investment list. The page number stays in currentPage between
 * calls, so refresh and load-more must go through the same instance.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.intelligent.contract.SmartInvestmentContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class SmartInvestmentModelImpl implements SmartInvestmentContract.Model {

    int currentPage = 1;
    int pageSize = 10;

    @Override
    public void loadSmartInvestList(int type, OkHttpHelper.ResultCallback mResultCallback) {
        // Types 0 and 1 reset to page 1, and type 2 advances (1, 2, 3…). Any other type resends
        // the current page unchanged.
        switch (type) {
            case BaseListViewModel.LOAD_FIRST:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_REFRESH:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_MORE:
                currentPage++;
                break;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "" + currentPage));
        params.add(new OkHttpHelper.Param("pageSize", "" + pageSize));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/listApi", mResultCallback, params);
    }
}
