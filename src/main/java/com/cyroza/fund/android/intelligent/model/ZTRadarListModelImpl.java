/*
 * Pages through the radar list ten items at a time, keeping the page number in currentPage between
 * calls. The entrance model reads one preview item from the same endpoint.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.intelligent.contract.ZTRadarListContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 投基雷达列表页面 Model 实现
 */
public class ZTRadarListModelImpl implements ZTRadarListContract.Model {
    int currentPage = 1;
    int pageSize = 10;

    @Override
    public void loadRadarListData(int type, OkHttpHelper.ResultCallback callback) {
        // Types 0 and 1 go back to page 1 and type 2 advances. After a reset and two load-more
        // calls, page 3 covers items 21 to 30; other types repeat the current page.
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
        OkHttpHelper.post("https://m.invest-service.example/restful/smartInvest/radarListApi", callback, params);
    }
}
