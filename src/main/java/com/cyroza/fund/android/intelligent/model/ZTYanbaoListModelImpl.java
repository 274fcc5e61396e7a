/*
 * Pages through the research list ten entries per request, holding the page number in currentPage
 * across calls. The entrance model reads the first three entries of the same endpoint.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.intelligent.contract.ZTYanbaoListContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投研报列表页面 Model 实现
 */
public class ZTYanbaoListModelImpl implements ZTYanbaoListContract.Model {

    int currentPage = 1;
    int pageSize = 10;

    @Override
    public void loadResearchListData(int type, OkHttpHelper.ResultCallback callback) {
        // Only type 2 moves forward; 0 and 1 reset to page 1. An unknown type leaves the page as
        // it is and fetches it again.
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
        OkHttpHelper.post("https://m.invest-service.example/restful/smartInvest/researchListApi", callback, params);
    }
}
