/*
 * Loads the two short preview lists for the entry page, each as a fixed first page: one radar item
 * and three research items. Neither method keeps paging state. The full paged lists come from
 * ZTRadarListModelImpl and ZTYanbaoListModelImpl, which post to these same endpoints.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.intelligent.contract.ZNDTEntranceContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能定投主页面 Model 实现
 */
public class ZNDTEntranceModelImpl implements ZNDTEntranceContract.Model {
    @Override
    public void loadRadarListData(OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "1"));
        params.add(new OkHttpHelper.Param("pageSize", "1"));
        OkHttpHelper.post("https://m.invest-service.example/restful/smartInvest/radarListApi", callback, params);
    }

    @Override
    public void loadYanbaoListData(OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "1"));
        // Page size 3 here, against 10 in the full research list.
        params.add(new OkHttpHelper.Param("pageSize", "3"));
        OkHttpHelper.post("https://m.invest-service.example/restful/smartInvest/researchListApi", callback, params);
    }
}
